// Stand-in for Minecraft 1.21.1 net.minecraft.fluid.FluidState (class_3610): a fluid with its level
// (8 = still source or falling, 1-7 flowing).
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;
    private final int level;
    private final boolean still;

    public class_3610(class_3611 fluid, int level, boolean still) {
        this.fluid = fluid;
        this.level = level;
        this.still = still;
    }

    /** getFluid. */
    public class_3611 method_15772() {
        return fluid;
    }

    /** isEmpty. */
    public boolean method_15769() {
        return fluid.method_15794();
    }

    /** isStill: a source. */
    public boolean method_15771() {
        return still;
    }

    /** getLevel. */
    public int method_15761() {
        return level;
    }

    /** getBlockState. */
    public class_2680 method_15759() {
        return fluid.method_15790(this);
    }

    @Override
    public boolean equals(Object o) {
        // Equal fluid, level and still flag make two states equal in this stub, where Minecraft
        // compares its shared FluidState objects by identity.
        return o instanceof class_3610 other && fluid == other.fluid && level == other.level && still == other.still;
    }

    @Override
    public int hashCode() {
        return fluid.hashCode() * 31 + level * 2 + (still ? 1 : 0);
    }

    @Override
    public String toString() {
        return fluid + (still ? "[source]" : "[level=" + level + "]");
    }
}
