package net.minecraft;

/** Stand-in for Minecraft's PlantBlock (host class): a block kind the mod tells apart. */
public class class_2261 extends class_2248 {
    public class_2261(String name, float hardness) {
        super(name, hardness);
    }
}
