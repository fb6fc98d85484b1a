// Stand-in for Minecraft's Ingredient.
package net.minecraft;
import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.Predicate;
public final class class_1856 implements Predicate<class_1799> {
public static final Codec<class_1856> field_46095=class_1792.r().c.listOf().xmap(class_1856::new,x->x.l);
public static final class_9139<class_9129,class_1856> field_48355=(class_9139)class_1792.r().s.method_56433(class_9135.method_56363()).method_56432(class_1856::new,x->x.l);
/**
 * Holds only item lists; the game's ingredient can also name an item tag.
 */
final List<class_1792> l;
class_1856(List<class_1792> l){this.l=List.copyOf(l);}
public boolean test(class_1799 s){return s!=null&&l.contains(s.method_7909());}
public class_1799[] method_8105(){return l.stream().map(class_1799::new).toArray(class_1799[]::new);}
public static class_1856 method_8101(class_1799... s){return new class_1856(Arrays.stream(s).filter(x->!x.method_7960()).map(class_1799::method_7909).toList());}
}
