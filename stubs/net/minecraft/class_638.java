package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (client host class). */
public class class_638 extends class_1937 {
    public class_638(long seed) {
        super(true, seed);
    }
}
