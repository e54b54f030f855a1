/*
 * Checks the end-of-world-tick listener that lets debris thrown by handleExplosionDetonate hurt
 * living entities. A moving debris entity costs a mob standing 0.9 along x health in proportion to
 * its speed, and pushes it along the debris' travel. It also sends block particles and the stone's
 * sound, and stops hitting once it has spent a tick on the ground. A fast enough hit also ends the
 * debris itself.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DebrisDamageTest {
    @BeforeEach
    void setUp() {
        TestHost.resetConfig();
    }

    private static class_1309 mobBeside(class_3218 world, class_1540 debris) {
        // Placing the mob 0.9 along x puts it in the path of debris that is given velocity along
        // x.
        class_1309 mob = new class_1309(world, debris.method_23317() + 0.9, debris.method_23318(), debris.method_23321(), 0.6F, 1.8F, 20.0F);
        world.method_8649(mob);
        return mob;
    }

    /** Debris thrown by a blast, then set to fly along x at the speed. */
    private static class_1540 debrisFlying(class_3218 world, double speed) {
        class_2338 pos = new class_2338(0, 64, 0);
        world.method_8652(pos, class_2246.field_10340.method_9564(), 3);
        // The affected list holds only the stone at (0, 64, 0), so the first class_1540 found
        // comes from it; the centre sits 1.5 away on z.
        LorneVanCore.handleExplosionDetonate(world, new class_243(0.5, 64.5, -1.5), 4.0F, new ArrayList<>(List.of(pos)));
        class_1540 debris = (class_1540) world.getEntities().stream().filter(e -> e instanceof class_1540).findFirst().orElseThrow();
        // Overwrites the velocity the blast gave, so the speed in the damage formula is known
        // exactly.
        debris.method_18800(speed, 0, 0);
        return debris;
    }

    @Test
    void fastDebrisHurtsALivingEntityOnceAndLandedDebrisIsNoLongerTracked() {
        class_3218 world = TestHost.world();
        class_1540 debris = debrisFlying(world, 0.3);
        class_1309 mob = mobBeside(world, debris);

        // Ticking a different world must neither hurt this mob nor disturb the debris tracked for
        // this world.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(TestHost.world()); // another level ticks first
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);

        // Expected damage is speed × 4.0 × 4.8: at 0.3 that is 5.76, leaving 14.24 of 20 health.
        assertEquals(20.0F - 0.3F * 4.0F * 4.8F, mob.getHealth(), 1.0E-4);
        assertTrue(mob.method_18798().field_1352 > 0, "knocked along the debris' travel");
        assertTrue(world.particles.stream().anyMatch(p -> p.effect() instanceof class_2388));
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound().equals(class_2246.field_10340.method_9564().method_26231().method_10595())));
        assertTrue(debris.method_5805(), "a slow single hit does not shatter the debris");

        // A second tick with the mob still beside the debris must not hit it again.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        assertEquals(20.0F - 0.3F * 4.0F * 4.8F, mob.getHealth(), 1.0E-4);

        // One grounded tick ends tracking. The flag is cleared afterwards, so only the lost
        // tracking, not being on the ground, explains why a new mob stays at 20.
        debris.setOnGround(true);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        debris.setOnGround(false);
        class_1309 later = mobBeside(world, debris);
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        assertEquals(20.0F, later.getHealth());
    }

    @Test
    void aHardHitShattersTheDebris() {
        class_3218 world = TestHost.world();
        class_1540 debris = debrisFlying(world, 0.8);
        class_1309 mob = mobBeside(world, debris);

        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);

        // At 0.8 the damage is 0.8 × 4.0 × 4.8 = 15.36, and this harder hit must also make
        // method_31481 report true.
        assertEquals(20.0F - 0.8F * 4.0F * 4.8F, mob.getHealth(), 1.0E-4);
        assertTrue(debris.method_31481());
    }
}
