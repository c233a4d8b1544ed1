// Stand-in for Minecraft's SoundEvents (class_3417), written for running the mod; not the game's code.
// The game plays these; the stand-in host ignores sounds.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14600 = new class_3414("field_14600");
    public static final class_3414 field_14671 = new class_3414("field_14671");
    public static final class_3414 field_14709 = new class_3414("field_14709");
    public static final class_3414 field_14879 = new class_3414("field_14879");
    public static final class_3414 field_14931 = new class_3414("field_14931");
    public static final class_3414 field_15013 = new class_3414("field_15013");
    public static final class_3414 field_15195 = new class_3414("field_15195");
    public static final class_6880<class_3414> field_20614 = new class_6880<>(new class_3414("field_20614"));

    private class_3417() {}
}
