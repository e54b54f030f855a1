/*
 * Moves by its velocity each tick until its age passes its max age, with none of the gravity, drag
 * or collision Minecraft applies.
 */
package net.minecraft;

/** Stand-in for Minecraft's Particle (client host class): position, motion, colour, age and life. */
public abstract class class_703 {
    protected final class_638 world;
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected float field_3861 = 1.0F, field_3842 = 1.0F, field_3859 = 1.0F, field_3841 = 1.0F;
    protected float field_3839, field_3857;
    protected int field_3866, field_3847;
    protected boolean field_3862 = true;
    protected final class_5819 field_3840 = class_5819.method_43047();
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this.world = world;
        this.field_3858 = this.field_3874 = x;
        this.field_3838 = this.field_3854 = y;
        this.field_3856 = this.field_3871 = z;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Fixed at 40, where Minecraft picks a random life.
        this.field_3847 = 40;
    }

    public abstract class_3999 method_18122();

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        method_3069(field_3852, field_3869, field_3850);
    }

    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public void method_3085() { dead = true; }

    public boolean isAlive() { return !dead; }

    public class_243 getPos() { return new class_243(field_3874, field_3854, field_3871); }

    public float getAlpha() { return field_3841; }

    public float getAngle() { return field_3839; }

    public int getMaxAge() { return field_3847; }
}
