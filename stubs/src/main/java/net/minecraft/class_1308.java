// Stand-in for Minecraft's MobEntity (class_1308), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    protected class_1335 field_6207;
    private final class_1333 lookControl;
    private final class_1408 navigation;
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.lookControl = new class_1333(this);
        this.navigation = method_5965(world);
        if (!world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return createLivingAttributes().method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {}

    protected class_1408 method_5965(class_1937 world) { return new class_1408(this, world); }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    /**
     * Does nothing here. The game's MobEntity also adds a random follow-range bonus and sometimes
     * makes the mob left-handed.
     */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) { return method_5992(player, hand); }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && !isRemoved()) {
            // Both selectors are fully updated every tick. The game re-evaluates goals only on
            // alternate ticks.
            field_6185.tick();
            field_6201.tick();
            navigation.method_6360();
        }
    }
}
