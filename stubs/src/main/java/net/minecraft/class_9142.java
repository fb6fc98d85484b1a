// Stand-in for Minecraft's StreamEncoder.
package net.minecraft;
public interface class_9142<B,V> {void encode(B b,V v);}
