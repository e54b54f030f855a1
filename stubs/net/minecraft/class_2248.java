package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Minecraft's Block (host class). Its settings are set with the chained setters below,
 * as a host builds its blocks.
 */
public class class_2248 {
    private final String translationKey;
    private final float hardness;
    boolean noCollision;
    boolean replaceable;
    boolean hasBlockEntity;
    final Set<class_6862<class_2248>> tags = new HashSet<>();
    /**
     * Every block sounds like stone here; Minecraft's takes the group from its settings.
     */
    final class_2498 soundGroup = class_2498.STONE;
    private class_2680 defaultState;

    /** A block named block.minecraft.<name>; negative hardness makes it unbreakable. */
    public class_2248(String name, float hardness) {
        this.translationKey = "block.minecraft." + name;
        this.hardness = hardness;
    }

    public class_2248 noCollision() { noCollision = true; return this; }

    public class_2248 replaceable() { replaceable = true; return this; }

    public class_2248 blockEntity() { hasBlockEntity = true; return this; }

    @SafeVarargs
    public final class_2248 tags(class_6862<class_2248>... blockTags) { tags.addAll(List.of(blockTags)); return this; }

    public String method_9539() { return translationKey; }

    float hardness() { return hardness; }

    public class_2680 method_9564() {
        if (defaultState == null) defaultState = createDefaultState();
        return defaultState;
    }

    protected class_2680 createDefaultState() { return new class_2680(this, java.util.Map.of()); }

    @Override
    public String toString() { return translationKey.substring(translationKey.lastIndexOf('.') + 1); }
}
