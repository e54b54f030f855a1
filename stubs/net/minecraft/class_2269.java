package net.minecraft;

/** Stand-in for Minecraft's ButtonBlock (host class): a block kind the mod tells apart. */
public class class_2269 extends class_2248 {
    public class_2269(String name, float hardness) {
        super(name, hardness);
    }
}
