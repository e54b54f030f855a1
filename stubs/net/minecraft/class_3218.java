package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ServerWorld (host class): records the particles it is asked to send. */
public class class_3218 extends class_1937 {
    /** One spawnParticles call, as the server would send it to the players. */
    public record SentParticles(class_2394 effect, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {
    }

    public final List<SentParticles> particles = new ArrayList<>();

    public class_3218(long seed) {
        super(false, seed);
    }

    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count,
                                                 double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(effect, x, y, z, count, dx, dy, dz, speed));
        // Counts all players, while Minecraft counts only those in range.
        return (int) getEntities().stream().filter(e -> e instanceof class_3222).count();
    }
}
