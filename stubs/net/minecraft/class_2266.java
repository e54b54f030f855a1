package net.minecraft;

/** Stand-in for Minecraft's CactusBlock (host class): a block kind the mod tells apart. */
public class class_2266 extends class_2248 {
    public class_2266(String name, float hardness) {
        super(name, hardness);
    }
}
