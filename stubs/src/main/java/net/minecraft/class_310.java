// Stand-in for Minecraft's Minecraft.
package net.minecraft;
import java.util.*;
public class class_310 {
	private static class_310 cur;
	public final class_3244 connection;
	public class_638 field_1687;
	public class_746 field_1724;
	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_312 field_1729 = new class_312(this);
	public final List<class_2561> messages = new ArrayList<>();
	public final List<class_3414> sounds = new ArrayList<>();
	public final List<class_2960> received = new ArrayList<>();
	public class_310(class_3244 c) {
		connection = c;
		cur = this;
		class_3222 p = c.field_14140;
		field_1687 = new class_638(this, p.method_37908().method_27983());
		field_1724 = new class_746(this, field_1687, p.method_5667(), p.method_5477().getString());
	}
	/**
	 * Returns the newest client, or the one inside run; the game has one.
	 */
	public static class_310 method_1551() { return cur; }
	/**
	 * Always a fixed 427 by 240 size.
	 */
	public void method_1507(class_437 s) { field_1755 = s; if (s != null) s.method_25423(this, 427, 240); }
	public void run(Runnable r) { class_310 o = cur; cur = this; try { r.run(); } finally { cur = o; } }
}
