// Stand-in for DataFixerUpper's Applicative.
package com.mojang.datafixers.kinds;
import java.util.List;
import java.util.function.Function;
public interface Applicative<F extends K1, Mu> {
  <R> App<F, R> apN(Function<Object[], R> f, List<App<F, ?>> args);
}
