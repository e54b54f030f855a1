/*
 * Spawns a smoke billboard that slows sideways, settles into a steady rise and grows linearly by
 * up to 80%. It keeps alpha 0.95 for the first 60% of its life, then fades quadratically to zero.
 * Provider makes one particle per spawn request from a shared sprite set. Each tick first stores
 * the previous position and advances the age, then removes the particle at its lifetime. Otherwise
 * it moves it and updates size, alpha and the sprite for its age.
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
 * Stylized smoke particle that drifts upward, grows and fades out
 * during the last part of its life.
 */
public class StylizedSmokeParticle extends class_4003 {

    private final class_4002 sprites;
    private final float initialSize;

    protected StylizedSmokeParticle(class_638 level, double x, double y, double z,
                                     double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        this.sprites = sprites;
        // Lifetime is 24 to 35 ticks.
        this.field_3847 = 24 + this.field_3840.method_43048(12);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Starting size is from 1.1 up to just under 1.7.
        this.initialSize = 1.1f + this.field_3840.method_43057() * 0.6f;
        this.field_17867 = initialSize;
        this.field_3841 = 0.95f;
        this.field_3857 = this.field_3840.method_43057() * (float) (Math.PI * 2);
        this.field_3839 = this.field_3857;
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

        // The age is compared before the increment, so the last live tick sees t = 1, and the next
        // tick removes the particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.field_3852 *= 0.90;
        this.field_3850 *= 0.90;
        // Vertical speed tends toward 0.008 / (1 − 0.92) = 0.1 per tick from any starting vy,
        // while sideways speed loses 10% each tick.
        this.field_3869 = this.field_3869 * 0.92 + 0.008;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        float t = (float) this.field_3866 / this.field_3847;
        // At t 1 the size reaches 1.8 × initialSize.
        this.field_17867 = initialSize * (1f + t * 0.8f);

        // There is no else branch, so alpha stays at the constructor's 0.95 until t passes 0.6. At
        // t 0.8 fade is 0.5 and alpha is 0.95 × 0.75 ≈ 0.71.
        if (t > 0.6f) {
            float fade = (t - 0.6f) / 0.4f;
            this.field_3841 = 0.95f * (1f - fade * fade);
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
            return new StylizedSmokeParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
