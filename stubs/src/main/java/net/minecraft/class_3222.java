// Stand-in for Minecraft's ServerPlayer.
package net.minecraft;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
public class class_3222 extends class_1657 {
	public final MinecraftServer field_13995;
	public class_3244 field_13987;
	public int permissionLevel;
	private int counter;
	public class_3222(MinecraftServer s, class_3218 l, UUID id, String n) { super(l, id, n); field_13995 = s; field_7498.owner = this; }
	public void method_43496(class_2561 c) { method_43502(c, false); }
	/**
	 * The overlay flag is ignored; the game shows overlay text on the action bar.
	 */
	public void method_43502(class_2561 c, boolean overlay) { field_13987.client.messages.add(c); }
	public void method_7353(class_2561 c, boolean overlay) { method_43502(c, overlay); }
	public boolean method_5687(int l) { return permissionLevel >= l; }
	public OptionalInt method_17355(class_3908 p) {
		if (field_7512 != field_7498) method_7346();
		counter = counter % 100 + 1;
		class_1703 m = p.createMenu(counter, method_31548(), this);
		if (m == null) return OptionalInt.empty();
		field_7512 = m;
		m.owner = this;
		class_310 c = field_13987.client;
		// The client screen opens at once, with no packet in between.
		c.run(() -> class_3929.method_17541(m.method_17358(), c, m.field_7763, p.method_5476()));
		return OptionalInt.of(m.field_7763);
	}
	public void method_7346() { close0(); class_310 c = field_13987.client; c.field_1724.close0(); c.method_1507(null); }
	void sync() {
		class_1661 s = method_31548(), d = field_13987.client.field_1724.method_31548();
		for (int i = 0; i < 36; i++) d.field_7547.set(i, s.field_7547.get(i).method_7972());
		d.field_7545 = s.field_7545;
	}
}
