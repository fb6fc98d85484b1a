// Stand-in for Minecraft's LivingEntity.
package net.minecraft;
public abstract class class_1309 extends class_1297 {
	protected class_1309(class_1299<?> t, class_1937 l) { super(t, l); }
	/**
	 * Abstract here, concrete in the game.
	 */
	public abstract class_1799 method_5998(class_1268 h);
	public abstract void method_6122(class_1268 h, class_1799 s);
}
