// Stand-in for Minecraft 1.21.1 net.minecraft.world.WorldAccess (class_1936): reading and changing blocks
// and adding entities (BlockView + ModifiableWorld in vanilla).
package net.minecraft;

public interface class_1936 {
    /** getBlockState. */
    class_2680 method_8320(class_2338 pos);

    /** getFluidState. */
    default class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** setBlockState(pos, state, flags). */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** spawnEntity. */
    boolean method_8649(class_1297 entity);
}
