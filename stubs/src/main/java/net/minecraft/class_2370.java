// Stand-in for Minecraft 1.21.1 net.minecraft.registry.SimpleRegistry (class_2370): the registry
// implementation. Its vanilla entries are added on first lookup by a bootstrap action (vanilla's
// Bootstrap.initialize), so registries and the classes that fill them can load in any order.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<T> byRawId = new ArrayList<>();
    private Runnable bootstrap;

    public class_2370(class_5321<? extends class_2378<T>> key, Runnable bootstrap) {
        this.key = key;
        this.bootstrap = bootstrap;
    }

    /** Runs the bootstrap action once, before the first lookup. */
    protected final void bootstrap() {
        Runnable action = bootstrap;
        if (action != null) {
            bootstrap = null;
            action.run();
        }
    }

    /** Adds a value under an id (ids and values are unique) and returns its entry. */
    synchronized class_6880.class_6883<T> add(class_2960 id, T value) {
        // This stub never freezes a registry, so adding is accepted at any time, unlike vanilla,
        // which throws once a registry is frozen.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.method_29177());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + id);
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, entry);
        byValue.put(value, entry);
        byRawId.add(value);
        return entry;
    }

    @Override
    public class_2960 method_10221(T value) {
        bootstrap();
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) {
        bootstrap();
        class_6880.class_6883<T> entry = id == null ? null : byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public Set<class_2960> method_10235() {
        bootstrap();
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public boolean method_10250(class_2960 id) {
        bootstrap();
        return byId.containsKey(id);
    }

    @Override
    public class_6880<T> method_47983(T value) {
        bootstrap();
        class_6880.class_6883<T> entry = byValue.get(value);
        if (entry == null) {
            throw new IllegalStateException("Trying to get an entry of an unregistered value in " + key.method_29177());
        }
        return entry;
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        bootstrap();
        return Optional.ofNullable(id == null ? null : byId.get(id));
    }

    @Override
    public Iterator<T> iterator() {
        bootstrap();
        return Collections.unmodifiableList(new ArrayList<>(byRawId)).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
