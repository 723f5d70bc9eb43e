// Stand-in for Minecraft 1.21.1 net.minecraft.entity.passive.MerchantEntity (class_3988): right-clicking
// starts trading.
package net.minecraft;

public abstract class class_3988 extends class_1296 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Always returns SUCCESS and reads neither the player nor the hand, so nothing opens; vanilla
     * merchants open trading or refuse case by case.
     */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5812;
    }
}
