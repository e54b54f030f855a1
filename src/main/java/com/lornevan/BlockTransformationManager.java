/*
 * Converts blocks around an explosion into other blocks, using a fixed table of weighted rules
 * built once in the static initializer. applyBlockTransformations first gathers candidate
 * positions: the face neighbours of the removed blocks, plus every position within a radius of the
 * blast. It then filters those positions and rolls the configured chance for each block.
 * getTransformedState picks the replacement from that block's list by weight. The rule map is
 * static and shared by all callers, and is written only during class initialisation, while the
 * PhysicsExplosionConfig fields are read on every call.
 */
package com.lornevan;

import com.lornevan.config.PhysicsExplosionConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

public class BlockTransformationManager {

    /**
     * Weights are relative, not percentages: an entry's chance is its weight over the sum of its
     * list, so a list with a single entry always yields that entry whatever its weight.
     */
    public record WeightedBlock(class_2248 block, int weight) {}

    /**
     * Maps each source block to its candidate targets, and a block with no key is never converted.
     * It is filled only by register during static initialisation and is read afterwards without
     * locking.
     */
    private static final Map<class_2248, List<WeightedBlock>> TRANSFORMATION_RULES = new HashMap<>();

    static {
        // Weights within a row here total 100, so 60 and 40 give a 60% and 40% split between the
        // two targets.
        register(class_2246.field_10219, new WeightedBlock(class_2246.field_10253, 60), new WeightedBlock(class_2246.field_28685, 40));
        register(class_2246.field_10566, new WeightedBlock(class_2246.field_10253, 65), new WeightedBlock(class_2246.field_28685, 35));
        register(class_2246.field_10194, new WeightedBlock(class_2246.field_10253, 60), new WeightedBlock(class_2246.field_28685, 40));
        register(class_2246.field_10520, new WeightedBlock(class_2246.field_10253, 60), new WeightedBlock(class_2246.field_28685, 40));
        register(class_2246.field_10402, new WeightedBlock(class_2246.field_10253, 60), new WeightedBlock(class_2246.field_28685, 40));
        register(class_2246.field_28681, new WeightedBlock(class_2246.field_10253, 50), new WeightedBlock(class_2246.field_28685, 50));
        // This rule and the later one whose source is field_37556 target each other, so repeated
        // explosions can flip a block back and forth between the two.
        register(class_2246.field_37576, new WeightedBlock(class_2246.field_37556, 70), new WeightedBlock(class_2246.field_10253, 30));
        register(class_2246.field_37547, new WeightedBlock(class_2246.field_28685, 100));

        register(class_2246.field_10340, new WeightedBlock(class_2246.field_10445, 70), new WeightedBlock(class_2246.field_10255, 30));
        register(class_2246.field_10360, new WeightedBlock(class_2246.field_10340, 60), new WeightedBlock(class_2246.field_10445, 40));
        // A lone entry of weight 75 still wins every time, since the total is 75 and every roll
        // below it falls inside that entry.
        register(class_2246.field_10445, new WeightedBlock(class_2246.field_10255, 75));
        register(class_2246.field_9989, new WeightedBlock(class_2246.field_10445, 70), new WeightedBlock(class_2246.field_10255, 30));
        register(class_2246.field_10056, new WeightedBlock(class_2246.field_10416, 75), new WeightedBlock(class_2246.field_10445, 25));
        register(class_2246.field_10065, new WeightedBlock(class_2246.field_10416, 60), new WeightedBlock(class_2246.field_10445, 40));
        register(class_2246.field_10115, new WeightedBlock(class_2246.field_10445, 60), new WeightedBlock(class_2246.field_10255, 40));
        register(class_2246.field_10508, new WeightedBlock(class_2246.field_10445, 60), new WeightedBlock(class_2246.field_10255, 40));
        register(class_2246.field_10474, new WeightedBlock(class_2246.field_10445, 60), new WeightedBlock(class_2246.field_10255, 40));
        register(class_2246.field_27165, new WeightedBlock(class_2246.field_29031, 50), new WeightedBlock(class_2246.field_10255, 50));
        register(class_2246.field_27114, new WeightedBlock(class_2246.field_10508, 50), new WeightedBlock(class_2246.field_10255, 50));
        register(class_2246.field_28049, new WeightedBlock(class_2246.field_10445, 60), new WeightedBlock(class_2246.field_10255, 40));

        register(class_2246.field_28888, new WeightedBlock(class_2246.field_29031, 100));
        register(class_2246.field_28892, new WeightedBlock(class_2246.field_29031, 100));
        register(class_2246.field_28900, new WeightedBlock(class_2246.field_29222, 80), new WeightedBlock(class_2246.field_29031, 20));
        register(class_2246.field_28896, new WeightedBlock(class_2246.field_29223, 80), new WeightedBlock(class_2246.field_29031, 20));
        register(class_2246.field_28904, new WeightedBlock(class_2246.field_29222, 60), new WeightedBlock(class_2246.field_29031, 40));
        register(class_2246.field_9979, new WeightedBlock(class_2246.field_10102, 80), new WeightedBlock(class_2246.field_10255, 20));
        register(class_2246.field_10467, new WeightedBlock(class_2246.field_9979, 50), new WeightedBlock(class_2246.field_10102, 50));
        register(class_2246.field_10361, new WeightedBlock(class_2246.field_9979, 50), new WeightedBlock(class_2246.field_10102, 50));
        register(class_2246.field_10292, new WeightedBlock(class_2246.field_9979, 50), new WeightedBlock(class_2246.field_10102, 50));

        register(class_2246.field_10344, new WeightedBlock(class_2246.field_10534, 80), new WeightedBlock(class_2246.field_10102, 20));
        register(class_2246.field_10483, new WeightedBlock(class_2246.field_10344, 50), new WeightedBlock(class_2246.field_10534, 50));
        register(class_2246.field_10518, new WeightedBlock(class_2246.field_10344, 50), new WeightedBlock(class_2246.field_10534, 50));
        register(class_2246.field_10117, new WeightedBlock(class_2246.field_10344, 50), new WeightedBlock(class_2246.field_10534, 50));

        // Three targets split 50, 30 and 20, so rolls 0 to 49, 50 to 79 and 80 to 99 pick them in
        // that order.
        register(class_2246.field_10515, new WeightedBlock(class_2246.field_23869, 50), new WeightedBlock(class_2246.field_10092, 30), new WeightedBlock(class_2246.field_22090, 20));
        register(class_2246.field_10266, new WeightedBlock(class_2246.field_23867, 80), new WeightedBlock(class_2246.field_10515, 20));
        register(class_2246.field_23869, new WeightedBlock(class_2246.field_22091, 60), new WeightedBlock(class_2246.field_29031, 40));
        register(class_2246.field_23873, new WeightedBlock(class_2246.field_23869, 80), new WeightedBlock(class_2246.field_22091, 20));
        register(class_2246.field_23874, new WeightedBlock(class_2246.field_23875, 85), new WeightedBlock(class_2246.field_23869, 15));
        register(class_2246.field_22091, new WeightedBlock(class_2246.field_29032, 70), new WeightedBlock(class_2246.field_23869, 30));
        register(class_2246.field_23151, new WeightedBlock(class_2246.field_22091, 100));
        register(class_2246.field_10462, new WeightedBlock(class_2246.field_10471, 100));

        register(class_2246.field_10104, new WeightedBlock(class_2246.field_10415, 60), new WeightedBlock(class_2246.field_10416, 40));
        register(class_2246.field_37557, new WeightedBlock(class_2246.field_37556, 70), new WeightedBlock(class_2246.field_37576, 30));
        register(class_2246.field_37556, new WeightedBlock(class_2246.field_37576, 80), new WeightedBlock(class_2246.field_10253, 20));
        register(class_2246.field_10460, new WeightedBlock(class_2246.field_10415, 40), new WeightedBlock(class_2246.field_37576, 60));
        register(class_2246.field_10153, new WeightedBlock(class_2246.field_23868, 50), new WeightedBlock(class_2246.field_10102, 50));

        // Each of these rows holds two single-target rules with weight 100, so each listed source
        // always becomes its paired block.
        register(class_2246.field_10006, new WeightedBlock(class_2246.field_10135, 100)); register(class_2246.field_10297, new WeightedBlock(class_2246.field_10135, 100));
        register(class_2246.field_10431, new WeightedBlock(class_2246.field_10519, 100)); register(class_2246.field_10037, new WeightedBlock(class_2246.field_10436, 100));
        register(class_2246.field_10511, new WeightedBlock(class_2246.field_10366, 100)); register(class_2246.field_10306, new WeightedBlock(class_2246.field_10254, 100));
        register(class_2246.field_10533, new WeightedBlock(class_2246.field_10622, 100)); register(class_2246.field_10010, new WeightedBlock(class_2246.field_10244, 100));
        register(class_2246.field_37545, new WeightedBlock(class_2246.field_37548, 100)); register(class_2246.field_42729, new WeightedBlock(class_2246.field_42732, 100));
        register(class_2246.field_10126, new WeightedBlock(class_2246.field_10250, 100)); register(class_2246.field_10155, new WeightedBlock(class_2246.field_10558, 100));
        register(class_2246.field_10307, new WeightedBlock(class_2246.field_10204, 100)); register(class_2246.field_10303, new WeightedBlock(class_2246.field_10084, 100));
        register(class_2246.field_9999, new WeightedBlock(class_2246.field_10103, 100)); register(class_2246.field_10178, new WeightedBlock(class_2246.field_10374, 100));
        register(class_2246.field_37549, new WeightedBlock(class_2246.field_37550, 100)); register(class_2246.field_42733, new WeightedBlock(class_2246.field_42730, 100));
        register(class_2246.field_22118, new WeightedBlock(class_2246.field_22119, 100)); register(class_2246.field_22111, new WeightedBlock(class_2246.field_22112, 100));
        register(class_2246.field_22505, new WeightedBlock(class_2246.field_22506, 100)); register(class_2246.field_22503, new WeightedBlock(class_2246.field_22504, 100));

        // These two rules chain, because the target of the second is the source of the first; a
        // block converted by one explosion can be converted again by a later one.
        register(class_2246.field_10225, new WeightedBlock(class_2246.field_10295, 100));
        register(class_2246.field_10384, new WeightedBlock(class_2246.field_10225, 100));

        // Another chain: the target of the first rule is the source of the second, so two
        // explosions can step a block twice.
        register(class_2246.field_27119, new WeightedBlock(class_2246.field_27118, 100));
        register(class_2246.field_27118, new WeightedBlock(class_2246.field_27117, 100));
        register(class_2246.field_27124, new WeightedBlock(class_2246.field_27123, 100));

    }

