// Stand-in for Fabric API's BiomeSelectors, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_2960;

public final class BiomeSelectors {
    public static final class_2960 OVERWORLD = class_2960.method_60655("minecraft", "overworld");

    private BiomeSelectors() {}

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> OVERWORLD.equals(context.dimension());
    }
}
