/*
 * Turns the blocks caught in an explosion into moving class_1540 debris and adds particle,
 * shockwave and sound effects around the blast. handleExplosionDetonate is the entry point. It
 * reads PhysicsExplosionConfig once and runs the smoke, concussion and shockwave passes. It then
 * filters and shuffles the affected positions, clears a capped number of them and creates
 * class_1540 objects with computed velocities. Finally it passes the full position set to
 * FragileStructureManager and BlockTransformationManager, and removes the cleared positions from
 * the caller's list in place. spawnExplosionSmoke picks one of three particle routines by
 * configured style, and isFragileOrFoliage is the test behind the plant-exclusion setting.
 */
package com.lornevan;

import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.init.ModParticles;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2211;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2266;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_2399;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2488;
import net.minecraft.class_2523;
import net.minecraft.class_2541;
import net.minecraft.class_2560;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5819;

public class LorneVanCore {

    /**
     * Resolved once when the class loads and never reassigned, so every explosion reuses the same
     * lookup; null means the reflective path is skipped and each debris object comes from
     * class_1540.method_40005 instead.
     */
    private static final Constructor<class_1540> FALLING_BLOCK_CONSTRUCTOR;

    static {
        Constructor<class_1540> constructor = null;
        try {
            // Looks up the declared constructor taking a class_1937, three doubles and a
            // class_2680, which matches the newInstance call below that passes the level, spawn
            // coordinates and state.
            constructor = class_1540.class.getDeclaredConstructor(
                    class_1937.class, double.class, double.class, double.class, class_2680.class);
            constructor.setAccessible(true);
        } catch (Throwable t) {
            constructor = null;
        }
        FALLING_BLOCK_CONSTRUCTOR = constructor;
    }

