// Stand-in for Minecraft's LevelResource.
package net.minecraft;
public final class class_5218 {
	public static final class_5218 field_24188 = new class_5218("."), field_24185 = new class_5218("generated");
	public final String id;
	private class_5218(String i) { id = i; }
}
