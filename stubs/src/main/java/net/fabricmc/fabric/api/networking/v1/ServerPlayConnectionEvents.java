// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;
/**
 * Only join and disconnect exist here; Fabric also has an init event.
 */
public final class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, a -> (h, p, s) -> { for (Join l : a) l.onPlayReady(h, p, s); });
	public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, a -> (h, s) -> { for (Disconnect l : a) l.onPlayDisconnect(h, s); });
	@FunctionalInterface public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }
	@FunctionalInterface public interface Disconnect { void onPlayDisconnect(class_3244 handler, MinecraftServer server); }
}
