// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
public class class_3244 implements PacketSender {
	public final class_3222 field_14140;
	public final class_310 client;
	/**
	 * Builds one client per connection.
	 */
	public class_3244(class_3222 p) { field_14140 = p; p.field_13987 = this; client = new class_310(this); }
}
