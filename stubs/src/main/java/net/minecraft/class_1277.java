// Stand-in for Minecraft's SimpleContainer.
package net.minecraft;
public class class_1277 implements class_1263 {
	private final class_2371<class_1799> it;
	public class_1277(int n) { it = class_2371.method_10213(n, class_1799.field_8037); }
	public int method_5439() { return it.size(); }
	public class_1799 method_5438(int i) { return it.get(i); }
	/**
	 * No count clamp or change notice, unlike the game.
	 */
	public void method_5447(int i, class_1799 s) { it.set(i, s); }
	public class_1799 method_5441(int i) { class_1799 s = it.get(i); it.set(i, class_1799.field_8037); return s; }
}
