// Stand-in for Minecraft's ComponentUtils.
package net.minecraft;
public class class_2564 {
public static class_5250 method_10885(class_2561 c){return class_2561.method_43470("[").method_10852(c).method_27693("]");}
}
