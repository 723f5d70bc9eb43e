// Stand-in for Minecraft 1.21.1 net.minecraft.Bootstrap (class_2966): fills every stand-in registry.
package net.minecraft;

public final class class_2966 {
    private class_2966() {
    }

    /** initialize: idempotent; registries also fill themselves on first lookup. */
    public static void method_12851() {
        class_7923.field_41175.method_10235();
        class_7923.field_41178.method_10235();
        class_7923.field_41177.method_10235();
        class_7923.field_41174.method_10235();
        class_7923.field_41190.method_10235();
        class_7923.field_41172.method_10235();
        class_8109.types().method_10235();
    }
}
