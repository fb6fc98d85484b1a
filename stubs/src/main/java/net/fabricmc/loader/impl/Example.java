// The example (host only, no stand-in of an outside library): starts the mod as Fabric would, runs a server in
// the folder given, lets one player join and leave, and prints what its client received and its account file.
package net.fabricmc.loader.impl;
import java.nio.file.*;
import java.util.UUID;
import net.fabricmc.api.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
public final class Example {
  public static void main(String[] args) throws Exception {
    Path world = Paths.get(args.length > 0 ? args[0] : "world").toAbsolutePath();
    System.setProperty("fabric.configDir", world.resolve("config").toString());
    FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    MinecraftServer server = new MinecraftServer(world);
    server.start();
    UUID id = UUID.nameUUIDFromBytes("Steve".getBytes());
    class_3222 player = server.join(id, "Steve");
    System.out.println("Steve joined; his client received: " + player.field_13987.client.received);
    player.field_13987.client.messages.forEach(m -> System.out.println("  message: " + m.getString()));
    server.leave(player);
    Path account = server.method_27050(class_5218.field_24188).resolve("cobbledollarsplayerdata/" + id + ".json");
    System.out.println("Steve left; " + account + ":\n" + Files.readString(account));
    System.out.println("mixin errors: " + MixinAgent.ERRORS.size());
  }
}
