package net.minecraft;

/** Stand-in for Minecraft's CandleCakeBlock (host class): a block kind the mod tells apart. */
public class class_5545 extends class_2248 {
    public class_5545(String name, float hardness) {
        super(name, hardness);
    }
}
