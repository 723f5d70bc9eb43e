// Stand-in for Minecraft 1.21.1 net.minecraft.command.CommandSource (class_2172): what command suggestions
// may ask of a source, and the shared suggestion filter.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** getPlayerNames: the names of the online players. */
    Collection<String> method_9262();

    /**
     * suggestMatching: suggests each candidate whose lower-case form starts with what is typed, either at
     * its start or right after a '_' or '.'.
     */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            if (shouldSuggest(remaining, candidate.toLowerCase(Locale.ROOT))) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }

    private static boolean shouldSuggest(String remaining, String candidate) {
        for (int i = 0; !candidate.startsWith(remaining, i); i++) {
            int dot = candidate.indexOf('.', i);
            int underscore = candidate.indexOf('_', i);
            if (dot < 0 && underscore < 0) {
                return false;
            }
            i = dot < 0 ? underscore : underscore < 0 ? dot : Math.min(dot, underscore);
        }
        return true;
    }
}
