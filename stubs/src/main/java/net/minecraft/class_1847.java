// Stand-in for Minecraft's Potions (class_1847), written for running the mod; not the game's code.
package net.minecraft;

public final class class_1847 {
    public static final class_1842 field_8986 = new class_1842("regeneration");
    /** Host side: another potion, for brewing what is not a recipe. */
    public static final class_1842 SWIFTNESS = new class_1842("swiftness");

    private class_1847() {}
}
