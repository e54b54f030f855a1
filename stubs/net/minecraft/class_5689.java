package net.minecraft;

/** Stand-in for Minecraft's PointedDripstoneBlock (host class): a block kind the mod tells apart. */
public class class_5689 extends class_2248 {
    public class_5689(String name, float hardness) {
        super(name, hardness);
    }
}
