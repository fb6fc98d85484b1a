// Stand-in for Minecraft's NumericTag.
package net.minecraft;
public abstract class class_2514 implements class_2520 {
final Number n;final byte i;final String x;
class_2514(Number n,int i,String x){this.n=n;this.i=(byte)i;this.x=x;}
/**
 * Doubles truncate here, so -1.5 gives -1; the game's DoubleTag floors it to -2.
 */
public int method_10702(){return n.intValue();}
public long method_10699(){return n.longValue();}
public byte method_10711(){return i;}
public class_2520 method_10707(){return this;}
public String method_10714(){return n+x;}
public boolean equals(Object o){return o instanceof class_2514 t&&i==t.i&&n.equals(t.n);}
public int hashCode(){return n.hashCode();}
}
