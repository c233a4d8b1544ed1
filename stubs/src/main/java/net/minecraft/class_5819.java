// Stand-in for Minecraft's Random (class_5819), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) { this.random = new Random(seed); }
    public class_5819() { this.random = new Random(); }

    public int method_43048(int bound) { return random.nextInt(bound); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }

    /** Host side: restarts the sequence. */
    public void setSeed(long seed) { random.setSeed(seed); }
}
