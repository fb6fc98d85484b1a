// Stand-in for Minecraft's SoundSource.
package net.minecraft;
public enum class_3419 { field_15248 }
