// Stand-in for Minecraft's LookAtEntityGoal (class_1361), written for running the mod; not the game's code.
// The stand-in host has no water, pathing or idle looks: this goal never starts.
package net.minecraft;

public class class_1361 extends class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {}

    @Override public boolean method_6264() { return false; }
}
