package com.lornevan;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornevan.client.concussion.ConcussionClientManager;
import com.lornevan.config.PhysicsExplosionConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Starts the mod once for the whole test run from the entrypoints in its fabric.mod.json, as the
 * loader does, and builds small worlds.
 */
public final class TestHost {
    /**
     * The path is relative to the working directory, and it is the same file the mod reads and
     * writes.
     */
    public static final Path CONFIG = Path.of("config/physicsexplosion.json");
    public static String configWrittenAtStart;
    private static boolean started;
    private static boolean clientStarted;

    /**
     * onInitialize runs once per test run, and later calls return at once.
     */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            // The file is deleted first, so onInitialize must write it itself, or the read below
            // fails.
            Files.deleteIfExists(CONFIG);
            entrypoint("main", ModInitializer.class).onInitialize();
            configWrittenAtStart = Files.readString(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the client side too, with a client player at (0, 64, 0). */
    public static synchronized class_310 startClient() {
        start();
        // The same client every call; the client entrypoint and player are set up only on the
        // first.
        class_310 client = class_310.method_1551();
        if (!clientStarted) {
            clientStarted = true;
            entrypoint("client", ClientModInitializer.class).onInitializeClient();
            client.field_1724 = new class_746(new class_638(5L), 0, 64, 0);
        }
        return client;
    }

    public static JsonObject resource(String path) {
        // A missing resource gives a null stream, which fails as NullPointerException rather than
        // IOException.
        try (Reader reader = new InputStreamReader(TestHost.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entrypoint of that kind named in fabric.mod.json, made as the loader makes it. */
    public static <T> T entrypoint(String kind, Class<T> type) {
        // Only the first class listed for the kind is used, and each call builds a new instance.
        String name = resource("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray(kind).get(0).getAsString();
        try {
            return type.cast(Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends any concussion, and waits out the 60 ms in which a new blast is ignored. */
    public static void resetConcussion() throws InterruptedException {
        // Turning the effect off for one tick ends any running concussion.
        PhysicsExplosionConfig.concussionEffect = false;
        ConcussionClientManager.tick();
        PhysicsExplosionConfig.concussionEffect = true;
        // Sleeping 70 ms clears the 60 ms window with 10 ms to spare.
        Thread.sleep(70);
    }

    /** Starts the mod if need be and puts every setting back to its default: a file with no keys keeps them all. */
    public static void resetConfig() {
        start();
        writeConfig("{}");
        PhysicsExplosionConfig.load();
    }

    public static void writeConfig(String json) {
        try {
            // The directory may not exist yet when start has not run.
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JsonObject savedConfig() {
        try {
            // This reads what the mod last wrote and fails if it is not a JSON object.
            return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server world with a floor of stone at y 63. */
    public static class_3218 world() {
        // Each call makes a new world with seed 7. Its stone floor spans x and z from -9 to 9,
        // which is 361 blocks.
        class_3218 world = new class_3218(7L);
        for (int x = -9; x <= 9; x++) {
            for (int z = -9; z <= 9; z++) world.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
        }
        return world;
    }
}
