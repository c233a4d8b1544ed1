// Stand-in for Minecraft's StatusEffectInstance (class_1293), written for running the mod; not the game's code.
package net.minecraft;

public class class_1293 {
    private final class_1291 effect;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public class_1293(class_1291 effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 getEffectType() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }

    /** Counts one tick down; false once the effect has run out. */
    boolean tick() { return --duration > 0; }
}
