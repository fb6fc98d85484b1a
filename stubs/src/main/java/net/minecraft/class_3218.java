// Stand-in for Minecraft's ServerLevel.
package net.minecraft;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
public class class_3218 extends class_1937 {
	private final MinecraftServer srv;
	public class_3218(MinecraftServer s, class_5321<class_1937> d) { super(d, false); srv = s; }
	public class_1297 method_14190(UUID id) { for (class_3222 p : srv.players) if (p.method_5667().equals(id)) return p; return ents.get(id); }
	public class_5455 method_30349() { return srv.method_30611(); }
	/**
	 * Reaches every other player whatever the distance, unlike the game.
	 */
	public void method_43128(class_1657 p, double x, double y, double z, class_3414 s, class_3419 c, float vol, float pitch) { for (class_3222 q : srv.players) if (q != p) q.field_13987.client.sounds.add(s); }
}
