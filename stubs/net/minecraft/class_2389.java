package net.minecraft;

/** Stand-in for Minecraft's PaneBlock (host class): a block kind the mod tells apart. */
public class class_2389 extends class_2248 {
    public class_2389(String name, float hardness) {
        super(name, hardness);
    }
}
