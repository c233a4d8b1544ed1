// Stand-in for Minecraft's AllayEntityRenderState (class_9996), written for running the mod; not the game's code.
package net.minecraft;

public class class_9996 extends class_10042 {
    public class_9996() {}
}
