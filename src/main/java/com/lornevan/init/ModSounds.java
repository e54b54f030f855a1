package com.lornevan.init;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

/**
 * Holder for the tinnitus sound event and its id.
 */
public class ModSounds {

    /**
     * The namespace must stay identical to PhysicsExplosionFabric.MOD_ID.
     */
    public static final class_2960 TINNITUS_ID =
            class_2960.method_60655("physicsexplosion", "tinnitus");

    public static final class_3414 TINNITUS = class_3414.method_47908(TINNITUS_ID);
}
