// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.AffineTransformation (class_4590): a 4x4
// transformation, as display entities use.
package net.minecraft;

import org.joml.Matrix4f;

public final class class_4590 {
    private final Matrix4f matrix;

    public class_4590(Matrix4f matrix) {
        this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
    }

    /** getMatrix: a copy. */
    public Matrix4f method_22936() {
        return new Matrix4f(matrix);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_4590 other && matrix.equals(other.matrix);
    }

    @Override
    public int hashCode() {
        return matrix.hashCode();
    }

    @Override
    public String toString() {
        return "AffineTransformation" + matrix;
    }
}
