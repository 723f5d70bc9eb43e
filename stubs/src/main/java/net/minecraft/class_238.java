// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.Box (class_238): an axis-aligned box.
package net.minecraft;

/**
 * No equals or hashCode here, so boxes compare by identity, unlike vanilla Box, which compares the
 * six bounds.
 */
public class class_238 {
    /** minX. */
    public final double field_1323;
    /** minY. */
    public final double field_1322;
    /** minZ. */
    public final double field_1321;
    /** maxX. */
    public final double field_1320;
    /** maxY. */
    public final double field_1325;
    /** maxZ. */
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    /** The unit box of a block position. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    /** expand(x, y, z). */
    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    /** intersects(box): the boxes overlap (touching faces do not count). */
    public boolean method_994(class_238 box) {
        return field_1323 < box.field_1320 && field_1320 > box.field_1323 && field_1322 < box.field_1325
                && field_1325 > box.field_1322 && field_1321 < box.field_1324 && field_1324 > box.field_1321;
    }

    @Override
    public String toString() {
        // Vanilla prints AABB[min] -> [max] instead of this form.
        return "Box[" + field_1323 + ", " + field_1322 + ", " + field_1321 + " -> " + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
