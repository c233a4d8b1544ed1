// Stand-in for Minecraft's ParticleEffect (class_2394), written for running the mod; not the game's code.
package net.minecraft;

public record class_2394(String id) {}
