// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft;
public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T field_2797;
	public class_465(T m, class_1661 inv, class_2561 t) { super(t); field_2797 = m; }
	public T method_17577() { return field_2797; }
	public void method_25419() { field_22787.field_1724.method_7346(); super.method_25419(); }
}
