// Stand-in for Minecraft's MenuConstructor.
package net.minecraft;
@FunctionalInterface
public interface class_1270 { class_1703 createMenu(int id, class_1661 inv, class_1657 p); }
