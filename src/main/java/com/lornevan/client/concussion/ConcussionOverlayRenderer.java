package com.lornevan.client.concussion;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_332;
import net.minecraft.class_5819;

public class ConcussionOverlayRenderer {
    private static final class_5819 RANDOM = class_5819.method_43047();

    public static void render(class_332 guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        float intensity = ConcussionClientManager.getIntensity();
        if (intensity <= 0.001F) return;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Simulate a heartbeat pulse (sharp thump followed by a calm gap)
        long time = System.currentTimeMillis();
        // With a period of π, sin stays at or above zero; it repeats about every 483 ms.
        double beatPhase = (time * 0.0065) % Math.PI;
        float beatWave = (float) Math.sin(beatPhase);
        // Raising to the sixth power keeps the pulse near its baseline most of the time, with
        // brief sharp peaks.
        float heartbeatPulse = (float) Math.pow(beatWave, 6.0) * 0.45F + 0.55F; // 0.55 baseline to 1.0 peak

        float currentIntensity = intensity * heartbeatPulse;

        // 1. Initial Dazzling White Blind Flash (Peak when intensity is high)
        if (intensity > 0.7F) {
            float flashAlpha = (intensity - 0.7F) / 0.3F; // 0.0 to 1.0
            // With intensity in the 0.7 to 1 range this reaches an alpha of at most 150.
            int alphaInt = (int) (flashAlpha * 150.0F);
            int flashColor = (alphaInt << 24) | 0xFFFDF0; // Warm white flash
            guiGraphics.method_25294(0, 0, screenWidth, screenHeight, flashColor);
        }

        // 2. Dark Vignette Border (grows thicker as intensity rises)
        int borderThicknessH = (int) (screenWidth * (0.10F + currentIntensity * 0.18F));
        int borderThicknessV = (int) (screenHeight * (0.10F + currentIntensity * 0.18F));
        // The alpha is capped at 245, though with intensity at most 1 the product stays at 210 or
        // below.
        int vignetteAlpha = Math.min(245, (int) (currentIntensity * 210.0F));
        int redTintAlpha = Math.min(190, (int) (currentIntensity * 140.0F));

        // Gradient edges fading towards the screen center
        // Top
        guiGraphics.method_25296(0, 0, screenWidth, borderThicknessV, vignetteAlpha << 24, 0x000000);
        // Bottom
        guiGraphics.method_25296(0, screenHeight - borderThicknessV, screenWidth, screenHeight, 0x00000000, vignetteAlpha << 24);
        // Left
        fillHorizontalGradient(guiGraphics, 0, 0, borderThicknessH, screenHeight, vignetteAlpha << 24, 0x00000000);
        // Right
        fillHorizontalGradient(guiGraphics, screenWidth - borderThicknessH, 0, screenWidth, screenHeight, 0x00000000, vignetteAlpha << 24);

        // 3. Blood Red Vignette Overlay
        if (redTintAlpha > 0) {
            int redBorderH = (int) (borderThicknessH * 0.85F);
            int redBorderV = (int) (borderThicknessV * 0.85F);
            // The red border is 85% as thick as the dark vignette and is drawn on top of it.
            int redColor = redTintAlpha << 24 | 0x880000;
            
            // Top red edge
            guiGraphics.method_25296(0, 0, screenWidth, redBorderV, redColor, 0x880000);
            // Bottom red edge
            guiGraphics.method_25296(0, screenHeight - redBorderV, screenWidth, screenHeight, 0x880000, redColor);
            // Left red edge
            fillHorizontalGradient(guiGraphics, 0, 0, redBorderH, screenHeight, redColor, 0x880000);
            // Right red edge
            fillHorizontalGradient(guiGraphics, screenWidth - redBorderH, 0, screenWidth, screenHeight, 0x880000, redColor);
        }

        // 4. Full-screen dark tint during peak beats
        if (currentIntensity > 0.35F) {
            // The most this can reach is (1 − 0.35) × 50, which is about 32 alpha, so the tint
            // stays faint.
            int centerTint = (int) ((currentIntensity - 0.35F) * 50.0F);
            int centerColor = (centerTint << 24) | 0x1A0000; // Very dark red shadow
            guiGraphics.method_25294(0, 0, screenWidth, screenHeight, centerColor);
        }

        // Blending is turned off again so later rendering is not affected.
        RenderSystem.disableBlend();
    }

    /** The game's gradient fill is vertical only, so side edges are drawn one column at a time, left colour to right. */
    private static void fillHorizontalGradient(class_332 guiGraphics, int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        for (int x = x1; x < x2; x++) {
            float t = (x - x1 + 0.5F) / (x2 - x1);
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int a = (colorStart >>> shift) & 0xFF, b = (colorEnd >>> shift) & 0xFF;
                color |= Math.round(a + (b - a) * t) << shift;
            }
            guiGraphics.method_25294(x, y1, x + 1, y2, color);
        }
    }
}
