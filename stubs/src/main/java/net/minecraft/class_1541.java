// Stand-in for Minecraft 1.21.1 net.minecraft.entity.TntEntity (class_1541): primed TNT; after its fuse (80
// ticks) it explodes with power 4 and itself as the explosion's entity.
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;
    private class_1309 causingEntity;

    public class_1541(class_1299<? extends class_1541> type, class_1937 world) {
        super(type, world);
    }

    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        this(class_1299.field_6063, world);
        method_5814(x, y, z);
        this.causingEntity = igniter;
    }

    /** getOwner: who lit it, or null. */
    public class_1309 method_6970() {
        return causingEntity;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (--fuse <= 0) {
            method_31472();
            method_37908().createExplosion(this, method_23317(), method_23318(), method_23321(), 4.0F);
        }
    }
}
