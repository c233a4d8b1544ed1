/*
 * A noclip vortex that lives for a fixed number of server ticks. Each tick it finds living
 * entities near it, adds a velocity toward its centre that grows as they get closer, damages those
 * very close, emits particles and counts down, removing itself at zero. Only the remaining life is
 * written to and read from saved data. The owner is excluded from the pull and credited for the
 * damage, and the vortex turns away all damage to itself.
 */
package draneno.entity.special;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

public class BlackHoleEntity extends class_1297 {
    /**
     * Remaining ticks: 80 is 4 seconds at 20 ticks per second, and it is also the fallback when
     * saved data lacks the value.
     */
    private int lifeTicks = 80;
    /**
     * Set only by the positioned constructor and never saved, so a vortex built with the
     * two-argument form has no owner and uses the ownerless damage source.
     */
    private final class_1309 owner;

    public BlackHoleEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.owner = null;
        this.field_5960 = true;
    }

    public BlackHoleEntity(class_1299<?> type, class_1937 world, class_1309 owner, double x, double y, double z) {
        super(type, world);
        this.owner = owner;
        this.field_5960 = true;
        this.method_23327(x, y, z);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        class_3218 sw = (class_3218) method_37908();
        double radius = 6.0;
        // The block the centre is in, grown by 6 on every side, gives a 13-block cube, so reach is
        // square rather than spherical and extends past 6 toward the corners.
        class_238 area = new class_238(method_24515()).method_1014(radius);
        // With no owner, the owner comparison excludes nobody.
        for (class_1309 e : sw.method_8390(class_1309.class, area, target -> target != null && target.method_5805() && target != owner)) {
            // Spectating players are neither pulled nor hurt.
            if (e instanceof class_1657 p && p.method_7325()) {
                continue;
            }
            class_243 delta = this.method_19538().method_1020(e.method_19538());
            // Distance is floored at 0.3 to bound the inverse scale below: at the floor the pull
            // is 0.6/0.3 = 2.0 per tick, at 3 blocks 0.2, at 6 blocks 0.1.
            double dist = Math.max(0.3, delta.method_1033());
            if (dist > 0.0001) {
                // Pull grows stronger closer to the centre; vertical pull is clamped
                class_243 pull = delta.method_1029().method_1021(0.6 * (1.0 / dist));
                // Only the vertical part is clamped to [-0.4, 0.4]. The pull is added to the
                // current velocity, so it accumulates over ticks.
                e.method_18799(e.method_18798().method_1031(pull.field_1352, class_3532.method_15350(pull.field_1351, -0.4, 0.4), pull.field_1350));
                e.field_6007 = true;
            }
            // Targets within 1.2 blocks take 3 damage every tick they stay, up to 80 hits over a
            // default life.
            if (dist < 1.2) {
                // Credits the owner when present, otherwise uses a source with no attacker.
                class_1282 src = owner != null ? sw.method_48963().method_48812(owner) : sw.method_48963().method_48831();
                e.method_64397(sw, src, 3.0f);
            }
        }
        // Particles appear every tick, whether or not anything was caught.
        sw.method_65096(class_2398.field_11214, method_23317(), method_23318(), method_23321(), 12, 0.6, 0.6, 0.6, 0.0);
        lifeTicks--;
        // The countdown runs only on the server because of the early return above.
        if (lifeTicks <= 0) {
            method_31472();
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 nbt) {
        // A missing key falls back to a fresh 80-tick life.
        this.lifeTicks = nbt.method_10550("life").orElse(80);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("life", lifeTicks);
    }

    public boolean method_30948() {
        return false;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }
}
