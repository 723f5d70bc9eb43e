// Stand-in for Minecraft 1.21.1 net.minecraft.item.FlintAndSteelItem (class_1786): primes a clicked TNT
// block, otherwise sets fire on the clicked face.
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (world.method_8320(pos).method_27852(class_2246.field_10375)) {
            world.method_8650(pos, false);
            world.method_8649(new class_1541(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, context.method_8036()));
            return class_1269.field_5812;
        }
        return placeFire(context) ? class_1269.field_5812 : class_1269.field_5814;
    }

    /** Puts fire into the air cell on the clicked face. */
    static boolean placeFire(class_1838 context) {
        class_2338 target = context.method_8037().method_10093(context.method_8038());
        class_1937 world = context.method_8045();
        if (!world.method_8320(target).method_26215()) {
            return false;
        }
        return world.method_8652(target, class_2246.field_10036.method_9564(), 11);
    }
}
