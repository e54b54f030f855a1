package net.minecraft;

/** Stand-in for Minecraft's SugarCaneBlock (host class): a block kind the mod tells apart. */
public class class_2523 extends class_2248 {
    public class_2523(String name, float hardness) {
        super(name, hardness);
    }
}
