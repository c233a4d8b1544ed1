// Stand-in for Minecraft's ServerWorld (class_3218), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_3218 extends class_1937 implements class_5425 {
    private final Queue<Runnable> incoming = new ArrayDeque<>();

    public class_3218() {
        super(false);
    }

    /** Host side: a packet from a client, handled at the start of the next tick as the game's server does. */
    public void receive(Runnable packet) { incoming.add(packet); }

    @Override
    public void tick() {
        while (!incoming.isEmpty()) incoming.poll().run();
        super.tick();
    }

    /** Particles are drawn by clients; the stand-in reports how many were asked for. */
    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
