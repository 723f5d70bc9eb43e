// Stand-in for Minecraft 1.21.1 net.minecraft.fluid.Fluid (class_3611): a fluid kind (empty, water, lava).
package net.minecraft;

public abstract class class_3611 {
    /** getDefaultState: the still (source) state. */
    public abstract class_3610 method_15785();

    /** getBucketItem: the filled bucket, or AIR. */
    public abstract class_1792 method_15774();

    /** toBlockState. */
    protected abstract class_2680 method_15790(class_3610 state);

    /** isEmpty. */
    protected boolean method_15794() {
        return false;
    }
}
