// Stand-in for Minecraft's ServerWorldAccess (class_5425), written for running the mod; not the game's code.
package net.minecraft;

public interface class_5425 {}
