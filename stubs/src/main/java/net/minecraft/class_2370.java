// Stand-in for Minecraft's MappedRegistry.
package net.minecraft;
import com.mojang.serialization.*;
import io.netty.buffer.ByteBuf;
import java.util.*;
public class class_2370<T> implements class_2378<T> {
final class_5321<? extends class_2378<T>> k;
final Map<class_2960,class_6880.class_6883<T>> m=new LinkedHashMap<>();
final Map<T,class_6880.class_6883<T>> v=new IdentityHashMap<>();
final Codec<T> c;final class_9139<ByteBuf,T> s;
public class_2370(class_5321<? extends class_2378<T>> k){this.k=k;
c=class_2960.field_25139.flatXmap(i->r(method_10223(i),"Unknown id "+i),x->r(method_10221(x),"Unregistered "+x));
s=class_2960.field_48267.method_56432(i->r(method_10223(i),"Unknown id "+i).getOrThrow(),x->r(method_10221(x),"Unregistered "+x).getOrThrow());}
static <X> DataResult<X> r(X x,String e){return x==null?DataResult.error(()->e):DataResult.success(x);}
/**
 * No frozen-state check here: the game's registry throws once it is frozen, while this one takes
 * new entries at any time.
 */
void a(class_2960 id,T x){if(m.containsKey(id)||v.containsKey(x))throw new IllegalStateException("Already registered: "+id);var r=new class_6880.class_6883<>(this,class_5321.method_29179(k,id),x);m.put(id,r);v.put(x,r);}
public class_5321<? extends class_2378<T>> method_30517(){return k;}
public T method_10223(class_2960 id){var r=m.get(id);return r==null?null:r.comp_349();}
public class_2960 method_10221(T x){var r=v.get(x);return r==null?null:r.k.method_29177();}
public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> x){return Optional.ofNullable(m.get(x.method_29177())).filter(r->r.k.equals(x));}
public class_6880<T> method_47983(T x){var r=v.get(x);return r==null?class_6880.method_40223(x):r;}
public Set<class_2960> method_10235(){return Collections.unmodifiableSet(m.keySet());}
public Iterator<T> iterator(){return m.values().stream().map(class_6880::comp_349).iterator();}
}
