// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft;
import io.netty.buffer.ByteBuf;
public class class_9129 extends class_2540 {
final class_5455 r;
public class_9129(ByteBuf s,class_5455 r){super(s);this.r=r;}
public class_5455 method_56349(){return r;}
}
