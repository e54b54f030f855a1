package net.minecraft;

/** Stand-in for Minecraft's BlockSoundGroup (host class). */
public class class_2498 {
    public static final class_2498 STONE = new class_2498(class_3414.method_47908(class_2960.method_60655("minecraft", "block.stone.break")));

    /**
     * Only the break sound is kept, while Minecraft's group also holds volume, pitch and other
     * sounds.
     */
    private final class_3414 breakSound;

    public class_2498(class_3414 breakSound) {
        this.breakSound = breakSound;
    }

    public class_3414 method_10595() { return breakSound; }
}
