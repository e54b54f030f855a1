package net.minecraft;

/** Stand-in for Minecraft's FallingBlockEntity (host class): a block that flies and falls. */
public class class_1540 extends class_1297 {
    public int field_7192;
    public boolean field_7193 = true;
    private final class_2680 blockState;

    private class_1540(class_1937 world, double x, double y, double z, class_2680 blockState) {
        super(world, x, y, z, 0.98F, 0.98F);
        this.blockState = blockState;
    }

    /** Replaces the block by its fluid, and spawns the entity at the block's position. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
        world.method_8652(pos, state.method_26227().method_15759(), 3);
        world.method_8649(entity);
        return entity;
    }

    public class_2680 method_6962() { return blockState; }

    /** The stand-in's falling blocks do not land on entities, so there is no fall damage to keep. */
    public void method_6965(float fallHurtAmount, int fallHurtMax) {
    }
}
