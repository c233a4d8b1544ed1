// Stand-in for Minecraft's MoveControl (class_1335), written for running the mod; not the game's code.
// Movement in the stand-in goes through the navigation, so this holds only its mob.
package net.minecraft;

public class class_1335 {
    protected final class_1308 mob;

    public class_1335(class_1308 mob) { this.mob = mob; }
}
