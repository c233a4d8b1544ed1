// Stand-in for Minecraft's EntityNavigation (class_1408), written for running the mod; not the game's code.
package net.minecraft;

public class class_1408 {
    protected final class_1308 mob;
    private class_1297 target;
    private double speed;

    public class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.target = entity;
        this.speed = speed;
        return true;
    }

    public void method_6340() { target = null; }

    /** The attribute that sets how far a step goes. */
    protected class_1320 speedAttribute() { return class_5134.field_23719; }

    /** Moves the mob one step toward the entity, stopping within a block of it. */
    public void method_6360() {
        if (target == null) return;
        if (target.isRemoved()) { target = null; return; }
        class_243 delta = target.method_19538().method_1020(mob.method_19538());
        double distance = delta.method_1033();
        if (distance <= 1.0) { target = null; return; }
        double step = Math.min(distance - 1.0, speed * mob.method_45325(speedAttribute()));
        class_243 next = mob.method_19538().method_1019(delta.method_1029().method_1021(step));
        mob.method_23327(next.field_1352, next.field_1351, next.field_1350);
    }
}
