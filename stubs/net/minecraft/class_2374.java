package net.minecraft;

/** Stand-in for Minecraft's Position (host interface): a point in the world. */
public interface class_2374 {
    double getX();
    double getY();
    double getZ();
}
