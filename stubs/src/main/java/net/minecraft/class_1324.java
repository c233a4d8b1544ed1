// Stand-in for Minecraft's EntityAttributeInstance (class_1324), written for running the mod; not the game's code.
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_6192(double value) { this.baseValue = value; }

    /** Host side: the value in force (no modifiers in the stand-in). */
    public double getValue() { return baseValue; }
}
