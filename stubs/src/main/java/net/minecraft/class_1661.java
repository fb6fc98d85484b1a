// Stand-in for Minecraft's Inventory.
package net.minecraft;
public class class_1661 implements class_1263 {
	/**
	 * Holds only the 36 main slots; the game's inventory also has armor and offhand slots, 41 in
	 * all.
	 */
	public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
	public int field_7545;
	public final class_1657 field_7546;
	public class_1661(class_1657 p) { field_7546 = p; }
	public int method_5439() { return field_7547.size(); }
	public class_1799 method_5438(int i) { return field_7547.get(i); }
	public void method_5447(int i, class_1799 s) { field_7547.set(i, s); }
	public class_1799 method_5441(int i) { return field_7547.set(i, class_1799.field_8037); }
	public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }
	public boolean method_7394(class_1799 s) {
		if (s.method_7960()) return false;
		int c;
		do { c = s.method_7947(); s.method_7939(put(s)); } while (!s.method_7960() && s.method_7947() < c);
		return s.method_7947() < c;
	}
	// the game drops what does not fit as an item entity; this stand-in has no item entities
	public void method_7398(class_1799 s) { method_7394(s); }
	/**
	 * Unlike the game, the offhand stack is never tried as a merge target.
	 */
	private int put(class_1799 s) {
		int i = fits(method_7391(), s) ? field_7545 : -1;
		for (int j = 0; j < 36 && i < 0; j++) if (fits(field_7547.get(j), s)) i = j;
		for (int j = 0; j < 36 && i < 0; j++) if (field_7547.get(j).method_7960()) i = j;
		int n = s.method_7947();
		if (i < 0) return n;
		class_1799 d = field_7547.get(i);
		if (d.method_7960()) field_7547.set(i, d = s.method_46651(0));
		int k = Math.min(n, d.method_7914() - d.method_7947());
		d.method_7933(k);
		return n - k;
	}
	private static boolean fits(class_1799 d, class_1799 s) { return !d.method_7960() && class_1799.method_31577(d, s) && d.method_7947() < d.method_7914(); }
}
