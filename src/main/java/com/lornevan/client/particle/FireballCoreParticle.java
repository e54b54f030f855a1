/*
 * Spawns a large fireball-core billboard that reports its spawn point to ConcussionClientManager.
 * Over its life it grows by up to 45% and holds its alpha for the first half, then fades
 * quadratically to zero. Provider is the factory that receives each spawn request and gives every
 * particle the same sprite set. Each tick copies the current position to the previous one and
 * advances the age, removing the particle once the age reaches its lifetime. Otherwise it
 * recomputes size, alpha and the sprite for its age. The stored velocity is never applied by tick.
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
 * Large translucent core ball for the fireball. Overlapping cores form a sphere;
 * each one expands slightly and fades out in the second half of its life.
 */
public class FireballCoreParticle extends class_4003 {

    private final class_4002 sprites;
    private final float initialSize;
    private final float targetAlpha;

    protected FireballCoreParticle(class_638 level, double x, double y, double z,
                                    double vx, double vy, double vz, class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz);
        // Every core created passes its own position and 4.5 to ConcussionClientManager, so a
        // burst of overlapping cores makes one call per particle.
        ConcussionClientManager.onExplosionAt(new class_243(x, y, z), 4.5f);
        this.sprites = sprites;
        // Lifetime is 14 to 19 ticks, since method_43048(6) yields 0 to 5.
        this.field_3847 = 14 + this.field_3840.method_43048(6);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Starting size is from 3.6 up to just under 4.8.
        this.initialSize = 3.6f + this.field_3840.method_43057() * 1.2f; // large core size
        this.field_17867 = initialSize;
        this.targetAlpha = 0.68f;
        this.field_3841 = targetAlpha;
        // Random starting angle in radians, copied into field_3839 so both hold the same value.
        // Tick never changes either one, so the core does not spin.
        this.field_3857 = this.field_3840.method_43057() * (float) (Math.PI * 2);
        this.field_3839 = this.field_3857;
        this.field_3862 = false;
        this.method_18142(sprites);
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

        // The age is compared before it is incremented. For a 14-tick lifetime, the tick where the
        // age was 13 still runs with t = 14/14 = 1, and the next tick removes the particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        float t = (float) this.field_3866 / this.field_3847;
        // Sine easing: at t 0.5 ease is about 0.707, giving about 1.32 × initialSize; at t 1 the
        // size is 1.45 × initialSize.
        float ease = (float) Math.sin(t * Math.PI * 0.5);
        this.field_17867 = initialSize * (1f + ease * 0.45f); // expand a bit
        // Keep fireball intact: full alpha until ~50%, then fade out to 0
        if (t > 0.5f) {
            // fade runs from 0 to 1 over the second half. At t 0.75 fade is 0.5 and alpha is 0.68
            // × 0.75 = 0.51; at t 1 alpha reaches 0.
            float fade = (t - 0.5f) / 0.5f;
            this.field_3841 = targetAlpha * (1f - fade * fade);
        } else {
            this.field_3841 = targetAlpha;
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
            return new FireballCoreParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
