package net.minecraft;

/** Stand-in for Minecraft's CandleBlock (host class): a block kind the mod tells apart. */
public class class_5544 extends class_2248 {
    public class_5544(String name, float hardness) {
        super(name, hardness);
    }
}
