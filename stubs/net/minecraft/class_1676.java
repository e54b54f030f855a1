package net.minecraft;

/** Stand-in for Minecraft's ProjectileEntity (host class): an entity kind the shockwave tells apart. */
public class class_1676 extends class_1297 {
    public class_1676(class_1937 world, double x, double y, double z) {
        super(world, x, y, z, 0.5F, 0.5F);
    }
}
