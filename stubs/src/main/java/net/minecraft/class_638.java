// Stand-in for Minecraft's ClientLevel.
package net.minecraft;
public class class_638 extends class_1937 {
	private final class_310 mc;
	public class_638(class_310 m, class_5321<class_1937> d) { super(d, true); mc = m; }
	/**
	 * Reads the server's registries directly.
	 */
	public class_5455 method_30349() { return mc.connection.field_14140.field_13995.method_30611(); }
	public void method_43128(class_1657 p, double x, double y, double z, class_3414 s, class_3419 c, float vol, float pitch) { if (p == mc.field_1724) mc.sounds.add(s); }
}
