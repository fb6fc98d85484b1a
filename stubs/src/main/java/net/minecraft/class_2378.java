// Stand-in for Minecraft's Registry.
package net.minecraft;
import java.util.*;
public interface class_2378<T> extends Iterable<T> {
class_5321<? extends class_2378<T>> method_30517();
T method_10223(class_2960 id);
class_2960 method_10221(T v);
Optional<class_6880.class_6883<T>> method_40264(class_5321<T> k);
class_6880<T> method_47983(T v);
Set<class_2960> method_10235();
/**
 * Any registry other than class_2370 throws ClassCastException here.
 */
static <T> T method_10230(class_2378<? super T> r,class_2960 id,T v){((class_2370)r).a(id,v);return v;}
}
