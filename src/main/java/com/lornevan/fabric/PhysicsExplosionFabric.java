/*
 * Runs once at mod start-up. It loads PhysicsExplosionConfig first, hands each of the ten
 * ModParticles instances to class_2378.method_10230 under an id in the MOD_ID namespace, does the
 * same for the tinnitus sound, and then attaches two Fabric callbacks. The command callback passes
 * the dispatcher to ModCommands.register when Fabric fires the event. The tick callback calls
 * DebrisDamageManager.tickLevel once for each level at the end of each server tick.
 */
package com.lornevan.fabric;

import com.lornevan.DebrisDamageManager;
import com.lornevan.command.ModCommands;
import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.init.ModParticles;
import com.lornevan.init.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Fabric mod entrypoint. Loads the config and registers particles, the
 * tinnitus sound, the commands and the debris-damage tick loop.
 */
public class PhysicsExplosionFabric implements ModInitializer {

    /**
     * Namespace for every particle id built by registerParticle. ModSounds writes the same string
     * literally instead of reading this field, so changing it here does not change the sound id.
     */
    public static final String MOD_ID = "physicsexplosion";

    @Override
    public void onInitialize() {
        // Runs before any registration or hook is added, so if it throws, nothing after it in this
        // method runs.
        PhysicsExplosionConfig.load();

        // Register particle types
        registerParticle("shockwave_cloud",  ModParticles.SHOCKWAVE_CLOUD);
        registerParticle("volumetric_smoke", ModParticles.VOLUMETRIC_SMOKE);
        registerParticle("fireball_core",    ModParticles.FIREBALL_CORE);
        registerParticle("stylized_smoke",   ModParticles.STYLIZED_SMOKE);
        registerParticle("shockwave_aura",   ModParticles.SHOCKWAVE_AURA);
        // The five vanilla_* types are separate instances from the first five, so each gets its
        // own id. The client entrypoint maps them onto the same particle classes.
        registerParticle("vanilla_fireball", ModParticles.VANILLA_FIREBALL);
        registerParticle("vanilla_smoke",    ModParticles.VANILLA_SMOKE);
        registerParticle("vanilla_white_puff", ModParticles.VANILLA_WHITE_PUFF);
        registerParticle("vanilla_soot",     ModParticles.VANILLA_SOOT);
        registerParticle("vanilla_aura",     ModParticles.VANILLA_AURA);

        // Register the tinnitus sound
        class_2378.method_10230(class_7923.field_41172, ModSounds.TINNITUS_ID, ModSounds.TINNITUS);

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                ModCommands.register(dispatcher));

        // Tick debris damage at the end of every server level tick
        ServerTickEvents.END_WORLD_TICK.register(level ->
                DebrisDamageManager.tickLevel(level));
    }

    /**
     * Builds the id as MOD_ID plus path, for example "physicsexplosion" and "fireball_core", and
     * passes it with the type against class_7923.field_41180. Each call above uses a distinct
     * path.
     */
    private static void registerParticle(String path, class_2400 type) {
        class_2378.method_10230(
                class_7923.field_41180,
                class_2960.method_60655(MOD_ID, path),
                type
        );
    }
}
