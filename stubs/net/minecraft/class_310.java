package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient (client host class): the player, the window and the screen shown. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 currentScreen;
    public final class_327 textRenderer = new class_327();
    private final class_1041 window = new class_1041(427, 240);

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    /** Shows the screen, initialised to the window's scaled size. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
