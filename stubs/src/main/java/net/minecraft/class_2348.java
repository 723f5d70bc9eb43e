// Stand-in for Minecraft 1.21.1 net.minecraft.registry.SimpleDefaultedRegistry (class_2348): a
// SimpleRegistry whose lookups fall back to a default entry.
package net.minecraft;

public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    private final class_2960 defaultId;

    public class_2348(String defaultId, class_5321<? extends class_2378<T>> key, Runnable bootstrap) {
        super(key, bootstrap);
        this.defaultId = class_2960.method_60654(defaultId);
    }

    /** getId: the default id for an unregistered value. */
    @Override
    public class_2960 method_10221(T value) {
        class_2960 id = super.method_10221(value);
        return id == null ? defaultId : id;
    }

    /** get: the default value for an unknown id. */
    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value == null ? super.method_10223(defaultId) : value;
    }
}
