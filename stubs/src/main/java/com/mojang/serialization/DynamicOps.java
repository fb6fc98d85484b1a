// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;
import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.stream.Stream;
public interface DynamicOps<T> {
  T empty();
  T createNumeric(Number n);
  T createString(String s);
  T createList(Stream<T> input);
  T createMap(Stream<Pair<T, T>> map);
  DataResult<Number> getNumberValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<Stream<T>> getStream(T input);
  DataResult<Stream<Pair<T, T>>> getMapValues(T input);
  DataResult<T> mergeToMap(T map, T key, T value);
  default T createBoolean(boolean b) { return createByte((byte) (b ? 1 : 0)); }
  default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
  default T createByte(byte b) { return createNumeric(b); }
  default T createInt(int i) { return createNumeric(i); }
  default T createLong(long l) { return createNumeric(l); }
  default T createDouble(double d) { return createNumeric(d); }
  default DataResult<MapLike<T>> getMap(T input) {
    return getMapValues(input).map(s -> {
      var m = new LinkedHashMap<T, T>();
      // A repeated key keeps its last value here, whereas DataFixerUpper's getMap fails when a key
      // repeats.
      s.forEach(p -> m.put(p.getFirst(), p.getSecond()));
      return MapLike.forMap(m, this);
    });
  }
  default RecordBuilder<T> mapBuilder() { return new RecordBuilder.MapBuilder<>(this); }
}
