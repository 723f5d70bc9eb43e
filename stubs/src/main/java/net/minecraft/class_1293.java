// Stand-in for Minecraft 1.21.1 net.minecraft.entity.effect.StatusEffectInstance (class_1293): an active
// effect with duration (ticks, -1 = infinite), amplifier and display flags.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    /** getEffectType. */
    public class_6880<class_1291> method_5579() {
        return type;
    }

    /** isInfinite. */
    public boolean method_48559() {
        return duration == -1;
    }

    /** upgrade: takes a higher amplifier, or a longer duration at the same amplifier; true when changed. */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) {
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (that.amplifier == amplifier && !method_48559() && (that.method_48559() || that.duration > duration)) {
            duration = that.duration;
            changed = true;
        }
        if (that.ambient != ambient || that.showParticles != showParticles || that.showIcon != showIcon) {
            ambient = that.ambient;
            showParticles = that.showParticles;
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One tick passes; false once the effect has run out. */
    boolean tickDown() {
        if (method_48559()) {
            return true;
        }
        duration--;
        return duration > 0;
    }

    /** e.g. "minecraft:speed x 2, Duration: 100". */
    @Override
    public String toString() {
        return type.method_40230().map(key -> key.method_29177().toString()).orElse("?") + " x " + (amplifier + 1)
                + ", Duration: " + (method_48559() ? "infinite" : String.valueOf(duration));
    }
}
