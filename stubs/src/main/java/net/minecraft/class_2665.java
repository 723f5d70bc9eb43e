// Stand-in for Minecraft 1.21.1 net.minecraft.block.PistonBlock (class_2665): a (sticky) piston. The
// block event onSyncedBlockEvent (type 0 extend, 1 retract) moves the blocks at once; there is no moving
// piston animation and no redstone (the stand-in server fires the event).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2665 extends class_2248 {
    /** FACING (FacingBlock.FACING in vanilla). */
    public static final class_2753 field_10927 = class_2753.of("facing", class_2350.field_11043, class_2350.field_11034,
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);
    /** EXTENDED. */
    public static final class_2746 field_12191 = class_2746.method_11825("extended");
    private final boolean sticky;

    public class_2665(boolean sticky, class_2251 settings) {
        super(settings);
        this.sticky = sticky;
    }

    @Override
    protected void method_9515(List<class_2769<?>> builder) {
        builder.add(field_10927);
        builder.add(field_12191);
    }

    /** getPlacementState: faces away from the clicked face. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_10927, context.method_8038());
    }

    /**
     * onSyncedBlockEvent: type 0 extends (pushing the blocks in front and placing the head), type 1
     * retracts (removing the head; a sticky piston pulls the block in front of the head back). Returns
     * whether the piston changed.
     */
    public boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) {
        class_2350 direction = state.method_11654(field_10927);
        if (type == 0) {
            if (state.method_11654(field_12191) || !method_11481(world, pos, direction, true)) {
                return false;
            }
            world.method_8652(pos, state.method_11657(field_12191, true), 67);
            return true;
        }
        if (!state.method_11654(field_12191)) {
            return false;
        }
        class_2338 head = pos.method_10093(direction);
        if (world.method_8320(head).method_27852(class_2246.field_10379)) {
            world.method_8652(head, class_2246.field_10124.method_9564(), 20);
        }
        world.method_8652(pos, state.method_11657(field_12191, false), 67);
        if (sticky) {
            method_11481(world, pos, direction, false);
        }
        return true;
    }

    /** move: retract true pushes along dir, false pulls one block back; false when blocked. */
    private boolean method_11481(class_1937 world, class_2338 pos, class_2350 dir, boolean retract) {
        class_2674 handler = new class_2674(world, pos, dir, retract);
        if (!handler.method_11537()) {
            return false;
        }
        List<class_2338> moved = handler.method_11541();
        List<class_2680> states = new ArrayList<>();
        for (class_2338 from : moved) {
            states.add(world.method_8320(from));
        }
        for (class_2338 broken : handler.method_11536()) {
            class_2680 brokenState = world.method_8320(broken);
            class_2248.method_9497(brokenState, world, broken);
            world.method_8652(broken, class_2246.field_10124.method_9564(), 18);
        }
        for (class_2338 from : moved) {
            world.method_8652(from, class_2246.field_10124.method_9564(), 66);
        }
        class_2350 motion = handler.method_35299();
        for (int i = moved.size() - 1; i >= 0; i--) {
            world.method_8652(moved.get(i).method_10093(motion), states.get(i), 66);
        }
        if (retract) {
            world.method_8652(pos.method_10093(dir), class_2246.field_10379.method_9564(), 66);
        }
        return true;
    }
}
