// Stand-in for Minecraft's ThrownItemEntity (class_3857), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world, class_1799 stack) {
        this(type, world);
        method_23327(x, y, z);
    }

    /** Starts just below the owner's eyes. */
    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, owner.method_23317(), owner.method_23323(0.85) - 0.1, owner.method_23321(), world, stack);
        method_7432(owner);
    }

    protected abstract class_1792 method_16942();
}
