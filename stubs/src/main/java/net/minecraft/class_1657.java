// Stand-in for Minecraft's Player.
package net.minecraft;
import java.util.OptionalInt;
import java.util.UUID;
public abstract class class_1657 extends class_1309 {
	private final class_1661 inv = new class_1661(this);
	private final String name;
	private class_1799 off = class_1799.field_8037;
	public final class_1723 field_7498 = new class_1723();
	public class_1703 field_7512 = field_7498;
	protected class_1657(class_1937 l, UUID id, String n) { super(class_1299.field_6097, l); method_5826(id); name = n; }
	public class_1661 method_31548() { return inv; }
	public class_2561 method_5477() { return class_2561.method_43470(name); }
	// as in the game, only a server player opens menus
	public OptionalInt method_17355(class_3908 p) { return OptionalInt.empty(); }
	public boolean method_7270(class_1799 s) { return inv.method_7394(s); }
	public class_1799 method_5998(class_1268 h) { return h == class_1268.field_5808 ? inv.method_7391() : off; }
	public void method_6122(class_1268 h, class_1799 s) { if (h == class_1268.field_5808) inv.field_7547.set(inv.field_7545, s); else off = s; }
	public void method_7346() { close0(); }
	void close0() { field_7512.method_7595(this); field_7512 = field_7498; }
	public abstract void method_7353(class_2561 c, boolean overlay);
	// as Entity's in the game: only a server player has a permission level
	public boolean method_5687(int l) { return false; }
	/**
	 * Saves only the 36 main slots, offhand and selected slot; the game also saves armor and much
	 * more.
	 */
	public void method_5652(class_2487 t) {
		class_2499 l = new class_2499();
		for (int i = 0; i <= 36; i++) {
			class_1799 s = i < 36 ? inv.field_7547.get(i) : off;
			if (s.method_7960()) continue;
			class_2487 c = (class_2487) s.method_57358(method_37908().method_30349());
			c.method_10569("Slot", i < 36 ? i : 150);
			l.add(c);
		}
		t.method_10566("Inventory", l);
		t.method_10569("SelectedItemSlot", inv.field_7545);
	}
	/**
	 * Slots absent from the list keep what they held, unlike the game, which clears the inventory
	 * before loading.
	 */
	public void method_5749(class_2487 t) {
		class_2499 l = t.method_10554("Inventory", 10);
		for (int i = 0; i < l.size(); i++) {
			class_2487 c = l.method_10602(i);
			class_1799 s = class_1799.method_57360(method_37908().method_30349(), c).orElse(class_1799.field_8037);
			int n = c.method_10550("Slot");
			if (n == 150) off = s; else inv.field_7547.set(n, s);
		}
		inv.field_7545 = t.method_10550("SelectedItemSlot");
	}
}
