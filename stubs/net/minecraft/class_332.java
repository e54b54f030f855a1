package net.minecraft;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Stand-in for Minecraft's DrawContext (renderer): paints fills, vertical gradients and text into a
 * BufferedImage, blending ARGB colours over what is there, so that a screen or the HUD can be saved.
 */
public class class_332 {
    private final BufferedImage image;

    public class_332(BufferedImage image) {
        this.image = image;
    }

    /**
     * A rectangle given with x2 below x1 or y2 below y1 draws nothing here, while Minecraft's fill
     * swaps the corners first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_25296(x1, y1, x2, y2, color, color);
    }

    /** Fills the rectangle with a vertical gradient from the top colour to the bottom colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        int height = Math.max(1, y2 - y1);
        for (int y = Math.max(0, y1); y < Math.min(image.getHeight(), y2); y++) {
            int color = lerp((y - y1 + 0.5F) / height, colorStart, colorEnd);
            for (int x = Math.max(0, x1); x < Math.min(image.getWidth(), x2); x++) {
                image.setRGB(x, y, blend(color, image.getRGB(x, y)));
            }
        }
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        Graphics2D g = image.createGraphics();
        g.setFont(textRenderer.font);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int x = centerX - g.getFontMetrics().stringWidth(s) / 2;
        int baseline = y + g.getFontMetrics().getAscent();
        // The shadow is always dark grey here, while Minecraft darkens the text colour itself to a
        // quarter.
        g.setColor(new java.awt.Color(0x3F3F3F));
        g.drawString(s, x + 1, baseline + 1);
        g.setColor(new java.awt.Color(color | ((color >>> 24) == 0 ? 0xFF000000 : 0), true));
        g.drawString(s, x, baseline);
        g.dispose();
    }

    private static int lerp(float t, int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    private static int blend(int src, int dst) {
        float a = (src >>> 24) / 255.0F;
        float da = (dst >>> 24) / 255.0F;
        float outA = a + da * (1 - a);
        if (outA <= 0) return 0;
        int out = Math.round(outA * 255) << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            float c = (((src >>> shift) & 0xFF) * a + ((dst >>> shift) & 0xFF) * da * (1 - a)) / outA;
            out |= Math.round(c) << shift;
        }
        return out;
    }
}
