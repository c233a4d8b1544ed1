// Stand-in for Minecraft's AbstractTexture (class_1044), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_1044 {}
