package net.minecraft;

/** Stand-in for Minecraft's TripwireHookBlock (host class): a block kind the mod tells apart. */
public class class_2537 extends class_2248 {
    public class_2537(String name, float hardness) {
        super(name, hardness);
    }
}
