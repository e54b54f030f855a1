package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget (host class): a button with a place, a size and a label. */
public abstract class class_339 implements class_364, class_4068 {
    public final int x, y, width, height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract class_2561 getMessage();

    /** What a click on the button does. */
    public abstract void onPress();

    /**
     * Flat grey box, while Minecraft draws the button texture.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        context.method_27534(class_310.method_1551().textRenderer, getMessage(), x + width / 2, y + (height - 9) / 2, 0xFFFFFF);
    }
}
