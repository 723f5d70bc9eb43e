// Stand-in for Minecraft 1.21.1 net.minecraft.item.ChorusFruitItem (class_1757): eaten (one is used up;
// the stand-in does not teleport).
package net.minecraft;

public class class_1757 extends class_1792 {
    public class_1757(class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        stack.method_7934(1);
        return class_1271.method_22428(stack);
    }
}
