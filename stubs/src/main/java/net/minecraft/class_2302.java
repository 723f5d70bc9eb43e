// Stand-in for Minecraft 1.21.1 net.minecraft.block.CropBlock (class_2302): a crop that grows one age per
// random tick (the stand-in needs no light or farmland).
package net.minecraft;

import java.util.List;

public class class_2302 extends class_2248 {
    /** AGE (0-7). */
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

    public class_2302(class_2251 settings) {
        super(settings.noItem().method_50012(class_3619.field_15971));
    }

    /** getAgeProperty. */
    protected class_2758 method_9824() {
        return field_10835;
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(method_9824());
    }

    /** getMaxAge. */
    public int method_9827() {
        List<Integer> values = method_9824().method_11898();
        return values.get(values.size() - 1);
    }

    /** getAge. */
    public int method_9829(class_2680 state) {
        return state.method_11654(method_9824());
    }

    /** withAge. */
    public class_2680 method_9828(int age) {
        return method_9564().method_11657(method_9824(), age);
    }

    /** isMature. */
    public boolean method_9825(class_2680 state) {
        return method_9829(state) >= method_9827();
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Unlike Minecraft, this needs no light or farmland and grows one age on every random
        // tick, not by chance.
        if (!method_9825(state)) {
            world.method_8652(pos, method_9828(method_9829(state) + 1), 2);
        }
    }
}
