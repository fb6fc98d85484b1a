// Stand-in for Minecraft's DataComponentHolder.
package net.minecraft;
public interface class_9322 {
class_9323 method_57353();
default <T> T method_57824(class_9331<? extends T> t){return method_57353().method_57829(t);}
default boolean method_57826(class_9331<?> t){return method_57353().method_57832(t);}
}
