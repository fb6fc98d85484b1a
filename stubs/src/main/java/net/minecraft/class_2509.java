// Stand-in for Minecraft's NbtOps.
package net.minecraft;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.stream.Stream;
public class class_2509 implements DynamicOps<class_2520> {
public static final class_2509 field_11560=new class_2509();
static final class_2520 E=new class_2520(){public byte method_10711(){return 0;}public class_2520 method_10707(){return this;}public String method_10714(){return "END";}};
static <R> DataResult<R> e(String s,class_2520 t){return DataResult.error(()->s+t.method_10714());}
public class_2520 empty(){return E;}
public class_2520 createNumeric(Number n){return n instanceof Integer||n instanceof Short?class_2497.method_23247(n.intValue()):n instanceof Long?class_2503.method_23251(n.longValue()):n instanceof Byte?class_2481.method_23233(n.byteValue()):class_2489.method_23241(n.doubleValue());}
public class_2520 createString(String s){return class_2519.method_23256(s);}
public class_2520 createList(Stream<class_2520> s){var l=new class_2499();s.forEach(l::add);return l;}
public class_2520 createMap(Stream<Pair<class_2520,class_2520>> s){var c=new class_2487();s.forEach(p->c.m.put(p.getFirst().method_10714(),p.getSecond()));return c;}
public DataResult<Number> getNumberValue(class_2520 t){return t instanceof class_2514 n?DataResult.success(n.n):e("Not a number: ",t);}
public DataResult<String> getStringValue(class_2520 t){return t instanceof class_2519?DataResult.success(t.method_10714()):e("Not a string: ",t);}
/**
 * Only list tags stream here; the game's ops also stream byte, int and long array tags.
 */
public DataResult<Stream<class_2520>> getStream(class_2520 t){return t instanceof class_2499 l?DataResult.success(l.stream()):e("Not a list: ",t);}
public DataResult<Stream<Pair<class_2520,class_2520>>> getMapValues(class_2520 t){return t instanceof class_2487 c?DataResult.success(c.m.entrySet().stream().map(x->Pair.of(createString(x.getKey()),x.getValue()))):e("Not a map: ",t);}
public DataResult<class_2520> mergeToMap(class_2520 m,class_2520 k,class_2520 v){if(m!=E&&!(m instanceof class_2487))return e("Not a map: ",m);if(!(k instanceof class_2519))return e("Key is not a string: ",k);
var c=new class_2487();if(m!=E)c.m.putAll(((class_2487)m).m);c.m.put(k.method_10714(),v);return DataResult.success(c);}
}
