// Stand-in for Minecraft's RegistryFixedCodec.
package net.minecraft;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;
import java.util.Optional;
public final class class_6899<E> implements Codec<class_6880<E>> {
final class_5321<? extends class_2378<E>> k;
class_6899(class_5321<? extends class_2378<E>> k){this.k=k;}
public static <E> class_6899<E> method_40400(class_5321<? extends class_2378<E>> k){return new class_6899<>(k);}
<T> Optional<class_2378<E>> r(DynamicOps<T> o){return o instanceof class_6903<T> x?((class_5455)x.p).<E>method_33310(k):Optional.empty();}
public <T> DataResult<T> encode(class_6880<E> h,DynamicOps<T> o,T p){var r=r(o);if(r.isEmpty())return DataResult.error(()->"Can't access registry "+k.method_29177());
return h instanceof class_6880.class_6883<E> x&&x.o==r.get()?class_2960.field_25139.encode(x.k.method_29177(),o,p):DataResult.error(()->"Not registered: "+h.comp_349());}
public <T> DataResult<Pair<class_6880<E>,T>> decode(DynamicOps<T> o,T i){var r=r(o);if(r.isEmpty())return DataResult.error(()->"Can't access registry "+k.method_29177());
return class_2960.field_25139.decode(o,i).flatMap(p->r.get().method_40264(class_5321.method_29179(k,p.getFirst())).<DataResult<Pair<class_6880<E>,T>>>map(h->DataResult.success(Pair.of(h,p.getSecond()))).orElseGet(()->DataResult.error(()->"Unknown id "+p.getFirst())));}
}
