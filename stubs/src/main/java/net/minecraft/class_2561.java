// Stand-in for Minecraft's Component.
package net.minecraft;
import java.util.List;
public interface class_2561 {
String getString();
class_2583 method_10866();
List<class_2561> method_10855();
static class_5250 method_43470(String s){return new class_5250(0,s,null);}
static class_5250 method_43471(String k){return method_43469(k);}
static class_5250 method_43469(String k,Object... a){return new class_5250(1,k,a);}
static class_5250 method_43472(String k){return new class_5250(2,k,null);}
static class_5250 method_43473(){return method_43470("");}
}
