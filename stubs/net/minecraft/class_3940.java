package net.minecraft;

/** Stand-in for Minecraft's BillboardParticle (client host class): adds the size. */
public abstract class class_3940 extends class_703 {
    protected float field_17867 = 0.1F;

    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    public float getSize() { return field_17867; }
}
