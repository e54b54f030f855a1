/*
 * Starts the mod through its main entrypoint once and checks what that start leaves behind. This
 * covers the default config file it writes and the ten particle types and one sound registered
 * under physicsexplosion. It also covers the single listener on each of the command registration
 * and end-of-world-tick events, and the platform target reported as fabric.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import architectury_inject_physicsexplosion_common1211_891fb850a342429a92b340c9f526d529_c89189bac1576b336a43c2714f60ffd3933f42d84ce92e276596a87ad8c2586bcommon1211102devjar.PlatformMethods;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornevan.init.ModParticles;
import com.lornevan.init.ModSounds;

import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void onInitializeWritesTheDefaultConfigAndRegistersParticlesSoundAndListeners() {
        TestHost.start();

        // TestHost deletes the config file before start and reads it right after, so this is the
        // file written when none exists.
        JsonObject written = JsonParser.parseString(TestHost.configWrittenAtStart).getAsJsonObject();
        assertEquals("REALISTIC", written.get("explosionStyle").getAsString());
        assertEquals(40, written.get("maxBlocksPerExplosion").getAsInt());
        assertEquals(0.85, written.get("fragileShatterChance").getAsDouble());

        Map<String, class_2400> particles = Map.of(
                "shockwave_cloud", ModParticles.SHOCKWAVE_CLOUD, "volumetric_smoke", ModParticles.VOLUMETRIC_SMOKE,
                "fireball_core", ModParticles.FIREBALL_CORE, "stylized_smoke", ModParticles.STYLIZED_SMOKE,
                "shockwave_aura", ModParticles.SHOCKWAVE_AURA, "vanilla_fireball", ModParticles.VANILLA_FIREBALL,
                "vanilla_smoke", ModParticles.VANILLA_SMOKE, "vanilla_white_puff", ModParticles.VANILLA_WHITE_PUFF,
                "vanilla_soot", ModParticles.VANILLA_SOOT, "vanilla_aura", ModParticles.VANILLA_AURA);
        // Compared by identity, so the registry must hold the very instances in ModParticles'
        // fields.
        particles.forEach((name, type) ->
                assertSame(type, class_7923.field_41180.get(class_2960.method_60655("physicsexplosion", name)), name));
        // A size of ten means no type beyond the ten named ones is registered in
        // class_7923.field_41180.
        assertEquals(10, class_7923.field_41180.entries().size());
        assertSame(ModSounds.TINNITUS, class_7923.field_41172.get(class_2960.method_60655("physicsexplosion", "tinnitus")));

        // A count of one per event shows each listener is registered once.
        assertEquals(1, CommandRegistrationCallback.EVENT.listenerCount());
        assertEquals(1, ServerTickEvents.END_WORLD_TICK.listenerCount());
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
