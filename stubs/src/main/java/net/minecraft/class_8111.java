// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageTypes (class_8111): keys of the damage
// types (the types themselves live in DamageSources' registry).
package net.minecraft;

/**
 * Only some of vanilla's damage type keys are listed here; key(path) builds the key of any other
 * one.
 */
public final class class_8111 {
    /** CAMPFIRE. */
    public static final class_5321<class_8110> field_51566 = key("campfire");
    /** LIGHTNING_BOLT. */
    public static final class_5321<class_8110> field_42336 = key("lightning_bolt");
    /** LAVA. */
    public static final class_5321<class_8110> field_42338 = key("lava");
    /** HOT_FLOOR. */
    public static final class_5321<class_8110> field_42339 = key("hot_floor");
    /** IN_WALL. */
    public static final class_5321<class_8110> field_42340 = key("in_wall");
    /** CRAMMING. */
    public static final class_5321<class_8110> field_42341 = key("cramming");
    /** STARVE. */
    public static final class_5321<class_8110> field_42343 = key("starve");
    /** CACTUS. */
    public static final class_5321<class_8110> field_42344 = key("cactus");
    /** FALL. */
    public static final class_5321<class_8110> field_42345 = key("fall");
    /** FLY_INTO_WALL. */
    public static final class_5321<class_8110> field_42346 = key("fly_into_wall");
    /** OUT_OF_WORLD. */
    public static final class_5321<class_8110> field_42347 = key("out_of_world");
    /** MAGIC. */
    public static final class_5321<class_8110> field_42349 = key("magic");
    /** WITHER. */
    public static final class_5321<class_8110> field_42350 = key("wither");
    /** DRAGON_BREATH. */
    public static final class_5321<class_8110> field_42351 = key("dragon_breath");
    /** DRY_OUT. */
    public static final class_5321<class_8110> field_42352 = key("dry_out");
    /** SWEET_BERRY_BUSH. */
    public static final class_5321<class_8110> field_42353 = key("sweet_berry_bush");
    /** STALAGMITE. */
    public static final class_5321<class_8110> field_42355 = key("stalagmite");
    /** SONIC_BOOM. */
    public static final class_5321<class_8110> field_42333 = key("sonic_boom");
    /** INDIRECT_MAGIC. */
    public static final class_5321<class_8110> field_42329 = key("indirect_magic");
    /** OUTSIDE_BORDER. */
    public static final class_5321<class_8110> field_44868 = key("outside_border");
    /** GENERIC_KILL. */
    public static final class_5321<class_8110> field_44869 = key("generic_kill");
    /** PLAYER_ATTACK. */
    public static final class_5321<class_8110> field_42320 = key("player_attack");
    /** EXPLOSION. */
    public static final class_5321<class_8110> field_42331 = key("explosion");
    /** PLAYER_EXPLOSION. */
    public static final class_5321<class_8110> field_42332 = key("player_explosion");

    private class_8111() {
    }

    /** Stand-in helper: the key of any damage type id path (e.g. "arrow"). */
    public static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60654(path));
    }
}
