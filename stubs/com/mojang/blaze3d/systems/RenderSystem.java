package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft's RenderSystem (renderer): the stand-in DrawContext always blends, so these do nothing. */
public class RenderSystem {
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
    }
}
