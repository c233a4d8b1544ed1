// Stand-in for Minecraft's SmallFireballEntity (class_1677), written for running the mod; not the game's code.
package net.minecraft;

public class class_1677 extends class_1676 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) {
        super(type, world);
    }

    public class_1677(class_1937 world, double x, double y, double z, class_243 velocity) {
        this(class_1299.SMALL_FIREBALL, world);
        method_23327(x, y, z);
        method_18799(velocity);
    }
}
