// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.ItemFrameEntity (class_1533): holds an item
// (right-click puts the held item in; a hit drops the item first, then the frame).
package net.minecraft;

public class class_1533 extends class_1530 {
    private class_1799 held = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) {
        super(type, world);
    }

    /** setHeldItemStack. */
    public void method_6935(class_1799 stack) {
        this.held = stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        if (!held.method_7960()) {
            method_5775(held);
            held = class_1799.field_8037;
            return true;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!held.method_7960() || stack.method_7960()) {
            // A filled frame reports success without turning its item, unlike Minecraft, which
            // rotates it.
            return held.method_7960() ? class_1269.field_5811 : class_1269.field_5812;
        }
        method_6935(stack);
        // The stack shrinks even for a creative player, unlike Minecraft.
        stack.method_7934(1);
        return class_1269.field_5812;
    }
}
