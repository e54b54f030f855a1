package com.lornevan.mixin;

import com.lornevan.client.concussion.ConcussionClientManager;

import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the concussion's camera shake where the game tilts the view of a hurt player: pitch, yaw
 * and roll in degrees, all zero while no concussion is active.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    /**
     * At HEAD, so the shake goes onto the matrices before this method applies its own tilt. While
     * no concussion is active, all three angles are 0 and the rotations change nothing.
     */
    @Inject(method = "method_3198", at = @At("HEAD"))
    private void physicsexplosion$shakeCamera(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        float[] angles = new float[3];
        ConcussionClientManager.getCameraShake(tickDelta, angles);
        // Applied in pitch, yaw, roll order. Rotations do not commute, so reordering these calls
        // changes the resulting shake.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(angles[0]));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angles[1]));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(angles[2]));
    }
}
