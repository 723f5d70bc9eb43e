// Stand-in for Minecraft 1.21.1 net.minecraft.item.ShovelItem (class_1821): used on the top or side of a
// grass or dirt block with air above, it makes a dirt path.
package net.minecraft;

import java.util.Set;

public class class_1821 extends class_1792 {
    private static final Set<String> PATHABLE = Set.of("grass_block", "dirt", "coarse_dirt", "podzol", "mycelium", "rooted_dirt");

    public class_1821(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (context.method_8038() == class_2350.field_11033 || !world.method_8320(pos.method_10093(class_2350.field_11036)).method_26215()
                || !PATHABLE.contains(class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()).method_12832())) {
            return class_1269.field_5811;
        }
        world.method_8652(pos, class_2246.parseState("dirt_path"), 11);
        return class_1269.field_5812;
    }
}
