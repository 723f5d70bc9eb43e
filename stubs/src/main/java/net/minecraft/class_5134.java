// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.EntityAttributes (class_5134): the
// attributes (ids minecraft:generic.* and minecraft:player.*), registered in Registries.ATTRIBUTE, and
// which of them an entity has (living entities the generic ones, players also the player ones).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5134 {
    /** MAX_HEALTH. */
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0, 1.0, 1024.0);
    /** FOLLOW_RANGE. */
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0, 0.0, 2048.0);
    /** KNOCKBACK_RESISTANCE. */
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    /** MOVEMENT_SPEED. */
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    /** ATTACK_DAMAGE. */
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    /** ATTACK_SPEED. */
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0, 0.0, 1024.0);
    /** ARMOR. */
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0, 0.0, 30.0);
    /** ARMOR_TOUGHNESS. */
    public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", 0.0, 0.0, 20.0);
    /** LUCK. */
    public static final class_6880<class_1320> field_23726 = register("generic.luck", 0.0, -1024.0, 1024.0);
    private static final Map<class_6880<class_1320>, Double> LIVING = new LinkedHashMap<>();
    private static final Map<class_6880<class_1320>, Double> PLAYER = new LinkedHashMap<>();

    static {
        for (class_6880<class_1320> attribute : new class_6880[]{field_23716, field_23718, field_23719, field_23724, field_23725}) {
            LIVING.put(attribute, attribute.comp_349().getDefaultValue());
        }
        living("generic.attack_knockback", 0.0, 0.0, 5.0);
        living("generic.burning_time", 1.0, 0.0, 1024.0);
        living("generic.explosion_knockback_resistance", 0.0, 0.0, 1.0);
        living("generic.fall_damage_multiplier", 1.0, 0.0, 100.0);
        living("generic.gravity", 0.08, -1.0, 1.0);
        living("generic.jump_strength", 0.42, 0.0, 32.0);
        living("generic.max_absorption", 0.0, 0.0, 2048.0);
        living("generic.movement_efficiency", 0.0, 0.0, 1.0);
        living("generic.oxygen_bonus", 0.0, 0.0, 1024.0);
        living("generic.safe_fall_distance", 3.0, -1024.0, 1024.0);
        living("generic.scale", 1.0, 0.0625, 16.0);
        living("generic.step_height", 0.6, 0.0, 10.0);
        living("generic.water_movement_efficiency", 0.0, 0.0, 1.0);
        register("generic.flying_speed", 0.4, 0.0, 1024.0);
        register("zombie.spawn_reinforcements", 0.0, 0.0, 1.0);
        PLAYER.putAll(LIVING);
        PLAYER.put(field_23721, 1.0);
        PLAYER.put(field_23719, 0.1);
        PLAYER.put(field_23723, 4.0);
        PLAYER.put(field_23726, 0.0);
        player("player.block_break_speed", 1.0, 0.0, 1024.0);
        player("player.block_interaction_range", 4.5, 0.0, 64.0);
        player("player.entity_interaction_range", 3.0, 0.0, 64.0);
        player("player.mining_efficiency", 0.0, 0.0, 1024.0);
        player("player.sneaking_speed", 0.3, 0.0, 1.0);
        player("player.submerged_mining_speed", 0.2, 0.0, 20.0);
        player("player.sweeping_damage_ratio", 0.0, 0.0, 1.0);
        // These go in after PLAYER copied LIVING, so players keep attack damage 1.0 and get no
        // follow range. Every non-player living entity gets attack damage 2.0 and follow range 16,
        // while vanilla adds follow range only to mobs and attack damage only to the mob types
        // that define it.
        LIVING.put(field_23721, 2.0);
        LIVING.put(field_23717, 16.0);
    }

    private class_5134() {
    }

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60656(id),
                new class_1320("attribute.name." + id, fallback, min, max));
    }

    private static void living(String id, double fallback, double min, double max) {
        LIVING.put(register(id, fallback, min, max), fallback);
    }

    private static void player(String id, double fallback, double min, double max) {
        PLAYER.put(register(id, fallback, min, max), fallback);
    }

    /** Called by Registries.ATTRIBUTE before its first lookup; loading this class registers every attribute. */
    static void bootstrap() {
    }

    /** The attributes (with base values) an entity has: players all, other living entities the generic ones. */
    static Map<class_6880<class_1320>, Double> defaultsFor(class_1309 entity) {
        return entity instanceof class_1657 ? PLAYER : LIVING;
    }
}
