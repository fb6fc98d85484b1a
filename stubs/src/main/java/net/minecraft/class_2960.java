// Stand-in for Minecraft's ResourceLocation.
package net.minecraft;
import com.mojang.serialization.*;
import io.netty.buffer.ByteBuf;
public final class class_2960 {
public static final Codec<class_2960> field_25139=Codec.STRING.comapFlatMap(s->{try{return DataResult.success(method_60654(s));}catch(IllegalArgumentException e){return DataResult.error(()->e.getMessage());}},class_2960::toString);
public static final class_9139<ByteBuf,class_2960> field_48267=class_9135.field_48554.method_56432(class_2960::method_60654,class_2960::toString);
final String n,p;
/**
 * The game throws ResourceLocationException instead.
 */
class_2960(String n,String p){if(!n.matches("[a-z0-9_.-]*")||!p.matches("[a-z0-9/._-]*"))throw new IllegalArgumentException("Bad resource location "+n+":"+p);this.n=n;this.p=p;}
public static class_2960 method_60655(String n,String p){return new class_2960(n,p);}
/**
 * A leading colon gives an empty namespace here, not minecraft as in the game.
 */
public static class_2960 method_60654(String s){int i=s.indexOf(':');return i<0?new class_2960("minecraft",s):new class_2960(s.substring(0,i),s.substring(i+1));}
public String method_12836(){return n;}
public String method_12832(){return p;}
public String toString(){return n+":"+p;}
public boolean equals(Object o){return o instanceof class_2960 r&&n.equals(r.n)&&p.equals(r.p);}
public int hashCode(){return 31*n.hashCode()+p.hashCode();}
}
