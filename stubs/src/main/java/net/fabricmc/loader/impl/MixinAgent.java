// Stand-in for Fabric Loader's Knot mixin bootstrap.
package net.fabricmc.loader.impl;
import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
public final class MixinAgent implements ClassFileTransformer {
  public static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());
  private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "com/google/", "net/fabricmc/loader/impl/"};
  /**
   * Every fabric.mod.json on the class path counts as a mod, with none of the version or
   * dependency checks Fabric makes.
   */
  public static List<JsonObject> mods() {
    List<JsonObject> l = new ArrayList<>();
    try {
      for (URL u : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
        try (Reader r = new InputStreamReader(u.openStream(), "UTF-8")) { l.add(JsonParser.parseReader(r).getAsJsonObject()); }
    } catch (IOException e) { throw new UncheckedIOException(e); }
    return l;
  }
  public static void premain(String args, Instrumentation inst) throws Exception {
    if (System.getProperty("mixin.debug.countInjections") == null) System.setProperty("mixin.debug.countInjections", "true");
    MixinBootstrap.init();
    // The side is fixed to client; Fabric sets it from the environment it launches in.
    MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
    for (JsonObject m : mods())
      if (m.has("mixins")) for (JsonElement e : m.getAsJsonArray("mixins"))
        Mixins.addConfiguration(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
    Method g = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
    g.setAccessible(true);
    g.invoke(null, Phase.INIT);
    g.invoke(null, Phase.DEFAULT);
    String n = MixinAgent.class.getName();
    try (InputStream in = ClassLoader.getSystemResourceAsStream(n.replace('.', '/') + ".class")) { HostMixinService.tx.transformClassBytes(n, n, in.readAllBytes()); }
    inst.addTransformer(new MixinAgent());
  }
  @Override public byte[] transform(ClassLoader l, String n, Class<?> c, ProtectionDomain d, byte[] b) {
    if (l == null || n == null || c != null) return null;
    for (String s : SKIP) if (n.startsWith(s)) return null;
    try {
      return HostMixinService.tx.transformClassBytes(n.replace('/', '.'), n.replace('/', '.'), b);
    } catch (Throwable t) {
      t.printStackTrace();
      ERRORS.add(t);
      return null;
    }
  }
}
