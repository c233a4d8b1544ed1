// Stand-in for Minecraft's ItemGroup (class_1761), written for running the mod; not the game's code.
package net.minecraft;

public final class class_1761 {
    private class_1761() {}

    /** The game's ItemGroup.Entries. */
    public interface class_7704 {
        void method_45421(class_1792 item);
    }
}
