// Stand-in for Minecraft 1.21.1 net.minecraft.text.Text (class_2561): a styled piece of chat text with
// child texts. getString() is the plain text of this text and all its children, in order.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    /** Text.literal(String). */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** Text.empty(). */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** copy: a mutable copy with the same content, style and children. */
    class_5250 method_27661();
}
