// Stand-in for Minecraft's Items (class_1802), written for running the mod; not the game's code.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8107 = of("arrow", 64);
    public static final class_1792 field_8137 = of("field_8137", 64);
    public static final class_1792 field_8574 = of("potion", 1);
    public static final class_1792 field_8613 = of("field_8613", 64);
    public static final class_1792 field_8543 = of("snowball", 16);

    private class_1802() {}

    /**
     * Unlike the game, these items are keyed but never registered.
     */
    private static class_1792 of(String path, int maxCount) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", path));
        return new class_1792(new class_1792.class_1793().method_63686(key).method_7889(maxCount));
    }
}
