package com.lornevan.mixin;

import com.lornevan.LorneVanCore;

import java.util.List;

import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands every explosion to the mod before it affects the world, so the blocks thrown as debris
 * leave the affected list before the explosion breaks the rest.
 */
@Mixin(class_1927.class)
public abstract class ExplosionMixin {
    @Shadow @Final private class_1937 field_9187;

    @Shadow public abstract class_243 method_55109();

    @Shadow public abstract float method_55107();

    @Shadow public abstract List<class_2338> method_8346();

    /**
     * At HEAD, so the mod takes the thrown blocks out of the list from method_8346 before this
     * method breaks the rest. Thrown blocks are therefore not broken a second time.
     */
    @Inject(method = "method_8350", at = @At("HEAD"))
    private void physicsexplosion$onAffectWorld(boolean particles, CallbackInfo ci) {
        LorneVanCore.handleExplosionDetonate(field_9187, method_55109(), method_55107(), method_8346());
    }
}
