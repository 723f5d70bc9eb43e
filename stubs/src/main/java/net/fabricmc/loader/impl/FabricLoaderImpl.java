// Stand-in for Fabric Loader's FabricLoaderImpl (net.fabricmc.loader.impl): the config directory and the
// start of the mods' "main" entrypoints. The config directory is the system property fabric.configDir
// (default ./config), read on every call so each test run can point it elsewhere.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    public static final String CONFIG_DIR_PROPERTY = "fabric.configDir";

    private static boolean modsInitialized;

    private FabricLoaderImpl() {
    }

    @Override
    public Path getConfigDir() {
        Path dir = Paths.get(System.getProperty(CONFIG_DIR_PROPERTY, "config")).toAbsolutePath().normalize();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create config directory " + dir, e);
        }
        return dir;
    }

    /**
     * Reads every fabric.mod.json visible to the thread's context class loader, creates each
     * entrypoints.main class with its no-arg constructor and calls onInitialize(). As in Fabric, this
     * happens once per process; later calls do nothing.
     */
    public static synchronized void initializeMods() {
        if (modsInitialized) {
            return;
        }
        modsInitialized = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = FabricLoaderImpl.class.getClassLoader();
        }
        for (String className : mainEntrypoints(loader)) {
            try {
                Class<?> type = Class.forName(className, true, loader);
                ModInitializer initializer = (ModInitializer) type.getDeclaredConstructor().newInstance();
                initializer.onInitialize();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create main entrypoint " + className, e);
            }
        }
    }

    private static List<String> mainEntrypoints(ClassLoader loader) {
        List<String> result = new ArrayList<>();
        try {
            Enumeration<URL> mods = loader.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                URL url = mods.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has("main")) {
                        continue;
                    }
                    for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
                        // an entry is a class name, or an object {"adapter": ..., "value": class name}
                        result.add(entry.isJsonObject()
                                ? entry.getAsJsonObject().get("value").getAsString()
                                : entry.getAsString());
                    }
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Invalid " + url, e);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read fabric.mod.json", e);
        }
        return result;
    }
}
