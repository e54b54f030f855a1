/*
 * Holds the explosion settings as public static fields and keeps them in a pretty-printed JSON
 * file at config/physicsexplosion.json relative to the working directory. load() reads the file
 * through Gson into a ConfigData instance and copies each value into the statics, replacing
 * several non-positive numbers with defaults. save() does the reverse, copying every static into a
 * fresh ConfigData and writing it out. Callers change the statics directly and then call save(),
 * so the file matches memory only after a save.
 */
package com.lornevan.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.slf4j.Logger;

public class PhysicsExplosionConfig {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is relative, so it resolves against the process working directory. getParentFile()
     * yields the config directory that save() creates.
     */
    private static final File CONFIG_FILE = new File("config/physicsexplosion.json");

    /**
     * Gson writes and reads these constants by name, so renaming one changes what a stored file
     * must contain and what the style query prints.
     */
    public enum ExplosionStyle {
        REALISTIC, CARTOON, VANILLA
    }

    /**
     * These are the live settings. Each default here is repeated in ConfigData, and several are
     * repeated again in the fallbacks in load(), so changing a default means editing every copy.
     */
    public static ExplosionStyle explosionStyle = ExplosionStyle.REALISTIC;
    public static int maxBlocksPerExplosion = 40;
    public static double forceMultiplier = 0.85;
    public static double maxBlockSpeed = 1.05;
    public static double upwardForce = 0.38;
    public static boolean hurtEntities = true;
    public static double fallDamagePerDistance = 2.0;
    public static int maxFallDamage = 40;
    public static boolean excludeContainers = true;
    public static boolean excludePlantsAndFoliage = true;
    public static boolean dropItemOnBreak = true;
    public static boolean customSmokeParticles = true;
    public static int smokeParticleCount = 180;
    public static boolean blockConversion = true;
    public static double blockConversionChance = 0.42;
    public static double blockConversionRadiusMultiplier = 1.25;
    public static boolean concussionEffect = true;
    public static double concussionDistanceMultiplier = 1.8;
    public static double concussionDurationSeconds = 7.0;
    public static boolean shockwavePushEntities = true;
    public static boolean shockwaveDeflectProjectiles = true;
    public static boolean shockwavePushItems = true;
    public static double shockwaveRadiusMultiplier = 1.9;
    public static double shockwaveForce = 1.15;
    public static boolean debrisKineticDamage = true;
    public static double debrisDamageMultiplier = 4.0;
    public static double debrisMaxDamage = 20.0;
    public static boolean fragileBlockShatter = true;
    public static double fragileRadiusMultiplier = 2.1;
    public static double fragileShatterChance = 0.85;
    public static boolean shatterGlass = true;
    public static boolean shatterTorchesAndLanterns = true;
    public static boolean shatterLeaves = true;

    /**
     * Serialization mirror of the statics, with the same names and defaults. It has a no-argument
     * constructor, so Gson starts from these initializers, and a key missing from the JSON keeps
     * the default written here instead of becoming zero or false. Adding a setting needs a static,
     * a field here, and a copy line in both load() and save().
     */
    public static class ConfigData {
        public ExplosionStyle explosionStyle = ExplosionStyle.REALISTIC;
        public int maxBlocksPerExplosion = 40;
        public double forceMultiplier = 0.85;
        public double maxBlockSpeed = 1.05;
        public double upwardForce = 0.38;
        public boolean hurtEntities = true;
        public double fallDamagePerDistance = 2.0;
        public int maxFallDamage = 40;
        public boolean excludeContainers = true;
        public boolean excludePlantsAndFoliage = true;
        public boolean dropItemOnBreak = true;
        public boolean customSmokeParticles = true;
        public int smokeParticleCount = 180;
        public boolean blockConversion = true;
        public double blockConversionChance = 0.42;
        public double blockConversionRadiusMultiplier = 1.25;
        public boolean concussionEffect = true;
        public double concussionDistanceMultiplier = 1.8;
        public double concussionDurationSeconds = 7.0;
        public boolean shockwavePushEntities = true;
        public boolean shockwaveDeflectProjectiles = true;
        public boolean shockwavePushItems = true;
        public double shockwaveRadiusMultiplier = 1.9;
        public double shockwaveForce = 1.15;
        public boolean debrisKineticDamage = true;
        public double debrisDamageMultiplier = 4.0;
        public double debrisMaxDamage = 20.0;
        public boolean fragileBlockShatter = true;
        public double fragileRadiusMultiplier = 2.1;
        public double fragileShatterChance = 0.85;
        public boolean shatterGlass = true;
        public boolean shatterTorchesAndLanterns = true;
        public boolean shatterLeaves = true;
    }

