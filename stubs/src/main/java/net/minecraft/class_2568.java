// Stand-in for Minecraft's HoverEvent.
package net.minecraft;
public class class_2568 {
final class_5247<?> a;final Object v;
public <T> class_2568(class_5247<T> a,T v){this.a=a;this.v=v;}
public static final class class_5247<T> {public static final class_5247<class_2561> field_24342=new class_5247<>();}
}
