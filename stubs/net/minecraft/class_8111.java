package net.minecraft;

/** Stand-in for Minecraft's DamageTypes (host class). */
public class class_8111 {
    public static final class_5321<class_8110> field_42356 =
            new class_5321<>(class_7924.field_42534.value(), class_2960.method_60655("minecraft", "falling_block"));
}
