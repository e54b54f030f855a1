package net.minecraft;

/** Stand-in for Minecraft's BlockTags (host class): the block tags the mod checks, keyed by field name. */
public class class_3481 {
    public static final class_6862<class_2248> field_15462 = tag("field_15462");
    public static final class_6862<class_2248> field_15470 = tag("field_15470");
    public static final class_6862<class_2248> field_15480 = tag("field_15480");
    public static final class_6862<class_2248> field_15490 = tag("field_15490");
    public static final class_6862<class_2248> field_15503 = tag("field_15503");
    public static final class_6862<class_2248> field_20339 = tag("field_20339");
    public static final class_6862<class_2248> field_20341 = tag("field_20341");
    public static final class_6862<class_2248> field_21952 = tag("field_21952");
    public static final class_6862<class_2248> field_26983 = tag("field_26983");
    public static final class_6862<class_2248> field_26984 = tag("field_26984");
    public static final class_6862<class_2248> field_29823 = tag("field_29823");

    /**
     * The field name is the id's path rather than Minecraft's tag name, so these ids match no real
     * tag data.
     */
    private static class_6862<class_2248> tag(String name) {
        return new class_6862<>(class_2960.method_60655("minecraft", name));
    }
}
