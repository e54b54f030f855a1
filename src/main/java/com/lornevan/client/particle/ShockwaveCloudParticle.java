/*
 * Spawns a pale, slightly warm-tinted cloud puff that reports its spawn point to
 * ConcussionClientManager. It spins at a small random rate and slows horizontally while settling
 * into a steady rise. It grows up to 3.6 times its starting size, fading in quickly and then out.
 * Provider creates one per spawn request from a shared sprite set. The constructor sets alpha to
 * 0, so the puff is invisible until tick ramps it up. Tick copies the current angle into the
 * previous one before advancing it, keeping the pair one step apart.
 */
package com.lornevan.client.particle;

import com.lornevan.client.concussion.ConcussionClientManager;

import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Softly billowing, light-tinted cloud puff around the fireball core. It rotates,
 * drifts upward, grows with easing, fades in quickly and then fades out.
 */
public class ShockwaveCloudParticle extends class_4003 {

    private final class_4002 sprites;
    private final float initialSize;
    private final float targetAlpha;
    private final float rotSpeed;

    protected ShockwaveCloudParticle(class_638 level, double x, double y, double z,
                                      double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        // Each puff created passes its position and 4.0 to ConcussionClientManager, so a burst of
        // many puffs makes one call per puff.
        ConcussionClientManager.onExplosionAt(new class_243(x, y, z), 4.0f);
        this.sprites = sprites;
        // Lifetime is 30 to 44 ticks.
        this.field_3847 = 30 + this.field_3840.method_43048(15);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Starting size is 0.85 to just under 1.3; targetAlpha is 0.82 to just under 0.97.
        this.initialSize = 0.85f + this.field_3840.method_43057() * 0.45f;
        this.field_17867 = initialSize;
        this.targetAlpha = 0.82f + this.field_3840.method_43057() * 0.15f;
        this.field_3841 = 0f; // ramps up in tick
        // The three colour fields start at 0.9 to just under 1.0, with the second and third scaled
        // to 96% and 90% of it.
        float gray = 0.9f + this.field_3840.method_43057() * 0.1f;
        this.field_3861 = gray;
        this.field_3842 = gray * 0.96f;
        this.field_3859 = gray * 0.9f;
        this.field_3857 = this.field_3840.method_43057() * (float) (Math.PI * 2);
        this.field_3839 = this.field_3857;
        // Spin per tick lies between -0.02 and just under 0.02 radians.
        this.rotSpeed = (this.field_3840.method_43057() - 0.5f) * 0.04f;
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
        // The previous angle takes the current value before the age check, so on the removal tick
        // the two are left equal.
        this.field_3857 = this.field_3839;

        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        this.field_3839 += this.rotSpeed;
        this.field_3852 *= 0.92;
        this.field_3850 *= 0.92;
        // Whatever vy starts at, vertical speed settles toward 0.003 / (1 − 0.9) = 0.03 per tick,
        // while horizontal speed shrinks by 8% each tick.
        this.field_3869 = this.field_3869 * 0.9 + 0.003;
        this.method_3069(this.field_3852, this.field_3869, this.field_3850);

        float t = (float) this.field_3866 / this.field_3847;
        float ease = (float) Math.sin(t * Math.PI * 0.5);
        // Grow with easing
        this.field_17867 = initialSize * (1f + ease * 2.6f);
        // Fade in over the first 12% of life, then fade out
        if (t < 0.12f) {
            // Linear ramp: at t 0.06 alpha is half of targetAlpha, and it reaches full targetAlpha
            // at t 0.12.
            this.field_3841 = (t / 0.12f) * targetAlpha;
        } else {
            // fade runs from 0 to 1 over the remaining 88% of life. At t 0.56 fade is 0.5 and
            // alpha is 75% of targetAlpha; at t 1 it is 0.
            float fade = (t - 0.12f) / 0.88f;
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
            return new ShockwaveCloudParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
