// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.BlockPos (class_2338): an immutable block
// position (equals/hashCode on the coordinates).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored(x, y, z). */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** ofFloored(pos). */
    public static class_2338 method_49638(class_243 pos) {
        return method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /** offset(direction). */
    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    /** offset(direction, distance). */
    public class_2338 method_10079(class_2350 direction, int distance) {
        return method_10069(direction.method_10148() * distance, direction.method_10164() * distance,
                direction.method_10165() * distance);
    }

    /** add(dx, dy, dz). */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** up. */
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /** down. */
    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    /** asLong: packs the coordinates (26 bits x, 12 bits y, 26 bits z, as vanilla). */
    public long method_10063() {
        return method_10064(method_10263(), method_10264(), method_10260());
    }

    /** asLong(x, y, z). */
    public static long method_10064(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }
}
