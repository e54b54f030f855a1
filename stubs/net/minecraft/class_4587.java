package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack (renderer): keeps the rotation multiplied into it. */
public class class_4587 {
    private final Quaternionf rotation = new Quaternionf();

    public void method_22907(Quaternionf quaternion) { rotation.mul(quaternion); }

    public Quaternionf rotation() { return rotation; }
}
