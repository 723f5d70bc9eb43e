// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.AbstractDecorationEntity (class_1530): a
// hanging entity, dropped as its item when hit.
package net.minecraft;

public abstract class class_1530 extends class_1297 {
    protected class_1530(class_1299<? extends class_1530> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        method_6894(source.method_5529());
        method_31472();
        return true;
    }

    /** onBreak: drops the entity's item. */
    public void method_6894(class_1297 breaker) {
        for (String id : method_5864().lootItems()) {
            method_5775(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id))));
        }
    }
}
