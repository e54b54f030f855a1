package net.minecraft;

/** Stand-in for Minecraft's TransparentBlock (host class): a block kind the mod tells apart. */
public class class_8923 extends class_2248 {
    public class_8923(String name, float hardness) {
        super(name, hardness);
    }
}
