// Stand-in for Minecraft 1.21.1 net.minecraft.entity.vehicle.HopperMinecartEntity (class_1700): a hopper on
// wheels (5 slots); while enabled, each tick it pulls from the inventory above it or picks up item
// entities it touches.
package net.minecraft;

public class class_1700 extends class_1693 implements class_2615 {
    private boolean enabled = true;

    public class_1700(class_1299<? extends class_1700> type, class_1937 world) {
        super(type, world, 5);
    }

    @Override
    public double method_11266() {
        return method_23317();
    }

    @Override
    public double method_11264() {
        return method_23318() + 0.5;
    }

    @Override
    public double method_11265() {
        return method_23321();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5805() && enabled) {
            method_7574();
        }
    }

    /** canOperate: pulls from above, else collects one touching item entity; true when something moved. */
    public boolean method_7574() {
        if (class_2614.method_11241(method_37908(), this)) {
            return true;
        }
        for (class_1542 item : method_37908().method_8390(class_1542.class, method_5829().method_1009(0.25, 0.0, 0.25), class_1297::method_5805)) {
            if (class_2614.method_11247(this, item)) {
                return true;
            }
        }
        return false;
    }
}
