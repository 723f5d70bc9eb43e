// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.EntityAttributeInstance (class_1324): an
// entity's base value of one attribute plus its modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> type;
    private final Consumer<class_1324> updateCallback;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> type, Consumer<class_1324> updateCallback) {
        this.type = type;
        this.updateCallback = updateCallback;
        this.baseValue = type.comp_349().getDefaultValue();
    }

    /** getAttribute. */
    public class_6880<class_1320> method_6198() {
        return type;
    }

    /** Sets the base value without calling back (used while the container is built). */
    void initBaseValue(double value) {
        this.baseValue = value;
    }

    /** getModifiers. */
    public Set<class_1322> method_6195() {
        return Set.copyOf(modifiers.values());
    }

    /** addTemporaryModifier: throws when a modifier with that id is already applied, as vanilla. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        updateCallback.accept(this);
    }

    /** removeModifier(id): true when one was removed. */
    public boolean method_6200(class_2960 id) {
        class_1322 removed = modifiers.remove(id);
        if (removed != null) {
            updateCallback.accept(this);
        }
        return removed != null;
    }

    /**
     * getValue: base + ADD_VALUE modifiers = v; then v + v * each ADD_MULTIPLIED_BASE; then times
     * (1 + each ADD_MULTIPLIED_TOTAL); clamped by the attribute.
     */
    public double method_6194() {
        double added = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) {
                added += modifier.value();
            }
        }
        double result = added;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6330) {
                result += added * modifier.value();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) {
                result *= 1.0 + modifier.value();
            }
        }
        return type.comp_349().clamp(result);
    }
}
