// Stand-in for Minecraft's IntTag.
package net.minecraft;
public final class class_2497 extends class_2514 {
class_2497(int v){super(v,3,"");}
public static class_2497 method_23247(int v){return new class_2497(v);}
}
