// Stand-in for Minecraft's Level.
package net.minecraft;
import java.util.*;
public abstract class class_1937 {
	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_5321.<class_1937>method_29180(class_2960.method_60655("minecraft", "dimension")), class_2960.method_60655("minecraft", "overworld"));
	public final boolean field_9236;
	private final class_5321<class_1937> dim;
	final Map<UUID, class_1297> ents = new HashMap<>();
	protected class_1937(class_5321<class_1937> d, boolean client) { dim = d; field_9236 = client; }
	public class_5321<class_1937> method_27983() { return dim; }
	public abstract class_5455 method_30349();
	public abstract void method_43128(class_1657 p, double x, double y, double z, class_3414 s, class_3419 c, float vol, float pitch);
	/**
	 * Always returns true, even for a duplicate UUID, which the game's server level rejects.
	 */
	public boolean method_8649(class_1297 e) { ents.put(e.method_5667(), e); return true; }
}
