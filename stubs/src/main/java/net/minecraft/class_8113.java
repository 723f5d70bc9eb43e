// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.DisplayEntity (class_8113): a display entity
// with a transformation and interpolation settings; BlockDisplayEntity (class_8113$class_8115) shows a
// block state. The setters (private in vanilla) are public here.
package net.minecraft;

public abstract class class_8113 extends class_1297 {
    private class_4590 transformation = class_4590.method_24954();
    private int interpolationDuration;
    private int startInterpolation;

    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** setTransformation. */
    public void method_48849(class_4590 transformation) {
        this.transformation = transformation;
    }

    /** setInterpolationDuration. */
    public void method_52524(int ticks) {
        this.interpolationDuration = ticks;
    }

    /** setStartInterpolation. */
    public void method_52525(int ticks) {
        this.startInterpolation = ticks;
    }

    /** Stand-in getter: the transformation. */
    public class_4590 transformation() {
        return transformation;
    }

    /** Stand-in getter: the interpolation duration. */
    public int interpolationDuration() {
        return interpolationDuration;
    }

    /** Stand-in getter: the start interpolation. */
    public int startInterpolation() {
        return startInterpolation;
    }

    /** BlockDisplayEntity. */
    public static class class_8115 extends class_8113 {
        private class_2680 blockState = class_2246.field_10124.method_9564();

        public class_8115(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        /** setBlockState. */
        public void method_48883(class_2680 state) {
            this.blockState = state;
        }

        /** getBlockState. */
        public class_2680 method_48884() {
            return blockState;
        }
    }
}
