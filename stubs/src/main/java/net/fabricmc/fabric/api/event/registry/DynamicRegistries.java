// Stand-in for Fabric API's DynamicRegistries.
package net.fabricmc.fabric.api.event.registry;
import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
public final class DynamicRegistries {
	public static final Map<class_5321<?>, Codec<?>> ALL = new LinkedHashMap<>();
	/**
	 * Only records the codec, unlike Fabric.
	 */
	public static <T> void registerSynced(class_5321<? extends class_2378<T>> key, Codec<T> codec) { ALL.put(key, codec); }
}
