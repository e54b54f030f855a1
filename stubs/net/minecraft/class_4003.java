package net.minecraft;

/** Stand-in for Minecraft's SpriteBillboardParticle (client host class): keeps its sprite provider. */
public abstract class class_4003 extends class_3940 {
    protected class_4002 sprite;

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    public void method_18140(class_4002 sprites) { this.sprite = sprites; }

    public void method_18142(class_4002 sprites) { this.sprite = sprites; }
}
