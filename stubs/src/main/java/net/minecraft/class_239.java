// Stand-in for Minecraft 1.21.1 net.minecraft.util.hit.HitResult (class_239): where a look or click hit.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 field_1329;

    protected class_239(class_243 pos) {
        this.field_1329 = pos;
    }
}
