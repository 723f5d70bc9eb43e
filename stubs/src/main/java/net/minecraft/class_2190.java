// Stand-in for Minecraft 1.21.1 net.minecraft.block.BeetrootsBlock (class_2190): a crop with ages 0-3 (the
// stand-in also uses it for the other four-stage crops).
package net.minecraft;

public class class_2190 extends class_2302 {
    /** AGE (0-3). */
    public static final class_2758 field_9962 = class_2758.method_11867("age", 0, 3);

    public class_2190(class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_2758 method_9824() {
        return field_9962;
    }
}
