// Stand-in for Brigadier's IntegerArgumentType (com.mojang.brigadier.arguments): any int.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Takes no bounds here, while Brigadier's integer(min, max) rejects values out of range.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private IntegerArgumentType() {
    }

    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        return reader.readInt();
    }

    @Override
    public String toString() {
        return "integer()";
    }
}
