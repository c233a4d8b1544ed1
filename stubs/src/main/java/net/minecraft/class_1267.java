// Stand-in for Minecraft's Difficulty (class_1267), written for running the mod; not the game's code.
package net.minecraft;

public enum class_1267 {
    PEACEFUL, EASY, NORMAL, HARD;

    public int method_5461() { return ordinal(); }
}
