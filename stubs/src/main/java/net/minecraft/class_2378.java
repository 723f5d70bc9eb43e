// Stand-in for Minecraft 1.21.1 net.minecraft.registry.Registry (class_2378): ids <-> values, with one
// RegistryEntry.Reference per value.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** getId(value), or null (a defaulted registry answers its default id). */
    class_2960 method_10221(T value);

    /** get(id), or null (a defaulted registry answers its default value). */
    T method_10223(class_2960 id);

    /** getIds. */
    Set<class_2960> method_10235();

    /** containsId. */
    boolean method_10250(class_2960 id);

    /** getEntry(value). */
    class_6880<T> method_47983(T value);

    /** getEntry(id). */
    Optional<class_6880.class_6883<T>> method_55841(class_2960 id);

    /** register(registry, id, value): adds the value and returns it. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }

    /** registerReference(registry, id, value): adds the value and returns its entry. */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((class_2370<T>) registry).add(id, value);
    }
}
