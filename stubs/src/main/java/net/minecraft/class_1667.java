// Stand-in for Minecraft's ArrowEntity (class_1667), written for running the mod; not the game's code.
package net.minecraft;

public class class_1667 extends class_1676 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }
}
