// Stand-in for Minecraft's SpawnReason (class_3730), written for running the mod; not the game's code.
package net.minecraft;

public enum class_3730 {
    NATURAL,
    field_16461
}
