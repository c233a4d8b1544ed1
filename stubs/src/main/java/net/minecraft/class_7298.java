// Stand-in for Minecraft's AllayEntity (class_7298), written for running the mod; not the game's code.
package net.minecraft;

public class class_7298 extends class_1308 {
    public class_7298(class_1299<? extends class_7298> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) { return new class_1407(this, world); }
}
