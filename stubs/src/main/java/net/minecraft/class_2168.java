// Stand-in for Minecraft 1.21.1 net.minecraft.server.command.ServerCommandSource (class_2168): who runs a
// command (a player, or the server console), with which permission level, and where its feedback goes.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final Consumer<class_2561> output;
    private final int level;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(Consumer<class_2561> output, int level, MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.level = level;
        this.server = server;
        this.entity = entity;
    }

    /** getPlayer: the player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getEntity. */
    public class_1297 method_9228() {
        return entity;
    }

    /** getServer. */
    public MinecraftServer method_9211() {
        return server;
    }

    /** hasPermissionLevel. */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendFeedback: the text goes to this source (the mod never broadcasts it to operators). */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        output.accept(feedbackSupplier.get());
    }

    /** sendError: the text, in red, to this source. */
    public void method_9213(class_2561 message) {
        output.accept(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    @Override
    public Collection<String> method_9262() {
        return server.method_3760().method_14571().stream().map(player -> player.method_7334().getName()).toList();
    }
}
