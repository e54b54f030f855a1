/*
 * Holds only a damage-type registry; unknown keys give null, unlike Minecraft, which throws.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's DynamicRegistryManager (host class): the world's data registries. */
public class class_5455 {
    private final Map<class_2960, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        class_2378<class_8110> damageTypes = new class_2378<>();
        class_2378.method_10230(damageTypes, class_8111.field_42356.value(), new class_8110("fallingBlock"));
        registries.put(class_7924.field_42534.value(), damageTypes);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) registries.get(key.value());
    }
}
