package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes (host class): the vanilla types the mod sends. */
public class class_2398 {
    public static final class_2400 field_11203 = new class_2400(false);
    public static final class_2396<class_2388> field_11217 = new class_2396<>(false);
    public static final class_2400 field_11239 = new class_2400(false);
    public static final class_2400 field_11240 = new class_2400(false);
    public static final class_2400 field_11251 = new class_2400(false);
}
