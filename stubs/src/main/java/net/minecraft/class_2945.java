// Stand-in for Minecraft 1.21.1 net.minecraft.entity.data.DataTracker (class_2945): an entity's synced
// values by id. set() marks a value changed; getChangedEntries hands out each change once.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class class_2945 {
    private final Map<Integer, Object> values = new TreeMap<>();
    private final Set<Integer> dirty = new TreeSet<>();

    /** Sets a value; a different value than before is marked changed. */
    public void set(int id, Object value) {
        if (!values.containsKey(id) || !Objects.equals(values.get(id), value)) {
            values.put(id, value);
            dirty.add(id);
        }
    }

    /** getChangedEntries: the entries changed since the last call, or null when none. */
    public List<class_7834<?>> method_46357() {
        if (dirty.isEmpty()) {
            return null;
        }
        List<class_7834<?>> changed = new ArrayList<>();
        for (Integer id : dirty) {
            changed.add(new class_7834<>(id));
        }
        dirty.clear();
        return changed;
    }

    /** DataTracker.SerializedEntry: the id of one changed value. */
    public record class_7834<T>(int id) {
    }
}
