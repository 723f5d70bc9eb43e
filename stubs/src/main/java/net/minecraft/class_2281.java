// Stand-in for Minecraft 1.21.1 net.minecraft.block.ChestBlock (class_2281): a container block with a
// plain slot inventory; the stand-in uses it for every container block (chest, barrel, furnace ...).
package net.minecraft;

public class class_2281 extends class_2248 implements class_2343 {
    private final int size;

    public class_2281(class_2251 settings, int size) {
        super(settings.interactive());
        this.size = size;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2595(pos, state, size);
    }
}
