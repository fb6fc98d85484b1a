// Stand-in for Minecraft's MenuType.
package net.minecraft;
public class class_3917<T extends class_1703> {
	private final class_3918<T> f;
	// feature flags only gate experimental content, which this stand-in does not have
	public class_3917(class_3918<T> f, class_7699 flags) { this.f = f; }
	public T create(int id, class_1661 inv) { return f.create(id, inv); }
	public interface class_3918<T extends class_1703> { T create(int id, class_1661 inv); }
}
