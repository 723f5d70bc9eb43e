// Stand-in for Minecraft 1.21.1 net.minecraft.item.SpawnEggItem (class_1826): spawns its entity on the
// clicked face (through ServerWorld.spawnEntity); one egg is used up when it spawned.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<?> type, class_1793 settings) {
        super(settings);
        this.type = type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return spawnAt(type, context) ? class_1269.field_5812 : class_1269.field_5814;
    }

    /** Creates the entity on the bottom centre of the clicked face's cell and spawns it. */
    static boolean spawnAt(class_1299<?> type, class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 target = context.method_8037().method_10093(context.method_8038());
        class_1297 entity = type.method_5883(world);
        if (entity == null) {
            return false;
        }
        entity.method_5808(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 0.0F, 0.0F);
        if (!world.method_8649(entity)) {
            return false;
        }
        context.method_8041().method_7934(1);
        return true;
    }
}
