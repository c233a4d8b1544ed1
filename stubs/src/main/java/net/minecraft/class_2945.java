// Stand-in for Minecraft's DataTracker (class_2945), written for running the mod; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) { this.values = values; }

    /** Keys of one class are numbered after those of its superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        // The game rejects ids above 254 here; this stub has no such bound.
        int id = NEXT_ID.getOrDefault(owner, firstId(owner.getSuperclass()));
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, handler);
    }

    private static int firstId(Class<?> c) {
        while (c != null && !NEXT_ID.containsKey(c)) c = c.getSuperclass();
        return c == null ? 0 : NEXT_ID.get(c);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown tracked data " + key);
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown tracked data " + key);
        // Unlike the game, setting a value notifies no entity and marks nothing dirty.
        values.put(key, value);
    }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> key, T defaultValue) {
            values.put(key, defaultValue);
            return this;
        }

        public class_2945 build() { return new class_2945(values); }
    }
}
