package net.minecraft;

/** Stand-in for Minecraft's BlockEntity (host class): marks a block that holds data, such as a chest. */
public class class_2586 {
}
