// Stand-in for Minecraft's ProjectileAttackGoal (class_1381), written for running the mod; not the game's code.
package net.minecraft;

import java.util.EnumSet;

public class class_1381 extends class_1352 {
    private final class_1308 mob;
    private final class_1603 shooter;
    private final double speed;
    private final int interval;
    private final float range;
    private class_1309 target;
    private int countdown;

    public class_1381(class_1603 shooter, double speed, int interval, float range) {
        if (!(shooter instanceof class_1308 mob)) throw new IllegalArgumentException("ProjectileAttackGoal requires a mob");
        this.mob = mob;
        this.shooter = shooter;
        this.speed = speed;
        this.interval = interval;
        this.range = range;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        class_1309 t = mob.method_5968();
        if (t == null || !t.method_5805()) return false;
        target = t;
        return true;
    }

    @Override public void method_6269() { countdown = interval; }

    @Override public void method_6270() { target = null; }

    /** Shoots every interval ticks while the target is within range, else closes in. */
    @Override public void method_6268() {
        if (mob.method_5858(target) > (double) range * range) {
            mob.method_5942().method_6335(target, speed);
            return;
        }
        mob.method_5942().method_6340();
        mob.method_5988().method_6226(target, 30.0f, 30.0f);
        if (--countdown <= 0) {
            // Pull progress is always 1.0 here, whereas the game's goal scales it with the
            // target's distance and fires only with a clear line of sight.
            shooter.method_7105(target, 1.0f);
            countdown = interval;
        }
    }
}
