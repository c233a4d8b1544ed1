// Stand-in for Minecraft's PotionContentsComponent (class_1844), written for running the mod; not the game's code.
package net.minecraft;

public final class class_1844 {
    private class_1844() {}

    public static class_1799 method_57400(class_1792 item, class_1842 potion) {
        return new class_1799(item, 1, potion);
    }
}