    /**
     * Stores the targets as a fixed-size list view over the varargs array. Registering the same
     * source twice replaces the earlier list, since HashMap.put keeps only the last value.
     */
    private static void register(class_2248 source, WeightedBlock... targets) {
        TRANSFORMATION_RULES.put(source, Arrays.asList(targets));
    }

    /**
     * Checks only that a rule exists for the block, not whether its weights can produce a result.
     */
    public static boolean hasTransformation(class_2248 block) {
        return TRANSFORMATION_RULES.containsKey(block);
    }

    /**
     * Returns null when the original block has no rule, or its list is empty or sums to zero or
     * less. Otherwise it returns the default state of a weighted pick, carrying over the axis
     * where both states allow it.
     */
    public static class_2680 getTransformedState(class_2680 originalState, class_5819 random) {
        List<WeightedBlock> candidates = TRANSFORMATION_RULES.get(originalState.method_26204());
        if (candidates == null || candidates.isEmpty()) return null;

        // Weights are summed on each call rather than cached.
        int totalWeight = 0;
        for (WeightedBlock wb : candidates) {
            totalWeight += wb.weight();
        }

        // Guards the random bound: with no positive total there is nothing to draw from.
        if (totalWeight <= 0) return null;
        // Cumulative pick: with weights 60 and 40, a roll of 59 stops at the first entry (running
        // total 60), while a roll of 60 passes it and stops at the second (running total 100).
        int roll = random.method_43048(totalWeight);
        int current = 0;
        class_2248 selectedBlock = null;

        for (WeightedBlock wb : candidates) {
            current += wb.weight();
            if (roll < current) {
                selectedBlock = wb.block();
                break;
            }
        }

        if (selectedBlock == null) selectedBlock = candidates.get(0).block();

        // Keep the axis of pillar-like blocks when both states support it
        class_2680 newState = selectedBlock.method_9564();
        // Other properties of the original state are not carried over, so the target keeps its
        // default values for them.
        if (originalState.method_28498(class_2465.field_11459) && newState.method_28498(class_2465.field_11459)) {
            newState = newState.method_11657(class_2465.field_11459, originalState.method_11654(class_2465.field_11459));
        }

        return newState;
    }

