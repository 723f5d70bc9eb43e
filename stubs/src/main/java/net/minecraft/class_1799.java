// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemStack (class_1799): an item, a count and the data
// components set on it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    /** EMPTY. */
    public static final class_1799 field_8037 = new class_1799();
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    private class_1799() {
        this.item = null;
        this.count = 0;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem: AIR for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isEmpty: EMPTY, air, or a count of zero or less. */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getCount: 0 when empty. */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount (ignored on EMPTY). */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** increment. */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** decrement. */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount: the max_stack_size component, else the item's. */
    public int method_7914() {
        Integer max = method_57824(class_9334.field_50071);
        return max != null ? max : method_7909().method_7882();
    }

    /** split: takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    /** copy: same item, count and components (EMPTY stays EMPTY). */
    public class_1799 method_7972() {
        return method_7960() ? field_8037 : method_46651(count);
    }

    /** copyWithCount. */
    public class_1799 method_46651(int count) {
        if (method_7960() || count <= 0) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** get(type): the component value, or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** set(type, value): returns the previous value; a null value removes the component. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** areItemsAndComponentsEqual. */
    public static boolean method_31577(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) {
            return left.method_7960() && right.method_7960();
        }
        return left.item == right.item && Objects.equals(left.components, right.components);
    }

    /** e.g. "3 minecraft:stone". */
    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
