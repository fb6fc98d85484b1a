// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;
public final class Event<T> {
	private final Function<T[], T> f;
	private T[] h;
	private T inv;
	@SuppressWarnings("unchecked")
	Event(Class<? super T> c, Function<T[], T> f) { this.f = f; h = (T[]) Array.newInstance(c, 0); inv = f.apply(h); }
	public T invoker() { return inv; }
	/**
	 * No phase-taking register overload, unlike Fabric's Event.
	 */
	public void register(T l) { h = Arrays.copyOf(h, h.length + 1); h[h.length - 1] = l; inv = f.apply(h); }
}
