// Stand-in for Minecraft's Registries (class_7923), written for running the mod; not the game's code.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);

    private class_7923() {}
}
