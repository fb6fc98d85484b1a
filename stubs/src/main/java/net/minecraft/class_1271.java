// Stand-in for Minecraft's InteractionResultHolder.
package net.minecraft;
/**
 * Lacks the game's result and object getters.
 */
public class class_1271<T> {
final class_1269 r;final T o;
class_1271(class_1269 r,T o){this.r=r;this.o=o;}
public static <T> class_1271<T> method_22427(T o){return new class_1271<>(class_1269.field_5812,o);}
public static <T> class_1271<T> method_22430(T o){return new class_1271<>(class_1269.field_5811,o);}
}
