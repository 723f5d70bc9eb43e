// Stand-in for Minecraft 1.21.1 net.minecraft.command.argument.ItemStackArgumentType (class_2287): an item
// argument, read as an item id (`paper` or `minecraft:paper`) from the item registry. Item components
// (`paper[...]`) are not supported by the stand-in and fail to parse.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

public class class_2287 implements ArgumentType<class_2290> {
    private static final DynamicCommandExceptionType UNKNOWN_ITEM =
            new DynamicCommandExceptionType(id -> class_2561.method_43470("Unknown item '" + id + "'"));

    private class_2287() {
    }

    /** itemStack(registryAccess). */
    public static class_2287 method_9776(class_7157 registryAccess) {
        return new class_2287();
    }

    /** parse: the item named at the reader. */
    public class_2290 method_9778(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) {
            reader.skip();
        }
        String raw = reader.getString().substring(start, reader.getCursor());
        class_2960 id = class_2960.method_12829(raw);
        if (id == null || !class_7923.field_41178.method_10250(id) || reader.canRead() && reader.peek() == '[') {
            reader.setCursor(start);
            throw UNKNOWN_ITEM.createWithContext(reader, raw);
        }
        return new class_2290(class_7923.field_41178.method_10223(id));
    }

    @Override
    public class_2290 parse(StringReader reader) throws CommandSyntaxException {
        return method_9778(reader);
    }
}
