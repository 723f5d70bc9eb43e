// Stand-in for Minecraft 1.21.1 net.minecraft.util.ActionResult (class_1269, an enum in 1.21.1).
package net.minecraft;

public enum class_1269 {
    /** SUCCESS. */
    field_5812,
    /** CONSUME. */
    field_21466,
    /** PASS. */
    field_5811,
    /** FAIL. */
    field_5814;

    /** isAccepted: SUCCESS or CONSUME. */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }
}
