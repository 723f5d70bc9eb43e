// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.ArmorStandEntity (class_1531): broken (and
// dropped as an item) by one hit from a player.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || !(source.method_5529() instanceof class_1657)) {
            return super.method_5643(source, amount);
        }
        method_16077(source, true);
        method_31472();
        return true;
    }

    /** interact: swaps the player's held item with the stand's main hand. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        class_1799 worn = method_6047();
        if (held.method_7960() && worn.method_7960()) {
            return class_1269.field_5811;
        }
        method_6122(class_1268.field_5808, held.method_7972());
        player.method_6122(hand, worn);
        return class_1269.field_5812;
    }
}
