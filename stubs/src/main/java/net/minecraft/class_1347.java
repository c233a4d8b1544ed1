// Stand-in for Minecraft's SwimGoal (class_1347), written for running the mod; not the game's code.
// The stand-in host has no water, pathing or idle looks: this goal never starts.
package net.minecraft;

public class class_1347 extends class_1352 {
    public class_1347(class_1308 mob) {}

    @Override public boolean method_6264() { return false; }
}
