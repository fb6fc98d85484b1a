// Stand-in for Minecraft's ClickType: only the shift-click.
package net.minecraft;
public enum class_1713 { field_7794 }
