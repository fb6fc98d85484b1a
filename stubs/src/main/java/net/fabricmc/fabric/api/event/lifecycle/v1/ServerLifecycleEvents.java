// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.MinecraftServer;
/**
 * Holds only SERVER_STARTED; Fabric's class has more events.
 */
public final class ServerLifecycleEvents {
	public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class, a -> s -> { for (ServerStarted l : a) l.onServerStarted(s); });
	@FunctionalInterface public interface ServerStarted { void onServerStarted(MinecraftServer server); }
}
