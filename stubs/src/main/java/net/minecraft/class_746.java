// Stand-in for Minecraft's LocalPlayer.
package net.minecraft;
import java.util.UUID;
public class class_746 extends class_1657 {
	private final class_310 mc;
	public class_746(class_310 m, class_638 l, UUID id, String n) { super(l, id, n); mc = m; }
	/**
	 * Overlay ignored, unlike Minecraft's action bar.
	 */
	public void method_7353(class_2561 c, boolean overlay) { mc.messages.add(c); }
	public void method_7346() { close0(); mc.connection.field_14140.close0(); mc.method_1507(null); }
}
