// Stand-in for Minecraft 1.21.1 net.minecraft.registry.tag.DamageTypeTags (class_8103): damage type tags
// (their members are bound in DamageSources' registry).
package net.minecraft;

public final class class_8103 {
    /** IS_FIRE. */
    public static final class_6862<class_8110> field_42246 = of("is_fire");
    /** IS_PROJECTILE. */
    public static final class_6862<class_8110> field_42247 = of("is_projectile");
    /** IS_EXPLOSION. */
    public static final class_6862<class_8110> field_42249 = of("is_explosion");
    /** IS_DROWNING. */
    public static final class_6862<class_8110> field_42251 = of("is_drowning");
    /** IS_FREEZING. */
    public static final class_6862<class_8110> field_42252 = of("is_freezing");

    private class_8103() {
    }

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60656(path));
    }
}
