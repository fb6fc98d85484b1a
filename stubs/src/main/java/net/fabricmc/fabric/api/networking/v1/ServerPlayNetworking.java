// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> R = new HashMap<>();
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> h) { return R.putIfAbsent(type.comp_2242(), h) == null; }
	/**
	 * Delivers a codec copy straight to the client; no packet is sent.
	 */
	public static void send(class_3222 p, class_8710 m) { ClientPlayNetworking.receive(p.field_13987.client, PayloadTypeRegistry.playS2C().copy(m, p.field_13995.method_30611())); }
	@SuppressWarnings("unchecked")
	public static void receive(class_3222 p, class_8710 m) { PlayPayloadHandler<class_8710> h = (PlayPayloadHandler<class_8710>) R.get(m.method_56479().comp_2242()); if (h != null) h.receive(m, new Context(p.field_13995, p)); }
	@FunctionalInterface public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
	/**
	 * Lacks the response sender that Fabric's context offers.
	 */
	public record Context(MinecraftServer server, class_3222 player) {}
}
