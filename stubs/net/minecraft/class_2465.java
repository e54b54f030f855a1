package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's PillarBlock (host class): a block with an axis, Y by default. */
public class class_2465 extends class_2248 {
    public static final class_2754<class_2350.class_2351> field_11459 = new class_2754<>("axis");

    public class_2465(String name, float hardness) {
        super(name, hardness);
    }

    /**
     * Rounds to two decimals, unlike Minecraft's Vec3d, which prints each coordinate in full.
     */
    @Override
    protected class_2680 createDefaultState() {
        return new class_2680(this, Map.of(field_11459, class_2350.class_2351.Y));
    }
}
