// Stand-in for Minecraft's Item.
package net.minecraft;
import java.util.*;
public class class_1792 implements class_1935 {
final class_1793 p;
public class_1792(class_1793 p){this.p=p;}
public class_1792 method_8389(){return this;}
public class_1271<class_1799> method_7836(class_1937 l,class_1657 p,class_1268 h){return class_1271.method_22430(p.method_5998(h));}
public class_2561 method_7864(class_1799 s){return class_2561.method_43471(method_7876());}
public boolean method_7885(class_2680 s,class_1937 l,class_2338 b,class_1657 p){return true;}
/**
 * Always false here; the game's item glints when the stack is enchanted.
 */
public boolean method_7886(class_1799 s){return false;}
public void method_7851(class_1799 s,class_9635 c,List<class_2561> t,class_1836 f){/* the base item adds no tooltip lines */}
public class_2561 method_7848(){return class_2561.method_43471(method_7876());}
public String method_7876(){class_2960 i=class_7923.field_41178.method_10221(this);return "item."+(i==null?"unregistered_sadface":i.method_12836()+"."+i.method_12832().replace('/','.'));}
static class_2370<class_1792> r(){return (class_2370<class_1792>)class_7923.field_41178;}
public static class class_1793 {
int s=64;class_1814 r=class_1814.field_8906;boolean f;final Map<class_9331<?>,Object> m=new HashMap<>();
public class_1793 method_7889(int n){s=n;return this;}
public class_1793 method_7894(class_1814 x){r=x;return this;}
public class_1793 method_24359(){f=true;return this;}
public <T> class_1793 method_57349(class_9331<T> t,T v){m.put(t,v);return this;}
}
public interface class_9635 {class_9635 field_51353=new class_9635(){};}
}
