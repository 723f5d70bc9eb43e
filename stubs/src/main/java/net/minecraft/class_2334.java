// Stand-in for Minecraft 1.21.1 net.minecraft.block.EndPortalBlock (class_2334): an entity in the portal
// goes to the_end (0 64 0), or from the_end back to the overworld spawn (0 64 0).
package net.minecraft;

public class class_2334 extends class_2248 {
    public class_2334(class_2251 settings) {
        super(settings.noItem().method_50012(class_3619.field_15975));
    }

    /** onEntityCollision: the entity is moved through the portal at once. */
    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world instanceof class_3218 serverWorld) {
            class_5454 target = method_60770(serverWorld, entity, pos);
            if (target != null) {
                entity.method_5731(target);
            }
        }
    }

    /** createTeleportTarget. */
    public class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos) {
        boolean toEnd = world.method_27983() != class_1937.field_25181;
        class_3218 destination = world.method_8503().method_3847(toEnd ? class_1937.field_25181 : class_1937.field_25179);
        if (destination == null) {
            return null;
        }
        return new class_5454(destination, new class_243(0.5, 64.0, 0.5), class_243.field_1353, entity.method_36454(), entity.method_36455());
    }
}
