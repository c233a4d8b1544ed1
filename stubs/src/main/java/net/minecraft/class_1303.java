// Stand-in for Minecraft's ExperienceOrbEntity (class_1303), written for running the mod; not the game's code.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z) {
        this(class_1299.EXPERIENCE_ORB, world);
        method_23327(x, y, z);
    }
}
