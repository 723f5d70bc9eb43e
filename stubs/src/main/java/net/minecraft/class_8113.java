// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.DisplayEntity (class_8113): a display entity
// whose settings live in its data tracker under vanilla's ids (8 start interpolation, 9 interpolation
// duration, 11-14 translation, scale, left and right rotation; 23 a block display's block state), so a
// tracker update carries what changed. BlockDisplayEntity is class_8113$class_8115. The setters (private
// in vanilla) are public here.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** setTransformation: stored as translation, scale and rotation (no right rotation for these matrices). */
    public void method_48849(class_4590 transformation) {
        Matrix4f matrix = transformation.method_22936();
        field_6011.set(11, matrix.getTranslation(new Vector3f()));
        field_6011.set(12, matrix.getScale(new Vector3f()));
        field_6011.set(13, matrix.getNormalizedRotation(new Quaternionf()));
        field_6011.set(14, new Quaternionf());
    }

    /** setInterpolationDuration. */
    public void method_52524(int ticks) {
        field_6011.set(9, ticks);
    }

    /** setStartInterpolation. */
    public void method_52525(int ticks) {
        field_6011.set(8, ticks);
    }

    /** BlockDisplayEntity. */
    public static class class_8115 extends class_8113 {
        public class_8115(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        /** setBlockState. */
        public void method_48883(class_2680 state) {
            field_6011.set(23, state);
        }
    }
}
