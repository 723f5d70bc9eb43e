// Stand-in for Minecraft 1.21.1 net.minecraft.block.NetherPortalBlock (class_2423): an entity in the portal
// goes to the other side: overworld (x/8) <-> the_nether (x*8), same y.
package net.minecraft;

public class class_2423 extends class_2248 {
    public class_2423(class_2251 settings) {
        super(settings.noItem().method_50012(class_3619.field_15975));
    }

    /** onEntityCollision: the entity is moved through the portal at once (vanilla waits for the portal delay). */
    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world instanceof class_3218 serverWorld) {
            class_5454 target = method_60770(serverWorld, entity, pos);
            if (target != null) {
                entity.method_5731(target);
            }
        }
    }

    /** createTeleportTarget: null when there is no world on the other side. */
    public class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos) {
        boolean toNether = world.method_27983() != class_1937.field_25180;
        class_3218 destination = world.method_8503().method_3847(toNether ? class_1937.field_25180 : class_1937.field_25179);
        if (destination == null) {
            return null;
        }
        double scale = toNether ? 1.0 / 8.0 : 8.0;
        class_243 position = new class_243(entity.method_23317() * scale, entity.method_23318(), entity.method_23321() * scale);
        return new class_5454(destination, position, class_243.field_1353, entity.method_36454(), entity.method_36455());
    }
}
