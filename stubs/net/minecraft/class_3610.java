package net.minecraft;

/** Stand-in for Minecraft's FluidState (host class): only the empty fluid, whose block is air. */
public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610();

    private class_3610() {
    }

    public class_2680 method_15759() { return class_2246.field_10124.method_9564(); }
}
