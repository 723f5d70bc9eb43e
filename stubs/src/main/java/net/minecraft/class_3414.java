// Stand-in for Minecraft 1.21.1 net.minecraft.sound.SoundEvent (class_3414): a sound id; the two vanilla
// sounds the mod plays (ui.button.click, block.note_block.bass) are registered in Registries.SOUND_EVENT.
package net.minecraft;

public final class class_3414 {
    /** The sounds the mod plays: its GUI's default click and deny sounds. */
    private static final String[] VANILLA = {"ui.button.click", "block.note_block.bass"};
    private final class_2960 id;

    private class_3414(class_2960 id) {
        this.id = id;
    }

    /** of(id). */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }

    /** getId. */
    public class_2960 method_14833() {
        return id;
    }

    static void bootstrap() {
        for (String path : VANILLA) {
            class_2960 id = class_2960.method_60656(path);
            class_2378.method_10230(class_7923.field_41172, id, method_47908(id));
        }
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
