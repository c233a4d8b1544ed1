// Stand-in for Minecraft's MatrixStack (class_4587), written for running the mod; not the game's code.
// It keeps one scale and one translation, which is all the mod's renderer applies.
package net.minecraft;

public class class_4587 {
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private double x, y, z;

    public void method_22905(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }

    /** A translation after a scale moves by the scaled amount. */
    public void method_22904(double x, double y, double z) {
        this.x += x * scaleX;
        this.y += y * scaleY;
        this.z += z * scaleZ;
    }

    public float getScaleX() { return scaleX; }
    public double getTranslationY() { return y; }
}
