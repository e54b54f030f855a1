/*
 * Pushes entities near an explosion outward from its centre, with force and lift set per category.
 * applyShockwave reads switches and tuning from PhysicsExplosionConfig and collects entities from
 * a cube around explosionPos. For each entity inside the sphere it computes a unit direction from
 * the blast to a point raised by half of method_17682(), plus a linear falloff. The first matching
 * branch (class_1676, class_1542, class_1309, or three listed object classes) changes velocity and
 * sets field_6007 and field_6037. class_3222 instances are also sent a class_2743 built from
 * themselves.
 */
package com.lornevan;

import com.lornevan.config.PhysicsExplosionConfig;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1676;
import net.minecraft.class_1688;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

public class ShockwaveManager {

    public static void applyShockwave(class_1937 level, class_243 explosionPos, float explosionRadius) {
        // Returns when level.method_8608() is true, before any config is read.
        if (level.method_8608()) return;

        double radiusMult = PhysicsExplosionConfig.shockwaveRadiusMultiplier;
        double baseForce = PhysicsExplosionConfig.shockwaveForce;
        boolean pushEntities = PhysicsExplosionConfig.shockwavePushEntities;
        boolean deflectProj = PhysicsExplosionConfig.shockwaveDeflectProjectiles;
        boolean pushItems = PhysicsExplosionConfig.shockwavePushItems;

        // With all three pushes off no branch below could act, so the entity query is skipped.
        if (!pushEntities && !deflectProj && !pushItems) return;

        // Reach scales with the blast but never drops below 5.0; the distance check in the loop
        // narrows the cube query to a sphere.
        double maxRadius = Math.max(explosionRadius * radiusMult, 5.0);
        class_238 searchBox = new class_238(
                explosionPos.field_1352 - maxRadius, explosionPos.field_1351 - maxRadius, explosionPos.field_1350 - maxRadius,
                explosionPos.field_1352 + maxRadius, explosionPos.field_1351 + maxRadius, explosionPos.field_1350 + maxRadius
        );

        // The predicate drops null entries, entities whose method_5805() is false, and entities
        // whose method_7325() is true.
        List<class_1297> entities = level.method_8333(null, searchBox, entity -> entity != null && entity.method_5805() && !entity.method_7325());
        class_5819 random = level.method_8409();

        for (class_1297 entity : entities) {
            class_243 entityPos = entity.method_19538().method_1031(0, entity.method_17682() * 0.5, 0);
            class_243 diff = entityPos.method_1020(explosionPos);
            double dist = diff.method_1033();
            if (dist > maxRadius) continue;
            // An entity on the blast centre would give no usable direction. A mostly upward vector
            // with random horizontal jitter of at most ±0.1 per axis replaces it, and dist becomes
            // its length, about 0.5.
            if (dist < 0.001) {
                diff = new class_243((random.method_43058() - 0.5) * 0.2, 0.5, (random.method_43058() - 0.5) * 0.2);
                dist = diff.method_1033();
            }

            class_243 dir = diff.method_1029();
            // Falloff runs linearly from 1 at the centre to 0 at maxRadius and is floored at 0.12,
            // so edge entities still move. With maxRadius 10, an entity at 4 gets 0.6 and one at
            // 9.5 gets 0.12.
            double falloff = Math.max(0.12, 1.0 - (dist / maxRadius));

            // 1. Projectile Deflector
            if (deflectProj && entity instanceof class_1676 projectile) {
                // A class_1676 whose method_24828() is true is left untouched, and the loop moves
                // to the next entity.
                if (projectile.method_24828()) continue;

                // Projectiles get 1.7 to 2.3 times the falloff-scaled force. The vertical part is
                // at least 0.15 before 0.18 is added, so each deflection adds at least 0.33
                // upward.
                double projForce = baseForce * falloff * (1.7 + random.method_43058() * 0.6);
                class_243 deflectVel = new class_243(
                        dir.field_1352 * projForce,
                        Math.max(dir.field_1351 * projForce * 0.55, 0.15) + 0.18,
                        dir.field_1350 * projForce
                );

                class_243 currentMotion = projectile.method_18798();
                // Only 20% of the existing motion is kept, so the shockwave mostly replaces the
                // projectile's velocity rather than adding to it.
                projectile.method_18799(currentMotion.method_1021(0.2).method_1019(deflectVel));
                projectile.field_6007 = true;
                projectile.field_6037 = true;
            }
            // 2. Items Propulse
            else if (pushItems && entity instanceof class_1542 itemEntity) {
                // Items get 1.3 to 1.75 times the scaled force and an extra lift of 0.28 to 0.46
                // on top of a vertical part floored at 0.12. Their old motion is damped to 40%.
                double itemForce = baseForce * falloff * (1.3 + random.method_43058() * 0.45);
                double upLift = 0.28 + random.method_43058() * 0.18;
                class_243 push = new class_243(
                        dir.field_1352 * itemForce,
                        Math.max(dir.field_1351 * itemForce * 0.55, 0.12) + upLift,
                        dir.field_1350 * itemForce
                );
                itemEntity.method_18799(itemEntity.method_18798().method_1021(0.4).method_1019(push));
                itemEntity.field_6007 = true;
                itemEntity.field_6037 = true;
            }
            // 3. Living Entities
            else if (pushEntities && entity instanceof class_1309 livingEntity) {
                // Living entities keep their full motion and add the push, using 0.95 of the
                // scaled force. Example: baseForce 2 and falloff 0.5 give livingForce 0.95, and a
                // horizontal direction yields lift max(0, 0.12) + 0.18 = 0.30.
                double livingForce = baseForce * falloff * 0.95;
                double upLift = Math.max(dir.field_1351 * livingForce * 0.4, 0.12) + 0.18;
                class_243 push = new class_243(dir.field_1352 * livingForce, upLift, dir.field_1350 * livingForce);
                livingEntity.method_18799(livingEntity.method_18798().method_1019(push));
                livingEntity.field_6007 = true;
                livingEntity.field_6037 = true;

                if (livingEntity instanceof class_3222 serverPlayer) {
                    // Sent through field_13987 right after the velocity change, so it carries the
                    // updated motion.
                    serverPlayer.field_13987.method_14364(new class_2743(serverPlayer));
                }
            }
            // 4. Physical Entities
            else if (pushEntities && (entity instanceof class_1541 || entity instanceof class_1690 || entity instanceof class_1688)) {
                double objForce = baseForce * falloff * 1.1;
                class_243 push = new class_243(
                        dir.field_1352 * objForce,
                        Math.max(dir.field_1351 * objForce * 0.45, 0.1) + 0.22,
                        dir.field_1350 * objForce
                );
                entity.method_18799(entity.method_18798().method_1019(push));
                entity.field_6007 = true;
                entity.field_6037 = true;
            }
        }
    }
}
