package net.minecraft;

/** Stand-in for Minecraft's Window (client host class): its scaled size. */
public record class_1041(int method_4486, int method_4502) {
}
