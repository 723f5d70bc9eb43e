// Stand-in for Minecraft 1.21.1 net.minecraft.screen.ScreenHandlerContext (class_3914): the world and block
// a screen belongs to, if any.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiFunction;

public interface class_3914 {
    /** EMPTY: a screen that belongs to no block. */
    class_3914 field_17304 = new class_3914() {
        @Override
        public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) {
            return Optional.empty();
        }
    };

    /** get(getter): applies getter to the world and position, if there are any. */
    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter);

    /** get(getter, defaultValue). */
    default <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) {
        return method_17395(getter).orElse(defaultValue);
    }
}
