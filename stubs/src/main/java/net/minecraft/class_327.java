// Stand-in for Minecraft's TextRenderer (class_327), written for running the mod; not the game's code.
package net.minecraft;

public class class_327 {}
