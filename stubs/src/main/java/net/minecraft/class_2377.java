// Stand-in for Minecraft 1.21.1 net.minecraft.block.HopperBlock (class_2377): a hopper facing down or to a
// side, with a HopperBlockEntity.
package net.minecraft;

import java.util.List;

public class class_2377 extends class_2248 implements class_2343 {
    /** FACING: down or a horizontal direction. */
    public static final class_2753 field_11129 = class_2753.of("facing", class_2350.field_11033, class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    /** ENABLED. */
    public static final class_2746 field_11126 = class_2746.method_11825("enabled");

    public class_2377(class_2251 settings) {
        super(settings.interactive());
        method_9590(method_9564().method_11657(field_11126, true));
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(field_11129);
        builder.add(field_11126);
    }

    /** getPlacementState: faces away from the clicked face (down when placed on top of a block). */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8038().method_10153();
        return method_9564().method_11657(field_11129, facing == class_2350.field_11036 ? class_2350.field_11033 : facing);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2614(pos, state);
    }
}
