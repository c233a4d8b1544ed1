// Stand-in for Minecraft's ItemEntity (class_1542), written for running the mod; not the game's code.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_23327(x, y, z);
    }

    /** Picking items up is not part of the stand-in, so the delay changes nothing. */
    public void method_6982(int pickupDelay) {}
}
