// Stand-in for Fabric API's BiomeModifications, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    /** Host side: one spawn entry of a biome. */
    public record SpawnEntry(class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {}

    private record Addition(Predicate<BiomeSelectionContext> selector, SpawnEntry entry) {}

    private static final List<Addition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {}

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
        ADDITIONS.add(new Addition(selector, new SpawnEntry(group, type, weight, minGroupSize, maxGroupSize)));
    }

    /** Host side: the spawn entries the selectors give a biome. */
    public static List<SpawnEntry> spawnsFor(BiomeSelectionContext biome) {
        List<SpawnEntry> out = new ArrayList<>();
        for (Addition a : ADDITIONS) if (a.selector.test(biome)) out.add(a.entry);
        return out;
    }
}
