// Stand-in for Fabric Loader's transforming class loader (net.fabricmc.loader.impl.launch): child-first; it
// defines every class outside the shared prefixes itself, from the parent's class-path bytes passed through
// Mixin's transformer, so Minecraft stand-ins get their mixins, and a mixin that cannot apply fails at the
// class load with Mixin's own error. Classes Mixin generates (no bytes on disk) are made by the transformer.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class MixinClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    /**
     * Loaded by the parent, one copy for everyone: the JDK, Mixin and ASM (the transformer's own code and the
     * callback types injected code uses), this launch package, SLF4J, and kotlin.
     * Kotlin is shared because its stdlib never refers to game or mod classes and nothing targets it, so a
     * single parent copy serves the mod and the stand-ins alike.
     * Not shared: net.minecraft and every other stand-in, the mod, gson (the mod's own copy).
     */
    private static final String[] SHARED = {
            "java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.",
            "net.fabricmc.loader.impl.launch.",
            "org.slf4j.", "kotlin.",
    };
    /** Mixin-generated classes (e.g. @ModifyArgs Args subclasses) exist only through the transformer. */
    private static final String NOT_SHARED = "org.spongepowered.asm.synthetic.";

    private volatile IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent) {
        super("mixin", parent);
    }

    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    static boolean isShared(String name) {
        if (name.startsWith(NOT_SHARED)) {
            return false;
        }
        for (String prefix : SHARED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (isShared(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = findClass(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        IMixinTransformer active = transformer;
        if (active == null) {
            throw new IllegalStateException("Mixin is not booted yet; cannot load " + name);
        }
        byte[] original = readClassBytes(getParent(), name);
        byte[] bytes = active.transformClassBytes(name, name, original);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The bytes of a class file as the loader's class path holds them, or null when there is none. */
    static byte[] readClassBytes(ClassLoader loader, String name) {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = loader.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + path, e);
        }
    }
}
