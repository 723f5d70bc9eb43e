// Stand-in for Minecraft 1.21.1 net.minecraft.command.EntitySelector (class_2300): the parsed target of an
// entity argument. The stand-in knows a player name and `@s` (the source itself).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2300 {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));
    private static final SimpleCommandExceptionType PLAYER_REQUIRED =
            new SimpleCommandExceptionType(class_2561.method_43470("A player is required to run this command here"));

    private final String playerName;

    /** A selector for the named player, or for the source itself when the name is null. */
    public class_2300(String playerName) {
        this.playerName = playerName;
    }

    /** getPlayer: the online player named (case-insensitively), or the source's own player for `@s`. */
    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {
        if (playerName == null) {
            class_3222 self = source.method_44023();
            if (self == null) {
                throw PLAYER_REQUIRED.create();
            }
            return self;
        }
        class_3222 player = source.method_9211().method_3760().method_14566(playerName);
        if (player == null) {
            throw PLAYER_NOT_FOUND.create();
        }
        return player;
    }
}
