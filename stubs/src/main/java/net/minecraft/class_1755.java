// Stand-in for Minecraft 1.21.1 net.minecraft.item.BucketItem (class_1755): an empty bucket picks up a
// fluid source from the clicked block; a filled one places its fluid where a block would be placed.
package net.minecraft;

public class class_1755 extends class_1792 {
    private final class_3611 fluid;

    public class_1755(class_3611 fluid, class_1793 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        if (fluid == class_3612.field_15906) {
            class_2338 pos = context.method_8037();
            class_3610 present = world.method_8320(pos).method_26227();
            if (present.method_15769() || !present.method_15771()) {
                return class_1269.field_5811;
            }
            world.method_8652(pos, class_2246.field_10124.method_9564(), 11);
            exchange(player, context.method_20287(), stack, new class_1799(present.method_15772().method_15774()));
            return class_1269.field_5812;
        }
        class_1750 placement = new class_1750(context);
        if (!placement.method_7716()) {
            return class_1269.field_5814;
        }
        world.method_8652(placement.method_8037(), fluid.method_15785().method_15759(), 11);
        exchange(player, context.method_20287(), stack, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60656("bucket"))));
        return class_1269.field_5812;
    }

    /** The used bucket turns into the other one (or one of a stack does, the other goes to the inventory). */
    private static void exchange(class_1657 player, class_1268 hand, class_1799 used, class_1799 result) {
        used.method_7934(1);
        if (player == null) {
            return;
        }
        if (used.method_7960()) {
            player.method_6122(hand, result);
        } else if (!player.method_7270(result)) {
            player.method_7328(result, false);
        }
    }
}
