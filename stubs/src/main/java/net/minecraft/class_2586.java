// Stand-in for Minecraft 1.21.1 net.minecraft.block.entity.BlockEntity (class_2586): extra data of a block
// at a position (the world creates it for blocks that provide one).
package net.minecraft;

public abstract class class_2586 {
    /** world. */
    protected class_1937 field_11863;
    /** pos. */
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.cachedState = state;
    }

    /** getWorld. */
    public class_1937 method_10997() {
        return field_11863;
    }

    /** setWorld. */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** getPos. */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getCachedState. */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** setCachedState. */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** isRemoved. */
    public boolean method_11015() {
        return removed;
    }

    /** markRemoved. */
    public void method_11012() {
        this.removed = true;
    }
}
