package net.minecraft;

/** Stand-in for Minecraft's LeavesBlock (host class): a block kind the mod tells apart. */
public class class_2397 extends class_2248 {
    public class_2397(String name, float hardness) {
        super(name, hardness);
    }
}
