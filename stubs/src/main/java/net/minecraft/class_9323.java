// Stand-in for Minecraft's DataComponentMap.
package net.minecraft;
import java.util.Set;
public interface class_9323 {
<T> T method_57829(class_9331<? extends T> t);
default boolean method_57832(class_9331<?> t){return method_57829(t)!=null;}
Set<class_9331<?>> method_57831();
}
