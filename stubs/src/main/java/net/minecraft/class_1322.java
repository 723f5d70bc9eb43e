// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.EntityAttributeModifier (class_1322): an id,
// an amount and how it applies (Operation, class_1322$class_1323).
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1322.class_1323 operation) {
    /** Operation. */
    public enum class_1323 {
        /** ADD_VALUE. */
        field_6328,
        /** ADD_MULTIPLIED_BASE. */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL. */
        field_6331
    }
}
