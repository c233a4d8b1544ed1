// Stand-in for Minecraft's Box (class_238), written for running the mod; not the game's code.
package net.minecraft;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2); this.minY = Math.min(y1, y2); this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2); this.maxY = Math.max(y1, y2); this.maxZ = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238 method_1014(double d) {
        return new class_238(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    /** Host side: whether the two boxes overlap. */
    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Host side: the smallest box holding both. */
    public class_238 union(class_238 o) {
        return new class_238(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ));
    }
}
