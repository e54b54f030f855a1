package net.minecraft;

/** Stand-in for Minecraft's DamageType (host class). */
public record class_8110(String msgId) {
}
