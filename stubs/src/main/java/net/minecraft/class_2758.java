// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.IntProperty (class_2758): min..max.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2758 extends class_2769<Integer> {
    private final List<Integer> values;

    private class_2758(String name, int min, int max) {
        super(name, Integer.class);
        List<Integer> all = new ArrayList<>();
        // Minecraft throws when min is below zero or max is not above min; here min > max just
        // gives no values.
        for (int i = min; i <= max; i++) {
            all.add(i);
        }
        this.values = List.copyOf(all);
    }

    /** of(name, min, max). */
    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    @Override
    public List<Integer> method_11898() {
        return values;
    }

    @Override
    public String method_11901(Integer value) {
        return value.toString();
    }
}
