// Stand-in for Minecraft's SimpleMenuProvider.
package net.minecraft;
public final class class_747 implements class_3908 {
	private final class_1270 m;
	private final class_2561 t;
	public class_747(class_1270 m, class_2561 t) { this.m = m; this.t = t; }
	public class_2561 method_5476() { return t; }
	public class_1703 createMenu(int id, class_1661 inv, class_1657 p) { return m.createMenu(id, inv, p); }
}
