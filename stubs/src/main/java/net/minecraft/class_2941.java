// Stand-in for Minecraft's TrackedDataHandler (class_2941), written for running the mod; not the game's code.
package net.minecraft;

public record class_2941<T>(Class<T> type) {}
