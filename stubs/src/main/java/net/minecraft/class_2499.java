// Stand-in for Minecraft's ListTag.
package net.minecraft;
import java.util.*;
import java.util.stream.Collectors;
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
final List<class_2520> l=new ArrayList<>();
public byte method_10711(){return 9;}
public class_2499 method_10707(){class_2499 c=new class_2499();for(class_2520 t:l)c.add(t.method_10707());return c;}
public String method_10714(){return l.stream().map(class_2519::s).collect(Collectors.joining(",","[","]"));}
public class_2520 get(int i){return l.get(i);}
public int size(){return l.size();}
public class_2520 set(int i,class_2520 t){return l.set(i,t);}
public void add(int i,class_2520 t){l.add(i,t);}
/**
 * A negative index throws here; the game returns an empty compound.
 */
public class_2487 method_10602(int i){return i<l.size()&&l.get(i) instanceof class_2487 c?c:new class_2487();}
}
