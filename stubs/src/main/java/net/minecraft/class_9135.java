// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft;
import com.google.gson.JsonParser;
import com.mojang.serialization.*;
import io.netty.buffer.ByteBuf;
import java.util.*;
import java.util.function.IntFunction;
public interface class_9135 {
class_9139<ByteBuf,String> field_48554=class_9139.method_56437(class_2540::wu,class_2540::ru);
static <B extends ByteBuf,V> class_9139.class_9140<B,V,List<V>> method_56363(){return c->class_9139.method_56437((b,l)->{class_2540.wv(b,l.size());for(V v:l)c.encode(b,v);},b->{int n=class_2540.rv(b);List<V> l=new ArrayList<>(n);for(int i=0;i<n;i++)l.add(c.decode(b));return l;});}
static <B extends ByteBuf,K,V,M extends Map<K,V>> class_9139<B,M> method_56377(IntFunction<? extends M> f,class_9139<? super B,K> k,class_9139<? super B,V> v){return class_9139.method_56437((b,m)->{class_2540.wv(b,m.size());m.forEach((x,y)->{k.encode(b,x);v.encode(b,y);});},b->{int n=class_2540.rv(b);M m=f.apply(n);for(int i=0;i<n;i++)m.put(k.decode(b),v.decode(b));return m;});}
/**
 * Sends the entry's identifier as text; Minecraft sends the registry's numeric id.
 */
static <T> class_9139<class_9129,class_6880<T>> method_56383(class_5321<? extends class_2378<T>> r){return class_9139.method_56437((b,h)->b.method_10814(h.method_40230().orElseThrow().method_29177().toString()),
b->{class_2960 i=class_2960.method_60654(b.method_19772());return b.method_56349().<T>method_30530(r).method_40264(class_5321.method_29179(r,i)).orElseThrow();});}
/**
 * Carries the value as JSON text, where Minecraft writes an NBT tag.
 */
static <T> class_9139<ByteBuf,T> method_56368(Codec<T> c){return class_9139.method_56437((b,v)->class_2540.wu(b,c.encodeStart(o(b,JsonOps.INSTANCE),v).getOrThrow().toString()),b->c.parse(o(b,JsonOps.INSTANCE),JsonParser.parseString(class_2540.ru(b))).getOrThrow());}
private static <T> DynamicOps<T> o(ByteBuf b,DynamicOps<T> o){return b instanceof class_9129 r?r.method_56349().method_57093(o):o;}
}
