package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Explosion (host class). In place of the game's ray casts it collects
 * every non-air block whose centre lies within the power of the centre.
 */
public class class_1927 {
    private final class_1937 field_9187;
    private final class_243 position;
    private final float power;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, double x, double y, double z, float power) {
        this.field_9187 = world;
        this.position = new class_243(x, y, z);
        this.power = power;
    }

    public void collectBlocks() {
        int r = (int) Math.ceil(power);
        for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++) {
            class_2338 pos = new class_2338((int) Math.floor(position.field_1352) + x,
                    (int) Math.floor(position.field_1351) + y, (int) Math.floor(position.field_1350) + z);
            if (field_9187.method_8320(pos).method_26215()) continue;
            if (new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5).method_1022(position) <= power) affectedBlocks.add(pos);
        }
    }

    public class_243 method_55109() { return position; }

    public float method_55107() { return power; }

    public List<class_2338> method_8346() { return affectedBlocks; }

    /** Breaks the breakable blocks left in the affected list. */
    public void method_8350(boolean particles) {
        // The particles flag is ignored; Minecraft's spawns explosion particles when it is true.
        for (class_2338 pos : affectedBlocks) {
            if (field_9187.method_8320(pos).method_26214(field_9187, pos) >= 0) field_9187.method_22352(pos, true);
        }
    }
}
