package net.minecraft;

/** Stand-in for Minecraft's WallTorchBlock (host class): a block kind the mod tells apart. */
public class class_2555 extends class_2248 {
    public class_2555(String name, float hardness) {
        super(name, hardness);
    }
}
