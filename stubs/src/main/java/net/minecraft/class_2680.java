// Stand-in for Minecraft's BlockState (class_2680), written for running the mod; not the game's code.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public boolean method_26164(class_6862<class_2248> tag) { return block.isIn(tag.id()); }
}
