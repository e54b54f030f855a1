package net.minecraft;

/** Stand-in for Minecraft's ItemEntity (host class): an entity kind the shockwave tells apart. */
public class class_1542 extends class_1297 {
    public class_1542(class_1937 world, double x, double y, double z) {
        super(world, x, y, z, 0.25F, 0.25F);
    }
}
