package net.minecraft;

/** Stand-in for Minecraft's CarpetBlock (host class): a block kind the mod tells apart. */
public class class_2577 extends class_2248 {
    public class_2577(String name, float hardness) {
        super(name, hardness);
    }
}
