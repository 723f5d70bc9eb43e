// Stand-in for Minecraft 1.21.1 net.minecraft.registry.RegistryKeys (class_7924): the keys of the
// registries the stand-ins hold.
package net.minecraft;

/**
 * Holds the keys of eight registries, each made by ofRegistry, so its registry id is root and its
 * value id the registry's name.
 */
public final class class_7924 {
    /** ITEM. */
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60656("item"));
    /** BLOCK. */
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60656("block"));
    /** ENTITY_TYPE. */
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60656("entity_type"));
    /** STATUS_EFFECT. */
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(class_2960.method_60656("mob_effect"));
    /** ATTRIBUTE. */
    public static final class_5321<class_2378<class_1320>> field_41251 = class_5321.method_29180(class_2960.method_60656("attribute"));
    /** SOUND_EVENT. */
    public static final class_5321<class_2378<class_3414>> field_41225 = class_5321.method_29180(class_2960.method_60656("sound_event"));
    /** DAMAGE_TYPE. */
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(class_2960.method_60656("damage_type"));
    /** WORLD (dimension). */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(class_2960.method_60656("dimension"));

    private class_7924() {
    }
}
