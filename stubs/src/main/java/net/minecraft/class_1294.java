// Stand-in for Minecraft's StatusEffects (class_1294), written for running the mod; not the game's code.
package net.minecraft;

/**
 * Holds plain effects made from a name, where the game's StatusEffects holds registry entries.
 */
public final class class_1294 {
    public static final class_1291 field_5898 = new class_1291("absorption");
    public static final class_1291 field_5901 = new class_1291("mining_fatigue");
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5907 = new class_1291("resistance");
    public static final class_1291 field_5909 = new class_1291("slowness");
    public static final class_1291 field_5911 = new class_1291("weakness");
    public static final class_1291 field_5913 = new class_1291("jump_boost");
    public static final class_1291 field_5924 = new class_1291("regeneration");

    private class_1294() {}
}
