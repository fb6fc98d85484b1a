// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.*;
public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> R = new HashMap<>();
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> h) { return R.putIfAbsent(type.comp_2242(), h) == null; }
	/**
	 * Passes a codec copy straight to the server in-process; Fabric's send writes it to the
	 * connection instead.
	 */
	public static void send(class_8710 m) { class_3222 p = class_310.method_1551().connection.field_14140; ServerPlayNetworking.receive(p, PayloadTypeRegistry.playC2S().copy(m, p.field_13995.method_30611())); }
	@SuppressWarnings("unchecked")
	public static void receive(class_310 c, class_8710 m) { c.received.add(m.method_56479().comp_2242()); PlayPayloadHandler<class_8710> h = (PlayPayloadHandler<class_8710>) R.get(m.method_56479().comp_2242()); if (h != null) c.run(() -> h.receive(m, new Context(c, c.field_1724))); }
	@FunctionalInterface public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
	public record Context(class_310 client, class_746 player) {}
}
