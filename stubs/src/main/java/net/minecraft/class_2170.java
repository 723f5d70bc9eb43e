// Stand-in for Minecraft 1.21.1 net.minecraft.server.command.CommandManager (class_2170): the server's
// command dispatcher. Its constructor fires Fabric's CommandRegistrationCallback (as Fabric API does);
// the stand-in has no vanilla commands. Errors are reported to the source in red as vanilla does: the
// message, then the input up to the error with `<--[HERE]`.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /** dispatcher. */
    private final CommandDispatcher<class_2168> field_9832 = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        CommandRegistrationCallback.EVENT.invoker().register(field_9832, registryAccess, environment);
    }

    /** getDispatcher. */
    public CommandDispatcher<class_2168> method_9235() {
        return field_9832;
    }

    /** literal. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** argument. */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** executeWithPrefix: runs a command line (a leading '/' is dropped) as the source. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            field_9832.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int end = Math.min(e.getInput().length(), e.getCursor());
                class_5250 context = class_2561.method_43473().method_27692(class_124.field_1080);
                if (end > 10) {
                    context.method_27693("...");
                }
                context.method_27693(e.getInput().substring(Math.max(0, end - 10), end));
                if (end < e.getInput().length()) {
                    context.method_10852(class_2561.method_43470(e.getInput().substring(end))
                            .method_27695(class_124.field_1061, class_124.field_1073));
                }
                context.method_10852(class_2561.method_43470("<--[HERE]")
                        .method_27695(class_124.field_1061, class_124.field_1056));
                source.method_9213(context);
            }
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
            e.printStackTrace();
        }
    }

    /** CommandManager.RegistrationEnvironment (field names unverified; the project never names them). */
    public enum class_5364 {
        /** ALL. */
        field_25419,
        /** DEDICATED. */
        field_25420,
        /** INTEGRATED. */
        field_25421
    }
}
