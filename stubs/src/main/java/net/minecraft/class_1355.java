// Stand-in for Minecraft's GoalSelector (class_1355), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }

        boolean sharesControl(Entry other) { return !Collections.disjoint(goal.getControls(), other.goal.getControls()); }
    }

    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(e -> {
            if (!predicate.test(e.goal)) return false;
            if (e.running) e.goal.method_6270();
            return true;
        });
    }

    /**
     * Stops goals that may not go on, starts those that may start while no running goal of the
     * same or higher priority holds one of their controls (taking the controls from lower ones),
     * then ticks every running goal.
     */
    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !isFree(e) || !e.goal.method_6264()) continue;
            for (Entry other : goals) {
                if (other.running && other.priority > e.priority && other.sharesControl(e)) stop(other);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    private boolean isFree(Entry e) {
        for (Entry other : goals) {
            if (other.running && other.priority <= e.priority && other.sharesControl(e)) return false;
        }
        return true;
    }

    private static void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
    }
}
