package net.minecraft;

/** Stand-in for Minecraft's RegistryKey (host class): an entry id in a registry. */
public record class_5321<T>(class_2960 registry, class_2960 value) {
}
