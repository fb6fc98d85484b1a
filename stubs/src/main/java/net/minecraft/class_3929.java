// Stand-in for Minecraft's MenuScreens.
package net.minecraft;
import java.util.*;
public class class_3929 {
	private static final Map<class_3917<?>, class_3930<?, ?>> S = new HashMap<>();
	public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> t, class_3930<M, U> f) { S.put(t, f); }
	@SuppressWarnings("unchecked")
	public static <T extends class_1703> void method_17541(class_3917<T> t, class_310 mc, int id, class_2561 title) {
		class_3930<T, ?> f = (class_3930<T, ?>) S.get(t);
		// as in the game: without a screen for the type, a warning and no menu
		if (f == null) { System.err.println("Failed to create screen for menu type: " + class_7923.field_41187.method_10221(t)); return; }
		class_1661 inv = mc.field_1724.method_31548();
		T m = t.create(id, inv);
		mc.field_1724.field_7512 = m;
		mc.method_1507(f.create(m, inv, title));
	}
	public interface class_3930<T extends class_1703, U extends class_437> { U create(T m, class_1661 inv, class_2561 title); }
}
