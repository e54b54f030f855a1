package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry (host interface), with Reference as class_6883. */
public interface class_6880<T> {
    T value();

    /** Stand-in for RegistryEntry.Reference: a registered value with its key. */
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
    }
}
