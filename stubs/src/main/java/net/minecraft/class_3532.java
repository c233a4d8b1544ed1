// Stand-in for Minecraft's MathHelper (class_3532), written for running the mod; not the game's code.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
