// Stand-in for Fabric Loader's mixin service.
package net.fabricmc.loader.impl;
import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
  static IMixinTransformer tx;
  public String getName() { return "Host"; }
  public boolean isValid() { return true; }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String n) { return ClassLoader.getSystemResourceAsStream(n); }
  @Override public void offer(IMixinInternal i) {
    if (i instanceof IMixinTransformerFactory f) tx = f.createTransformer();
    super.offer(i);
  }
  @Override protected ILogger createLogger(String n) { return new Log(n); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String n) throws ClassNotFoundException { return findClass(n, true); }
  /**
   * Loads through the system class loader, not Fabric's Knot loader.
   */
  public Class<?> findClass(String n, boolean i) throws ClassNotFoundException { return Class.forName(n, i, ClassLoader.getSystemClassLoader()); }
  public Class<?> findAgentClass(String n, boolean i) throws ClassNotFoundException { return findClass(n, i); }
  public ClassNode getClassNode(String n) throws ClassNotFoundException, IOException { return getClassNode(n, true, 0); }
  public ClassNode getClassNode(String n, boolean t) throws ClassNotFoundException, IOException { return getClassNode(n, t, 0); }
  /**
   * The flag t is ignored and raw class bytes are always read, where Fabric's service can give
   * transformed pre-mixin bytes.
   */
  public ClassNode getClassNode(String n, boolean t, int f) throws ClassNotFoundException, IOException {
    try (InputStream in = getResourceAsStream(n.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(n);
      ClassNode c = new ClassNode();
      new ClassReader(in).accept(c, f);
      return c;
    }
  }
  record Key(String n) implements IPropertyKey {}
  public static class Props implements IGlobalPropertyService {
    private final Map<IPropertyKey, Object> m = new HashMap<>();
    public IPropertyKey resolveKey(String n) { return new Key(n); }
    public <T> T getProperty(IPropertyKey k) { return getProperty(k, null); }
    public synchronized void setProperty(IPropertyKey k, Object v) { m.put(k, v); }
    @SuppressWarnings("unchecked") public synchronized <T> T getProperty(IPropertyKey k, T d) { return (T) m.getOrDefault(k, d); }
    public String getPropertyString(IPropertyKey k, String d) { Object v = getProperty(k, d); return v == null ? d : v.toString(); }
  }
  static class Log extends LoggerAdapterAbstract {
    Log(String id) { super(id); }
    public String getType() { return "stderr"; }
    public void catching(Level l, Throwable t) { log(l, "Catching", t); }
    public void log(Level l, String m, Object... a) { FormattedMessage f = new FormattedMessage(m, a); log(l, f.getMessage(), f.getThrowable()); }
    public void log(Level l, String m, Throwable t) {
      // Unlike Fabric's logger, levels below WARN are dropped, and errors or warnings with a
      // throwable are added to MixinAgent.ERRORS.
      if (l.compareTo(Level.WARN) > 0) return;
      System.err.println("[" + getId() + "/" + l + "] " + m);
      if (t != null) t.printStackTrace();
      if (l != Level.WARN || t != null) MixinAgent.ERRORS.add(t != null ? t : new IllegalStateException(m));
    }
    public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing", t); return t; }
  }
}
