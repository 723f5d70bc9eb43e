// Stand-in for Minecraft 1.21.1 net.minecraft.fluid.Fluids (class_3612).
package net.minecraft;

/**
 * Water and lava each have a single fluid object here, used for both the source and the flowing
 * states. Minecraft also has separate FLOWING_WATER and FLOWING_LAVA fluids, so in this stub a
 * flowing state reports WATER or LAVA as its fluid.
 */
public final class class_3612 {
    /** EMPTY. */
    public static final class_3611 field_15906 = new class_3611() {
        @Override
        public class_3610 method_15785() {
            return EMPTY_STATE;
        }

        @Override
        public class_1792 method_15774() {
            return class_1802.field_8162;
        }

        @Override
        protected class_2680 method_15790(class_3610 state) {
            return class_2246.field_10124.method_9564();
        }

        @Override
        protected boolean method_15794() {
            return true;
        }

        @Override
        public String toString() {
            return "minecraft:empty";
        }
    };
    private static final class_3610 EMPTY_STATE = new class_3610(field_15906, 0, false);
    /** WATER. */
    public static final class_3609 field_15910 = new class_3609("water", () -> class_2246.field_10382,
            () -> class_7923.field_41178.method_10223(class_2960.method_60656("water_bucket")));
    /** LAVA. */
    public static final class_3609 field_15908 = new class_3609("lava", () -> class_2246.field_10164,
            () -> class_7923.field_41178.method_10223(class_2960.method_60656("lava_bucket")));

    private class_3612() {
    }
}
