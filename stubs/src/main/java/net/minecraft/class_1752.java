// Stand-in for Minecraft 1.21.1 net.minecraft.item.BoneMealItem (class_1752): grows a crop two ages.
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_2302 crop && !crop.method_9825(state)) {
            // Always adds exactly two ages, unlike Minecraft's random two to five.
            world.method_8652(pos, crop.method_9828(Math.min(crop.method_9829(state) + 2, crop.method_9827())), 2);
            context.method_8041().method_7934(1);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
