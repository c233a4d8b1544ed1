// Stand-in for Minecraft's Identifier (class_2960), written for running the mod; not the game's code.
package net.minecraft;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * The game's Identifier rejects invalid namespace or path characters; this stub checks
     * nothing.
     */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
