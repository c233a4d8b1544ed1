/*
 * A thrown projectile that carries an item stack and reacts to impacts only on the logical server.
 * Hitting a living entity deals 4 damage, applies two timed status effects and sprays particles at
 * the target's mid-height. Any collision then spawns a smaller particle burst and removes the
 * shard. In both hit handlers the parent's handler runs first, and on the client nothing happens
 * beyond it.
 */
package draneno.entity.projectile;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

public class IceShardEntity extends class_3857 {
    private boolean shouldCollide = true;

    public IceShardEntity(class_1299<? extends IceShardEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Owned form: the owner given here is later read back as the attacker side of the damage
     * source.
     */
    public IceShardEntity(class_1299<? extends IceShardEntity> type, class_1309 owner, class_1937 world) {
        super(type, owner, world, new class_1799(class_1802.field_8543));
    }

    public IceShardEntity(class_1299<? extends IceShardEntity> type, double x, double y, double z, class_1937 world) {
        super(type, x, y, z, world, new class_1799(class_1802.field_8543));
    }

    /**
     * Returns the same item constant that the owned and positioned constructors put into their
     * stacks.
     */
    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8543;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        // The cast to the server world below is only valid on the server side, so clients skip the
        // whole block.
        if (!method_37908().field_9236) {
            class_3218 sw = (class_3218) method_37908();
            if (entityHitResult.method_17782() instanceof class_1309 living) {
                // The source names this shard as the direct cause and the shard's owner as the
                // attacker.
                class_1282 src = sw.method_48963().method_48811(this, method_24921());
                living.method_64397(sw, src, 4.0f);
                // Durations are in ticks: 100 ticks is 5 seconds at 20 ticks per second, at
                // amplifier 1 (level II); the second effect lasts 60 ticks at amplifier 0.
                living.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                living.method_6092(new class_1293(class_1294.field_5911, 60, 0));
                // Twelve particles at half the target's height, spread 0.2 on each axis with zero
                // speed.
                sw.method_65096(class_2398.field_28013, living.method_23317(), living.method_23323(0.5), living.method_23321(), 12, 0.2, 0.2, 0.2, 0.0);
            }
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // On the server every collision ends with an 8-particle burst at the shard's position and
        // its removal, whatever was hit.
        if (!method_37908().field_9236) {
            ((class_3218) method_37908()).method_65096(class_2398.field_28013, method_23317(), method_23318(), method_23321(), 8, 0.1, 0.1, 0.1, 0.0);
            method_31472();
        }
    }
}
