// Stand-in for Minecraft's ClientPlayerEntity (class_746), written for running the mod; not the game's code.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, String name) {
        super(world, name);
    }
}
