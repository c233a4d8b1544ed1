// Stand-in for Minecraft's LivingEntityRenderState (class_10042), written for running the mod; not the game's code.
package net.minecraft;

public class class_10042 extends class_10017 {
    public float bodyYaw;
}
