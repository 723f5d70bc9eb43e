// Stand-in for Minecraft 1.21.1 net.minecraft.block.BlockState (class_2680): a block with property values.
package net.minecraft;

import java.util.Map;

public final class class_2680 extends class_4970.class_4971 {
    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        super(block, entries);
    }

    @Override
    protected class_2680 method_26233() {
        return this;
    }

    @Override
    protected class_2680 withEntries(Map<class_2769<?>, Comparable<?>> entries) {
        return field_24739.stateFor(entries);
    }
}
