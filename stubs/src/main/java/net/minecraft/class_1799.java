// Stand-in for Minecraft's ItemStack.
package net.minecraft;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
public final class class_1799 implements class_9322 {
public static final class_1799 field_8037=new class_1799(null,0);
/**
 * count accepts any int here; the game's codec limits it to 1 to 99.
 */
public static final Codec<class_1799> field_24671=RecordCodecBuilder.create(i->i.group(class_1792.r().c.fieldOf("id").forGetter(class_1799::method_7909),Codec.INT.optionalFieldOf("count").xmap(o->o.orElse(1),Optional::of).forGetter(class_1799::method_7947),
class_9326.field_49589.optionalFieldOf("components",class_9326.field_49588).forGetter(class_1799::method_57380)).apply(i,(t,n,p)->{var s=new class_1799(t,n);s.method_59692(p);return s;}));
final class_1792 i;int n;final Map<class_9331<?>,Optional<?>> p=new HashMap<>();
public class_1799(class_1935 t){this(t,1);}
public class_1799(class_1935 t,int n){i=t==null?null:t.method_8389();this.n=n;}
static class_9323 m(Map<class_9331<?>,Object> m){return new class_9323(){public <T> T method_57829(class_9331<? extends T> t){return (T)m.get(t);}public Set<class_9331<?>> method_57831(){return m.keySet();}
public boolean equals(Object o){return o instanceof class_9323 d&&m.keySet().equals(d.method_57831())&&m.keySet().stream().allMatch(k->m.get(k).equals(d.method_57829(k)));}public int hashCode(){return m.hashCode();}};}
Map<class_9331<?>,Object> pm(){return i==null?Map.of():i.p.m;}
public static Optional<class_1799> method_57360(class_7225.class_7874 r,class_2520 t){return field_24671.parse(r.method_57093(class_2509.field_11560),t).result();}
public class_2520 method_57358(class_7225.class_7874 r){return field_24671.encodeStart(r.method_57093(class_2509.field_11560),this).getOrThrow();}
public boolean method_7960(){return i==null||n<1;}
public static boolean method_31577(class_1799 a,class_1799 b){return a.method_7909()==b.method_7909()&&(a.method_7960()&&b.method_7960()||a.method_57353().equals(b.method_57353()));}
public static boolean method_57362(List<class_1799> a,List<class_1799> b){int k=a.size();if(k!=b.size())return false;while(k-->0)if(a.get(k).n!=b.get(k).n||!method_31577(a.get(k),b.get(k)))return false;return true;}
public class_1799 method_7972(){if(method_7960())return field_8037;var s=new class_1799(i,n);s.p.putAll(p);return s;}
public class_1799 method_46651(int k){var s=method_7972();if(s!=field_8037)s.n=k;return s;}
/**
 * Reads the item's stack size from its properties, ignoring any max stack size component on the
 * stack, unlike the game.
 */
public int method_7914(){return i==null?1:i.p.s;}
/**
 * An empty stack gives null here, where the game gives the air item.
 */
public class_1792 method_7909(){return method_7960()?null:i;}
public boolean method_31574(class_1792 x){return method_7909()==x;}
public int method_7947(){return n;}
public void method_7939(int k){n=k;}
public void method_7933(int k){n+=k;}
public class_9323 method_57353(){var r=new HashMap<>(pm());p.forEach((k,v)->{if(v.isPresent())r.put(k,v.get());else r.remove(k);});return m(r);}
public class_9326 method_57380(){return new class_9326(new HashMap<>(p));}
public void method_59692(class_9326 x){x.m.forEach((k,v)->method_57379((class_9331)k,v.orElse(null)));}
public <T> T method_57379(class_9331<? super T> t,T v){T o=(T)method_57824(t);if(Objects.equals(v,pm().get(t)))p.remove(t);else p.put(t,Optional.ofNullable(v));return o;}
public <T> T method_57381(class_9331<? extends T> t){return (T)method_57379((class_9331)t,null);}
}
