// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.Property (class_2769): a named block-state
// property with a fixed set of values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** getName. */
    public String method_11899() {
        return name;
    }

    /** getType. */
    public Class<T> method_11902() {
        return type;
    }

    /** getValues, in order (the first is a block's default unless it sets another). */
    public abstract List<T> method_11898();

    /** name(value). */
    public abstract String method_11901(T value);

    /** parse(name). */
    public Optional<T> method_11900(String text) {
        return method_11898().stream().filter(value -> method_11901(value).equals(text)).findFirst();
    }

    @Override
    public String toString() {
        return name;
    }
}
