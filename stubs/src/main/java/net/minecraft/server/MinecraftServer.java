// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
public class MinecraftServer {
	private static MinecraftServer cur;
	private final Path dir;
	private final class_3218 ow = new class_3218(this, class_1937.field_25179);
	private final Map<UUID, class_2487> saved = new HashMap<>();
	private final List<class_2378<?>> regs = new ArrayList<>(List.of(class_7923.field_41178, class_7923.field_49658, class_7923.field_41187, class_7923.field_41177));
	private class_5455.class_6890 ra = new class_5455.class_6891(regs);
	public final List<class_3222> players = new ArrayList<>();
	public MinecraftServer(Path worldDir) { dir = worldDir; }
	public static MinecraftServer current() { return cur; }
	public Path method_27050(class_5218 r) { return dir.resolve(r.id); }
	/**
	 * Other dimension keys give null, since only the overworld exists here.
	 */
	public class_3218 method_3847(class_5321<class_1937> k) { return ow.method_27983().equals(k) ? ow : null; }
	public class_3218 method_30002() { return ow; }
	public class_5455.class_6890 method_30611() { return ra; }
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void start() throws IOException {
		Map<class_2370, Codec> dyn = new LinkedHashMap<>();
		DynamicRegistries.ALL.forEach((k, c) -> dyn.put(new class_2370(k), c));
		regs.addAll((Set) dyn.keySet());
		ra = new class_5455.class_6891(regs);
		DynamicOps<JsonElement> ops = ra.method_57093(JsonOps.INSTANCE);
		Path dp = dir.resolve("datapacks");
		for (Map.Entry<class_2370, Codec> e : dyn.entrySet()) {
			class_2960 k = e.getKey().method_30517().method_29177();
			String sub = (k.method_12836().equals("minecraft") ? "" : k.method_12836() + "/") + k.method_12832() + "/";
			Map<class_2960, Object> m = new LinkedHashMap<>();
			// Only loose folders are read; Minecraft also loads zipped packs and checks
			// pack.mcmeta.
			if (Files.isDirectory(dp)) try (Stream<Path> s = Files.walk(dp)) {
				for (Path f : (Iterable<Path>) s.sorted()::iterator) {
					String[] a = dp.relativize(f).toString().replace(File.separatorChar, '/').split("/", 4);
					if (a.length < 4 || !a[1].equals("data") || !a[3].startsWith(sub) || !a[3].endsWith(".json")) continue;
					try (Reader r = Files.newBufferedReader(f)) {
						m.put(class_2960.method_60655(a[2], a[3].substring(sub.length(), a[3].length() - 5)), e.getValue().parse(ops, JsonParser.parseReader(r)).getOrThrow());
					} catch (RuntimeException x) { throw new IllegalStateException(f + ": " + x.getMessage(), x); }
				}
			}
			m.forEach((id, v) -> class_2378.method_10230(e.getKey(), id, v));
		}
		cur = this;
		// Only SERVER_STARTED fires here; a Fabric server fires SERVER_STARTING first.
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}
	public class_3222 join(UUID id, String name) {
		class_3222 p = new class_3222(this, ow, id, name);
		class_2487 t = saved.get(id);
		if (t != null) p.method_5749(t);
		class_3244 h = new class_3244(p);
		players.add(p);
		p.field_7498.method_7623();
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(h, h, this);
		return p;
	}
	public void leave(class_3222 p) {
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.field_13987, this);
		p.method_7346();
		class_2487 t = new class_2487();
		p.method_5652(t);
		// Saved data stays in memory; Minecraft writes it to the playerdata folder.
		saved.put(p.method_5667(), t);
		players.remove(p);
	}
}
