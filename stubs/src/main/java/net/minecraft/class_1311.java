// Stand-in for Minecraft's SpawnGroup (class_1311), written for running the mod; not the game's code.
package net.minecraft;

public enum class_1311 {
    field_6302, // monster
    field_6294, // creature
    field_17715 // misc
}
