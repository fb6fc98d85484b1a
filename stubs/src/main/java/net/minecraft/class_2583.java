// Stand-in for Minecraft's Style.
package net.minecraft;
/**
 * Keeps only colour, click and hover; the game's style stores more.
 */
public final class class_2583 {
public static final class_2583 field_24360=new class_2583(null,null,null);
final class_124 c;final class_2558 k;final class_2568 h;
class_2583(class_124 c,class_2558 k,class_2568 h){this.c=c;this.k=k;this.h=h;}
public class_2583 method_10977(class_124 f){return new class_2583(f,k,h);}
public class_2583 method_10958(class_2558 e){return new class_2583(c,e,h);}
public class_2583 method_10949(class_2568 e){return new class_2583(c,k,e);}
}
