package net.minecraft;

/** Stand-in for Minecraft's VineBlock (host class): a block kind the mod tells apart. */
public class class_2541 extends class_2248 {
    public class_2541(String name, float hardness) {
        super(name, hardness);
    }
}
