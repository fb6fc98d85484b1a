// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.function.*;
@SuppressWarnings({"unchecked", "rawtypes"})
public interface Codec<A> extends Encoder<A>, Decoder<A> {
  Codec<String> STRING = prim(DynamicOps::createString, DynamicOps::getStringValue);
  Codec<Integer> INT = prim(DynamicOps::createInt, (o, t) -> o.getNumberValue(t).map(Number::intValue));
  Codec<Long> LONG = prim(DynamicOps::createLong, (o, t) -> o.getNumberValue(t).map(Number::longValue));
  Codec<Double> DOUBLE = prim(DynamicOps::createDouble, (o, t) -> o.getNumberValue(t).map(Number::doubleValue));
  Codec<Boolean> BOOL = prim(DynamicOps::createBoolean, DynamicOps::getBooleanValue);
  private static <A> Codec<A> prim(BiFunction<DynamicOps<Object>, A, Object> w, BiFunction<DynamicOps<Object>, Object, DataResult<A>> r) {
    return new Codec<>() {
      public <T> DataResult<T> encode(A in, DynamicOps<T> ops, T p) { return DataResult.success((T) w.apply((DynamicOps) ops, in)); }
      public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T in) { return r.apply((DynamicOps) ops, in).map(a -> Pair.of(a, ops.empty())); }
    };
  }
  static <E> Codec<List<E>> list(Codec<E> c) {
    return new Codec<>() {
      // Encoding stops at the first element that fails and ignores the prefix p, unlike
      // DataFixerUpper's list codec, which builds the list onto the given prefix.
      public <T> DataResult<T> encode(List<E> in, DynamicOps<T> ops, T p) {
        var out = new ArrayList<T>();
        for (E e : in) { var r = c.encodeStart(ops, e); if (r instanceof DataResult.Error<T>) return r; out.add(r.getOrThrow()); }
        return DataResult.success(ops.createList(out.stream()));
      }
      public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T in) {
        // Decoding stops at the first element that fails and returns only its error, unlike
        // DataFixerUpper, which goes on and keeps the elements it could read as a partial result.
        return ops.getStream(in).flatMap(s -> {
          var out = new ArrayList<E>();
          for (T t : (Iterable<T>) s::iterator) { var r = c.parse(ops, t); if (r instanceof DataResult.Error<E> e) return DataResult.error(e.messageSupplier()); out.add(r.getOrThrow()); }
          return DataResult.success(Pair.of(out, ops.empty()));
        });
      }
    };
  }
  static <F, S> Codec<Pair<F, S>> pair(Codec<F> a, Codec<S> b) {
    return new Codec<>() {
      public <T> DataResult<T> encode(Pair<F, S> in, DynamicOps<T> ops, T p) { return a.encode(in.getFirst(), ops, p).flatMap(t -> b.encode(in.getSecond(), ops, t)); }
      public <T> DataResult<Pair<Pair<F, S>, T>> decode(DynamicOps<T> ops, T in) {
        return a.decode(ops, in).flatMap(x -> b.decode(ops, x.getSecond()).map(y -> Pair.of(Pair.of(x.getFirst(), y.getFirst()), y.getSecond())));
      }
    };
  }
  static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> kc, Codec<V> vc) {
    return new Codec<>() {
      public <T> DataResult<T> encode(Map<K, V> in, DynamicOps<T> ops, T p) {
        var b = ops.mapBuilder();
        for (var e : in.entrySet()) { var k = kc.encodeStart(ops, e.getKey()); if (k instanceof DataResult.Error<T>) return k; b.add(k.getOrThrow(), vc.encodeStart(ops, e.getValue())); }
        return b.build(p);
      }
      public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T in) {
        return ops.getMap(in).flatMap(m -> {
          var out = new LinkedHashMap<K, V>();
          for (var e : (Iterable<Pair<T, T>>) m.entries()::iterator) {
            var kv = kc.parse(ops, e.getFirst()).flatMap(k -> vc.parse(ops, e.getSecond()).map(v -> Pair.of(k, v)));
            if (kv instanceof DataResult.Error<Pair<K, V>> x) return DataResult.error(x.messageSupplier());
            out.put(kv.getOrThrow().getFirst(), kv.getOrThrow().getSecond());
          }
          return DataResult.success(Pair.of(out, in));
        });
      }
    };
  }
  default Codec<List<A>> listOf() { return list(this); }
  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s))); }
  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) { return flatXmap(to, s -> DataResult.success(from.apply(s))); }
  default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
    Codec<A> c = this;
    return new Codec<>() {
      public <T> DataResult<T> encode(S in, DynamicOps<T> ops, T p) { return ((DataResult<A>) from.apply(in)).flatMap(a -> c.encode(a, ops, p)); }
      public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T in) { return c.decode(ops, in).flatMap(x -> ((DataResult<S>) to.apply(x.getFirst())).map(s -> Pair.of(s, x.getSecond()))); }
    };
  }
  private static <A> MapCodec<Optional<A>> field(Codec<A> c, String name, boolean required) {
    return new MapCodec<>() {
      public <T> RecordBuilder<T> encode(Optional<A> in, DynamicOps<T> ops, RecordBuilder<T> b) { return in.isPresent() ? b.add(name, c.encodeStart(ops, in.get())) : b; }
      public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> m) {
        T v = m.get(name);
        return v != null ? c.parse(ops, v).map(Optional::of) : required ? DataResult.error(() -> "No key " + name + " in " + m) : DataResult.success(Optional.empty());
      }
    };
  }
  default MapCodec<A> fieldOf(String name) { return field(this, name, true).xmap(Optional::get, Optional::of); }
  default MapCodec<Optional<A>> optionalFieldOf(String name) { return field(this, name, false); }
  default MapCodec<A> optionalFieldOf(String name, A def) { return optionalFieldOf(name).xmap(o -> o.orElse(def), a -> Objects.equals(a, def) ? Optional.empty() : Optional.of(a)); }
}
