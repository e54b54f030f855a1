package net.minecraft;

/** Stand-in for Minecraft's Direction (host enum): the six faces, with Axis as class_2351. */
public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** Stand-in for Direction.Axis. */
    public enum class_2351 { X, Y, Z }
}
