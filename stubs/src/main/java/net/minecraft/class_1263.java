// Stand-in for Minecraft's Container.
package net.minecraft;
public interface class_1263 {
	int method_5439();
	class_1799 method_5438(int i);
	void method_5447(int i, class_1799 s);
	class_1799 method_5441(int i);
}
