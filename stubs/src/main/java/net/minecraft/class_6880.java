// Stand-in for Minecraft's RegistryEntry (class_6880), written for running the mod; not the game's code.
package net.minecraft;

public record class_6880<T>(T value) {}
