// Stand-in for Minecraft 1.21.1 net.minecraft.block.piston.PistonBehavior (class_3619): what a piston does
// with a block in its way.
package net.minecraft;

public enum class_3619 {
    /** NORMAL: pushed and pulled. */
    field_15974,
    /** DESTROY: broken (and dropped). */
    field_15971,
    /** BLOCK: stops the piston. */
    field_15975,
    /** IGNORE. */
    field_15970,
    /** PUSH_ONLY. */
    field_15972
}
