package net.minecraft;

/** Stand-in for Minecraft's TntEntity (host class): an entity kind the shockwave tells apart. */
public class class_1541 extends class_1297 {
    public class_1541(class_1937 world, double x, double y, double z) {
        super(world, x, y, z, 0.98F, 0.98F);
    }
}
