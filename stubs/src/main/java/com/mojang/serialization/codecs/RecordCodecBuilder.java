// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.*;
import com.mojang.serialization.*;
import java.util.List;
import java.util.function.Function;
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
  public static final class Mu<O> implements K1 {}
  private final Function<O, F> getter;
  private final MapCodec<F> codec;
  private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
  public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec; }
  public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return mapCodec(builder).codec(); }
  private <T> RecordBuilder<T> enc(O o, DynamicOps<T> ops, RecordBuilder<T> b) { return codec.encode(getter.apply(o), ops, b); }
  /**
   * group exists only for one to four fields and there is no point, whereas DataFixerUpper's
   * Instance groups up to sixteen fields and provides point.
   */
  public static final class Instance<O> implements Applicative<Mu<O>, Instance<O>> {
    public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }
    public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) { return new Products.P2<>(t1, t2); }
    public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) { return new Products.P3<>(t1, t2, t3); }
    public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4) { return new Products.P4<>(t1, t2, t3, t4); }
    public <R> App<Mu<O>, R> apN(Function<Object[], R> f, List<App<Mu<O>, ?>> args) {
      var fs = (List<RecordCodecBuilder<O, ?>>) (List<?>) args;
      return new RecordCodecBuilder<O, R>(null, new MapCodec<>() {
        public <T> RecordBuilder<T> encode(R in, DynamicOps<T> ops, RecordBuilder<T> b) { for (var x : fs) b = x.enc((O) in, ops, b); return b; }
        public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> m) {
          var v = new Object[fs.size()];
          for (int i = 0; i < v.length; i++) { DataResult<?> r = fs.get(i).codec.decode(ops, m); if (r instanceof DataResult.Error<?> e) return DataResult.error(e.messageSupplier()); v[i] = r.getOrThrow(); }
          return DataResult.success(f.apply(v));
        }
      });
    }
  }
}
