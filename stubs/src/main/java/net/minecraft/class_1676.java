// Stand-in for Minecraft 1.21.1 net.minecraft.entity.projectile.ProjectileEntity (class_1676): the stand-in's
// class for projectiles (fireball, wither skull, arrow, snowball ...), with the entity that shot it.
package net.minecraft;

public class class_1676 extends class_1297 {
    private class_1297 owner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** getOwner. */
    public class_1297 method_24921() {
        return owner;
    }

    /** setOwner. */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }
}
