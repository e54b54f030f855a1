package net.minecraft;

/** Stand-in for Minecraft's SnowBlock (host class): a block kind the mod tells apart. */
public class class_2488 extends class_2248 {
    public class_2488(String name, float hardness) {
        super(name, hardness);
    }
}
