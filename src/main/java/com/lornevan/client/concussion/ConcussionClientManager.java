/*
 * Keeps one shared concussion state: an intensity between 0 and 1 that decays over a tick timer,
 * with a repeating beat sound while it lasts. onExplosionAt turns the distance from field_1724 to
 * an explosion into a strength and a duration and hands them to trigger, which merges them into
 * the current state. Each call to tick counts the timer down and recomputes intensity from it.
 * getIntensity, isActive and getCameraShake read that intensity. All state is static.
 */
package com.lornevan.client.concussion;

import com.lornevan.config.PhysicsExplosionConfig;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5819;
import net.minecraft.class_746;

public class ConcussionClientManager {
    private static float intensity = 0.0F;
    private static int timer = 0;
    /**
     * Denominator for intensity in tick. It only grows while a concussion is active, so
     * overlapping hits stretch the decay, and it is reset to 140 once the timer runs out.
     */
    private static int maxDuration = 140;
    private static int soundTimer = 0;
    /**
     * Wall-clock milliseconds of the last accepted explosion; explosions arriving within 60 ms of
     * it are dropped.
     */
    private static long lastExplosionTime = 0;

    public static float getIntensity() {
        return intensity;
    }

    public static boolean isActive() {
        return intensity > 0.001F;
    }

    public static void onExplosionAt(class_243 explosionPos, float radius) {
        if (!PhysicsExplosionConfig.concussionEffect) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;

        long now = System.currentTimeMillis();
        if (now - lastExplosionTime < 60) return;
        lastExplosionTime = now;

        double dist = player.method_19538().method_1022(explosionPos);
        double maxDist = Math.max(radius * PhysicsExplosionConfig.concussionDistanceMultiplier, 6.0);

        if (dist > maxDist) return;

        // factor falls linearly from 1 at the player to 0 at maxDist, and values of 0.04 or less
        // are ignored. Example: radius 4 with multiplier 3 gives maxDist 12; at distance 6 factor
        // is 0.5, and concussionDurationSeconds 8 gives 80 ticks.
        float factor = (float) Math.max(0.0, 1.0 - (dist / maxDist));
        if (factor <= 0.04F) return;

        int durationTicks = (int) (PhysicsExplosionConfig.concussionDurationSeconds * 20.0 * factor);
        if (durationTicks < 30) durationTicks = 30;

        trigger(factor, durationTicks);
    }

    public static void trigger(float newIntensity, int durationTicks) {
        if (!PhysicsExplosionConfig.concussionEffect) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;

        // Accumulate concussions if already active
        intensity = Math.min(1.0F, Math.max(intensity, newIntensity));
        // maxDuration and timer each keep the larger value, and tick recomputes intensity as timer
        // / maxDuration. A fresh 80-tick trigger leaves maxDuration at 140, so the next tick
        // yields 79/140, about 0.56, whatever intensity was passed.
        maxDuration = Math.max(maxDuration, durationTicks);
        timer = Math.max(timer, durationTicks);
        // Resetting soundTimer makes the periodic beat in tick wait a full interval after the
        // immediate sound below.
        soundTimer = 0;

        // High volume Concussion Beat / Ringing Heartbeat sound
        float vol = Math.min(1.0F, intensity * 1.3F);
        // Volume is min(1, intensity * 1.3) times 1.40, so it reaches at most 1.4.
        player.method_5783(class_3417.field_38068, vol * 1.40F, 1.05F);
    }

    public static void tick() {
        if (!PhysicsExplosionConfig.concussionEffect) {
            intensity = 0.0F;
            timer = 0;
            return;
        }
        if (timer > 0) {
            timer--;
            intensity = (float) timer / maxDuration;

            // Periodic intense echoed beat
            if (intensity > 0.12F) {
                soundTimer++;
                // The interval shortens as intensity rises: intensity 0.5 gives 24 - 4 = 20 ticks.
                // Beats stop once intensity is 0.12 or less.
                int beatInterval = (int) (24 - (intensity * 8));
                if (soundTimer >= beatInterval) {
                    soundTimer = 0;
                    class_310 mc = class_310.method_1551();
                    if (mc.field_1724 != null) {
                        float beatVol = Math.min(1.0F, intensity * 1.3F);
                        float beatPitch = 0.95F + (intensity * 0.15F);
                        mc.field_1724.method_5783(class_3417.field_38068, beatVol, beatPitch);
                    }
                }
            }
        } else {
            // Restores the defaults so the next trigger starts again from maxDuration 140.
            intensity = 0.0F;
            maxDuration = 140;
            soundTimer = 0;
        }
    }

    /**
     * Adds random pitch, yaw and roll offsets to angles[0], angles[1] and angles[2]. The seed
     * changes every 40 ms of wall-clock time, so the offsets stay fixed within each 40 ms window.
     * Intensity 0.5 gives shakeAmount 0.625 and a roll within ±0.375.
     */
    public static void getCameraShake(float partialTick, float[] angles) {
        if (intensity <= 0.01F) return;

        class_5819 random = class_5819.method_43049(System.currentTimeMillis() / 40L);
        float shakeAmount = intensity * intensity * 2.5F; // quadratic scale for realistic falloff

        // Offsets are added straight onto the given angles
        float roll = (random.method_43057() - 0.5F) * shakeAmount * 1.20F;  // Main roll/dazzle
        float pitch = (random.method_43057() - 0.5F) * shakeAmount * 0.60F; // X axis bend
        float yaw = (random.method_43057() - 0.5F) * shakeAmount * 0.60F;   // Y axis turn

        angles[0] += pitch;
        angles[1] += yaw;
        angles[2] += roll;
    }
}
