// Stand-in for Minecraft 1.21.1 net.minecraft.entity.effect.StatusEffect (class_1291): an effect kind; the
// vanilla effects are registered in Registries.STATUS_EFFECT.
package net.minecraft;

/**
 * Status effect kinds whose instant flag is a constructor argument, unlike Minecraft, where
 * instant effects are subclasses and each effect also carries a category and colour.
 */
public class class_1291 {
    private static final String[] VANILLA = {
            "speed", "slowness", "haste", "mining_fatigue", "strength", "instant_health", "instant_damage",
            "jump_boost", "nausea", "regeneration", "resistance", "fire_resistance", "water_breathing",
            "invisibility", "blindness", "night_vision", "hunger", "weakness", "poison", "wither", "health_boost",
            "absorption", "saturation", "glowing", "levitation", "luck", "unluck", "slow_falling", "conduit_power",
            "dolphins_grace", "bad_omen", "hero_of_the_village", "darkness", "trial_omen", "raid_omen",
            "wind_charged", "weaving", "oozing", "infested"
    };
    private final boolean instant;

    public class_1291(boolean instant) {
        this.instant = instant;
    }

    /** isInstant. */
    public boolean method_5561() {
        return instant;
    }

    static void bootstrap() {
        for (String path : VANILLA) {
            boolean instant = path.equals("instant_health") || path.equals("instant_damage") || path.equals("saturation");
            class_2378.method_10230(class_7923.field_41174, class_2960.method_60656(path), new class_1291(instant));
        }
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41174.method_10221(this));
    }
}
