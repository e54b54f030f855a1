package net.minecraft;

/** Stand-in for Minecraft's CobwebBlock (host class): a block kind the mod tells apart. */
public class class_2560 extends class_2248 {
    public class_2560(String name, float hardness) {
        super(name, hardness);
    }
}
