// Stand-in for Minecraft's RegistryKey (class_5321), written for running the mod; not the game's code.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    /** Host side: the key that names a registry itself. */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), id);
    }

    public class_2960 getValue() { return value; }

    @Override public boolean equals(Object o) {
        return o instanceof class_5321<?> other && registry.equals(other.registry) && value.equals(other.value);
    }
    @Override public int hashCode() { return 31 * registry.hashCode() + value.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
