// Stand-in for Minecraft's ParticleTypes (class_2398), written for running the mod; not the game's code.
// The stand-in host counts particles but draws none.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11211 = new class_2394("field_11211");
    public static final class_2394 field_11214 = new class_2394("field_11214");
    public static final class_2394 field_11220 = new class_2394("field_11220");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_22246 = new class_2394("field_22246");
    public static final class_2394 field_28013 = new class_2394("field_28013");
    public static final class_2394 field_28479 = new class_2394("field_28479");
    public static final class_2394 field_29644 = new class_2394("field_29644");
    public static final class_2394 field_38908 = new class_2394("field_38908");

    private class_2398() {}
}
