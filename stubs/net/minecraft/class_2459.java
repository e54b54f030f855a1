package net.minecraft;

/** Stand-in for Minecraft's RedstoneTorchBlock (host class): a block kind the mod tells apart. */
public class class_2459 extends class_2248 {
    public class_2459(String name, float hardness) {
        super(name, hardness);
    }
}
