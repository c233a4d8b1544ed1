// Stand-in for Minecraft's Block (class_2248), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    /** Host side: the few blocks the stand-in world knows. */
    public static final class_2248 AIR = new class_2248("air");
    public static final class_2248 STONE = new class_2248("stone");
    public static final class_2248 IRON_ORE = new class_2248("iron_ore", class_2960.method_60655("minecraft", "ores"));

    private final String id;
    private final Set<class_2960> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String id, class_2960... tags) {
        this.id = id;
        this.tags = Set.of(tags);
    }

    public class_2680 getDefaultState() { return defaultState; }

    boolean isIn(class_2960 tag) { return tags.contains(tag); }

    @Override public String toString() { return id; }
}
