// Stand-in for Minecraft's Entity.
package net.minecraft;
import java.util.UUID;
public abstract class class_1297 implements class_5568, class_1275, class_2165 {
	private final class_1299<?> type;
	private final class_1937 level;
	private final class_5819 random = class_5819.method_43047();
	private UUID uuid = UUID.randomUUID();
	private boolean shift;
	// entities here never move: they stay at the origin where they are created
	private double x, y, z;
	public class_1297(class_1299<?> t, class_1937 l) { type = t; level = l; }
	public class_1937 method_37908() { return level; }
	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public boolean method_5715() { return shift; }
	public void method_5660(boolean b) { shift = b; }
	public class_5819 method_59922() { return random; }
	public UUID method_5667() { return uuid; }
	public void method_5826(UUID u) { uuid = u; }
	public class_2561 method_5477() { class_2960 k = class_7923.field_41177.method_10221(type); return class_2561.method_43471("entity." + k.method_12836() + "." + k.method_12832()); }
	// as in the game, a plain entity has nobody to show a message to
	public void method_43496(class_2561 c) {}
	public class_1269 method_5688(class_1657 p, class_1268 h) { return class_1269.field_5811; }
	public class_2487 method_5647(class_2487 t) { t.method_10582("UUID", uuid.toString()); method_5652(t); return t; }
	public void method_5651(class_2487 t) { if (t.method_10545("UUID")) uuid = UUID.fromString(t.method_10558("UUID")); method_5749(t); }
	protected abstract void method_5652(class_2487 t);
	protected abstract void method_5749(class_2487 t);
}
