package net.minecraft;

/** Stand-in for Minecraft's GameRenderer (renderer): only the camera method the mod's mixin targets. */
public class class_757 {
    private void method_3198(class_4587 matrices, float tickDelta) {
    }
}
