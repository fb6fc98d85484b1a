// Stand-in for Minecraft's FeatureFlagSet.
package net.minecraft;
public final class class_7699 {
	private static final class_7699 E = new class_7699();
	private class_7699() {}
	public static class_7699 method_45397() { return E; }
}
