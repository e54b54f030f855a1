/*
 * Spawns a ring-like aura billboard that ignores the spawn velocity and only rises very slowly. It
 * grows linearly by up to 40% and fades quadratically from 0.45 alpha to zero. Provider builds one
 * per spawn request from a shared sprite set. The sprite is chosen once in the constructor, and
 * tick never changes it.
 */
package com.lornevan.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Soft ring aura around the fireball (radial shockwave) that grows and fades out.
 */
public class ShockwaveAuraParticle extends class_4003 {

    private final class_4002 sprites;
    private final float initialSize;

    protected ShockwaveAuraParticle(class_638 level, double x, double y, double z,
                                     double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        this.sprites = sprites;
        // Lifetime is 16 to 21 ticks.
        this.field_3847 = 16 + this.field_3840.method_43048(6);
        // The velocity arguments are discarded; only a constant upward drift of 0.002 per tick
        // remains, and tick applies it unchanged.
        this.field_3852 = 0;
        this.field_3869 = 0.002;
        this.field_3850 = 0;
        // Starting size is from 5.2 up to just under 6.7.
        this.initialSize = 5.2f + this.field_3840.method_43057() * 1.5f;
        this.field_17867 = initialSize;
        this.field_3841 = 0.45f;
        this.field_3862 = false;
        this.method_18140(sprites);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;

        // The age is compared before the increment, so t reaches exactly 1 on the last live tick,
        // and the following tick removes the particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.method_3069(this.field_3852, this.field_3869, this.field_3850);
        float t = (float) this.field_3866 / this.field_3847;
        // At t 0.5 the size is 1.2 × initialSize and alpha is 0.45 × 0.75 ≈ 0.34; at t 1 alpha
        // reaches 0.
        this.field_17867 = initialSize * (1f + t * 0.4f);
        this.field_3841 = 0.45f * (1f - t * t);
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level,
                                       double x, double y, double z, double vx, double vy, double vz) {
            return new ShockwaveAuraParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
