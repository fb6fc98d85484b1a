// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft;
import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
public class class_2540 extends UnpooledHeapByteBuf {
public class_2540(ByteBuf s){super(UnpooledByteBufAllocator.DEFAULT,s.readableBytes(),Integer.MAX_VALUE);writeBytes(s,s.readerIndex(),s.readableBytes());}
static void wv(ByteBuf b,int v){while((v&-128)!=0){b.writeByte(v&127|128);v>>>=7;}b.writeByte(v);}
/**
 * Reads a VarInt of any length; the game throws past five bytes.
 */
static int rv(ByteBuf b){int v=0,i=0;byte x;do{x=b.readByte();v|=(x&127)<<i;i+=7;}while(x<0);return v;}
static void wu(ByteBuf b,String s){byte[] a=s.getBytes(StandardCharsets.UTF_8);wv(b,a.length);b.writeBytes(a);}
/**
 * No maximum length check, unlike the game's string reader.
 */
static String ru(ByteBuf b){int n=rv(b);String s=b.toString(b.readerIndex(),n,StandardCharsets.UTF_8);b.skipBytes(n);return s;}
public class_2540 method_10804(int v){wv(this,v);return this;}
public int method_10816(){return rv(this);}
public class_2540 method_10814(String s){wu(this,s);return this;}
public String method_19772(){return ru(this);}
public class_2540 method_10797(UUID u){writeLong(u.getMostSignificantBits());writeLong(u.getLeastSignificantBits());return this;}
public UUID method_10790(){return new UUID(readLong(),readLong());}
public class_2540 method_52964(boolean b){writeBoolean(b);return this;}
public class_2540 method_52997(int b){writeByte(b);return this;}
public class_2540 method_10817(Enum<?> e){return method_10804(e.ordinal());}
public <T extends Enum<T>> T method_10818(Class<T> c){return c.getEnumConstants()[method_10816()];}
}
