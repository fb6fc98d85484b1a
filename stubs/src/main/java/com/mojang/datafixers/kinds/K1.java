// Stand-in for DataFixerUpper's K1.
package com.mojang.datafixers.kinds;
public interface K1 {}
