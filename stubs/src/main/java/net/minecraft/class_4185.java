// Stand-in for Minecraft's Button.
package net.minecraft;
public class class_4185 extends class_339 {
	private final class_4241 a;
	protected class_4185(class_2561 m, class_4241 a) { super(0, 0, 150, 20, m); this.a = a; }
	public static class_7840 method_46430(class_2561 m, class_4241 a) { return new class_7840(m, a); }
	public void method_25306() { a.onPress(this); }
	public interface class_4241 { void onPress(class_4185 b); }
	public static class class_7840 {
		private final class_2561 m;
		private final class_4241 a;
		class_7840(class_2561 m, class_4241 a) { this.m = m; this.a = a; }
		public class_4185 method_46431() { return new class_4185(m, a); }
	}
}
