// Stand-in for Minecraft 1.21.1 net.minecraft.component.DataComponentTypes (class_9334): the component
// types the project sets on item stacks.
package net.minecraft;

/**
 * Holds only the component types this project sets on stacks, and each carries just an id, whereas
 * vanilla's component types also carry codecs.
 */
public final class class_9334 {
    /** CUSTOM_DATA. */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    /** MAX_STACK_SIZE. */
    public static final class_9331<Integer> field_50071 = new class_9331<>("max_stack_size");
    /** CUSTOM_NAME. */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    /** LORE. */
    public static final class_9331<class_9290> field_49632 = new class_9331<>("lore");
    /** CUSTOM_MODEL_DATA. */
    public static final class_9331<class_9280> field_49637 = new class_9331<>("custom_model_data");
    /** HIDE_ADDITIONAL_TOOLTIP. */
    public static final class_9331<class_3902> field_49638 = new class_9331<>("hide_additional_tooltip");
    /** HIDE_TOOLTIP. */
    public static final class_9331<class_3902> field_50074 = new class_9331<>("hide_tooltip");
    /** ENCHANTMENT_GLINT_OVERRIDE. */
    public static final class_9331<Boolean> field_49641 = new class_9331<>("enchantment_glint_override");
    /** PROFILE. */
    public static final class_9331<class_9296> field_49617 = new class_9331<>("profile");

    private class_9334() {
    }
}
