// Stand-in for Minecraft's DefaultAttributeContainer (class_5132), written for running the mod; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /** Host side: the default attributes registered for each entity type. */
    public static final Map<class_1299<?>, class_5132> REGISTERED = new HashMap<>();

    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) { this.values = values; }

    /** Host side: fresh attribute instances for one entity. */
    public Map<class_1320, class_1324> createInstances() {
        Map<class_1320, class_1324> out = new HashMap<>();
        values.forEach((a, v) -> out.put(a, new class_1324(v)));
        return out;
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** Host side: the container with the values added so far. */
        public class_5132 build() { return new class_5132(new LinkedHashMap<>(values)); }
    }
}
