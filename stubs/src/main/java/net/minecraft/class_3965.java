// Stand-in for Minecraft 1.21.1 net.minecraft.util.hit.BlockHitResult (class_3965): a click on a block face.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;

    public class_3965(class_2350 side, class_2338 blockPos) {
        this.side = side;
        this.blockPos = blockPos;
    }

    /** getBlockPos. */
    public class_2338 method_17777() {
        return blockPos;
    }

    /** getSide. */
    public class_2350 method_17780() {
        return side;
    }
}
