package net.minecraft;

/** Stand-in for Minecraft's BoatEntity (host class): an entity kind the shockwave tells apart. */
public class class_1690 extends class_1297 {
    public class_1690(class_1937 world, double x, double y, double z) {
        super(world, x, y, z, 1.375F, 0.5625F);
    }
}
