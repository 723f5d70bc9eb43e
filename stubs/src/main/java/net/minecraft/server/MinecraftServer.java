// Stand-in for Minecraft 1.21.1 net.minecraft.server.MinecraftServer: the server with its three worlds
// (overworld, the_nether, the_end), players, operators, user cache and commands. execute() queues a task;
// queued tasks run when the current console action has finished (as vanilla runs them right after the
// packet task that queued them) and at the end of each tick.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7699;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3312 userCache = new class_3312();
    private final class_5455.class_6890 registryManager = new class_5455.class_6890() {
    };
    private final class_7699 enabledFeatures = new class_7699();
    private final class_5219 saveProperties = () -> enabledFeatures;
    private final class_2170 commandManager;
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    /** Creates the worlds, then the command manager (which fires CommandRegistrationCallback). */
    public MinecraftServer() {
        for (class_5321<class_1937> key : java.util.List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key));
        }
        commandManager = new class_2170(class_2170.class_5364.field_25420,
                class_7157.method_46722(registryManager, enabledFeatures));
    }

    /** getPlayerManager. */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getUserCache. */
    public class_3312 method_3793() {
        return userCache;
    }

    /** getCommandManager. */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getCommandSource: the console, with permission level 4; prints `console: text`. */
    public class_2168 method_3739() {
        return new class_2168(text -> System.out.println("console: " + text.getString()), 4, this, null);
    }

    /** getRegistryManager. */
    public class_5455.class_6890 method_30611() {
        return registryManager;
    }

    /** getSaveProperties. */
    public class_5219 method_27728() {
        return saveProperties;
    }

    /** getWorld(key), or null. */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getWorlds. */
    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    /** getOverworld. */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** getPermissionLevel: 4 for operators, else 0. */
    public int method_3835(GameProfile profile) {
        return playerManager.method_14569(profile) ? 4 : 0;
    }

    /** Queues a task for the server thread (see the class comment). */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, including those they queue. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** One tick: ticks every world, fires END_SERVER_TICK, then runs the queued tasks. */
    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.method_18765(() -> true);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        runTasks();
    }
}
