// Stand-in for Minecraft 1.21.1 net.minecraft.item.BlockItem (class_1747): an item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** getBlock. */
    public class_2248 method_7711() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /**
     * place: puts the block's placement state where the context says (flags 11) and uses up one item;
     * FAIL when that cell is not replaceable.
     */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = block.method_9605(context);
        if (state == null || !context.method_8045().method_8652(context.method_8037(), state, 11)) {
            return class_1269.field_5814;
        }
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
