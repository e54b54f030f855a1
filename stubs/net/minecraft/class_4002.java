package net.minecraft;

/** Stand-in for Minecraft's SpriteProvider (renderer interface): sprites are not drawn here. */
public interface class_4002 {
}
