package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for Minecraft's Entity (host class): position, size, velocity, tags and life. */
public class class_1297 {
    public boolean field_6007;
    public boolean field_6037;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final float width;
    private final float height;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean onGround;
    private boolean removed;
    private final Set<String> commandTags = new HashSet<>();

    public class_1297(class_1937 world, double x, double y, double z, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
        setPos(x, y, z);
    }

    public UUID method_5667() { return uuid; }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /**
     * Minecraft refuses a new tag once an entity holds 1024, but this stub adds tags with no
     * limit.
     */
    public boolean method_5780(String tag) { return commandTags.add(tag); }

    public Set<String> getCommandTags() { return commandTags; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Minecraft plays nothing for a silent entity and uses the entity's own sound category,
        // but this stub always plays, in one fixed category.
        world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    public boolean method_5805() { return !removed; }

    public boolean method_7325() { return false; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public float method_17682() { return height; }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double vx, double vy, double vz) { this.velocity = new class_243(vx, vy, vz); }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_24828() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public void method_31472() { removed = true; }

    public boolean method_31481() { return removed; }

    public class_1937 method_37908() { return world; }

    /** Moves by the velocity under gravity and drag, and lands on the first solid block below. */
    public void tick() {
        setPos(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
        class_2338 feet = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        onGround = !world.method_8320(feet).method_26220(world, feet).method_1110();
        if (onGround) {
            y = feet.method_10264() + 1;
            velocity = new class_243(velocity.field_1352 * 0.5, 0, velocity.field_1350 * 0.5);
        } else {
            velocity = new class_243(velocity.field_1352 * 0.98, (velocity.field_1351 - 0.04) * 0.98, velocity.field_1350 * 0.98);
        }
    }
}
