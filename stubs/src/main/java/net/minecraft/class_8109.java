// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageSources (class_8109): makes damage
// sources. Holds the damage type registry (vanilla: the dynamic registry) with the tags DamageTypeTags
// names.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_8109 {
    private static final class_2370<class_8110> TYPES = new class_2370<>(class_7924.field_42534, class_8109::bootstrapTypes);
    private static final String[] VANILLA = {
            "arrow", "bad_respawn_point", "cactus", "campfire", "cramming", "dragon_breath", "drown", "dry_out",
            "explosion", "fall", "falling_anvil", "falling_block", "falling_stalactite", "fireball", "fireworks",
            "fly_into_wall", "freeze", "generic", "generic_kill", "hot_floor", "in_fire", "in_wall",
            "indirect_magic", "lava", "lightning_bolt", "magic", "mob_attack", "mob_attack_no_aggro",
            "mob_projectile", "on_fire", "out_of_world", "outside_border", "player_attack", "player_explosion",
            "sonic_boom", "spit", "stalagmite", "starve", "sting", "sweet_berry_bush", "thorns", "thrown",
            "trident", "unattributed_fireball", "wind_charge", "wither", "wither_skull"
    };
    private static final Map<class_6862<class_8110>, List<String>> TAGS = Map.of(
            class_8103.field_42246, List.of("in_fire", "campfire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball"),
            class_8103.field_42247, List.of("arrow", "trident", "mob_projectile", "unattributed_fireball", "fireball", "wither_skull", "thrown", "wind_charge"),
            class_8103.field_42249, List.of("fireworks", "explosion", "player_explosion", "bad_respawn_point"),
            class_8103.field_42251, List.of("drown"),
            class_8103.field_42252, List.of("freeze"));

    private static void bootstrapTypes() {
        for (String path : VANILLA) {
            // Every damage type here gets the same exhaustion of 0.1, while vanilla sets it per
            // type; for example, starve and out_of_world cause none.
            class_6880.class_6883<class_8110> entry = TYPES.add(class_2960.method_60656(path), new class_8110(path, 0.1F));
            TAGS.forEach((tag, members) -> {
                if (members.contains(path)) {
                    entry.addTag(tag);
                }
            });
        }
    }

    /** Stand-in: the damage type registry. */
    public static class_2378<class_8110> types() {
        return TYPES;
    }

    /** The entry of a damage type key; an unknown key throws. */
    private static class_6880<class_8110> entry(class_5321<class_8110> key) {
        return TYPES.method_55841(key.method_29177())
                .orElseThrow(() -> new IllegalArgumentException("Unknown damage type " + key.method_29177()));
    }

    /** create(key). */
    public final class_1282 method_48795(class_5321<class_8110> key) {
        return new class_1282(entry(key));
    }

    /** create(key, attacker). */
    public final class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) {
        return new class_1282(entry(key), attacker);
    }

    /** create(key, source, attacker). */
    public final class_1282 method_48797(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        return new class_1282(entry(key), source, attacker);
    }

    /** fall. */
    public class_1282 method_48827() {
        return method_48795(class_8111.field_42345);
    }

    /** genericKill. */
    public class_1282 method_48829() {
        return method_48795(class_8111.field_44869);
    }

    /** playerAttack. */
    public class_1282 method_48802(class_1657 attacker) {
        return method_48796(class_8111.field_42320, attacker);
    }

    /** explosion(source, attacker): player_explosion when a player caused it. */
    public class_1282 method_48807(class_1297 source, class_1297 attacker) {
        return method_48797(attacker instanceof class_1657 ? class_8111.field_42332 : class_8111.field_42331, source, attacker);
    }
}
