// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943), written for running the mod; not the game's code.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<Integer> field_13327 = new class_2941<>(Integer.class);
    public static final class_2941<String> field_13326 = new class_2941<>(String.class);

    private class_2943() {}
}
