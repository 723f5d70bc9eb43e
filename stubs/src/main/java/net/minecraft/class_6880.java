// Stand-in for Minecraft 1.21.1 net.minecraft.registry.entry.RegistryEntry (class_6880): a registered
// value with its key and tags; Reference (class_6880$class_6883) is the one a registry hands out.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    /** value. */
    T comp_349();

    /** getKey. */
    Optional<class_5321<T>> method_40230();

    /** isIn(tag). */
    boolean method_40220(class_6862<T> tag);

    /** matchesKey. */
    default boolean method_40225(class_5321<T> key) {
        return method_40230().map(key::equals).orElse(false);
    }

    /** Reference: the registry's own entry for a value. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        private final Set<class_6862<T>> tags = new HashSet<>();

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        /** registryKey. */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }

        /** Stand-in helper: puts this entry into a tag (vanilla binds tags from data packs). */
        public void addTag(class_6862<T> tag) {
            tags.add(tag);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
