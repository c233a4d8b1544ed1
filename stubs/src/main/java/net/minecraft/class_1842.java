// Stand-in for Minecraft's Potion (class_1842), written for running the mod; not the game's code.
package net.minecraft;

public record class_1842(String id) {}
