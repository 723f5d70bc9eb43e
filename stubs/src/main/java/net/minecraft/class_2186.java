// Stand-in for Minecraft 1.21.1 net.minecraft.command.argument.EntityArgumentType (class_2186): an entity
// argument. The stand-in parses a player name or `@s`, and suggests the online players' names.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class class_2186 implements ArgumentType<class_2300> {
    private static final SimpleCommandExceptionType INVALID_NAME =
            new SimpleCommandExceptionType(class_2561.method_43470("Invalid name or UUID"));

    private class_2186() {
    }

    /** player(): exactly one player. */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    /** getPlayer. */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }

    /** Reads `@s` or a player name (1-16 letters, digits or '_'). */
    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String name = reader.getString().substring(start, reader.getCursor());
        // Only `@s` is read as a selector in this stub; vanilla also parses @p, @a, @r, @e with
        // bracketed options, and UUIDs, which fail here.
        if (name.equals("@s")) {
            return new class_2300(null);
        }
        if (!name.matches("[A-Za-z0-9_]{1,16}")) {
            reader.setCursor(start);
            throw INVALID_NAME.createWithContext(reader);
        }
        return new class_2300(name);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Suggests online player names only, unlike vanilla, which also offers selectors.
        return context.getSource() instanceof class_2172 source
                ? class_2172.method_9265(source.method_9262(), builder)
                : Suggestions.empty();
    }
}
