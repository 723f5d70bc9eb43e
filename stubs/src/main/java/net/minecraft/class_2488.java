// Stand-in for Minecraft 1.21.1 net.minecraft.block.SnowBlock (class_2488): a snow layer; melts away on a
// random tick (the stand-in has no light levels, so it always melts).
package net.minecraft;

public class class_2488 extends class_2248 {
    public class_2488(class_2251 settings) {
        super(settings.method_51371());
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        class_2248.method_9497(state, world, pos);
        world.method_8650(pos, false);
    }
}
