/*
 * Breaks glass, leaf and small decorative blocks in a shell around an explosion, beyond the blocks
 * the blast itself removed. applyFragileShatter reads its switches and tuning from
 * PhysicsExplosionConfig and scans every position in a cube around explosionPos. It keeps only
 * positions whose squared distance lies between an inner and an outer radius and that are absent
 * from blownBlocks. Each candidate is classified by the three public predicates and then broken
 * with a chance that is highest at the inner radius and never below 0.15. Broken glass sometimes
 * plays a sound.
 */
package com.lornevan;

import com.lornevan.config.PhysicsExplosionConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2389;
import net.minecraft.class_2397;
import net.minecraft.class_2401;
import net.minecraft.class_243;
import net.minecraft.class_2458;
import net.minecraft.class_2459;
import net.minecraft.class_2472;
import net.minecraft.class_2506;
import net.minecraft.class_2527;
import net.minecraft.class_2537;
import net.minecraft.class_2555;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3749;
import net.minecraft.class_5542;
import net.minecraft.class_5544;
import net.minecraft.class_5545;
import net.minecraft.class_5551;
import net.minecraft.class_5555;
import net.minecraft.class_5689;
import net.minecraft.class_5819;
import net.minecraft.class_8923;

public class FragileStructureManager {

