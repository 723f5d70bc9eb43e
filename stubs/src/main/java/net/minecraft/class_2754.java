// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.EnumProperty (class_2754).
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    protected class_2754(String name, Class<T> type, List<T> values) {
        super(name, type);
        // Empty or duplicate-named value lists are accepted here; Minecraft throws.
        this.values = List.copyOf(values);
    }

    @Override
    public List<T> method_11898() {
        return values;
    }

    @Override
    public String method_11901(T value) {
        return value.method_15434();
    }
}
