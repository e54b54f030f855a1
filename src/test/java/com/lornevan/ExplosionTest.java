/*
 * Exercises LorneVanCore.handleExplosionDetonate on small test worlds. It checks which affected
 * blocks become thrown debris and leave the list, and which blocks stay in place. It checks how a
 * player, an item and projectiles near the blast are pushed or notified, and how glass and grass
 * in the wider ring shatter or convert. It also checks the cap on thrown blocks and which mod
 * smoke particle types each ExplosionStyle sends, or none when custom smoke is off.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.config.PhysicsExplosionConfig.ExplosionStyle;
import com.lornevan.init.ModParticles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1676;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_8923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExplosionTest {
    /**
     * Test blocks whose chained calls give the traits the blast must skip: a block entity, a
     * negative strength, and a no-collision replaceable plant.
     */
    static final class_2248 CHEST = new class_2248("chest", 2.5F).blockEntity();
    static final class_2248 BEDROCK = new class_2248("bedrock", -1.0F);
    static final class_2248 FERN = new class_2261("fern", 0.0F).noCollision().replaceable();
    static final class_2248 GLASS = new class_8923("glass", 0.3F);
    static final class_2680 STONE = class_2246.field_10340.method_9564();
    static final class_243 CENTRE = new class_243(0.5, 64.5, 0.5);

    @BeforeEach
    void setUp() {
        TestHost.resetConfig();
    }

    /**
     * Returns a mutable list because the handler removes the thrown positions from it.
     */
    private static List<class_2338> stones(class_3218 world, class_2338... positions) {
        for (class_2338 pos : positions) world.method_8652(pos, STONE, 3);
        return new ArrayList<>(List.of(positions));
    }

    private static List<class_1540> debris(class_3218 world) {
        return world.getEntities().stream().filter(e -> e instanceof class_1540).map(e -> (class_1540) e).toList();
    }

    @Test
    void throwsTheEligibleBlocksAndRunsEveryBlastEffect() {
        // Both chances are pinned high, so the grass conversion and glass shatter below are
        // expected on every run.
        PhysicsExplosionConfig.blockConversionChance = 1.0;
        PhysicsExplosionConfig.fragileShatterChance = 10.0;
        class_3218 world = TestHost.world();
        List<class_2338> thrown = List.of(new class_2338(0, 64, 0), new class_2338(1, 64, 0), new class_2338(0, 65, 0));
        List<class_2338> affected = stones(world, thrown.toArray(class_2338[]::new));
        // The chest, bedrock and fern must be left in place; nothing is placed at (0, 66, 0),
        // which is added to the list as well.
        class_2338 chest = new class_2338(-1, 64, 0), bedrock = new class_2338(0, 64, -1), fern = new class_2338(0, 64, 1);
        world.addBlockEntity(chest, CHEST.method_9564(), new class_2586());
        world.method_8652(bedrock, BEDROCK.method_9564(), 3);
        world.method_8652(fern, FERN.method_9564(), 3);
        affected.addAll(List.of(chest, bedrock, fern, new class_2338(0, 66, 0)));
        // The glass at x 5 and the grass one level down at x -3 are not in the affected list, yet
        // the blast still reaches them.
        class_2338 glass = new class_2338(5, 64, 0), grass = new class_2338(-3, 63, 0);
        world.method_8652(glass, GLASS.method_9564(), 3);
        world.method_8652(grass, class_2246.field_10219.method_9564(), 3);
        // The player is 3 along +x from the centre and the item 4 along −x. One projectile is 3
        // along +z and moving toward the centre; the other rests on the ground 4 along −z.
        class_3222 player = new class_3222(world, 3.5, 64, 0.5);
        class_1542 item = new class_1542(world, -3.5, 64, 0.5);
        class_1676 flying = new class_1676(world, 0.5, 67, 3.5), landed = new class_1676(world, 0.5, 64, -3.5);
        flying.method_18800(0, 0, -1);
        landed.setOnGround(true);
        List.<class_1297>of(player, item, flying, landed).forEach(world::method_8649);

        LorneVanCore.handleExplosionDetonate(world, CENTRE, 4.0F, affected);

        // Only the three thrown stones leave the list; the other four stay, in their original
        // order.
        assertEquals(List.of(chest, bedrock, fern, new class_2338(0, 66, 0)), affected);
        thrown.forEach(pos -> assertTrue(world.method_8320(pos).method_26215(), pos.toString()));
        assertEquals(3, debris(world).size());
        for (class_1540 block : debris(world)) {
            assertTrue(block.getCommandTags().contains("PhysicsExplosionDebris"));
            assertEquals(STONE, block.method_6962());
            // Each debris carries the stone state and moves upward.
            assertTrue(block.method_18798().field_1351 > 0);
        }
        assertEquals(CHEST, world.method_8320(chest).method_26204());
        assertEquals(BEDROCK, world.method_8320(bedrock).method_26204());
        assertEquals(FERN, world.method_8320(fern).method_26204());

        // The player hears field_38068, and its first sent packet is a class_2743.
        assertTrue(player.heardSounds.contains(class_3417.field_38068));
        assertTrue(player.field_13987.sentPackets.get(0) instanceof class_2743);
        // Pushes point away from the centre: +x for the player, −x and upward for the item.
        assertTrue(player.method_18798().field_1352 > 0);
        assertTrue(item.method_18798().field_1352 < 0 && item.method_18798().field_1351 > 0);
        // The projectile heading along −z is sent back along +z, while the grounded one ends with
        // zero speed.
        assertTrue(flying.method_18798().field_1350 > 0, "the projectile is turned back");
        assertEquals(0, landed.method_18798().method_1033());

        assertTrue(world.method_8320(glass).method_26215(), "glass in the ring shatters");
        class_2248 converted = world.method_8320(grass).method_26204();
        // Grass converts to one of two weighted targets, as RulesTest checks for the
        // transformation itself.
        assertTrue(converted == class_2246.field_10253 || converted == class_2246.field_28685, converted.toString());
    }

    @Test
    void throwsNoMoreThanTheCapAndLeavesTheRestInTheList() {
        // With a cap of 2, two of the four stones are thrown, and the two left must still be stone
        // and still in the list.
        PhysicsExplosionConfig.maxBlocksPerExplosion = 2;
        class_3218 world = TestHost.world();
        List<class_2338> affected = stones(world, new class_2338(0, 64, 0), new class_2338(1, 64, 0),
                new class_2338(2, 64, 0), new class_2338(3, 64, 0));

        LorneVanCore.handleExplosionDetonate(world, CENTRE, 4.0F, affected);

        assertEquals(2, debris(world).size());
        assertEquals(2, affected.size());
        affected.forEach(pos -> assertEquals(STONE, world.method_8320(pos)));
    }

    @Test
    void sendsTheSmokeOfTheConfiguredStyle() {
        // Each style has its own set of mod particle types. The union of all sets is used as a
        // filter, so any other particle types sent alongside are ignored.
        Map<ExplosionStyle, Set<class_2394>> expected = Map.of(
                ExplosionStyle.REALISTIC, Set.of(ModParticles.SHOCKWAVE_CLOUD, ModParticles.VOLUMETRIC_SMOKE),
                ExplosionStyle.CARTOON, Set.of(ModParticles.FIREBALL_CORE, ModParticles.STYLIZED_SMOKE, ModParticles.SHOCKWAVE_AURA),
                ExplosionStyle.VANILLA, Set.of(ModParticles.VANILLA_FIREBALL, ModParticles.VANILLA_SMOKE,
                        ModParticles.VANILLA_WHITE_PUFF, ModParticles.VANILLA_SOOT, ModParticles.VANILLA_AURA));
        Set<class_2394> modTypes = expected.values().stream().flatMap(Set::stream).collect(Collectors.toSet());
        expected.forEach((style, types) -> {
            PhysicsExplosionConfig.explosionStyle = style;
            // A new world per style keeps one run's particles out of the next.
            class_3218 world = TestHost.world();
            LorneVanCore.handleExplosionDetonate(world, CENTRE, 4.0F, stones(world, new class_2338(0, 64, 0)));
            Set<class_2394> sent = world.particles.stream().map(class_3218.SentParticles::effect)
                    .filter(modTypes::contains).collect(Collectors.toSet());
            assertEquals(types, sent, style.name());
        });

        // With customSmokeParticles off, none of the ten mod types may be sent, whichever style
        // the loop set last.
        PhysicsExplosionConfig.customSmokeParticles = false;
        class_3218 world = TestHost.world();
        LorneVanCore.handleExplosionDetonate(world, CENTRE, 4.0F, stones(world, new class_2338(0, 64, 0)));
        assertFalse(world.particles.stream().anyMatch(p -> modTypes.contains(p.effect())));
    }
}
