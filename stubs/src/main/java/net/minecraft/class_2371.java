// Stand-in for Minecraft's NonNullList.
package net.minecraft;
import java.util.*;
/**
 * Unlike the game's list, clear() throws rather than refilling defaults.
 */
public class class_2371<E> extends AbstractList<E> {
	private final List<E> l;
	private class_2371(List<E> l) { this.l = l; }
	@SuppressWarnings("unchecked")
	public static <E> class_2371<E> method_10213(int n, E d) { Object[] a = new Object[n]; Arrays.fill(a, Objects.requireNonNull(d)); return new class_2371<>((List<E>) Arrays.asList(a)); }
	public E get(int i) { return l.get(i); }
	public E set(int i, E e) { return l.set(i, Objects.requireNonNull(e)); }
	public int size() { return l.size(); }
}
