package net.minecraft;

/** Stand-in for Minecraft's TintedGlassBlock (host class): a block kind the mod tells apart. */
public class class_5555 extends class_2248 {
    public class_5555(String name, float hardness) {
        super(name, hardness);
    }
}
