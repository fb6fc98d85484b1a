// Stand-in for Minecraft's StreamCodec.
package net.minecraft;
import com.mojang.datafixers.util.Function3;
import java.util.function.*;
public interface class_9139<B,V> extends class_9141<B,V>,class_9142<B,V> {
static <B,V> class_9139<B,V> method_56437(class_9142<B,V> e,class_9141<B,V> d){return new class_9139<>(){public V decode(B b){return d.decode(b);}public void encode(B b,V v){e.encode(b,v);}};}
static <B,V> class_9139<B,V> method_56438(class_9143<B,V> e,class_9141<B,V> d){return method_56437((b,v)->e.encode(v,b),d);}
static <B,C,T1> class_9139<B,C> method_56434(class_9139<? super B,T1> c1,Function<C,T1> g1,Function<T1,C> f){return method_56437((b,v)->c1.encode(b,g1.apply(v)),b->f.apply(c1.decode(b)));}
static <B,C,T1,T2> class_9139<B,C> method_56435(class_9139<? super B,T1> c1,Function<C,T1> g1,class_9139<? super B,T2> c2,Function<C,T2> g2,BiFunction<T1,T2,C> f){return method_56437((b,v)->{c1.encode(b,g1.apply(v));c2.encode(b,g2.apply(v));},b->f.apply(c1.decode(b),c2.decode(b)));}
default <O> class_9139<B,O> method_56433(class_9140<B,V,O> o){return o.apply(this);}
default <O> class_9139<B,O> method_56432(Function<? super V,? extends O> f,Function<? super O,? extends V> g){return method_56437((b,v)->encode(b,g.apply(v)),b->f.apply(decode(b)));}
interface class_9140<B,S,T> {class_9139<B,T> apply(class_9139<B,S> c);}
interface class_9143<B,V> {void encode(V v,B b);}
}
