package net.minecraft;

/** Stand-in for Minecraft's AbstractMinecartEntity (host class): an entity kind the shockwave tells apart. */
public class class_1688 extends class_1297 {
    public class_1688(class_1937 world, double x, double y, double z) {
        super(world, x, y, z, 0.98F, 0.7F);
    }
}
