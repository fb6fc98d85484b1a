// Stand-in for Minecraft's EditBox.
package net.minecraft;
public class class_342 extends class_339 {
	private String v = "";
	public class_342(class_327 f, int x, int y, int w, int h, class_2561 m) { super(x, y, w, h, m); }
	/**
	 * No filter or responder runs.
	 */
	public void method_1852(String s) { v = s.length() > 32 ? s.substring(0, 32) : s; }
	public String method_1882() { return v; }
}
