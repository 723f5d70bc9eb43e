// Stand-in for Minecraft 1.21.1 net.minecraft.item.FireChargeItem (class_1778): sets fire on the clicked
// face; one charge is used up.
package net.minecraft;

public class class_1778 extends class_1792 {
    public class_1778(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!class_1786.placeFire(context)) {
            return class_1269.field_5814;
        }
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
