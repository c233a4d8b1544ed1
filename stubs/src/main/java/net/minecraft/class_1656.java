// Stand-in for Minecraft's PlayerAbilities (class_1656), written for running the mod; not the game's code.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
