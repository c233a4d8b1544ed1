// Stand-in for Minecraft's MeleeAttackGoal (class_1366), written for running the mod; not the game's code.
// The stand-in host has no water, pathing or idle looks: this goal never starts.
package net.minecraft;

public class class_1366 extends class_1352 {
    public class_1366(class_1308 mob, double speed, boolean pauseWhenMobIdle) {}

    @Override public boolean method_6264() { return false; }
}
