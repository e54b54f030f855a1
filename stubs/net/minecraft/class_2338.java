package net.minecraft;

/** Stand-in for Minecraft's BlockPos (host class): an integer block position. */
public record class_2338(int x, int y, int z) {
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(x + dir.dx, y + dir.dy, z + dir.dz);
    }

    /** Squared distance from this position's corner to the point. */
    public double method_19770(class_2374 pos) {
        double dx = x - pos.getX(), dy = y - pos.getY(), dz = z - pos.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
