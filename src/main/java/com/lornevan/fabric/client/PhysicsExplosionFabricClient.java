/*
 * Wires the client side. It maps each of the ten ModParticles types to a provider, draws the
 * concussion overlay on every HUD pass, and calls ConcussionClientManager.tick at the end of every
 * client tick. The five custom types each get their own particle class. The five vanilla_* types
 * reuse three of those classes, so on the client they differ from the custom types only by their
 * type instance and id. The type objects passed here are the same static instances that the common
 * entrypoint registered.
 */
package com.lornevan.fabric.client;

import com.lornevan.client.concussion.ConcussionClientManager;
import com.lornevan.client.concussion.ConcussionOverlayRenderer;
import com.lornevan.client.particle.FireballCoreParticle;
import com.lornevan.client.particle.ShockwaveAuraParticle;
import com.lornevan.client.particle.ShockwaveCloudParticle;
import com.lornevan.client.particle.StylizedSmokeParticle;
import com.lornevan.client.particle.VolumetricSmokeParticle;
import com.lornevan.init.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

/**
 * Client-side entrypoint: registers particle factories, the concussion HUD
 * overlay, and the client tick hook.
 */
public class PhysicsExplosionFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Provider::new supplies the factory for each type. ShockwaveCloudParticle and
        // VolumetricSmokeParticle each serve only one type.
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.SHOCKWAVE_CLOUD, ShockwaveCloudParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.VOLUMETRIC_SMOKE, VolumetricSmokeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.FIREBALL_CORE, FireballCoreParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.STYLIZED_SMOKE, StylizedSmokeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.SHOCKWAVE_AURA, ShockwaveAuraParticle.Provider::new);

        // Providers are shared here. FireballCoreParticle also serves FIREBALL_CORE, and
        // ShockwaveAuraParticle also serves SHOCKWAVE_AURA. StylizedSmokeParticle backs four
        // types: STYLIZED_SMOKE, VANILLA_SMOKE, VANILLA_WHITE_PUFF and VANILLA_SOOT. Editing one
        // of these classes changes every type mapped to it.
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.VANILLA_FIREBALL, FireballCoreParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.VANILLA_SMOKE, StylizedSmokeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.VANILLA_WHITE_PUFF, StylizedSmokeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.VANILLA_SOOT, StylizedSmokeParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(
                ModParticles.VANILLA_AURA, ShockwaveAuraParticle.Provider::new);

        // Fires on every HUD draw. The overlay receives the gui graphics, the value of
        // deltaTracker.method_60637(false), and the two sizes read from mc.method_22683().
        HudRenderCallback.EVENT.register((guiGraphics, deltaTracker) -> {
            // Fetched on each call instead of being captured when the callback is registered.
            class_310 mc = class_310.method_1551();
            // If method_22683() returns null, the overlay is skipped for that frame. The value is
            // read again three more times after this check.
            if (mc.method_22683() != null) {
                ConcussionOverlayRenderer.render(
                        guiGraphics,
                        deltaTracker.method_60637(false),
                        mc.method_22683().method_4486(),
                        mc.method_22683().method_4502()
                );
            }
        });

        // The client argument is ignored. tick() takes no arguments, so whatever state it advances
        // lives outside this callback.
        ClientTickEvents.END_CLIENT_TICK.register(client ->
                ConcussionClientManager.tick());
    }
}
