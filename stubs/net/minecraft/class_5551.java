package net.minecraft;

/** Stand-in for Minecraft's EndRodBlock (host class): a block kind the mod tells apart. */
public class class_5551 extends class_2248 {
    public class_5551(String name, float hardness) {
        super(name, hardness);
    }
}
