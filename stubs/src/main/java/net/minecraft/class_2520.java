// Stand-in for Minecraft's NbtElement (class_2520), written for running the mod; not the game's code.
package net.minecraft;

public interface class_2520 {}
