// Stand-in for Minecraft's SoundEvent.
package net.minecraft;
public class class_3414 {
	public final class_2960 id;
	public class_3414(class_2960 i) { id = i; }
}
