// Stand-in for Minecraft's Formatting (class_124), written for running the mod; not the game's code.
package net.minecraft;

public enum class_124 {
    field_1061(0xFF5555), // red
    field_1065(0xFFAA00), // gold
    field_1076(0xFF55FF), // light purple
    field_1078(0x5555FF), // blue
    field_1080(0xAAAAAA); // gray

    private final int color;

    class_124(int color) { this.color = color; }

    public Integer method_532() { return color; }
}
