// Stand-in for Minecraft's Hand (class_1268), written for running the mod; not the game's code.
package net.minecraft;

public enum class_1268 { MAIN_HAND, OFF_HAND }
