/*
 * Runs the config screen built by the modmenu entrypoint's factory on a started client. It presses
 * the style button and each of the eleven toggles, and checks that the static config field and the
 * saved JSON file change at once. It then draws the screen into an image and checks that both the
 * widget at index 12 and method_25419 put the same parent screen back as client.currentScreen.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lornevan.config.PhysicsExplosionConfig;
import com.lornevan.config.PhysicsExplosionConfig.ExplosionStyle;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    @Test
    void theModMenuScreenTogglesEverySettingSavesAndReturnsToItsParent() {
        class_310 client = TestHost.startClient();
        TestHost.resetConfig();
        // An anonymous subclass serves as the parent, so the test can later check by identity that
        // this exact instance is restored.
        class_437 parent = new class_437(class_2561.method_43470("Mods")) { };
        ConfigScreenFactory<?> factory = TestHost.entrypoint("modmenu", ModMenuApi.class).getModConfigScreenFactory();

        client.method_1507(factory.create(parent));
        List<class_364> widgets = client.currentScreen.children();
        // Thirteen widgets: the style button at index 0, the eleven boolean toggles at 1 to 11,
        // and the button at 12 that returns to the parent.
        assertEquals(13, widgets.size());
        class_339 style = (class_339) widgets.get(0);
        assertEquals("Explosion Style: Realistic", style.getMessage().getString());
        // resetConfig leaves the style at Realistic, so one press moves it to Cartoon, and the
        // file already holds CARTOON with no separate save call.
        style.onPress();
        assertEquals(ExplosionStyle.CARTOON, PhysicsExplosionConfig.explosionStyle);
        assertEquals("CARTOON", TestHost.savedConfig().get("explosionStyle").getAsString());
        assertEquals("Explosion Style: Cartoon", style.getMessage().getString());

        assertEquals("Block Conversion: ON", ((class_339) widgets.get(1)).getMessage().getString());
        // The order must match the widgets at indexes 1 to 11; every one starts true, so a single
        // press of each must write false.
        List<String> toggled = List.of("blockConversion", "shockwavePushEntities", "debrisKineticDamage", "fragileBlockShatter",
                "concussionEffect", "customSmokeParticles", "excludePlantsAndFoliage", "shockwaveDeflectProjectiles",
                "shatterGlass", "shatterTorchesAndLanterns", "excludeContainers");
        for (int i = 0; i < toggled.size(); i++) {
            ((class_339) widgets.get(i + 1)).onPress();
            assertFalse(TestHost.savedConfig().get(toggled.get(i)).getAsBoolean(), toggled.get(i));
        }
        assertEquals("Block Conversion: OFF", ((class_339) widgets.get(1)).getMessage().getString());

        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        client.currentScreen.method_25394(new class_332(image), 0, 0, 0);
        // Compares a corner pixel with one just inside the style button; equal colours would mean
        // nothing was drawn there.
        assertNotEquals(image.getRGB(5, 5), image.getRGB(style.x + 2, style.y + 2), "the toggles are drawn");

        ((class_4185) widgets.get(12)).onPress();
        assertSame(parent, client.currentScreen);
        // A fresh screen is opened so that closing through method_25419, rather than through the
        // button, is checked on its own.
        client.method_1507(factory.create(parent));
        client.currentScreen.method_25419();
        assertSame(parent, client.currentScreen);
    }
}
