// Stand-in for Minecraft 1.21.1 net.minecraft.entity.decoration.EndCrystalEntity (class_1511): any damage
// makes it explode with power 6 and itself as the explosion's entity.
package net.minecraft;

public class class_1511 extends class_1297 {
    public class_1511(class_1299<? extends class_1511> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        method_31472();
        method_37908().createExplosion(this, method_23317(), method_23318(), method_23321(), 6.0F);
        return true;
    }
}
