package net.minecraft;

/** Stand-in for Minecraft's Packet (host interface). */
public interface class_2596 {
}
