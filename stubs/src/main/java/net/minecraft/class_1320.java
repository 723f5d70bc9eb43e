// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.EntityAttribute (class_1320), with the
// clamping of ClampedEntityAttribute.
package net.minecraft;

/**
 * Every attribute clamps here, while Minecraft's base EntityAttribute returns values unchanged.
 */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue. */
    public double getDefaultValue() {
        return fallback;
    }

    /** clamp. */
    public double clamp(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
