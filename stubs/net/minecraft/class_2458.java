package net.minecraft;

/** Stand-in for Minecraft's WallRedstoneTorchBlock (host class): a block kind the mod tells apart. */
public class class_2458 extends class_2248 {
    public class_2458(String name, float hardness) {
        super(name, hardness);
    }
}
