// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Vec3d (class_243): an immutable double vector.
package net.minecraft;

/**
 * Matches Vec3d in its fields, equality, hash and text form, but offers only the distance methods
 * and none of its vector arithmetic.
 */
public class class_243 {
    /** ZERO. */
    public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
    /** x. */
    public final double field_1352;
    /** y. */
    public final double field_1351;
    /** z. */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** distanceTo. */
    public double method_1022(class_243 other) {
        return Math.sqrt(method_1025(other));
    }

    /** squaredDistanceTo. */
    public double method_1025(class_243 other) {
        double dx = other.field_1352 - field_1352;
        double dy = other.field_1351 - field_1351;
        double dz = other.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 other && Double.compare(field_1352, other.field_1352) == 0
                && Double.compare(field_1351, other.field_1351) == 0 && Double.compare(field_1350, other.field_1350) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
