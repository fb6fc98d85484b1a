// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft;
import java.util.*;
public abstract class class_1703 {
	private final class_3917<?> type;
	public final int field_7763;
	class_3222 owner;
	public final List<class_1735> field_7761 = new ArrayList<>();
	protected class_1703(class_3917<?> t, int id) { type = t; field_7763 = id; }
	public class_3917<?> method_17358() { if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return type; }
	// a client menu has nothing to send, as in the game
	public void method_7623() { if (owner != null) owner.sync(); }
	// the game gives back the stack held on the cursor here; this stand-in has no cursor stack
	public void method_7595(class_1657 p) {}
	protected class_1735 method_7621(class_1735 s) { field_7761.add(s); return s; }
	// only the shift-click, which hands the slot to the menu
	public void method_7593(int slot, int button, class_1713 t, class_1657 p) { if (t == class_1713.field_7794) method_7601(p, slot); }
	// abstract in the game; a menu without slots has nothing to move
	public class_1799 method_7601(class_1657 p, int slot) { return class_1799.field_8037; }
	// first onto stacks of the same item, then into empty slots, from the end when reverse
	protected boolean method_7616(class_1799 s, int from, int to, boolean reverse) {
		int n = s.method_7947();
		for (int pass = 0; pass < 2; pass++)
			for (int k = 0; k < to - from && !s.method_7960(); k++) {
				class_1735 slot = field_7761.get(reverse ? to - 1 - k : from + k);
				class_1799 d = slot.method_7677();
				if (pass == 0 ? d.method_7960() || !class_1799.method_31577(d, s) : !d.method_7960()) continue;
				if (d.method_7960()) slot.method_7673(d = s.method_46651(0));
				int m = Math.min(s.method_7947(), d.method_7914() - d.method_7947());
				d.method_7933(m);
				s.method_7939(s.method_7947() - m);
			}
		return s.method_7947() < n;
	}
	protected void method_7607(class_1657 p, class_1263 c) { if (p instanceof class_3222) for (int i = 0; i < c.method_5439(); i++) p.method_31548().method_7398(c.method_5441(i)); }
}
