// Stand-in for Minecraft's CompoundTag.
package net.minecraft;
import java.util.*;
import java.util.stream.Collectors;
public class class_2487 implements class_2520 {
final Map<String,class_2520> m=new LinkedHashMap<>();
public byte method_10711(){return 10;}
public class_2487 method_10707(){class_2487 c=new class_2487();m.forEach((k,v)->c.m.put(k,v.method_10707()));return c;}
/**
 * Keys are never quoted here, while the game's text form quotes keys that hold characters outside
 * its plain set.
 */
public String method_10714(){return m.entrySet().stream().map(e->e.getKey()+":"+class_2519.s(e.getValue())).collect(Collectors.joining(",","{","}"));}
public class_2520 method_10566(String k,class_2520 v){return m.put(k,v);}
public void method_10582(String k,String v){m.put(k,class_2519.method_23256(v));}
public void method_10569(String k,int v){m.put(k,class_2497.method_23247(v));}
public boolean method_10545(String k){return m.containsKey(k);}
public class_2520 method_10580(String k){return m.get(k);}
public class_2499 method_10554(String k,int t){return m.get(k) instanceof class_2499 l&&(l.isEmpty()||l.get(0).method_10711()==t)?l:new class_2499();}
public class_2487 method_10562(String k){return m.get(k) instanceof class_2487 c?c:new class_2487();}
public int method_10550(String k){return m.get(k) instanceof class_2514 n?n.method_10702():0;}
public String method_10558(String k){return m.get(k) instanceof class_2519 s?s.method_10714():"";}
public boolean equals(Object o){return o instanceof class_2487 c&&m.equals(c.m);}
public int hashCode(){return m.hashCode();}
}
