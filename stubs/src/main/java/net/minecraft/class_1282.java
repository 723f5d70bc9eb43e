// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageSource (class_1282): a damage type entry
// with the direct source entity (e.g. an arrow) and the attacker (e.g. who shot it).
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null);
    }

    /** getAttacker. */
    public class_1297 method_5529() {
        return attacker;
    }

    /** getSource: the direct source entity. */
    public class_1297 method_5526() {
        return source;
    }

    /** isIn(tag). */
    public boolean method_48789(class_6862<class_8110> tag) {
        return type.method_40220(tag);
    }

    /** isOf(key). */
    public boolean method_49708(class_5321<class_8110> key) {
        return type.method_40225(key);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.method_40230().map(key -> key.method_29177().toString()).orElse("?") + ")";
    }
}
