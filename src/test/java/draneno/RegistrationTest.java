/*
 * Checks the mod's registration hooks through host-side stub helpers. ItemGroupEvents.fill replays
 * the tab listeners, BiomeModifications.spawnsFor filters the recorded spawn additions by biome
 * context, and class_1845.craft tries a single brewing step. Natural spawning goes through a real
 * entity created in the Host world from the field below, so each test method, which gets a fresh
 * instance under JUnit's default lifecycle, starts from a new Host.
 */
package draneno;

import static draneno.EryonEvolution.GROWTH_POTION_10;
import static draneno.EryonEvolution.GROWTH_POTION_3;
import static draneno.EryonEvolution.GROWTH_POTION_5;
import static draneno.EryonEvolution.INTERGALACTIC_CANDY;
import static draneno.EryonEvolution.INTERGALACTIC_CANDY_BLOCK;
import static draneno.EryonEvolution.SUPER_EVOLUTION_POTION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications.SpawnEntry;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1266;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_7706;
import org.junit.jupiter.api.Test;

/** Creative tabs, natural spawning and brewing. */
class RegistrationTest {
    private final Host host = new Host();

    @Test
    void creativeTabsListTheEggAndTheFunctionalItems() {
        // List equality pins the order as well as the contents, because fill collects items in
        // listener order and in the order each listener adds them.
        assertEquals(List.of(EryonEvolution.EryonEvolution_ENTITY_SPAWN_EGG), ItemGroupEvents.fill(class_7706.field_40205));
        assertEquals(List.of(INTERGALACTIC_CANDY, GROWTH_POTION_3, GROWTH_POTION_5, GROWTH_POTION_10, SUPER_EVOLUTION_POTION, INTERGALACTIC_CANDY_BLOCK),
                ItemGroupEvents.fill(class_7706.field_40197));
    }

    @Test
    void overworldBiomesSpawnEryonsInRandomColoursUnlessNamed() {
        class_2960 plains = class_2960.method_60655("minecraft", "plains");
        // The context pairs the biome with a dimension, and the selector looks only at the
        // dimension. So the same plains id under the_nether gets no entry, while under OVERWORLD
        // it gets weight 10 with groups of 1 to 6.
        assertEquals(List.of(new SpawnEntry(class_1311.field_6294, EryonEvolution.EryonEvolution_ENTITY, 10, 1, 6)),
                BiomeModifications.spawnsFor(new BiomeSelectionContext(plains, BiomeSelectors.OVERWORLD)));
        assertEquals(List.of(), BiomeModifications.spawnsFor(new BiomeSelectionContext(plains, class_2960.method_60655("minecraft", "the_nether"))));

        // Sixty unnamed natural spawns must give more than three distinct variants, all within
        // 0..9. The check depends on random spread over those draws.
        Set<Integer> variants = new HashSet<>();
        for (int i = 0; i < 60; i++) variants.add(spawnNaturally(null).getColorVariant());
        assertTrue(variants.size() > 3 && variants.stream().allMatch(v -> v >= 0 && v <= 9), variants.toString());
        // A custom name turns off the random pick, so each of the twenty named spawns gets variant
        // 0.
        for (int i = 0; i < 20; i++) assertEquals(0, spawnNaturally("Named").getColorVariant());
    }

    /**
     * The name is set before method_5943 runs with class_3730.NATURAL, because the test expects
     * that call to read it when choosing the variant.
     */
    private EryonEvolutionEntity spawnNaturally(String name) {
        EryonEvolutionEntity e = EryonEvolution.EryonEvolution_ENTITY.create(host.world);
        if (name != null) e.setCustomName(name);
        e.method_5943(host.world, new class_1266(host.world.method_8407()), class_3730.NATURAL, null);
        return e;
    }

    @Test
    void brewingChainsFromRegenerationToTheSuperPotion() {
        // The chain starts from a class_1844 stack built from field_8986. Each later step feeds
        // the previous growth potion back in with a new ingredient: 3, then 5, then 10, then the
        // super potion.
        class_1799 regeneration = class_1844.method_57400(class_1802.field_8574, class_1847.field_8986);
        assertBrews(GROWTH_POTION_3, regeneration, new class_1799(INTERGALACTIC_CANDY));
        assertBrews(GROWTH_POTION_5, new class_1799(GROWTH_POTION_3), new class_1799(INTERGALACTIC_CANDY_BLOCK));
        assertBrews(GROWTH_POTION_10, new class_1799(GROWTH_POTION_5), new class_1799(class_1802.field_8137));
        assertBrews(SUPER_EVOLUTION_POTION, new class_1799(GROWTH_POTION_10), new class_1799(class_1802.field_8613));

        class_1799 swiftness = class_1844.method_57400(class_1802.field_8574, class_1847.SWIFTNESS);
        // Wrong pairings give an empty stack. Candy does not convert the SWIFTNESS potion, the
        // candy block does not convert the field_8986 one, and field_8613 does not take
        // GROWTH_POTION_3 straight to the top.
        assertTrue(class_1845.craft(swiftness, new class_1799(INTERGALACTIC_CANDY)).isEmpty());
        assertTrue(class_1845.craft(regeneration, new class_1799(INTERGALACTIC_CANDY_BLOCK)).isEmpty());
        assertTrue(class_1845.craft(new class_1799(GROWTH_POTION_3), new class_1799(class_1802.field_8613)).isEmpty());
    }

    /**
     * Only the item of the result is compared, so nothing else on the resulting stack is checked.
     */
    private static void assertBrews(class_1792 expected, class_1799 input, class_1799 ingredient) {
        assertEquals(expected, class_1845.craft(input, ingredient).getItem());
    }
}
