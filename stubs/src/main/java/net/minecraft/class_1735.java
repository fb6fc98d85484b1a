// Stand-in for Minecraft's Slot.
package net.minecraft;
public class class_1735 {
	private final class_1263 c;
	private final int i;
	// x and y place the slot on the screen, which this stand-in does not draw
	public class_1735(class_1263 c, int i, int x, int y) { this.c = c; this.i = i; }
	public class_1799 method_7677() { return c.method_5438(i); }
	public void method_7673(class_1799 s) { c.method_5447(i, s); }
}
