// Stand-in for Minecraft's LocalDifficulty (class_1266), written for running the mod; not the game's code.
package net.minecraft;

public record class_1266(class_1267 difficulty) {}
