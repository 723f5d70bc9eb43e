// Stand-in for Minecraft 1.21.1 net.minecraft.state.State (class_2688): an owner (a block) with values for
// its properties; states are canonical, so == compares them.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> entries;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.field_24739 = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** The canonical state of the owner with these entries. */
    protected abstract S withEntries(Map<class_2769<?>, Comparable<?>> entries);

    /** get(property): throws when the state has no such property, as vanilla. */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        }
        return property.method_11902().cast(value);
    }

    /** with(property, value). */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(entries);
        changed.put(property, value);
        return withEntries(changed);
    }

    /** contains(property). */
    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    /** cycle(property): the next value, wrapping around. */
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        List<T> values = property.method_11898();
        T next = values.get((values.indexOf(method_11654(property)) + 1) % values.size());
        return method_11657(property, next);
    }

    /** e.g. minecraft:hopper[enabled=true,facing=down]. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        // Properties print in the entries map's given order; Minecraft prints them sorted by
        // property name.
        StringBuilder builder = new StringBuilder(String.valueOf(field_24739));
        if (!entries.isEmpty()) {
            builder.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : entries.entrySet()) {
                if (!first) {
                    builder.append(',');
                }
                first = false;
                class_2769 property = entry.getKey();
                builder.append(property.method_11899()).append('=').append(property.method_11901(entry.getValue()));
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
