// Stand-in for Minecraft's EntityType.
package net.minecraft;
public class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = class_1300.<class_1657>method_5903((t, l) -> null, class_1311.field_17715).method_5905("player");
	private final class_4049<T> f;
	private class_1299(class_4049<T> f) { this.f = f; }
	public T method_5883(class_1937 l) { return f.create(this, l); }
	public interface class_4049<T extends class_1297> { T create(class_1299<T> t, class_1937 l); }
	public static class class_1300<T extends class_1297> {
		private final class_4049<T> f;
		private class_1300(class_4049<T> f) { this.f = f; }
		// the category only matters for natural spawning, which this stand-in does not do
		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> f, class_1311 c) { return new class_1300<>(f); }
		/**
		 * The id is ignored, unlike the game's builder.
		 */
		public class_1299<T> method_5905(String id) { return new class_1299<>(f); }
	}
}
