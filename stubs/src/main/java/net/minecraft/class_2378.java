// Stand-in for Minecraft's Registry (class_2378), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(class_5321<class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.getValue());
        registry.entries.put(id, entry);
        return entry;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.getValue(), entry);
    }

    /** Host side: the entry under id, or null. */
    public T get(class_2960 id) { return entries.get(id); }

    /** Host side: every entry by id, in registration order. */
    public Map<class_2960, T> entries() { return Collections.unmodifiableMap(entries); }
}
