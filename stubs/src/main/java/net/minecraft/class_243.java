// Stand-in for Minecraft's Vec3d (class_243), written for running the mod; not the game's code.
package net.minecraft;

/**
 * Unlike the game's Vec3d, which compares components in equals, this stub keeps Object's equals,
 * so equal vectors match only as one object.
 */
public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }
    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }

    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : method_1021(1.0 / len);
    }

    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
