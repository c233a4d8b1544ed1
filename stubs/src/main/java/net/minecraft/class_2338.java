// Stand-in for Minecraft's BlockPos (class_2338), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Every position within the given ranges of center, nearest first. */
    public static Iterable<class_2338> method_25996(class_2338 center, int rx, int ry, int rz) {
        List<class_2338> out = new ArrayList<>();
        for (int dx = -rx; dx <= rx; dx++)
            for (int dy = -ry; dy <= ry; dy++)
                for (int dz = -rz; dz <= rz; dz++)
                    out.add(new class_2338(center.method_10263 + dx, center.method_10264 + dy, center.method_10260 + dz));
        out.sort(Comparator.comparingInt(p -> Math.abs(p.method_10263 - center.method_10263) + Math.abs(p.method_10264 - center.method_10264) + Math.abs(p.method_10260 - center.method_10260)));
        return out;
    }
}
