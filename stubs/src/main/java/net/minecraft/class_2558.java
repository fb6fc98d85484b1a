// Stand-in for Minecraft's ClickEvent.
package net.minecraft;
public class class_2558 {
final class_2559 a;final String v;
public class_2558(class_2559 a,String v){this.a=a;this.v=v;}
public enum class_2559 {field_21462}
}
