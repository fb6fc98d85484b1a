// Stand-in for Minecraft's RegistryOps.
package net.minecraft;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.stream.Stream;
public class class_6903<T> implements DynamicOps<T> {
/**
 * No method here reads the lookup; Minecraft's RegistryOps exposes it so registry codecs can
 * resolve entries.
 */
final DynamicOps<T> d;final class_7225.class_7874 p;
class_6903(DynamicOps<T> d,class_7225.class_7874 p){this.d=d instanceof class_6903<T> r?r.d:d;this.p=p;}
public T empty(){return d.empty();}
public T createNumeric(Number n){return d.createNumeric(n);}
public T createString(String s){return d.createString(s);}
public T createBoolean(boolean b){return d.createBoolean(b);}
public T createList(Stream<T> s){return d.createList(s);}
public T createMap(Stream<Pair<T,T>> s){return d.createMap(s);}
public DataResult<Number> getNumberValue(T t){return d.getNumberValue(t);}
public DataResult<Boolean> getBooleanValue(T t){return d.getBooleanValue(t);}
public DataResult<String> getStringValue(T t){return d.getStringValue(t);}
public DataResult<Stream<T>> getStream(T t){return d.getStream(t);}
public DataResult<Stream<Pair<T,T>>> getMapValues(T t){return d.getMapValues(t);}
public DataResult<T> mergeToMap(T m,T k,T v){return d.mergeToMap(m,k,v);}
}