    public static void handleExplosionDetonate(class_1937 level, class_243 explosionPos, float explosionRadius, List<class_2338> affectedBlocks) {
        // Returns before any effect when method_8608 is true or there are no positions, so no
        // smoke, concussion or shockwave is produced in those cases either.
        if (level.method_8608() || affectedBlocks == null || affectedBlocks.isEmpty()) return;

        class_5819 random = level.method_8409();
        // Every setting is copied into locals once, so a config change during this call cannot mix
        // old and new values within one explosion.
        boolean excludeContainers = PhysicsExplosionConfig.excludeContainers;
        boolean excludePlants = PhysicsExplosionConfig.excludePlantsAndFoliage;
        int maxBlocks = PhysicsExplosionConfig.maxBlocksPerExplosion;
        double forceMultiplier = PhysicsExplosionConfig.forceMultiplier;
        double baseUpwardForce = PhysicsExplosionConfig.upwardForce;
        boolean hurtEntities = PhysicsExplosionConfig.hurtEntities;
        float fallDamagePerDistance = (float) PhysicsExplosionConfig.fallDamagePerDistance;
        int maxFallDamage = PhysicsExplosionConfig.maxFallDamage;
        boolean dropItemOnBreak = PhysicsExplosionConfig.dropItemOnBreak;
        boolean customSmoke = PhysicsExplosionConfig.customSmokeParticles;
        int smokeCount = PhysicsExplosionConfig.smokeParticleCount;
        double maxBlockSpeed = PhysicsExplosionConfig.maxBlockSpeed;

        // The pattern match both checks the level type and gives spawnExplosionSmoke the
        // class_3218 it needs; a zero or negative smokeCount skips the particles, although the
        // count itself is not passed to the routines it reaches.
        if (customSmoke && level instanceof class_3218 serverLevel && smokeCount > 0) {
            spawnExplosionSmoke(serverLevel, explosionPos, explosionRadius, smokeCount);
        }

        applyConcussionEffect(level, explosionPos, explosionRadius);
        ShockwaveManager.applyShockwave(level, explosionPos, explosionRadius);

        
        // Snapshot taken before any block is cleared and before the caller's list is shrunk at the
        // end, so the later shatter and transformation passes still see every original position,
        // including the ones turned into debris.
        Set<class_2338> allBlownPositions = new HashSet<>(affectedBlocks);

        List<class_2338> eligiblePositions = new ArrayList<>();
        for (class_2338 pos : affectedBlocks) {
            // A position is kept only if its state passes every check: method_26215 is false,
            // method_26214 is not negative, and, when the matching settings are on, it is not
            // fragile or foliage and has neither method_31709 set nor an object from method_8321.
            class_2680 state = level.method_8320(pos);
            if (state.method_26215()) continue;
            if (state.method_26214(level, pos) < 0.0f) continue;
            if (excludePlants && isFragileOrFoliage(level, pos, state)) continue;
            if (excludeContainers && (state.method_31709() || level.method_8321(pos) != null)) continue;
            eligiblePositions.add(pos);
        }

        // Even with nothing to launch, the shatter and transformation passes still run, and the
        // caller's list is left unchanged.
        if (eligiblePositions.isEmpty()) {
            FragileStructureManager.applyFragileShatter(level, explosionPos, explosionRadius, allBlownPositions);
            BlockTransformationManager.applyBlockTransformations(level, explosionPos, explosionRadius, affectedBlocks);
            return;
        }

        // Shuffling before taking the first count entries makes the capped subset random: with 40
        // eligible blocks and a cap of 25, a random 25 are launched and the other 15 stay in
        // affectedBlocks. A cap of zero or less gives a count of zero, so no debris is made but
        // the final passes still run.
        Collections.shuffle(eligiblePositions);
        int count = Math.min(maxBlocks, eligiblePositions.size());

        Set<class_2338> removedPositions = new HashSet<>();
        // Holds everything computed in the first loop so that all selected blocks are cleared
        // before any debris object is created in the second loop.
        record PendingBlock(class_2338 pos, class_2680 state, double spawnX, 
                           double spawnY, double spawnZ, double motionX, 
                           double motionY, double motionZ) {}
        List<PendingBlock> pendingBlocks = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            class_2338 pos = eligiblePositions.get(i);
            class_2680 state = level.method_8320(pos);
            // The state is read again here, so a position listed twice and already cleared earlier
            // in this loop is skipped when its replacement reads as method_26215.
            if (state.method_26215()) continue;

            double blockCenterX = pos.method_10263() + 0.5;
            double blockCenterY = pos.method_10264() + 0.5;
            double blockCenterZ = pos.method_10260() + 0.5;

            double dx = blockCenterX - explosionPos.field_1352;
            double dy = blockCenterY - explosionPos.field_1351;
            double dz = blockCenterZ - explosionPos.field_1350;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // A block centre within 0.0001 of the explosion has no usable direction, so it gets a
            // near-vertical one: jitter of at most ±0.1 on X and Z, Y of 1.0 and a distance of
            // 1.0, which leaves the vector only roughly unit length.
            if (distance < 0.0001) {
                dx = (random.method_43058() - 0.5) * 0.2;
                dy = 1.0;
                dz = (random.method_43058() - 0.5) * 0.2;
                distance = 1.0;
            }

            double normX = dx / distance;
            double normY = dy / distance;
            double normZ = dz / distance;

            // Force falls off with distance but never below 0.35: at 2 blocks 1.8 / (1.4 + 1) =
            // 0.75, at 10 blocks 1.8 / 8 = 0.225 is raised to 0.35, and the floor takes over past
            // about 5.9 blocks. With a spread factor between 0.85 and 1.15 and forceMultiplier
            // 1.0, a block 2 blocks away gets an impulse of about 0.64 to 0.86.
            double distanceFactor = Math.max(0.35, 1.8 / (distance * 0.7 + 1.0));
            double randomSpread = 0.85 + random.method_43058() * 0.30;
            double impulseForce = distanceFactor * forceMultiplier * randomSpread;

            double motionX = normX * impulseForce;
            // The vertical share of the impulse is scaled by 0.35 and floored at 0.08, so blocks
            // below the blast still start moving upward. For an impulse of 0.75 with normY 0.5,
            // the term is 0.131; upwardForce and up to 0.18 of random lift are added, and the
            // total is later capped at 0.65.
            double motionY = Math.max(normY * impulseForce * 0.35, 0.08) + baseUpwardForce + random.method_43058() * 0.18;
            double motionZ = normZ * impulseForce;

            double horizSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);
            // Scales X and Z by the same factor, keeping the horizontal direction while limiting
            // its length: a horizontal speed of 2.0 with maxBlockSpeed 1.0 halves both components.
            if (horizSpeed > maxBlockSpeed) {
                double scale = maxBlockSpeed / horizSpeed;
                motionX *= scale;
                motionZ *= scale;
            }
            motionY = Math.min(motionY, 0.65);

