// Stand-in for Minecraft's ProjectileEntity (class_1676), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Comparator;
import java.util.Optional;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) { this.owner = owner; }
    public class_1297 method_24921() { return owner; }

    /**
     * Divergence is ignored here, so the shot goes exactly along the given direction; the game
     * adds a random spread scaled by it.
     */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) method_7454(entityHit);
    }

    protected void method_7454(class_3966 entityHitResult) {}

    /** Flies along the velocity and hits the first living entity, other than its owner, on the way. */
    @Override
    protected void move() {
        class_243 from = method_19538();
        class_243 v = method_18798();
        class_238 box = method_5829();
        class_238 swept = box.union(new class_238(box.minX + v.field_1352, box.minY + v.field_1351, box.minZ + v.field_1350, box.maxX + v.field_1352, box.maxY + v.field_1351, box.maxZ + v.field_1350));
        Optional<class_1309> hit = method_37908().method_8390(class_1309.class, swept, e -> e != owner && e.method_5805())
                .stream().min(Comparator.comparingDouble(e -> e.method_19538().method_1020(from).method_1033()));
        method_23327(from.field_1352 + v.field_1352, from.field_1351 + v.field_1351, from.field_1350 + v.field_1350);
        hit.ifPresent(e -> method_7488(new class_3966(e)));
    }
}
