package net.minecraft;

/** Stand-in for Minecraft's FlowerPotBlock (host class): a block kind the mod tells apart. */
public class class_2362 extends class_2248 {
    public class_2362(String name, float hardness) {
        super(name, hardness);
    }
}