            // The spawn point sits 0.06 outward from the block centre horizontally and 0.08 above
            // the block's bottom face rather than at its vertical centre.
            double spawnX = blockCenterX + normX * 0.06;
            double spawnY = pos.method_10264() + 0.08;
            double spawnZ = blockCenterZ + normZ * 0.06;

            // The cell is set to the block state taken from the removed state's method_26227
            // value, with flag 3. Its position is then recorded so it can be taken out of the
            // caller's list at the end.
            level.method_8652(pos, state.method_26227().method_15759(), 3);
            removedPositions.add(pos);

            pendingBlocks.add(new PendingBlock(pos, state, spawnX, spawnY, spawnZ, motionX, motionY, motionZ));
        }

        for (PendingBlock pending : pendingBlocks) {
            class_1540 fallingBlock = null;

            // Reflective construction places the debris at the computed spawn point; any exception
            // just leaves fallingBlock null, which sends this block to the method_40005 path
            // below.
            if (FALLING_BLOCK_CONSTRUCTOR != null) {
                try {
                    fallingBlock = FALLING_BLOCK_CONSTRUCTOR.newInstance(
                            level, pending.spawnX, pending.spawnY, pending.spawnZ, pending.state);
                } catch (Throwable ignored) {}
            }

            if (fallingBlock != null) {
                // The velocity from the first loop is applied, both flags are set, field_7193
                // follows the drop-item setting, field_7192 starts at 1, and the
                // "PhysicsExplosionDebris" tag is added. method_6965 gets the fall-damage settings
                // only when hurtEntities is on. Each object is then handed to
                // DebrisDamageManager.trackDebris.
                fallingBlock.method_18800(pending.motionX, pending.motionY, pending.motionZ);
                fallingBlock.field_6007 = true;
                fallingBlock.field_6037 = true;
                fallingBlock.field_7193 = dropItemOnBreak;
                fallingBlock.field_7192 = 1;
                fallingBlock.method_5780("PhysicsExplosionDebris");
                if (hurtEntities) fallingBlock.method_6965(fallDamagePerDistance, maxFallDamage);
                level.method_8649(fallingBlock);
                DebrisDamageManager.trackDebris(fallingBlock);
            } else {
                // The fallback builds from the original block position and state instead of the
                // offset spawn point, then applies the same velocity, flags and tag as the branch
                // above.
                fallingBlock = class_1540.method_40005(level, pending.pos, pending.state);
                if (fallingBlock != null) {
                    fallingBlock.method_18800(pending.motionX, pending.motionY, pending.motionZ);
                    fallingBlock.field_6007 = true;
                    fallingBlock.field_6037 = true;
                    fallingBlock.field_7193 = dropItemOnBreak;
                    fallingBlock.field_7192 = 1;
                    fallingBlock.method_5780("PhysicsExplosionDebris");
                    if (hurtEntities) fallingBlock.method_6965(fallDamagePerDistance, maxFallDamage);
                    DebrisDamageManager.trackDebris(fallingBlock);
                }
            }
        }

        // Both passes get the full snapshot, so they also cover positions that were ineligible,
        // capped out or just turned into debris.
        FragileStructureManager.applyFragileShatter(level, explosionPos, explosionRadius, allBlownPositions);
        BlockTransformationManager.applyBlockTransformations(level, explosionPos, explosionRadius, allBlownPositions);

        // Shrinks the caller's list in place, so code that processes it afterwards no longer sees
        // the launched blocks; the list must therefore support removal whenever at least one block
        // was cleared.
        affectedBlocks.removeAll(removedPositions);
    }

    /**
     * Returns true at the first test that matches: method_26215, an empty shape from method_26220,
     * method_45474, one of ten block class types, or membership in one of five class_3481 tags.
     * Any other state returns false.
     */
    public static boolean isFragileOrFoliage(class_1937 level, class_2338 pos, class_2680 state) {
        if (state.method_26215()) return true;
        if (state.method_26220(level, pos).method_1110()) return true;
        if (state.method_45474()) return true;
        class_2248 block = state.method_26204();
        if (block instanceof class_2261 || block instanceof class_2488 || block instanceof class_2577
                || block instanceof class_2541 || block instanceof class_2399 || block instanceof class_2560
                || block instanceof class_2523 || block instanceof class_2266 || block instanceof class_2211
                || block instanceof class_2397) return true;
        return state.method_26164(class_3481.field_20339) || state.method_26164(class_3481.field_20341)
                || state.method_26164(class_3481.field_15462) || state.method_26164(class_3481.field_29823)
                || state.method_26164(class_3481.field_15503);
    }

    public static void spawnExplosionSmoke(class_3218 serverLevel, class_243 pos, float radius, int count) {
        class_5819 random = serverLevel.method_8409();
        // Small explosions never shrink the effects: radius 2 gives 0.7, which is raised to 1.0,
        // while radius 4 gives 1.4 and radius 8 gives 2.8.
        double radiusScale = Math.max(1.0, radius * 0.35);
        
        var style = PhysicsExplosionConfig.explosionStyle;
        
        // CARTOON and VANILLA get their own routines; every other value, including null, falls
        // through to the realistic effects.
        if (style == PhysicsExplosionConfig.ExplosionStyle.CARTOON) {
            spawnCartoonExplosionEffects(serverLevel, pos, radiusScale, random);
        } else if (style == PhysicsExplosionConfig.ExplosionStyle.VANILLA) {
            spawnVanilla16x16ExplosionEffects(serverLevel, pos, radiusScale, random);
        } else {
            spawnRealisticExplosionEffects(serverLevel, pos, radiusScale, random);
        }
    }
    
    public static void spawnRealisticExplosionEffects(class_3218 serverLevel, class_243 pos, double radiusScale, class_5819 random) {
        class_2400 cloudType = ModParticles.SHOCKWAVE_CLOUD;
        class_2400 smokeType = ModParticles.VOLUMETRIC_SMOKE;
        
        // Three rings of 32, 42 and 50 points, 124 particles in all, placed at 0.8, 1.6 and 2.6
        // times radiusScale. Each angle is jittered by up to ±0.06 radians, and speed rises by
        // 0.06 per ring so outer rings move faster.
        double[] ringRadii = {0.8, 1.6, 2.6};
        int[] ringDensities = {32, 42, 50};
        for (int rIndex = 0; rIndex < ringRadii.length; rIndex++) {
            double baseR = ringRadii[rIndex] * radiusScale;
            int numPoints = ringDensities[rIndex];
            double step = 2.0 * Math.PI / numPoints;
            
            for (int i = 0; i < numPoints; i++) {
                double angle = i * step + (random.method_43058() - 0.5) * 0.12;
                double cos = Math.cos(angle);
                double sin = Math.sin(angle);
                // Outward speed is 0.24 to 0.40 on the inner ring and 0.36 to 0.52 on the outer
                // ring, before multiplying by radiusScale.
                double speed = (0.24 + rIndex * 0.06 + random.method_43058() * 0.16) * radiusScale;
                double vx = cos * speed;
                double vy = 0.006 + random.method_43058() * 0.014;
                double vz = sin * speed;
                
                double startR = baseR + (random.method_43058() - 0.5) * 0.35;
                double startX = pos.field_1352 + cos * startR;
                double startY = pos.field_1351 + 0.05 + random.method_43058() * 0.06;
                double startZ = pos.field_1350 + sin * startR;
                
                serverLevel.method_14199(cloudType, startX, startY, startZ, 0, vx, vy, vz, 1.0);
            }
        }

        // Elevation phi ranges from 0 to 0.48π, just under vertical, so each of the 55 smoke
        // particles moves outward and never downward; vy also gets a constant 0.035 added.
        int greySmokeCount = 55;
        for (int i = 0; i < greySmokeCount; i++) {
            double theta = random.method_43058() * 2.0 * Math.PI;
            double phi = random.method_43058() * Math.PI * 0.48;
            double spd = (0.16 + random.method_43058() * 0.24) * radiusScale;
            double vx = Math.cos(theta) * Math.cos(phi) * spd;
            double vy = Math.sin(phi) * spd + 0.035;
            double vz = Math.sin(theta) * Math.cos(phi) * spd;

            double ox = (random.method_43058() - 0.5) * 0.75;
            double oy = 0.1 + random.method_43058() * 0.55;
            double oz = (random.method_43058() - 0.5) * 0.75;
            
            serverLevel.method_14199(smokeType, pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                    0, vx, vy, vz, 1.0);
            
            // Every even index adds a cloud particle at the same point at 80% of the smoke
            // velocity, giving 28 extra particles over the 55 iterations.
            if (i % 2 == 0) {
                serverLevel.method_14199(cloudType, pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                        0, vx * 0.8, vy * 0.8, vz * 0.8, 1.0);
            }
        }

        int rimPoints = 42;
        double rimStep = 2.0 * Math.PI / rimPoints;
        for (int i = 0; i < rimPoints; i++) {
            double angle = i * rimStep + (random.method_43058() - 0.5) * 0.10;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double speed = (0.42 + random.method_43058() * 0.22) * radiusScale;
            double vx = cos * speed;
            double vy = 0.015 + random.method_43058() * 0.025;
            double vz = sin * speed;
            
            // Unlike the rings above, the rim's start radius of 1.3 to 2.2 does not grow with
            // radiusScale; only the speed does.
            double startR = 1.3 + random.method_43058() * 0.9;
            double startX = pos.field_1352 + cos * startR;
            double startY = pos.field_1351 + 0.07;
            double startZ = pos.field_1350 + sin * startR;
            
            serverLevel.method_14199(cloudType, startX, startY, startZ, 0, vx, vy, vz, 1.0);
        }

        // 35 slow smoke particles near the centre, each with at most ±0.04 of horizontal drift and
        // 0.05 to 0.13 of lift; even indices add a cloud particle, 18 more in all.
        int centerSmokeCount = 35;
        for (int i = 0; i < centerSmokeCount; i++) {
            double ox = (random.method_43058() - 0.5) * 0.85;
            double oy = 0.1 + random.method_43058() * 0.65;
            double oz = (random.method_43058() - 0.5) * 0.85;
            double vx = (random.method_43058() - 0.5) * 0.08;
            double vy = 0.05 + random.method_43058() * 0.08;
            double vz = (random.method_43058() - 0.5) * 0.08;
            
            serverLevel.method_14199(smokeType, pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                    0, vx, vy, vz, 1.0);
            
            if (i % 2 == 0) {
                serverLevel.method_14199(cloudType, pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                        0, vx * 0.7, vy * 0.9, vz * 0.7, 1.0);
            }
        }
    }

    public static void spawnCartoonExplosionEffects(class_3218 serverLevel, class_243 pos, double radiusScale, class_5819 random) {
        class_2400 fireballType = ModParticles.FIREBALL_CORE;
        class_2400 stylizedSmokeType = ModParticles.STYLIZED_SMOKE;
        class_2400 auraType = ModParticles.SHOCKWAVE_AURA;

        // Two fireballs stacked 0.6 and 0.8 above the centre plus one aura particle; these calls
        // pass a count of 1 and zeros, unlike the per-particle calls with count 0 elsewhere.
        serverLevel.method_14199(fireballType, pos.field_1352, pos.field_1351 + 0.6, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        serverLevel.method_14199(fireballType, pos.field_1352, pos.field_1351 + 0.8, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        
        serverLevel.method_14199(auraType, pos.field_1352, pos.field_1351 + 0.6, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);

        int stylizedSmokeCount = 18;
        for (int i = 0; i < stylizedSmokeCount; i++) {
            double angle = random.method_43058() * 2.0 * Math.PI;
            // Stylized smoke starts 0.3 to 1.2 times radiusScale from the centre and 0.4 to 1.5
            // above it, moving outward along the same angle.
            double dist = (0.3 + random.method_43058() * 0.9) * radiusScale;
            double sx = pos.field_1352 + Math.cos(angle) * dist;
            double sy = pos.field_1351 + 0.4 + random.method_43058() * 1.1;
            double sz = pos.field_1350 + Math.sin(angle) * dist;
            
            double vx = Math.cos(angle) * (0.04 + random.method_43058() * 0.08);
            double vy = 0.04 + random.method_43058() * 0.07;
            double vz = Math.sin(angle) * (0.04 + random.method_43058() * 0.08);
            
            serverLevel.method_14199(stylizedSmokeType, sx, sy, sz, 0, vx, vy, vz, 1.0);
        }

        // A single call with count 24, whose spread values of 0.45, 0.25 and 0.45 grow with
        // radiusScale.
        serverLevel.method_14199(class_2398.field_11203, pos.field_1352, pos.field_1351 + 0.25, pos.field_1350, 
                24, 0.45 * radiusScale, 0.25 * radiusScale, 0.45 * radiusScale, 0.04);

        int groundFlames = 16;
        for (int i = 0; i < groundFlames; i++) {
            double angle = random.method_43058() * 2.0 * Math.PI;
            // Flames land 0.8 to 2.4 times radiusScale from the centre, just above ground level;
            // indices 0, 4, 8 and 12 each add a second particle type, four in all.
            double dist = (0.8 + random.method_43058() * 1.6) * radiusScale;
            double fx = pos.field_1352 + Math.cos(angle) * dist;
            double fy = pos.field_1351 + 0.05 + random.method_43058() * 0.06;
            double fz = pos.field_1350 + Math.sin(angle) * dist;
            
            serverLevel.method_14199(class_2398.field_11240, fx, fy, fz, 1, 0.0, 0.015, 0.0, 0.01);
            if (i % 4 == 0) {
                serverLevel.method_14199(class_2398.field_11239, fx, fy, fz, 1, 0.0, 0.02, 0.0, 0.0);
            }
        }

        // Same outward-and-up spread as the realistic grey smoke, but 35 particles using
        // field_11251 and a slightly smaller base lift of 0.03.
        int smokeCount = 35;
        for (int i = 0; i < smokeCount; i++) {
            double theta = random.method_43058() * 2.0 * Math.PI;
            double phi = random.method_43058() * Math.PI * 0.48;
            double spd = (0.16 + random.method_43058() * 0.24) * radiusScale;
            double vx = Math.cos(theta) * Math.cos(phi) * spd;
            double vy = Math.sin(phi) * spd + 0.03;
            double vz = Math.sin(theta) * Math.cos(phi) * spd;

            double ox = (random.method_43058() - 0.5) * 0.70;
            double oy = 0.20 + random.method_43058() * 0.50;
            double oz = (random.method_43058() - 0.5) * 0.70;
            serverLevel.method_14199(class_2398.field_11251, pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz,
                    0, vx, vy, vz, 1.0);
        }
    }
    
    public static void spawnVanilla16x16ExplosionEffects(class_3218 serverLevel, class_243 pos, double radiusScale, class_5819 random) {
        class_2400 vanillaFireball = ModParticles.VANILLA_FIREBALL;
        class_2400 vanillaSmoke = ModParticles.VANILLA_SMOKE;
        class_2400 vanillaWhitePuff = ModParticles.VANILLA_WHITE_PUFF;
        class_2400 vanillaSoot = ModParticles.VANILLA_SOOT;
        class_2400 vanillaAura = ModParticles.VANILLA_AURA;

        // Center fireball cluster
        serverLevel.method_14199(vanillaFireball, pos.field_1352, pos.field_1351 + 0.85, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
        // Placed just below the fireball at 0.80 rather than 0.85, both at the centre with no
        // spread.
        serverLevel.method_14199(vanillaAura, pos.field_1352, pos.field_1351 + 0.80, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);

        // Smoke puffs at fixed offsets, scaled by explosion size
        double[][] smokeOffsets = {
            {-0.25, 1.65, 0.05},
            {0.35, 1.70, -0.10},
            {0.95, 1.45, 0.10},
            {1.25, 1.05, -0.05},
            {0.75, 0.55, 0.15},
            {-0.65, 1.40, -0.15}
        };
        // Positions scale with radiusScale but velocity uses the raw offset, so a larger blast
        // spreads the puffs out without speeding them up: offset X 1.25 always gives vx 0.0375.
        for (double[] offset : smokeOffsets) {
            double sx = pos.field_1352 + offset[0] * radiusScale;
            double sy = pos.field_1351 + offset[1] * radiusScale;
            double sz = pos.field_1350 + offset[2] * radiusScale;
            double vx = offset[0] * 0.03;
            double vy = 0.025 + random.method_43058() * 0.03;
            double vz = offset[2] * 0.03;
            
            serverLevel.method_14199(vanillaSmoke, sx, sy, sz, 0, vx, vy, vz, 1.0);
        }

        // White puffs at fixed offsets, drifting outward
        double[][] whitePuffOffsets = {
            {-1.35, 1.15, -0.10},
            {-1.25, 0.65, 0.05},
            {-0.95, 0.35, -0.15},
            {0.05, 0.45, -0.45},
            {0.25, 0.35, -0.55},
            {-0.15, 0.30, -0.40}
        };
        // Same scheme as the smoke puffs, with a smaller velocity factor of 0.025 and less random
        // lift.
        for (double[] offset : whitePuffOffsets) {
            double wx = pos.field_1352 + offset[0] * radiusScale;
            double wy = pos.field_1351 + offset[1] * radiusScale;
            double wz = pos.field_1350 + offset[2] * radiusScale;
            double vx = offset[0] * 0.025;
            double vy = 0.020 + random.method_43058() * 0.02;
            double vz = offset[2] * 0.025;
            
            serverLevel.method_14199(vanillaWhitePuff, wx, wy, wz, 0, vx, vy, vz, 1.0);
        }

        // Soot particles right around the explosion center
        int sootCount = 38;
        for (int i = 0; i < sootCount; i++) {
            double theta = random.method_43058() * 2.0 * Math.PI;
            // phi runs from -0.11π to 0.44π, so some soot starts with a slight downward tilt,
            // which the constant 0.025 lift partly offsets.
            double phi = (random.method_43058() - 0.2) * Math.PI * 0.55;
            double spd = (0.14 + random.method_43058() * 0.28) * radiusScale;
            double vx = Math.cos(theta) * Math.cos(phi) * spd;
            double vy = Math.sin(phi) * spd + 0.025;
            double vz = Math.sin(theta) * Math.cos(phi) * spd;
            double ox = (random.method_43058() - 0.5) * 0.60;
            double oy = 0.30 + random.method_43058() * 0.70;
            double oz = (random.method_43058() - 0.5) * 0.60;
            
            serverLevel.method_14199(vanillaSoot, pos.field_1352 + ox, pos.field_1351 + oy, pos.field_1350 + oz, 0, vx, vy, vz, 1.0);
        }

        // Ground flames at fixed offsets
        double[][] flameOffsets = {
            {-0.90, 0.05, -0.20},
            {-0.60, 0.05, -0.10},
            {-0.40, 0.05, 0.10},
            {0.50, 0.05, -0.60},
            {0.80, 0.05, 0.40},
            {-0.10, 0.05, 0.70}
        };
        // X and Z scale with radiusScale but Y stays at a fixed 0.05, keeping the flames at ground
        // level for any blast size.
        for (double[] fOff : flameOffsets) {
            double fx = pos.field_1352 + fOff[0] * radiusScale;
            double fy = pos.field_1351 + fOff[1];
            double fz = pos.field_1350 + fOff[2] * radiusScale;
            
            serverLevel.method_14199(class_2398.field_11240, fx, fy, fz, 1, 0.0, 0.01, 0.0, 0.0);
        }
    }

    /**
     * Returns at once when the concussion setting is off or method_8608 is true. Otherwise it only
     * plays a sound to class_3222 entities in range, louder the closer they are.
     */
    public static void applyConcussionEffect(class_1937 level, class_243 explosionPos, float explosionRadius) {
        if (!PhysicsExplosionConfig.concussionEffect || level.method_8608()) return;

        // The reach has a floor of 4 blocks: radius 4 with multiplier 2 gives 8, while radius 1
        // with multiplier 2 gives 2, which is raised to 4.
        double maxDistance = Math.max(explosionRadius * PhysicsExplosionConfig.concussionDistanceMultiplier, 4.0);
        class_238 area = new class_238(
                explosionPos.field_1352 - maxDistance,
                explosionPos.field_1351 - maxDistance,
                explosionPos.field_1350 - maxDistance,
                explosionPos.field_1352 + maxDistance,
                explosionPos.field_1351 + maxDistance,
                explosionPos.field_1350 + maxDistance
        );

        // The cube query is only a coarse filter; the distance check below trims its corners to a
        // sphere. The predicate keeps only entities where method_5805 is true and method_7325 is
        // false.
        List<class_1309> entities = level.method_8390(
                class_1309.class,
                area,
                living -> living.method_5805() && !living.method_7325()
        );

        for (class_1309 entity : entities) {
            double dist = entity.method_19538().method_1022(explosionPos);
            if (dist > maxDistance) continue;

            // Linear falloff from 1 at the centre to 0 at the edge; entities beyond 95% of
            // maxDistance, past 7.6 blocks when maxDistance is 8, are skipped.
            double factor = Math.max(0.0, 1.0 - dist / maxDistance);
            if (factor <= 0.05) continue;

            if (entity instanceof class_3222 player) {
                // Volume reaches its cap of 1.0 once factor reaches about 0.77, so the value
                // passed tops out at 1.4. At distance 2 of 8, factor 0.75 gives 0.975, passed as
                // 1.365.
                float vol = (float) Math.min(1.0, factor * 1.3);
                player.method_17356(class_3417.field_38068, class_3419.field_15248, vol * 1.4f, 1.05f);
            }

        }
    }
}
