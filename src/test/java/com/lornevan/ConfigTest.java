/*
 * Checks PhysicsExplosionConfig.load and save against the file TestHost writes. Keys present are
 * read, some invalid values fall back to defaults, and absent keys keep their reset values. save
 * writes one key per public field of ConfigData, and a file that fails to parse leaves the current
 * static values as they were.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.config.PhysicsExplosionConfig.ExplosionStyle;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @BeforeEach
    void setUp() {
        TestHost.resetConfig();
    }

    @Test
    void loadReadsTheFileWithFallbacksAndSaveWritesEveryField() {
        // Zero blockConversionChance is kept. Zero shockwaveForce, negative fragileShatterChance
        // and the unknown style name LOUD are replaced by defaults. forceMultiplier is absent, so
        // it keeps its reset value.
        TestHost.writeConfig("{\"maxBlocksPerExplosion\": 7, \"blockConversion\": false, \"explosionStyle\": \"LOUD\","
                + " \"shockwaveForce\": 0, \"fragileShatterChance\": -1, \"blockConversionChance\": 0}");
        PhysicsExplosionConfig.load();

        assertEquals(7, PhysicsExplosionConfig.maxBlocksPerExplosion);
        assertFalse(PhysicsExplosionConfig.blockConversion);
        assertEquals(0.0, PhysicsExplosionConfig.blockConversionChance);
        assertEquals(ExplosionStyle.REALISTIC, PhysicsExplosionConfig.explosionStyle);
        assertEquals(1.15, PhysicsExplosionConfig.shockwaveForce);
        assertEquals(0.85, PhysicsExplosionConfig.fragileShatterChance);
        assertEquals(0.85, PhysicsExplosionConfig.forceMultiplier);

        PhysicsExplosionConfig.save();
        JsonObject saved = TestHost.savedConfig();
        assertEquals(PhysicsExplosionConfig.ConfigData.class.getFields().length, saved.size());
        assertEquals(7, saved.get("maxBlocksPerExplosion").getAsInt());
        assertEquals(1.15, saved.get("shockwaveForce").getAsDouble());
    }

    @Test
    void aBrokenFileKeepsTheCurrentValues() {
        // Set directly to a non-default value, so a failed load can be told apart from a fallback
        // to the default.
        PhysicsExplosionConfig.maxBlocksPerExplosion = 12;
        // The trailing comma leaves the JSON incomplete, so parsing it fails.
        TestHost.writeConfig("{\"maxBlocksPerExplosion\": 3,");
        PhysicsExplosionConfig.load();
        assertEquals(12, PhysicsExplosionConfig.maxBlocksPerExplosion);
    }
}
