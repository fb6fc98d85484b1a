// Stand-in for Minecraft's DataComponentPatch.
package net.minecraft;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.Stream;
public final class class_9326 {
public static final class_9326 field_49588=new class_9326(Map.of());
public static final Codec<class_9326> field_49589=new Codec<>(){
public <T> DataResult<T> encode(class_9326 x,DynamicOps<T> o,T p){var b=o.mapBuilder();x.m.forEach((t,v)->{var i=class_7923.field_49658.method_10221(t);if(v.isEmpty())b.add("!"+i,o.createMap(Stream.empty()));else if(t.method_57875()!=null)b.add(i+"",((Codec)t.method_57875()).encodeStart(o,v.get()));});return b.build(p);}
public <T> DataResult<Pair<class_9326,T>> decode(DynamicOps<T> o,T in){try{var m=new HashMap<class_9331<?>,Optional<?>>();o.getMap(in).getOrThrow().entries().forEach(e->{var s=o.getStringValue(e.getFirst()).getOrThrow();boolean r=s.startsWith("!");var i=class_2960.method_60654(r?s.substring(1):s);var t=class_7923.field_49658.method_10223(i);
if(t==null||!r&&t.method_57875()==null)throw new IllegalStateException("No persistent component "+i);m.put(t,r?Optional.empty():Optional.of(t.method_57875().parse(o,e.getSecond()).getOrThrow()));});return DataResult.success(Pair.of(new class_9326(m),in));}catch(RuntimeException x){return DataResult.error(x::getMessage);}}};
/**
 * Writes one count and a presence flag per entry; Minecraft writes separate counts for added and
 * removed entries, then each group.
 */
public static final class_9139<class_9129,class_9326> field_49590=class_9139.method_56437((b,x)->{b.method_10804(x.m.size());x.m.forEach((t,v)->{class_9331.field_49601.encode(b,t);b.method_52964(v.isPresent());if(v.isPresent())((class_9139)t.method_58912()).encode(b,v.get());});},
b->{var m=new HashMap<class_9331<?>,Optional<?>>();for(int n=b.method_10816();n>0;n--){var t=class_9331.field_49601.decode(b);m.put(t,b.readBoolean()?Optional.of(t.method_58912().decode(b)):Optional.empty());}return new class_9326(m);});
final Map<class_9331<?>,Optional<?>> m;
class_9326(Map<class_9331<?>,Optional<?>> m){this.m=m;}
public boolean equals(Object o){return o instanceof class_9326 p&&m.equals(p.m);}
public int hashCode(){return m.hashCode();}
}
