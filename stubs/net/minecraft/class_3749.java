package net.minecraft;

/** Stand-in for Minecraft's LanternBlock (host class): a block kind the mod tells apart. */
public class class_3749 extends class_2248 {
    public class_3749(String name, float hardness) {
        super(name, hardness);
    }
}
