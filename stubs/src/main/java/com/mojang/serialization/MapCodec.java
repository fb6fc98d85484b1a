// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
public abstract class MapCodec<A> {
  public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);
  public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);
  public Codec<A> codec() {
    return new Codec<>() {
      public <T> DataResult<T> encode(A in, DynamicOps<T> ops, T p) { return MapCodec.this.encode(in, ops, ops.mapBuilder()).build(p); }
      public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T in) { return ops.getMap(in).flatMap(m -> MapCodec.this.decode(ops, m)).map(a -> Pair.of(a, in)); }
    };
  }
  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
  public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return new MapCodec<>() {
      public <T> RecordBuilder<T> encode(S in, DynamicOps<T> ops, RecordBuilder<T> b) { return MapCodec.this.encode(from.apply(in), ops, b); }
      public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> m) { return MapCodec.this.decode(ops, m).map(to); }
    };
  }
}
