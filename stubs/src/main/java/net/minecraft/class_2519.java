// Stand-in for Minecraft's StringTag.
package net.minecraft;
public final class class_2519 implements class_2520 {
final String v;
class_2519(String v){this.v=v;}
public static class_2519 method_23256(String v){return new class_2519(v);}
public byte method_10711(){return 8;}
public class_2520 method_10707(){return this;}
public String method_10714(){return v;}
/**
 * Always uses double quotes; the game may pick single quotes instead.
 */
static String s(class_2520 t){String v=t.method_10714();return t instanceof class_2519?"\""+v.replace("\\","\\\\").replace("\"","\\\"")+"\"":v;}
public boolean equals(Object o){return o instanceof class_2519 t&&v.equals(t.v);}
public int hashCode(){return v.hashCode();}
}
