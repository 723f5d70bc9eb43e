// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registries (class_7923): the static registries.
// Each is filled with the stand-in's vanilla entries on its first lookup.
package net.minecraft;

public final class class_7923 {
    /** SOUND_EVENT. */
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_7924.field_41225, class_3414::bootstrap);
    /** STATUS_EFFECT. */
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_7924.field_41208, class_1291::bootstrap);
    /** BLOCK (default minecraft:air). */
    public static final class_7922<class_2248> field_41175 = new class_2348<>("air", class_7924.field_41254, class_2246::bootstrap);
    /** ENTITY_TYPE (default minecraft:pig). */
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("pig", class_7924.field_41266, class_1299::bootstrap);
    /** ITEM (default minecraft:air). */
    public static final class_7922<class_1792> field_41178 = new class_2348<>("air", class_7924.field_41197, class_1802::bootstrap);
    /** ATTRIBUTE. */
    public static final class_2378<class_1320> field_41190 = new class_2370<>(class_7924.field_41251, class_5134::bootstrap);

    private class_7923() {
    }
}
