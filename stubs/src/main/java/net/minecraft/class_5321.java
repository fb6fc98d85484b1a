// Stand-in for Minecraft's ResourceKey.
package net.minecraft;
/**
 * Keys are not interned as in the game, so compare them with equals.
 */
public class class_5321<T> {
final class_2960 r,l;
class_5321(class_2960 r,class_2960 l){this.r=r;this.l=l;}
public static <T> class_5321<class_2378<T>> method_29180(class_2960 l){return new class_5321<>(class_2960.method_60655("minecraft","root"),l);}
public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> k,class_2960 l){return new class_5321<>(k.l,l);}
public class_2960 method_29177(){return l;}
public boolean equals(Object o){return o instanceof class_5321<?> k&&r.equals(k.r)&&l.equals(k.l);}
public int hashCode(){return 31*r.hashCode()+l.hashCode();}
}
