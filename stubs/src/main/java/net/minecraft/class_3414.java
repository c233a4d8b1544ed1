// Stand-in for Minecraft's SoundEvent (class_3414), written for running the mod; not the game's code.
package net.minecraft;

public record class_3414(String id) {}