    /**
     * Takes the explosion centre, its radius and the blocks it removed or touched. Those positions
     * are never converted themselves, only their surroundings.
     */
    public static void applyBlockTransformations(class_1937 level, class_243 explosionPos, float explosionRadius, Collection<class_2338> removedOrAffectedBlocks) {
        // Returns without changes when conversion is disabled in config or when
        // level.method_8608() is true.
        if (!PhysicsExplosionConfig.blockConversion || level.method_8608()) return;
        double chance = PhysicsExplosionConfig.blockConversionChance;
        // Chances at or below 0.001 count as off, which also skips the full scan below.
        if (chance <= 0.001) return;
        // The level's own random drives both the per-block chance roll and the weighted pick.
        class_5819 random = level.method_8409();
        Set<class_2338> candidatePositions = new HashSet<>();
        // Copied into a HashSet so the membership tests in both loops are hash lookups rather than
        // scans of the collection.
        Set<class_2338> excludedPositions = new HashSet<>(removedOrAffectedBlocks);
        // Face neighbours of every affected block are added without any distance check, so they
        // can lie outside the sphere built below.
        for(class_2338 pos : removedOrAffectedBlocks) {
            for(class_2350 dir : class_2350.values()) {
                class_2338 neighbor = pos.method_10093(dir);
                if(!excludedPositions.contains(neighbor)) candidatePositions.add(neighbor);
            }
        }
        // The radius is the explosion radius times the config multiplier, floored at 3. For
        // example, radius 4 with multiplier 1.5 gives 6, and radius 1 with multiplier 1 gives 3.
        double maxRadius = Math.max(explosionRadius * PhysicsExplosionConfig.blockConversionRadiusMultiplier, 3.0);
        double maxRadiusSq = maxRadius * maxRadius;
        int minX = (int) Math.floor(explosionPos.field_1352 - maxRadius); int maxX = (int) Math.ceil(explosionPos.field_1352 + maxRadius);
        // Y bounds are clamped between method_31607 and one below method_31600, so the scan stays
        // within the level's height range; X and Z are not clamped.
        int minY = (int) Math.max(level.method_31607(), Math.floor(explosionPos.field_1351 - maxRadius));
        int maxY = (int) Math.min(level.method_31600() - 1, Math.ceil(explosionPos.field_1351 + maxRadius));
        int minZ = (int) Math.floor(explosionPos.field_1350 - maxRadius); int maxZ = (int) Math.ceil(explosionPos.field_1350 + maxRadius);
        // Walks the bounding box and keeps positions whose squared distance to the centre is
        // within the squared radius, which avoids a square root per position.
        for(int x = minX; x <= maxX; x++) {
            for(int z = minZ; z <= maxZ; z++) {
                for(int y = minY; y <= maxY; y++) {
                    class_2338 p = new class_2338(x,y,z);
                    // Skips positions already excluded or collected, so each one is measured at
                    // most once.
                    if(excludedPositions.contains(p) || candidatePositions.contains(p)) continue;
                    double distSq = p.method_19770(explosionPos);
                    if(distSq <= maxRadiusSq) candidatePositions.add(p);
                }
            }
        }
        // HashSet iteration order is unspecified, so the order in which blocks consume random
        // rolls can vary between runs.
        for(class_2338 pos : candidatePositions) {
            // Skips positions for which level.method_31606 is true before the block state is read.
            if (level.method_31606(pos)) continue;
            class_2680 state = level.method_8320(pos);
            // Leaves alone states for which method_26215 holds or whose method_26214 value is
            // negative.
            if(state.method_26215() || state.method_26214(level, pos) < 0) continue;
            // Blocks reported by method_31709 or with a non-null method_8321, and anything
            // LorneVanCore.isFragileOrFoliage flags, are never replaced.
            if(state.method_31709() || level.method_8321(pos) != null || LorneVanCore.isFragileOrFoliage(level, pos, state)) continue;
            // The rule check runs before the roll, so blocks without rules consume no random
            // values. Each remaining block converts only when the method_43058 roll falls below
            // chance.
            if(hasTransformation(state.method_26204()) && random.method_43058() < chance) {
                class_2680 newState = getTransformedState(state, random);
                // Writes only when the pick differs from the current state, so a rule mapping a
                // block to itself causes no update.
                if(newState != null && !newState.equals(state)) {
                    level.method_8652(pos, newState, 3);
                }
            }
        }
    }
}
