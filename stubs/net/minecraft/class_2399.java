package net.minecraft;

/** Stand-in for Minecraft's LadderBlock (host class): a block kind the mod tells apart. */
public class class_2399 extends class_2248 {
    public class_2399(String name, float hardness) {
        super(name, hardness);
    }
}
