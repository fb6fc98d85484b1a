// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;
import com.google.gson.*;
import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;
public class JsonOps implements DynamicOps<JsonElement> {
  public static final JsonOps INSTANCE = new JsonOps();
  protected JsonOps() {}
  public JsonElement empty() { return JsonNull.INSTANCE; }
  public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
  public JsonElement createString(String s) { return new JsonPrimitive(s); }
  public JsonElement createBoolean(boolean b) { return new JsonPrimitive(b); }
  public JsonElement createList(Stream<JsonElement> s) { var a = new JsonArray(); s.forEach(a::add); return a; }
  public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> s) { var o = new JsonObject(); s.forEach(p -> o.add(p.getFirst().getAsString(), p.getSecond())); return o; }
  public DataResult<Number> getNumberValue(JsonElement in) {
    if (in instanceof JsonPrimitive p && (p.isNumber() || p.isBoolean())) return DataResult.success(p.isNumber() ? p.getAsNumber() : p.getAsBoolean() ? 1 : 0);
    return DataResult.error(() -> "Not a number: " + in);
  }
  public DataResult<String> getStringValue(JsonElement in) {
    if (in instanceof JsonPrimitive p && (p.isString() || p.isNumber())) return DataResult.success(p.getAsString());
    return DataResult.error(() -> "Not a string: " + in);
  }
  public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
    return in instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a json array: " + in);
  }
  public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement in) {
    if (in instanceof JsonObject o) return DataResult.success(o.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue())));
    return DataResult.error(() -> "Not a JSON object: " + in);
  }
  public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
    if (!(map instanceof JsonObject || map instanceof JsonNull)) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
    if (!(key instanceof JsonPrimitive k && k.isString())) return DataResult.error(() -> "key is not a string: " + key);
    var o = new JsonObject();
    if (map instanceof JsonObject m) m.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
    o.add(k.getAsString(), value);
    return DataResult.success(o);
  }
}
