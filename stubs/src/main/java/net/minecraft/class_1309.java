// Stand-in for Minecraft's LivingEntity (class_1309), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1799 mainHand = class_1799.EMPTY;
    private class_1799 offHand = class_1799.EMPTY;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.REGISTERED.get(type);
        this.attributes = (defaults != null ? defaults : createLivingAttributes().build()).createInstances();
        this.health = method_6063();
    }

    /** Host side: what every living entity has when its type registered nothing. */
    public static class_5132.class_5133 createLivingAttributes() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.1);
    }

    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }

    public double method_45325(class_1320 attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.id());
        return instance.getValue();
    }

    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0.0f, Math.min(health, method_6063())); }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // The full amount comes off health on every hit. The game first applies armor, the
        // resistance effect and a short cooldown between hits.
        if (method_5679(world, source) || !method_5805()) return false;
        method_6033(health - amount);
        lastAttackedTime = field_6012;
        if (source.method_5529() instanceof class_1309 living) attacker = living;
        if (health <= 0) onDeath();
        return true;
    }

    /** A dead mob leaves its world; a dead player stays until it respawns. */
    protected void onDeath() { method_31472(); }

    public class_1309 method_6065() { return attacker; }
    public int method_6117() { return lastAttackedTime; }

    public boolean method_6092(class_1293 effect) {
        // A second effect of the same kind simply replaces the first. The game merges them and
        // favours the stronger or longer one.
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public boolean method_6012() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    /** Host side: the effect in force of that kind, or null. */
    public class_1293 getStatusEffect(class_1291 effect) { return effects.get(effect); }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.MAIN_HAND ? mainHand : offHand; }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        method_23327(x, y, z);
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // An effect given duration -1, which is infinite in the game, counts down to -2 here and
        // is removed on its first tick.
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) if (!it.next().tick()) it.remove();
    }
}
