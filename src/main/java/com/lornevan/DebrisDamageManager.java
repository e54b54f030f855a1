/*
 * Deals contact damage from moving falling-block entities. trackDebris registers an entity in a
 * shared concurrent map keyed by its UUID. tickLevel, called with a server level, walks that map
 * and drops dead, expired or grounded entries. For debris moving fast enough, it damages and
 * pushes the living entities inside the path swept this tick and plays effects on them. Each
 * tracker remembers whom it has hit, so no entity is damaged twice by the same debris, and clear
 * empties the map.
 */
package com.lornevan;

import com.lornevan.config.PhysicsExplosionConfig;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

public class DebrisDamageManager {
    
    private static class DebrisTracker {
        /**
         * Held weakly so the tracker does not keep the entity alive; a cleared reference makes
         * tickLevel drop the entry.
         */
        final WeakReference<class_1540> entityRef;
        final UUID entityUuid;
        /**
         * UUIDs of entities already struck; the set grows across ticks and is never reset while
         * the tracker lives.
         */
        final Set<UUID> hitEntities = new HashSet<>();
        /**
         * Counts only ticks in which this debris was in the level being ticked.
         */
        int ticksAlive = 0;
        
        DebrisTracker(class_1540 entity) {
            this.entityRef = new WeakReference<>(entity);
            this.entityUuid = entity.method_5667();
        }
    }
    
    /**
     * A concurrent map, so its iterator allows removals during tickLevel's walk.
     */
    private static final Map<UUID, DebrisTracker> TRACKED_DEBRIS = new ConcurrentHashMap<>();
    
    /**
     * Ignores null and does nothing while kinetic damage is off. Tracking the same entity again
     * replaces its tracker, resetting its age and hit list.
     */
    public static void trackDebris(class_1540 fallingBlock) {
        if (fallingBlock == null || !PhysicsExplosionConfig.debrisKineticDamage) return;
        TRACKED_DEBRIS.put(fallingBlock.method_5667(), new DebrisTracker(fallingBlock));
    }
    
    public static void tickLevel(class_3218 level) {
        // While the feature is off, tracked entries stay in place rather than being cleared.
        if (TRACKED_DEBRIS.isEmpty() || !PhysicsExplosionConfig.debrisKineticDamage) return;
        
        Iterator<Map.Entry<UUID, DebrisTracker>> iterator = TRACKED_DEBRIS.entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<UUID, DebrisTracker> entry = iterator.next();
            DebrisTracker tracker = entry.getValue();
            class_1540 entity = tracker.entityRef.get();
            
            // Only debris in the level being ticked is processed. Debris found in another level is
            // skipped and stays tracked for its own level's tick.
            if (entity == null || entity.method_31481() || !entity.method_5805()) {
                iterator.remove();
                continue;
            }
            if (entity.method_37908() != level) continue;
            
            tracker.ticksAlive++;
            
            // Limit tracking time & expire on ground
            if (tracker.ticksAlive > 140 || entity.method_24828()) {
                // Past 140 tracked ticks, or once method_24828 is true, only the tracker is
                // dropped; the entity itself remains.
                iterator.remove();
                continue;
            }
            
            class_243 velocity = entity.method_18798();
            double speed = velocity.method_1033();
            
            // Speed is the velocity's length. Slower debris neither deals damage nor adds hits.
            if (speed < 0.14) continue; // Need sufficient kinetic threshold
            
            // The box is the debris bounds stretched by the current velocity and grown by 0.35 on
            // every side, so targets along this tick's path are caught.
            class_238 sweepBox = entity.method_5829().method_18804(velocity).method_1014(0.35);
            List<class_1309> potentialVictims = level.method_8390(class_1309.class, sweepBox, target -> 
                target.method_5805() && 
                !target.method_7325() && 
                !tracker.hitEntities.contains(target.method_5667())
            );
            
            if (potentialVictims.isEmpty()) continue;
            
            double damageMultiplier = PhysicsExplosionConfig.debrisDamageMultiplier;
            double maxDamage = PhysicsExplosionConfig.debrisMaxDamage;
            
            class_2680 state = entity.method_6962();
            class_2498 soundType = state.method_26231();
            boolean shattered = false;
            
            for (class_1309 victim : potentialVictims) {
                // Recorded before damage is applied, so a victim that ignores the hit is still
                // never targeted again by this debris.
                tracker.hitEntities.add(victim.method_5667());
                
                // Damage grows linearly with speed and is clamped. Speed 0.5 with multiplier 1
                // gives 2.4, and speed 0.2 gives 0.96, raised to the 1.5 floor; a configured
                // maximum below 1.5 wins over the floor.
                float rawDamage = (float) (speed * damageMultiplier * 4.8);
                float finalDamage = (float) Math.min(maxDamage, Math.max(1.5, rawDamage));
                
                class_1282 damageSource = new class_1282(
                    level.method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42356),
                    entity);
                
                boolean hurtSuccess = victim.method_5643(damageSource, finalDamage);
                
                // Effects also run for a victim that took no damage but is still alive.
                if (hurtSuccess || victim.method_5805()) {
                    // Push the victim along the debris' direction of travel
                    class_243 dir = velocity.method_1029();
                    // Knockback grows with speed up to 1.2: speed 1 gives 0.65, and speeds from
                    // about 1.85 up hit the cap.
                    double kbStrength = Math.min(1.2, speed * 0.65);
                    victim.method_6005(kbStrength, -dir.field_1352, -dir.field_1350);
                    
                    if (victim instanceof class_3222 player) {
                        player.field_13987.method_14364(new class_2743(player));
                    }
                    
                    // Audio feedback as terrain falls onto mobs
                    level.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
                        soundType.method_10595(), class_3419.field_15245, 1.1f, 0.9f + level.field_9229.method_43057() * 0.2f);
                    
                    // Spawn block particles
                    level.method_14199(
                        new class_2388(class_2398.field_11217, state),
                        victim.method_23317(), victim.method_23318() + victim.method_17682() * 0.5, victim.method_23321(),
                        18, 0.25, 0.25, 0.25, 0.12
                    );
                    
                    // Conditional shattering: Shatter debris on hard impact or multiple strikes
                    if (speed > 0.6 || tracker.hitEntities.size() > 1) {
                        // The hit count spans all ticks, so slow debris that struck one entity
                        // earlier shatters on its second victim; two victims in the same tick at
                        // speed 0.3 also shatter it.
                        shattered = true;
                    }
                }
            }
            
            if (shattered) {
                // Removal happens after the loop, so every victim found this tick is hit before
                // the debris goes.
                entity.method_31472(); // Remove the debris after a shattering impact
                iterator.remove();
            }
        }
    }
    
    /**
     * Drops every tracker without touching the entities themselves.
     */
    public static void clear() {
        TRACKED_DEBRIS.clear();
    }
}
