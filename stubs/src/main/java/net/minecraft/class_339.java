// Stand-in for Minecraft's AbstractWidget.
package net.minecraft;
public abstract class class_339 implements class_364 {
	private class_2561 msg;
	/**
	 * Position and size are discarded.
	 */
	public class_339(int x, int y, int w, int h, class_2561 m) { msg = m; }
	public class_2561 method_25369() { return msg; }
	public void method_25355(class_2561 m) { msg = m; }
}
