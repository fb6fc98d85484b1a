// Stand-in for Minecraft's RegistryAccess.
package net.minecraft;
import java.util.*;
public interface class_5455 extends class_7225.class_7874 {
<E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> k);
default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> k){return this.<E>method_33310(k).orElseThrow(()->new IllegalStateException("Missing registry: "+k.method_29177()));}
interface class_6890 extends class_5455 {}
class class_6891 implements class_6890 {
final Map<class_5321<?>,class_2378<?>> m=new HashMap<>();
public class_6891(List<? extends class_2378<?>> l){for(class_2378<?> r:l)m.put(r.method_30517(),r);}
public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> k){return Optional.ofNullable((class_2378<E>)m.get(k));}
}
}
