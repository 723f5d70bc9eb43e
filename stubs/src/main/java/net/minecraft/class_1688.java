// Stand-in for Minecraft 1.21.1 net.minecraft.entity.vehicle.AbstractMinecartEntity (class_1688): a hit
// breaks it into its item; right-clicking rides it.
package net.minecraft;

public abstract class class_1688 extends class_1297 {
    protected class_1688(class_1299<? extends class_1688> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        method_7516(source);
        method_31472();
        return true;
    }

    /** dropItems: the cart's item (storage carts also their contents). */
    public void method_7516(class_1282 source) {
        for (String id : method_5864().lootItems()) {
            method_5775(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id))));
        }
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return player.method_5804(this) ? class_1269.field_5812 : class_1269.field_5811;
    }
}
