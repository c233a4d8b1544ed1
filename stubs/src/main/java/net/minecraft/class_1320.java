// Stand-in for Minecraft's EntityAttribute (class_1320), written for running the mod; not the game's code.
package net.minecraft;

public record class_1320(String id, double defaultValue) {}
