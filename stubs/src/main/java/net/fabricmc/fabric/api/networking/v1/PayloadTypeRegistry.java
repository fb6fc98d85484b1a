// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;
import io.netty.buffer.*;
import java.util.*;
import net.minecraft.*;
public final class PayloadTypeRegistry<B extends ByteBuf> {
	private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>(), S2C = new PayloadTypeRegistry<>();
	private final Map<class_2960, class_9139<? super B, ?>> m = new HashMap<>();
	public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }
	public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }
	/**
	 * Re-registering an id overwrites it here, where Fabric throws.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) { m.put(type.comp_2242(), codec); }
	/**
	 * Not in Fabric: round-trips the payload through its registered codec.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public class_8710 copy(class_8710 p, class_5455 ra) {
		class_9129 b = new class_9129(Unpooled.buffer(), ra);
		class_2960.field_48267.encode(b, p.method_56479().comp_2242());
		class_9139 c = m.get(p.method_56479().comp_2242());
		if (c == null) throw new IllegalArgumentException("Unregistered payload type " + p.method_56479().comp_2242());
		c.encode(b, p);
		class_9129 r = new class_9129(Unpooled.wrappedBuffer(ByteBufUtil.getBytes(b)), ra);
		class_8710 d = (class_8710) ((class_9139) m.get(class_2960.field_48267.decode(r))).decode(r);
		if (r.isReadable()) throw new IllegalStateException("Payload " + p.method_56479().comp_2242() + " left " + r.readableBytes() + " bytes unread");
		return d;
	}
}
