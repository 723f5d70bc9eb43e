// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ScreenHandlerType (class_3917): the kind of screen a
// client opens. Only the chest sizes and the anvil. ANVIL's field name is unverified (the project never
// names it; AnvilScreenHandler uses it internally).
package net.minecraft;

public final class class_3917<T extends class_1703> {
    /** GENERIC_9X1. */
    public static final class_3917<class_1703> field_18664 = new class_3917<>("minecraft:generic_9x1");
    /** GENERIC_9X2. */
    public static final class_3917<class_1703> field_18665 = new class_3917<>("minecraft:generic_9x2");
    /** GENERIC_9X3. */
    public static final class_3917<class_1703> field_17326 = new class_3917<>("minecraft:generic_9x3");
    /** GENERIC_9X4. */
    public static final class_3917<class_1703> field_18666 = new class_3917<>("minecraft:generic_9x4");
    /** GENERIC_9X5. */
    public static final class_3917<class_1703> field_18667 = new class_3917<>("minecraft:generic_9x5");
    /** GENERIC_9X6. */
    public static final class_3917<class_1703> field_17327 = new class_3917<>("minecraft:generic_9x6");
    /** ANVIL. */
    public static final class_3917<class_1706> field_17329 = new class_3917<>("minecraft:anvil");

    private final String id;

    private class_3917(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
