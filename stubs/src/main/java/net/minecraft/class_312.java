// Stand-in for Minecraft's MouseHandler.
package net.minecraft;
public class class_312 {
	private final class_310 field_1779;
	public class_312(class_310 m) { field_1779 = m; }
	// with a screen open the game hands the scroll to it; screens here are plain data holders
	public void method_1598(long window, double x, double y) {
		class_746 p = field_1779.field_1724;
		if (field_1779.field_1755 != null || p == null || y == 0) return;
		class_1661 i = p.method_31548();
		i.field_7545 = Math.floorMod(i.field_7545 - (int) Math.signum(y), 9);
		field_1779.connection.field_14140.method_31548().field_7545 = i.field_7545;
	}
}
