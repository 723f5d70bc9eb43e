// Stand-in for Minecraft 1.21.1 net.minecraft.entity.passive.AnimalEntity (class_1429): the stand-in's class
// for animals (cow, pig, sheep, chicken, goat ...).
package net.minecraft;

public class class_1429 extends class_1296 {
    public class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }
}
