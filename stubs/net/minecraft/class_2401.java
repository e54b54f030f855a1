package net.minecraft;

/** Stand-in for Minecraft's LeverBlock (host class): a block kind the mod tells apart. */
public class class_2401 extends class_2248 {
    public class_2401(String name, float hardness) {
        super(name, hardness);
    }
}
