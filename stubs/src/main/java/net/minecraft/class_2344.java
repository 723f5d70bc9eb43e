// Stand-in for Minecraft 1.21.1 net.minecraft.block.FarmlandBlock (class_2344): a living entity falling
// more than half a block onto farmland tramples it to dirt, then takes fall damage as on any block.
package net.minecraft;

public class class_2344 extends class_2248 {
    public class_2344(class_2251 settings) {
        super(settings);
    }

    /** onLandedUpon. */
    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (world instanceof class_3218 && entity instanceof class_1309 && fallDistance > 0.5F) {
            method_10125(entity, state, world, pos);
        }
        super.method_9554(world, state, pos, entity, fallDistance);
    }

    /** setToDirt. */
    public static void method_10125(class_1297 entity, class_2680 state, class_1937 world, class_2338 pos) {
        world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
    }
}
