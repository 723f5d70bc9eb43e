// Stand-in for Minecraft 1.21.1 net.minecraft.state.property.BooleanProperty (class_2746).
package net.minecraft;

import java.util.List;

public final class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) {
        super(name, Boolean.class);
    }

    /** of. */
    public static class_2746 method_11825(String name) {
        return new class_2746(name);
    }

    @Override
    public List<Boolean> method_11898() {
        // Lists false first, while Minecraft lists true before false.
        return List.of(false, true);
    }

    @Override
    public String method_11901(Boolean value) {
        return value.toString();
    }
}
