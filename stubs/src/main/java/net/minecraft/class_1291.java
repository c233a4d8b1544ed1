// Stand-in for Minecraft's StatusEffect (class_1291), written for running the mod; not the game's code.
package net.minecraft;

public record class_1291(String id) {}
