package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack (renderer): nothing is drawn here, so it keeps nothing. */
public class class_4587 {
    public void method_22907(Quaternionf quaternion) {
    }
}
