package com.lornevan;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.fabric.PhysicsExplosionFabric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Starts the mod once for the whole test run, as the loader does, and builds small worlds. */
public final class TestHost {
    public static final Path CONFIG = Path.of("config/physicsexplosion.json");
    public static String configWrittenAtStart;
    private static boolean started;

    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            Files.deleteIfExists(CONFIG);
            new PhysicsExplosionFabric().onInitialize();
            configWrittenAtStart = Files.readString(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts every setting back to its default: a file with no keys keeps them all. */
    public static void resetConfig() {
        writeConfig("{}");
        PhysicsExplosionConfig.load();
    }

    public static void writeConfig(String json) {
        try {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JsonObject savedConfig() {
        try {
            return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server world with a floor of stone at y 63. */
    public static class_3218 world() {
        class_3218 world = new class_3218(7L);
        for (int x = -9; x <= 9; x++) {
            for (int z = -9; z <= 9; z++) world.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
        }
        return world;
    }
}
