package net.minecraft;

/** Stand-in for Minecraft's CommandRegistryAccess (host interface): nothing the mod reads. */
public interface class_7157 {
}
