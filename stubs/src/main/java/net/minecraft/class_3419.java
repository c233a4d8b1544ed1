// Stand-in for Minecraft's SoundCategory (class_3419), written for running the mod; not the game's code.
package net.minecraft;

public enum class_3419 {
    NEUTRAL,
    field_15248
}
