// Stand-in for Minecraft's CustomPayload (class_8710), written for running the mod; not the game's code.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The game's CustomPayload.Id. */
    record class_9154<T extends class_8710>(class_2960 id) {}
}
