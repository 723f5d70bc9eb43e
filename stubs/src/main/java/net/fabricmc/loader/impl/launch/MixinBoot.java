// Stand-in for Fabric Loader's Mixin bootstrap (net.fabricmc.loader.impl.launch): once per JVM, makes the
// MixinClassLoader, boots Mixin on it with every "mixins" config named by a fabric.mod.json on the class
// path, and fails right there for config errors (missing config, missing mixin class, unknown target).
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MixinBoot {
    private static MixinClassLoader loader;

    private MixinBoot() {
    }

    /** The transforming loader, created and booted on first use. */
    public static synchronized MixinClassLoader loader() {
        if (loader == null) {
            MixinClassLoader created = new MixinClassLoader(MixinBoot.class.getClassLoader());
            created.setTransformer(boot(created));
            loader = created;
        }
        return loader;
    }

    private static IMixinTransformer boot(ClassLoader classSource) {
        HostMixinService.classSource = classSource;
        System.setProperty("mixin.service", HostMixinService.class.getName());
        // a @Mixin target that does not exist is an error, not a warning
        if (System.getProperty("mixin.debug.strict.targets") == null) {
            System.setProperty("mixin.debug.strict.targets", "true");
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for (String config : mixinConfigs(classSource)) {
            Mixins.addConfiguration(config);
        }
        // configs live in the DEFAULT phase; without this switch no mixin applies, silently
        HostMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostMixinService.transformerFactory.createTransformer();
        // selects and prepares every config now, so their errors surface here
        transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), "java.lang.Object");
        return transformer;
    }

    /** The "mixins" entries (a name, or {"config": name}) of every fabric.mod.json on the class path. */
    static Set<String> mixinConfigs(ClassLoader classSource) {
        Set<String> configs = new LinkedHashSet<>();
        try {
            Enumeration<URL> mods = classSource.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                URL url = mods.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!mod.has("mixins")) {
                        continue;
                    }
                    for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                        configs.add(entry.isJsonObject()
                                ? entry.getAsJsonObject().get("config").getAsString()
                                : entry.getAsString());
                    }
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Invalid " + url, e);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read fabric.mod.json", e);
        }
        return configs;
    }
}
