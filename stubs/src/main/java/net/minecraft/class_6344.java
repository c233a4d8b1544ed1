// Stand-in for Minecraft's EmptyEntityRenderer (class_6344), written for running the mod; not the game's code.
package net.minecraft;

public class class_6344<T extends class_1297> extends class_897<T, class_10017> {
    public class_6344(class_5617.class_5618 context) {
        super(context);
    }

    @Override public class_10017 method_62370() { return new class_10017(); }
}
