// Stand-in for Minecraft's ActionResult (class_1269), written for running the mod; not the game's code.
package net.minecraft;

public final class class_1269 {
    public static final class_1269 field_5811 = new class_1269("PASS");
    public static final class_1269 field_5812 = new class_1269("SUCCESS");

    private final String name;

    private class_1269(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
