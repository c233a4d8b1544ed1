// Stand-in for Minecraft's World (class_1937), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    /**
     * This stub fixes the spawn point at 0, 64, 0 and the difficulty at normal, while the game
     * reads both from the level's properties.
     */
    private final class_2338 spawnPos = new class_2338(0, 64, 0);
    private final class_1267 difficulty = class_1267.NORMAL;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    void remove(class_1297 entity) { entities.remove(entity); }

    /** Host side: every entity in the world. */
    public List<class_1297> getEntities() { return new ArrayList<>(entities); }

    /** Host side: ticks every entity once and drops the removed ones. */
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.isRemoved()) e.method_5773();
        entities.removeIf(class_1297::isRemoved);
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && e.method_5829().intersects(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    public List<class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** The nearest player within maxDistance (any distance when negative) that passes the predicate. */
    public class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestSq = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1657 p : method_18456()) {
            double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z;
            double sq = dx * dx + dy * dy + dz * dz;
            if (sq <= bestSq && predicate.test(p)) { best = p; bestSq = sq; }
        }
        return best;
    }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2248.AIR.getDefaultState()); }

    /**
     * This always returns true here, whereas the game gives false when the position is out of
     * bounds or the state is unchanged.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public class_2338 method_43126() { return spawnPos; }
    public class_1267 method_8407() { return difficulty; }
    public class_8109 method_48963() { return damageSources; }

    // Entity statuses and sounds are for the client's eyes and ears; the stand-in drops them.
    public void method_8421(class_1297 entity, byte status) {}
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {}
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
}
