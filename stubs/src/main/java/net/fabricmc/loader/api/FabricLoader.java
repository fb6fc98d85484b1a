// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;
import com.google.gson.*;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.impl.MixinAgent;
public final class FabricLoader {
  private static final FabricLoader INSTANCE = new FabricLoader();
  public static FabricLoader getInstance() { return INSTANCE; }
  /**
   * A static INSTANCE field is used before the no-argument constructor here, and :: member
   * references fail, unlike Fabric's default adapter.
   */
  public <T> List<T> getEntrypoints(String key, Class<T> type) {
    List<T> l = new ArrayList<>();
    for (JsonObject m : MixinAgent.mods()) {
      JsonObject e = m.getAsJsonObject("entrypoints");
      if (e != null && e.has(key)) for (JsonElement v : e.getAsJsonArray(key)) {
        String n = v.isJsonObject() ? v.getAsJsonObject().get("value").getAsString() : v.getAsString();
        try {
          Class<?> c = Class.forName(n);
          Object o;
          try { o = c.getField("INSTANCE").get(null); } catch (NoSuchFieldException x) { o = c.getDeclaredConstructor().newInstance(); }
          l.add(type.cast(o));
        } catch (ReflectiveOperationException x) { throw new RuntimeException("entrypoint " + key + ": " + n, x); }
      }
    }
    return l;
  }
  public Path getGameDir() { return Paths.get("").toAbsolutePath(); }
  public Path getConfigDir() {
    Path p = Paths.get(System.getProperty("fabric.configDir", getGameDir().resolve("config").toString()));
    try { return Files.createDirectories(p); } catch (IOException x) { throw new UncheckedIOException(x); }
  }
}
