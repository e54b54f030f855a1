package net.minecraft;

/** Stand-in for Minecraft's BambooBlock (host class): a block kind the mod tells apart. */
public class class_2211 extends class_2248 {
    public class_2211(String name, float hardness) {
        super(name, hardness);
    }
}
