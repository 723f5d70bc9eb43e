// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtCompound (class_2487): named values (booleans are
// stored as bytes, as in vanilla).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    /** putBoolean. */
    public void method_10556(String key, boolean value) {
        entries.put(key, (byte) (value ? 1 : 0));
    }

    /** getBoolean: false when missing or not numeric. */
    public boolean method_10577(String key) {
        return entries.get(key) instanceof Number number && number.byteValue() != 0;
    }

    /** copy: a deep copy. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value instanceof class_2487 compound ? compound.method_10553() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    /** SNBT-like text, e.g. {shadowguard_wand:1b}. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        entries.forEach((key, value) -> {
            if (builder.length() > 1) {
                builder.append(',');
            }
            // Keys and strings are written raw; vanilla quotes keys with characters outside
            // letters, digits and ._+- and escapes quotes and backslashes in strings.
            builder.append(key).append(':');
            if (value instanceof Byte b) {
                builder.append(b).append('b');
            } else if (value instanceof String s) {
                builder.append('"').append(s).append('"');
            } else {
                builder.append(value);
            }
        });
        return builder.append('}').toString();
    }
}