    public static void applyFragileShatter(class_1937 level, class_243 explosionPos, float explosionRadius, Collection<class_2338> blownBlocks) {
        // Nothing happens when the feature switch is off or when level.method_8608() is true;
        // everything after this changes blocks through level.
        if (!PhysicsExplosionConfig.fragileBlockShatter || level.method_8608()) return;

        boolean shatterGlass = PhysicsExplosionConfig.shatterGlass;
        boolean shatterTorches = PhysicsExplosionConfig.shatterTorchesAndLanterns;
        boolean shatterLeaves = PhysicsExplosionConfig.shatterLeaves;
        double radiusMult = PhysicsExplosionConfig.fragileRadiusMultiplier;
        double baseChance = PhysicsExplosionConfig.fragileShatterChance;
        boolean dropItem = PhysicsExplosionConfig.dropItemOnBreak;

        // With all three categories off, no block could pass the classification below, so the cube
        // scan is skipped.
        if (!shatterGlass && !shatterTorches && !shatterLeaves) return;

        // Both radii have floors, so small blasts still get a shell: radius 4 with multiplier 2.0
        // gives maxR 8.0 and minR 2.8, while radius 1 gives maxR max(2.0, 4.5) = 4.5 and minR 1.5.
        double maxR = Math.max(explosionRadius * radiusMult, 4.5);
        double minR = Math.max(explosionRadius * 0.7, 1.5);
        double maxRSq = maxR * maxR;
        double minRSq = minR * minR;

        // This is the bounding cube of the outer sphere; X and Z are unclamped, and Y is clamped
        // between level.method_31607() and level.method_31600() - 1.
        int minX = (int) Math.floor(explosionPos.field_1352 - maxR);
        int maxX = (int) Math.ceil(explosionPos.field_1352 + maxR);
        int minY = (int) Math.max(level.method_31607(), Math.floor(explosionPos.field_1351 - maxR));
        int maxY = (int) Math.min(level.method_31600() - 1, Math.ceil(explosionPos.field_1351 + maxR));
        int minZ = (int) Math.floor(explosionPos.field_1350 - maxR);
        int maxZ = (int) Math.ceil(explosionPos.field_1350 + maxR);

        // Copied into a HashSet for fast lookups; a null blownBlocks counts as empty, so every
        // shell position stays eligible.
        Set<class_2338> blownSet = blownBlocks != null ? new HashSet<>(blownBlocks) : new HashSet<>();
        class_5819 random = level.method_8409();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    // Positions listed in blownBlocks are skipped, so they are not broken a second
                    // time.
                    if (blownSet.contains(pos)) continue;

                    // Squared distance is compared with squared radii, so the many positions
                    // outside the shell cost no square root; the root is taken only for blocks
                    // that pass classification.
                    double distSq = pos.method_19770(explosionPos);
                    if (distSq > maxRSq || distSq < minRSq) continue;

                    class_2680 state = level.method_8320(pos);
                    if (state.method_26215() || state.method_26214(level, pos) < 0.0f) continue;
                    if (state.method_31709() || level.method_8321(pos) != null) continue;

                    // Each flag pairs the config switch with its predicate, so a disabled category
                    // never triggers; a block matching several categories is still handled once.
                    boolean isGlass = shatterGlass && isGlassBlock(state);
                    boolean isLeaves = shatterLeaves && isLeavesBlock(state);
                    boolean isTorchOrLantern = shatterTorches && isFragileDecoration(state);

                    if (!isGlass && !isLeaves && !isTorchOrLantern) continue;

                    double distance = Math.sqrt(distSq);
                    // The normalized place within the shell: 0 at minR, rising to 1 at maxR,
                    // clamped to that range.
                    double closeness = Math.min(1.0, Math.max(0.0, (distance - minR) / (maxR - minR)));
                    // Chance falls linearly to 35% of baseChance at the outer edge. Example:
                    // baseChance 0.8, minR 2.8 and maxR 8 give, at distance 5.4, closeness 0.5 and
                    // a chance of (1 - 0.325) * 0.8 = 0.54. The 0.15 floor applies even when
                    // baseChance is zero.
                    double shatterChance = (1.0 - (closeness * 0.65)) * baseChance;
                    shatterChance = Math.max(0.15, shatterChance);

                    if (random.method_43058() < shatterChance) {
                        // The second argument comes straight from the dropItemOnBreak config flag.
                        level.method_22352(pos, dropItem);

                        // Only glass plays a sound, and only on about 35% of breaks; it sounds at
                        // the block centre with volume 0.8 and pitch between 0.9 and 1.2.
                        if (isGlass && random.method_43057() < 0.35f) {
                            level.method_43128(null, pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D,
                                    class_3417.field_15081, class_3419.field_15245, 0.8f, 0.9f + random.method_43057() * 0.3f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the block's class first and then its name string. For the first three classes, the
     * lowercased method_9539() string must contain "glass" or
     * state.method_26164(class_3481.field_15490) must be true. For class_2389 the string must
     * contain "glass" or "pane". Any other block relies on the method_26164 check alone.
     */
    public static boolean isGlassBlock(class_2680 state) {
        class_2248 block = state.method_26204();
        if (block instanceof class_8923 || block instanceof class_2506 || block instanceof class_5555) {
            String name = block.method_9539().toLowerCase();
            return name.contains("glass") || state.method_26164(class_3481.field_15490);
        }
        if (block instanceof class_2389) {
            String name = block.method_9539().toLowerCase();
            return name.contains("glass") || name.contains("pane");
        }
        return state.method_26164(class_3481.field_15490);
    }

    public static boolean isLeavesBlock(class_2680 state) {
        class_2248 block = state.method_26204();
        return block instanceof class_2397 || state.method_26164(class_3481.field_15503);
    }

    /**
     * Matches fifteen block classes directly, then falls back to five method_26164 checks against
     * class_3481 fields; any single match returns true.
     */
    public static boolean isFragileDecoration(class_2680 state) {
        class_2248 block = state.method_26204();
        if (block instanceof class_2527 || block instanceof class_2555 || block instanceof class_3749 ||
            block instanceof class_2459 || block instanceof class_2458 || block instanceof class_5544 ||
            block instanceof class_5545 || block instanceof class_5551 || block instanceof class_2362 ||
            block instanceof class_5689 || block instanceof class_5542 || block instanceof class_2472 ||
            block instanceof class_2401 || block instanceof class_2269 || block instanceof class_2537) {
            return true;
        }
        return state.method_26164(class_3481.field_21952) || state.method_26164(class_3481.field_15480) || state.method_26164(class_3481.field_15470) || state.method_26164(class_3481.field_26983) || state.method_26164(class_3481.field_26984);
    }
}
