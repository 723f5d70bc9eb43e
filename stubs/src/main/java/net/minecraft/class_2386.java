// Stand-in for Minecraft 1.21.1 net.minecraft.block.IceBlock (class_2386): melts to water on a random tick
// (the stand-in has no light levels, so it always melts).
package net.minecraft;

public class class_2386 extends class_2248 {
    public class_2386(class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        world.method_8652(pos, class_2246.field_10382.method_9564(), 3);
    }
}
