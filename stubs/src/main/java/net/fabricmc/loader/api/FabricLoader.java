// Stand-in for Fabric Loader's FabricLoader (net.fabricmc.loader.api): the loader as mods see it.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The directory mods keep their configuration in (created if missing). */
    Path getConfigDir();
}
