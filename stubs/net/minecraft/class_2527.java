package net.minecraft;

/** Stand-in for Minecraft's TorchBlock (host class): a block kind the mod tells apart. */
public class class_2527 extends class_2248 {
    public class_2527(String name, float hardness) {
        super(name, hardness);
    }
}
