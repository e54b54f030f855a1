package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's BlockState (host class): a block with its property values. */
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public class_2248 method_26204() { return block; }

    public boolean method_26215() { return block == class_2246.field_10124; }

    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness(); }

    public class_265 method_26220(class_1922 world, class_2338 pos) {
        // Only empty or a full cube here, whatever the world and position, while Minecraft asks
        // the block for its real shape.
        return block.noCollision || method_26215() ? class_265.EMPTY : class_265.FULL_CUBE;
    }

    public boolean method_45474() { return block.replaceable || method_26215(); }

    public boolean method_31709() { return block.hasBlockEntity; }

    public boolean method_26164(class_6862<class_2248> tag) { return block.tags.contains(tag); }

    /** No block here holds a fluid, so its fluid state is the empty one (air). */
    public class_3610 method_26227() { return class_3610.EMPTY; }

    public class_2498 method_26231() { return block.soundGroup; }

    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("no property " + property.name() + " in " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("no property " + property.name() + " in " + this);
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // A new state is built on each call, while Minecraft returns one shared instance for each
        // combination of values.
        return new class_2680(block, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 other && other.block == block && other.values.equals(values);
    }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return values.isEmpty() ? block.toString() : block + values.toString(); }
}
