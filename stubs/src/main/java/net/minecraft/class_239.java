// Stand-in for Minecraft's HitResult (class_239), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_239 {}
