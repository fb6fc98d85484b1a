// Stand-in for DataFixerUpper's RecordBuilder.
package com.mojang.serialization;
import com.mojang.datafixers.util.Pair;
import java.util.*;
public interface RecordBuilder<T> {
  DynamicOps<T> ops();
  RecordBuilder<T> add(T key, T value);
  RecordBuilder<T> add(T key, DataResult<T> value);
  DataResult<T> build(T prefix);
  default RecordBuilder<T> add(String key, T value) { return add(ops().createString(key), value); }
  default RecordBuilder<T> add(String key, DataResult<T> value) { return add(ops().createString(key), value); }
  final class MapBuilder<T> implements RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final List<Pair<T, T>> entries = new ArrayList<>();
    private DataResult<T> err;
    public MapBuilder(DynamicOps<T> ops) { this.ops = ops; }
    public DynamicOps<T> ops() { return ops; }
    public RecordBuilder<T> add(T key, T value) { entries.add(Pair.of(key, value)); return this; }
    public RecordBuilder<T> add(T key, DataResult<T> value) {
      if (value instanceof DataResult.Error<T>) { if (err == null) err = value; } else add(key, value.getOrThrow());
      return this;
    }
    public DataResult<T> build(T prefix) {
      if (err != null) return err;
      if (prefix.equals(ops.empty())) return DataResult.success(ops.createMap(entries.stream()));
      DataResult<T> r = DataResult.success(prefix);
      for (var e : entries) r = r.flatMap(m -> ops.mergeToMap(m, e.getFirst(), e.getSecond()));
      return r;
    }
  }
}
