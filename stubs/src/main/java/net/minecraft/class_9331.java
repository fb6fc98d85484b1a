// Stand-in for Minecraft's DataComponentType.
package net.minecraft;
import com.mojang.serialization.Codec;
public interface class_9331<T> {
Codec<class_9331<?>> field_49600=((class_2370<class_9331<?>>)class_7923.field_49658).c;
class_9139<class_9129,class_9331<?>> field_49601=(class_9139)((class_2370<class_9331<?>>)class_7923.field_49658).s;
Codec<T> method_57875();
class_9139<? super class_9129,T> method_58912();
static <T> class_9332<T> method_57878(){return new class_9332<>();}
class class_9332<T> {
Codec<T> c;class_9139<? super class_9129,T> s;
public class_9332<T> method_57881(Codec<T> c){this.c=c;return this;}
public class_9332<T> method_57882(class_9139<? super class_9129,T> s){this.s=s;return this;}
/**
 * Building with neither codec set does not throw here, unlike Minecraft's builder.
 */
public class_9331<T> method_57880(){Codec<T> c=this.c;class_9139<? super class_9129,T> s=this.s!=null?this.s:class_9135.method_56368(c);
return new class_9331<>(){public Codec<T> method_57875(){return c;}public class_9139<? super class_9129,T> method_58912(){return s;}};}
}
}
