package net.minecraft;

/** Stand-in for Minecraft's SeaPickleBlock (host class): a block kind the mod tells apart. */
public class class_2472 extends class_2248 {
    public class_2472(String name, float hardness) {
        super(name, hardness);
    }
}
