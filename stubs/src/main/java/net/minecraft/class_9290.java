// Stand-in for Minecraft 1.21.1 net.minecraft.component.type.LoreComponent (class_9290): lore lines.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> comp_2400) {
    /** DEFAULT: no lines. */
    public static final class_9290 field_49340 = new class_9290(List.of());

    public class_9290 {
        comp_2400 = List.copyOf(comp_2400);
    }
}
