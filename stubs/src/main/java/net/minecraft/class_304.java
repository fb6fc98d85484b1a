// Stand-in for Minecraft's KeyMapping.
package net.minecraft;
public class class_304 {
	private final String n;
	private boolean d;
	public class_304(String n) { this.n = n; }
	public String method_1431() { return n; }
	public boolean method_1434() { return d; }
	public void method_23481(boolean b) { d = b; }
}
