// Stand-in for Minecraft 1.21.1 net.minecraft.block.piston.PistonHandler (class_2674): works out which
// blocks a piston moves (a line of at most 12) and which it breaks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2674 {
    private static final int MAX_MOVABLE = 12;
    private final class_1937 world;
    private final class_2338 posFrom;
    private final boolean retracted;
    private final class_2338 posTo;
    private final class_2350 motionDirection;
    private final List<class_2338> movedBlocks = new ArrayList<>();
    private final List<class_2338> brokenBlocks = new ArrayList<>();

    /** retracted true: the piston extends and pushes along dir; false: a sticky piston pulls back. */
    public class_2674(class_1937 world, class_2338 pos, class_2350 dir, boolean retracted) {
        this.world = world;
        this.posFrom = pos;
        this.retracted = retracted;
        if (retracted) {
            this.motionDirection = dir;
            this.posTo = pos.method_10093(dir);
        } else {
            this.motionDirection = dir.method_10153();
            this.posTo = pos.method_10079(dir, 2);
        }
    }

    /** calculatePush: false when the move is blocked (immovable block, or more than 12 blocks). */
    public boolean method_11537() {
        movedBlocks.clear();
        brokenBlocks.clear();
        class_2680 first = world.method_8320(posTo);
        if (!retracted) {
            if (first.method_26215() || first.method_45474() || first.method_26223() == class_3619.field_15971) {
                return true;
            }
            if (!movable(first)) {
                return false;
            }
            movedBlocks.add(posTo);
            return true;
        }
        class_2338 current = posTo;
        while (true) {
            class_2680 state = world.method_8320(current);
            if (state.method_26215() || state.method_45474() && state.method_26223() != class_3619.field_15971) {
                return true;
            }
            if (state.method_26223() == class_3619.field_15971) {
                brokenBlocks.add(current);
                return true;
            }
            // Only a straight line is followed, so slime or honey blocks never drag neighbours,
            // and there is no world border or height check, unlike Minecraft.
            if (!movable(state) || current.equals(posFrom)) {
                return false;
            }
            movedBlocks.add(current);
            if (movedBlocks.size() > MAX_MOVABLE) {
                return false;
            }
            current = current.method_10093(motionDirection);
        }
    }

    private boolean movable(class_2680 state) {
        // Minecraft also keeps obsidian and unbreakable blocks fixed, which this check does not.
        if (state.method_26223() == class_3619.field_15975 || state.method_26204() instanceof class_2343) {
            return false;
        }
        return !(state.method_26204() instanceof class_2665) || !state.method_11654(class_2665.field_12191);
    }

    /** getMovedBlocks. */
    public List<class_2338> method_11541() {
        return movedBlocks;
    }

    /** getMotionDirection. */
    public class_2350 method_35299() {
        return motionDirection;
    }

    /** getBrokenBlocks. */
    public List<class_2338> method_11536() {
        return brokenBlocks;
    }
}
