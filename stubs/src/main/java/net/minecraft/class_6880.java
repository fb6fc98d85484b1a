// Stand-in for Minecraft's Holder.
package net.minecraft;
import java.util.Optional;
public interface class_6880<T> {
T comp_349();
default String method_55840(){return "[unregistered]";}
default Optional<class_5321<T>> method_40230(){return Optional.empty();}
static <T> class_6880<T> method_40223(T v){return()->v;}
final class class_6883<T> implements class_6880<T> {
final class_2370<T> o;final class_5321<T> k;final T v;
class_6883(class_2370<T> o,class_5321<T> k,T v){this.o=o;this.k=k;this.v=v;}
public T comp_349(){return v;}
public String method_55840(){return k.method_29177().toString();}
public Optional<class_5321<T>> method_40230(){return Optional.of(k);}
}
}
