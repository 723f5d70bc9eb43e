// Stand-in for Minecraft 1.21.1 net.minecraft.block.FluidBlock (class_2404): the block of a fluid (water,
// lava); LEVEL 0 is a source, 1-7 flowing, 8 falling.
package net.minecraft;

import java.util.List;

public class class_2404 extends class_2248 {
    /** LEVEL. */
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15);
    private final class_3609 fluid;

    public class_2404(class_3609 fluid, class_2251 settings) {
        super(settings.method_51371().noItem().method_50012(class_3619.field_15971));
        this.fluid = fluid;
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(field_11278);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        int level = state.method_11654(field_11278);
        if (level == 0) {
            return fluid.method_15785();
        }
        return level >= 8 ? fluid.method_15728(8, true) : fluid.method_15728(8 - level, false);
    }
}
