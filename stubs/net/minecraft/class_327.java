package net.minecraft;

import java.awt.Font;

/** Stand-in for Minecraft's TextRenderer (renderer): a plain Java2D font. */
public class class_327 {
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
}
