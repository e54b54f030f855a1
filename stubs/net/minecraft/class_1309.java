package net.minecraft;

/** Stand-in for Minecraft's LivingEntity (host class): health, damage and knockback. */
public class class_1309 extends class_1297 {
    private float health;

    public class_1309(class_1937 world, double x, double y, double z, float width, float height, float health) {
        super(world, x, y, z, width, height);
        this.health = health;
    }

    public float getHealth() { return health; }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Every hit lands here; Minecraft's skips hits during its invulnerability ticks.
        if (!method_5805() || amount <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    /** Pushes the entity away from the direction (x, z) by the strength, and up while on the ground. */
    public void method_6005(double strength, double x, double z) {
        if (strength <= 0) return;
        field_6007 = true;
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - push.field_1352,
                method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
                v.field_1350 / 2 - push.field_1350);
    }
}
