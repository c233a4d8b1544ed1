// Stand-in for Minecraft's Monster (class_1569), written for running the mod; not the game's code.
package net.minecraft;

public interface class_1569 {}
