// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft;
public abstract class class_1703 {
	private final class_3917<?> type;
	public final int field_7763;
	class_3222 owner;
	protected class_1703(class_3917<?> t, int id) { type = t; field_7763 = id; }
	public class_3917<?> method_17358() { if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return type; }
	// a client menu has nothing to send, as in the game
	public void method_7623() { if (owner != null) owner.sync(); }
	// the game gives back the stack held on the cursor here; this stand-in has no cursor stack
	public void method_7595(class_1657 p) {}
	protected void method_7607(class_1657 p, class_1263 c) { if (p instanceof class_3222) for (int i = 0; i < c.method_5439(); i++) p.method_31548().method_7398(c.method_5441(i)); }
}
