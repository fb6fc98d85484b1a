// Stand-in for Minecraft's Screen.
package net.minecraft;
import java.util.*;
public abstract class class_437 {
	private final class_2561 title;
	private final List<class_364> ch = new ArrayList<>();
	public class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789, field_22790;
	protected class_437(class_2561 t) { title = t; }
	// the base screen has nothing to lay out
	protected void method_25426() {}
	public final void method_25423(class_310 m, int w, int h) { field_22787 = m; field_22793 = m.field_1772; field_22789 = w; field_22790 = h; ch.clear(); method_25426(); }
	public void method_25419() { field_22787.method_1507(null); }
	protected <T extends class_364> T method_37063(T w) { ch.add(w); return w; }
	public List<? extends class_364> method_25396() { return ch; }
}
