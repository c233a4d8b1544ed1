// Stand-in for Minecraft's NbtCompound (class_2487), written for running the mod; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }

    /** Host side: stores a double, as the game's putDouble. */
    public void putDouble(String key, double value) { values.put(key, value); }

    public Optional<Integer> method_10550(String key) { return get(key, Integer.class); }
    public Optional<Boolean> method_10577(String key) { return get(key, Boolean.class); }
    public Optional<String> method_10558(String key) { return get(key, String.class); }
    public Optional<class_2499> method_10554(String key) { return get(key, class_2499.class); }
    public Optional<class_2487> method_10562(String key) { return get(key, class_2487.class); }
    public Optional<Double> getDouble(String key) { return get(key, Double.class); }

    public boolean method_10545(String key) { return values.containsKey(key); }
    public Set<String> method_10541() { return values.keySet(); }

    /** Host side: drops a key, as an older save would lack it. */
    public void remove(String key) { values.remove(key); }

    private <T> Optional<T> get(String key, Class<T> type) {
        Object v = values.get(key);
        return type.isInstance(v) ? Optional.of(type.cast(v)) : Optional.empty();
    }

    @Override public String toString() { return values.toString(); }
}
