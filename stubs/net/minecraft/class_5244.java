package net.minecraft;

/** Stand-in for Minecraft's ScreenTexts (host class): the game's own "Done" label. */
public class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43470("Done");
}
