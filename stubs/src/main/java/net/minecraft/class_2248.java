// Stand-in for Minecraft 1.21.1 net.minecraft.block.Block (class_2248): a block kind with its properties
// and canonical states; its name is derived from its registry id.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private final List<class_2769<?>> properties;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;

    public class_2248(class_2251 settings) {
        super(settings);
        List<class_2769<?>> declared = new ArrayList<>();
        method_9515(declared);
        this.properties = Collections.unmodifiableList(declared);
        Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            defaults.put(property, property.method_11898().get(0));
        }
        this.defaultState = stateFor(defaults);
    }

    /** appendProperties: subclasses add their properties (stand-in: a plain list instead of a StateManager.Builder). */
    protected void method_9515(List<class_2769<?>> builder) {
    }

    /** The block's properties. */
    public List<class_2769<?>> properties() {
        return properties;
    }

    final synchronized class_2680 stateFor(Map<class_2769<?>, Comparable<?>> entries) {
        return states.computeIfAbsent(new LinkedHashMap<>(entries), key -> new class_2680(this, key));
    }

    /** getDefaultState. */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** setDefaultState. */
    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** getPlacementState: the state a block item places (default state unless overridden). */
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.method_7867(this);
    }

    /** getName. */
    public class_5250 method_9518() {
        return class_2561.method_43470(class_1792.readableName(class_7923.field_41175.method_10221(this)));
    }

    /** onLandedUpon: an entity fell onto the block; it takes fall damage. */
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        entity.method_5747(fallDistance, 1.0F, entity.method_48923().method_48827());
    }

    /** dropStacks: drops the block's item (if it has one) at pos. */
    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        class_1792 item = state.method_26204().method_8389();
        if (item != class_1802.field_8162) {
            method_9577(world, pos, new class_1799(item));
        }
    }

    /** dropStack: an item entity at the centre of pos. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (stack.method_7960()) {
            return;
        }
        class_1542 item = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, stack);
        item.method_6988();
        world.method_8649(item);
    }

    /** Stand-in: catches fire from nearby fire. */
    public boolean isBurnable() {
        return field_23155.burnable;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
