// Stand-in for Minecraft 1.21.1 net.minecraft.sound.SoundEvent (class_3414): a sound id; the vanilla
// sounds the stand-ins know are registered in Registries.SOUND_EVENT.
package net.minecraft;

public final class class_3414 {
    private static final String[] VANILLA = {
            "ui.button.click", "block.note_block.bass", "block.note_block.pling", "block.note_block.harp",
            "block.note_block.bell", "block.note_block.chime", "block.note_block.bit", "block.note_block.basedrum",
            "block.note_block.hat", "block.note_block.snare", "entity.experience_orb.pickup",
            "entity.player.levelup", "entity.villager.no", "entity.villager.yes", "entity.item.pickup",
            "entity.enderman.teleport", "entity.generic.explode", "block.anvil.use", "block.anvil.land",
            "block.chest.open", "block.chest.close", "block.lever.click", "block.piston.extend",
            "block.piston.contract", "item.book.page_turn", "entity.arrow.hit_player", "block.beacon.activate",
            "block.beacon.deactivate", "ui.toast.challenge_complete", "block.amethyst_block.chime"
    };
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
