// Stand-in for Minecraft's EntityRendererFactory (class_5617), written for running the mod; not the game's code.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    /** The game's EntityRendererFactory.Context. */
    class class_5618 {}
}
