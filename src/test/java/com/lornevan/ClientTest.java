/*
 * Tests the client side of the mod. They check that the client entrypoint registers the expected
 * particle factories and exactly one HUD listener and one client-tick listener, that each of the
 * mod's own particle types moves, grows, fades and dies as expected, and which particle types
 * start the concussion. Before each test, setUp starts the client through TestHost and resets the
 * config and the concussion.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornevan.client.concussion.ConcussionClientManager;
import com.lornevan.client.particle.FireballCoreParticle;
import com.lornevan.client.particle.ShockwaveAuraParticle;
import com.lornevan.client.particle.ShockwaveCloudParticle;
import com.lornevan.client.particle.StylizedSmokeParticle;
import com.lornevan.client.particle.VolumetricSmokeParticle;
import com.lornevan.init.ModParticles;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_707;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * The running client; its player provides the world that particles are spawned into.
     */
    private class_310 client;

    @BeforeEach
    void setUp() throws InterruptedException {
        client = TestHost.startClient();
        TestHost.resetConfig();
        TestHost.resetConcussion();
    }

    private static class_707<class_2400> factory(class_2400 type) {
        return ParticleFactoryRegistry.getInstance().getFactory(type);
    }

    @Test
    void theClientEntrypointRegistersAFactoryForEachTypeTheHudAndTheTick() {
        // Five vanilla-named types reuse three of the mod's providers, so the same provider class
        // is expected under several keys.
        Map<class_2400, Class<?>> providers = Map.of(
                ModParticles.SHOCKWAVE_CLOUD, ShockwaveCloudParticle.Provider.class,
                ModParticles.VOLUMETRIC_SMOKE, VolumetricSmokeParticle.Provider.class,
                ModParticles.FIREBALL_CORE, FireballCoreParticle.Provider.class,
                ModParticles.STYLIZED_SMOKE, StylizedSmokeParticle.Provider.class,
                ModParticles.SHOCKWAVE_AURA, ShockwaveAuraParticle.Provider.class,
                ModParticles.VANILLA_FIREBALL, FireballCoreParticle.Provider.class,
                ModParticles.VANILLA_SMOKE, StylizedSmokeParticle.Provider.class,
                ModParticles.VANILLA_WHITE_PUFF, StylizedSmokeParticle.Provider.class,
                ModParticles.VANILLA_SOOT, StylizedSmokeParticle.Provider.class,
                ModParticles.VANILLA_AURA, ShockwaveAuraParticle.Provider.class);
        providers.forEach((type, provider) -> assertInstanceOf(provider, factory(type)));
        // Exactly one listener of each kind is expected, so a second registration of the same
        // listener would make this fail.
        assertEquals(1, HudRenderCallback.EVENT.listenerCount());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listenerCount());
    }

    /**
     * States, for each type, whether its position and its angle are expected to change over its
     * life.
     */
    record Kind(class_2400 type, boolean moves, boolean turns) {
    }

    @Test
    void eachParticleMovesGrowsTurnsFadesAndDiesAtTheEndOfItsLife() {
        class_638 world = (class_638) client.field_1724.method_37908();
        for (Kind kind : List.of(new Kind(ModParticles.SHOCKWAVE_CLOUD, true, true), new Kind(ModParticles.VOLUMETRIC_SMOKE, true, true),
                new Kind(ModParticles.FIREBALL_CORE, false, false), new Kind(ModParticles.STYLIZED_SMOKE, true, false),
                new Kind(ModParticles.SHOCKWAVE_AURA, true, false))) {
            // Each particle is spawned at x and z 500 with a nonzero velocity, so any particle
            // that moves shows it.
            class_4003 particle = (class_4003) factory(kind.type()).method_3090(kind.type(), world, 500, 64, 500, 0.2, 0.1, 0.2);
            class_243 start = particle.getPos();
            float size = particle.getSize(), angle = particle.getAngle(), alpha = 0, peak = 0;
            int ticks = 0;
            // Alpha is read before each tick, so the last value kept is from the final live tick.
            // The 200-tick cap stops the loop if a particle never dies.
            while (particle.isAlive() && ticks < 200) {
                alpha = particle.getAlpha();
                peak = Math.max(peak, alpha);
                particle.method_3070();
                ticks++;
            }
            String name = particle.getClass().getSimpleName();
            // The loop also counts the tick in which the particle dies, so a particle with a
            // maxAge of 20 takes 21 iterations.
            assertEquals(particle.getMaxAge() + 1, ticks, name);
            assertTrue(particle.getSize() > size, name);
            assertTrue(peak > 0.3F, name);
            // The last alpha must be within 0.01 of zero, showing the particle faded out; the peak
            // above 0.3 shows it was visible in between.
            assertEquals(0.0F, alpha, 0.01F, name);
            assertEquals(kind.moves(), particle.getPos().method_1022(start) > 0, name);
            assertEquals(kind.turns(), particle.getAngle() != angle, name);
        }
        // None of the particles above, all spawned at x and z 500, may have started the
        // concussion.
        assertEquals(0.0F, ConcussionClientManager.getIntensity(), "far particles leave the player alone");
    }

    @Test
    void aFireballCoreOrShockwaveCloudNearThePlayerStartsTheConcussion() throws InterruptedException {
        class_638 world = (class_638) client.field_1724.method_37908();
        for (class_2400 type : List.of(ModParticles.FIREBALL_CORE, ModParticles.SHOCKWAVE_CLOUD)) {
            // The concussion is reset before each type, so each type must start it on its own.
            TestHost.resetConcussion();
            factory(type).method_3090(type, world, 1, 64, 0, 0, 0, 0);
            assertTrue(ConcussionClientManager.isActive());
        }
        TestHost.resetConcussion();
        // Stylized smoke at the same spot must leave the concussion off, so only some types start
        // it.
        factory(ModParticles.STYLIZED_SMOKE).method_3090(ModParticles.STYLIZED_SMOKE, world, 1, 64, 0, 0, 0, 0);
        assertFalse(ConcussionClientManager.isActive());
    }
}
