/*
 * Tests the physicsexplosion command tree that is registered through the command registration
 * event. Without an argument, each subcommand reports its current value; with one, it sets the
 * value and writes it to the saved config. Sources below level two, and values that do not parse,
 * are refused. setUp resets the config before registering the commands on the test's own
 * dispatcher.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.config.PhysicsExplosionConfig.ExplosionStyle;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * JUnit creates a new instance for each test method, so every test registers its commands on a
     * fresh dispatcher.
     */
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    /**
     * Level 2 is accepted, while the second test shows that a level-0 source is refused.
     */
    private final class_2168 op = new class_2168(2);

    @BeforeEach
    void setUp() {
        TestHost.resetConfig();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
    }

    /**
     * Asserts that the command returned 1 and returns the text of the newest feedback message.
     */
    private String run(String command) throws CommandSyntaxException {
        assertEquals(1, dispatcher.execute(command, op));
        return op.feedback.get(op.feedback.size() - 1).getString();
    }

    record Toggle(String name, String key, BooleanSupplier value, String report, String set) {
    }

    @Test
    void eachSubcommandReportsItsValueAndSetsAndSavesANewOne() throws CommandSyntaxException {
        assertEquals("Current explosion style: REALISTIC", run("physicsexplosion style"));
        // Style names are accepted in lower case and reported back in upper case.
        assertEquals("Explosion style set to CARTOON", run("physicsexplosion style cartoon"));
        assertEquals(ExplosionStyle.CARTOON, PhysicsExplosionConfig.explosionStyle);
        assertEquals("CARTOON", TestHost.savedConfig().get("explosionStyle").getAsString());

        // Each entry pairs a subcommand with the JSON key it saves to, a reader for the live
        // field, and its report and set message prefixes.
        List<Toggle> toggles = List.of(
                new Toggle("conversion", "blockConversion", () -> PhysicsExplosionConfig.blockConversion, "Block conversion: ", "Block conversion set to "),
                new Toggle("concussion", "concussionEffect", () -> PhysicsExplosionConfig.concussionEffect, "Concussion effect: ", "Concussion effect set to "),
                new Toggle("shockwave", "shockwavePushEntities", () -> PhysicsExplosionConfig.shockwavePushEntities, "Shockwave: ", "Shockwave set to "),
                new Toggle("debrisdamage", "debrisKineticDamage", () -> PhysicsExplosionConfig.debrisKineticDamage, "Debris damage: ", "Debris damage set to "),
                new Toggle("fragile", "fragileBlockShatter", () -> PhysicsExplosionConfig.fragileBlockShatter, "Fragile block shatter: ", "Fragile block shatter set to "));
        for (Toggle toggle : toggles) {
            // Every toggle is true after resetConfig, so each report ends in "true".
            assertEquals(toggle.report() + "true", run("physicsexplosion " + toggle.name()));
            assertEquals(toggle.set() + "false", run("physicsexplosion " + toggle.name() + " false"));
            assertFalse(toggle.value().getAsBoolean(), toggle.name());
            assertFalse(TestHost.savedConfig().get(toggle.key()).getAsBoolean(), toggle.name());
        }
        // After every toggle, including shockwave, has been set to false, these two fields are
        // expected to be false as well.
        assertFalse(PhysicsExplosionConfig.shockwaveDeflectProjectiles);
        assertFalse(PhysicsExplosionConfig.shockwavePushItems);
    }

    @Test
    void aSourceBelowLevelTwoAndABadValueAreRefused() {
        class_2168 player = new class_2168(0);
        // A level-0 source gets an exception and no feedback message at all.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("physicsexplosion conversion", player));
        assertTrue(player.feedback.isEmpty());
        // "maybe" is not a boolean, so parsing fails and blockConversion keeps its reset value of
        // true.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("physicsexplosion conversion maybe", op));
        assertTrue(PhysicsExplosionConfig.blockConversion);
    }
}
