package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registry (host class): keeps what is registered under its id. */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    /**
     * Never frozen here, so registering late succeeds, while Minecraft's registries reject new
     * entries once frozen.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("duplicate registration of " + id);
        }
        return entry;
    }

    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        T value = entries.get(key.value());
        if (value == null) throw new IllegalStateException("missing registry entry " + key.value());
        return new class_6880.class_6883<>(key, value);
    }

    public T get(class_2960 id) { return entries.get(id); }

    public Map<class_2960, T> entries() { return entries; }
}
