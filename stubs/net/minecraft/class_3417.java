package net.minecraft;

/** Stand-in for Minecraft's SoundEvents (host class): the two vanilla sounds the mod plays. */
public class class_3417 {
    public static final class_3414 field_38068 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.warden.heartbeat"));
    public static final class_3414 field_15081 = class_3414.method_47908(class_2960.method_60655("minecraft", "block.glass.break"));
}
