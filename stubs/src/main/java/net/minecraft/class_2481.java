// Stand-in for Minecraft's ByteTag.
package net.minecraft;
public final class class_2481 extends class_2514 {
class_2481(byte v){super(v,1,"b");}
public static class_2481 method_23233(byte v){return new class_2481(v);}
}
