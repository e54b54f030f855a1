package net.minecraft;

/** Stand-in for Minecraft's AmethystClusterBlock (host class): a block kind the mod tells apart. */
public class class_5542 extends class_2248 {
    public class_5542(String name, float hardness) {
        super(name, hardness);
    }
}
