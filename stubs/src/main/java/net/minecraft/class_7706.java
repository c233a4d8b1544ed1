// Stand-in for Minecraft's ItemGroups (class_7706), written for running the mod; not the game's code.
package net.minecraft;

public final class class_7706 {
    private static final class_5321<class_2378<class_1761>> REGISTRY = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item_group"));
    public static final class_5321<class_1761> field_40197 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "functional_blocks"));
    public static final class_5321<class_1761> field_40205 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "spawn_eggs"));

    private class_7706() {}
}