    public static void load() {
        // On first run the file is absent, so save() writes the current statics and nothing is
        // read. These are the defaults unless something assigned them before load().
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            // fromJson returns null for an empty file, and the null check then leaves everything
            // unchanged. Parsing finishes before any assignment, so malformed JSON throws before a
            // single static changes and none are left half-updated.
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data != null) {
                // An explicit JSON null for explosionStyle would otherwise make the style null; it
                // falls back to REALISTIC instead.
                explosionStyle = data.explosionStyle != null ? data.explosionStyle : ExplosionStyle.REALISTIC;
                // Unguarded fields are copied as stored. For example, a maxBlocksPerExplosion of 0
                // or -5, or a blockConversionChance of 1.7, reaches the statics unchanged.
                maxBlocksPerExplosion = data.maxBlocksPerExplosion;
                forceMultiplier = data.forceMultiplier;
                maxBlockSpeed = data.maxBlockSpeed;
                upwardForce = data.upwardForce;
                hurtEntities = data.hurtEntities;
                fallDamagePerDistance = data.fallDamagePerDistance;
                maxFallDamage = data.maxFallDamage;
                excludeContainers = data.excludeContainers;
                excludePlantsAndFoliage = data.excludePlantsAndFoliage;
                dropItemOnBreak = data.dropItemOnBreak;
                customSmokeParticles = data.customSmokeParticles;
                smokeParticleCount = data.smokeParticleCount;
                blockConversion = data.blockConversion;
                blockConversionChance = data.blockConversionChance;
                // Guarded values treat zero and negatives as unset. A stored 0.0 or -1.0 becomes
                // 1.25, while 0.5 is kept.
                blockConversionRadiusMultiplier = data.blockConversionRadiusMultiplier > 0 ? data.blockConversionRadiusMultiplier : 1.25;
                concussionEffect = data.concussionEffect;
                concussionDistanceMultiplier = data.concussionDistanceMultiplier > 0 ? data.concussionDistanceMultiplier : 1.8;
                concussionDurationSeconds = data.concussionDurationSeconds > 0 ? data.concussionDurationSeconds : 7.0;
                shockwavePushEntities = data.shockwavePushEntities;
                shockwaveDeflectProjectiles = data.shockwaveDeflectProjectiles;
                shockwavePushItems = data.shockwavePushItems;
                shockwaveRadiusMultiplier = data.shockwaveRadiusMultiplier > 0 ? data.shockwaveRadiusMultiplier : 1.9;
                shockwaveForce = data.shockwaveForce > 0 ? data.shockwaveForce : 1.15;
                debrisKineticDamage = data.debrisKineticDamage;
                debrisDamageMultiplier = data.debrisDamageMultiplier > 0 ? data.debrisDamageMultiplier : 4.0;
                debrisMaxDamage = data.debrisMaxDamage > 0 ? data.debrisMaxDamage : 20.0;
                fragileBlockShatter = data.fragileBlockShatter;
                fragileRadiusMultiplier = data.fragileRadiusMultiplier > 0 ? data.fragileRadiusMultiplier : 2.1;
                // The same guard covers this chance, so a stored fragileShatterChance of 0.0 loads
                // as 0.85.
                fragileShatterChance = data.fragileShatterChance > 0 ? data.fragileShatterChance : 0.85;
                shatterGlass = data.shatterGlass;
                shatterTorchesAndLanterns = data.shatterTorchesAndLanterns;
                shatterLeaves = data.shatterLeaves;
            }
        } catch (Exception e) {
            // Any exception, including a JSON syntax error, is logged and the statics keep the
            // values they had before the call. The file is not rewritten, so its content stays on
            // disk.
            LOGGER.error("Failed to load Physics Explosion config, using defaults", e);
        }
    }

    public static void save() {
        try {
            File parent = CONFIG_FILE.getParentFile();
            // The result of mkdirs is not checked. If the directory cannot be made, opening the
            // FileWriter throws IOException, which the catch below handles.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            // A fresh ConfigData starts at its own defaults, so any static left out of the copy
            // list below would be written as its default rather than its live value.
            ConfigData data = new ConfigData();
            data.explosionStyle = explosionStyle;
            data.maxBlocksPerExplosion = maxBlocksPerExplosion;
            data.forceMultiplier = forceMultiplier;
            data.maxBlockSpeed = maxBlockSpeed;
            data.upwardForce = upwardForce;
            data.hurtEntities = hurtEntities;
            data.fallDamagePerDistance = fallDamagePerDistance;
            data.maxFallDamage = maxFallDamage;
            data.excludeContainers = excludeContainers;
            data.excludePlantsAndFoliage = excludePlantsAndFoliage;
            data.dropItemOnBreak = dropItemOnBreak;
            data.customSmokeParticles = customSmokeParticles;
            data.smokeParticleCount = smokeParticleCount;
            data.blockConversion = blockConversion;
            data.blockConversionChance = blockConversionChance;
            data.blockConversionRadiusMultiplier = blockConversionRadiusMultiplier;
            data.concussionEffect = concussionEffect;
            data.concussionDistanceMultiplier = concussionDistanceMultiplier;
            data.concussionDurationSeconds = concussionDurationSeconds;
            data.shockwavePushEntities = shockwavePushEntities;
            data.shockwaveDeflectProjectiles = shockwaveDeflectProjectiles;
            data.shockwavePushItems = shockwavePushItems;
            data.shockwaveRadiusMultiplier = shockwaveRadiusMultiplier;
            data.shockwaveForce = shockwaveForce;
            data.debrisKineticDamage = debrisKineticDamage;
            data.debrisDamageMultiplier = debrisDamageMultiplier;
            data.debrisMaxDamage = debrisMaxDamage;
            data.fragileBlockShatter = fragileBlockShatter;
            data.fragileRadiusMultiplier = fragileRadiusMultiplier;
            data.fragileShatterChance = fragileShatterChance;
            data.shatterGlass = shatterGlass;
            data.shatterTorchesAndLanterns = shatterTorchesAndLanterns;
            data.shatterLeaves = shatterLeaves;

            // FileWriter truncates an existing file, and try-with-resources closes the writer so
            // the JSON is flushed.
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            // The IOException is logged and the method returns normally, so callers cannot tell
            // whether the write succeeded.
            LOGGER.error("Failed to save Physics Explosion config", e);
        }
    }
}
