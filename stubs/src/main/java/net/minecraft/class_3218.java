// Stand-in for Minecraft's ServerWorld (class_3218), written for running the mod; not the game's code.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5425 {
    public class_3218() {
        super(false);
    }

    /** Particles are drawn by clients; the stand-in reports how many were asked for. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
