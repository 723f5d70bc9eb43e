// Stand-in for Fabric Loader's server launcher (net.fabricmc.loader.impl.launch): boots Mixin, makes the
// transforming loader the thread's context loader and runs net.minecraft.server.Main through it.
// Run: java -cp <stubs, mod, libraries> net.fabricmc.loader.impl.launch.Launch [args]
package net.fabricmc.loader.impl.launch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Launch {
    public static final String MAIN_CLASS = "net.minecraft.server.Main";

    private Launch() {
    }

    public static void main(String[] args) throws Throwable {
        MixinClassLoader loader = MixinBoot.loader();
        Thread.currentThread().setContextClassLoader(loader);
        Method main = Class.forName(MAIN_CLASS, true, loader).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
