/*
 * Holds the ten particle type instances that both entrypoints use. Each instance is built by
 * create(true) when the class is first initialised, so the common and client sides see the same
 * objects.
 */
package com.lornevan.init;

import net.minecraft.class_2396;
import net.minecraft.class_2400;

public class ModParticles {
    /**
     * Returns an anonymous class_2400 subclass with alwaysShow passed to its constructor, whose
     * method_10295 returns super.method_29140(). Every field below passes true.
     */
    private static class_2400 create(boolean alwaysShow) {
        return new class_2400(alwaysShow) {
            @Override
            public class_2396 method_10295() {
                return super.method_29140();
            }
        };
    }

    public static final class_2400 SHOCKWAVE_CLOUD =
            create(true);

    public static final class_2400 VOLUMETRIC_SMOKE =
            create(true);

    public static final class_2400 FIREBALL_CORE =
            create(true);

    public static final class_2400 STYLIZED_SMOKE =
            create(true);

    public static final class_2400 SHOCKWAVE_AURA =
            create(true);

    /**
     * The vanilla_* fields are built exactly like the custom ones but are distinct objects, which
     * lets each one be registered under its own id.
     */
    public static final class_2400 VANILLA_FIREBALL =
            create(true);

    public static final class_2400 VANILLA_SMOKE =
            create(true);

    public static final class_2400 VANILLA_WHITE_PUFF =
            create(true);

    public static final class_2400 VANILLA_SOOT =
            create(true);

    public static final class_2400 VANILLA_AURA =
            create(true);
}
