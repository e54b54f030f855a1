package net.minecraft;

/** Stand-in for Minecraft's StainedGlassBlock (host class): a block kind the mod tells apart. */
public class class_2506 extends class_2248 {
    public class_2506(String name, float hardness) {
        super(name, hardness);
    }
}
