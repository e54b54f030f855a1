/*
 * Spawns a grey, slowly spinning smoke puff that slows sideways, settles into a steady rise and
 * grows up to 3.4 times its starting size. It ramps from invisible to its target alpha and then
 * fades out. It has the longest lifetime of these particles. Provider makes one per spawn request
 * from a shared sprite set. Tick copies the current angle into the previous one before the age
 * check, advances the angle, moves the puff, then recomputes size, alpha and the sprite for its
 * age.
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
 * Grey cloud puff that rotates, drifts upward and grows strongly with easing,
 * so neighbouring puffs merge into one connected shape.
 */
public class VolumetricSmokeParticle extends class_4003 {

    private final class_4002 sprites;
    private final float initialSize;
    private final float targetAlpha;
    private final float rotSpeed;

    protected VolumetricSmokeParticle(class_638 level, double x, double y, double z,
                                      double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        this.sprites = sprites;
        // Lifetime is 40 to 59 ticks.
        this.field_3847 = 40 + this.field_3840.method_43048(20);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Starting size is 0.9 to just under 1.4; targetAlpha is 0.85 to just under 0.97.
        this.initialSize = 0.9f + this.field_3840.method_43057() * 0.5f;
        this.field_17867 = initialSize;
        this.targetAlpha = 0.85f + this.field_3840.method_43057() * 0.12f;
        // Alpha starts at 0, so the puff is invisible on its first frame until tick raises it.
        this.field_3841 = 0f; // will ramp up in tick
        // Grey level is 0.38 to just under 0.60, with the second and third colour fields at 98%
        // and 96% of it.
        float gray = 0.38f + this.field_3840.method_43057() * 0.22f;
        this.field_3861 = gray;
        this.field_3842 = gray * 0.98f;
        this.field_3859 = gray * 0.96f;
        this.field_3857 = this.field_3840.method_43057() * (float) (Math.PI * 2);
        this.field_3839 = this.field_3857;
        // Spin per tick lies between -0.0175 and just under 0.0175 radians.
        this.rotSpeed = (this.field_3840.method_43057() - 0.5f) * 0.035f;
        this.field_3862 = true;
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
        this.field_3857 = this.field_3839;

        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.field_3839 += this.rotSpeed;
        this.field_3852 *= 0.94;
        this.field_3850 *= 0.94;
        // Vertical speed settles toward 0.008 / 0.08 = 0.1 per tick, while sideways speed keeps
        // 94% each tick.
        this.field_3869 = this.field_3869 * 0.92 + 0.008;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        float t = (float) this.field_3866 / this.field_3847;
        // Sine easing front-loads growth: at t 0.5 ease is about 0.707, giving about 2.7 ×
        // initialSize, and at t 1 the size is 3.4 × initialSize.
        float ease = (float) Math.sin(t * Math.PI * 0.5);
        // Grow a lot so puffs connect into one shape
        this.field_17867 = initialSize * (1f + ease * 2.4f);
        // Ramp up to target alpha over the first 15% of life, then fade out
        if (t < 0.15f) {
            // At t 0.075 alpha is half of targetAlpha, and it reaches full targetAlpha at t 0.15.
            this.field_3841 = (t / 0.15f) * targetAlpha;
        } else {
            // fade spans the remaining 85% of life. At t 0.575 fade is 0.5, so alpha is 75% of
            // targetAlpha; at t 1 it is 0.
            float fade = (t - 0.15f) / 0.85f;
            this.field_3841 = targetAlpha * (1f - fade * fade);
        }
        this.method_18142(sprites);
    }

    public static class Provider implements class_707<class_2400> {
        private final class_4002 sprites;

        public Provider(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level,
                                       double x, double y, double z, double vx, double vy, double vz) {
            return new VolumetricSmokeParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
