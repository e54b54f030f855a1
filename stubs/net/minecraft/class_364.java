package net.minecraft;

/** Stand-in for Minecraft's Element (host interface): a part of a screen that takes input. */
public interface class_364 {
}
