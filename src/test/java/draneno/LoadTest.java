/*
 * Checks that loading the mod fills the registries with entity types that have renderers, items
 * with their stack limits, default attributes, and payload codecs in both directions. The second
 * test pins down the exact bytes each codec writes.
 */
package draneno;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import draneno.entity.special.EryonIllusionEntity;
import draneno.network.ChooseOmegaPayload;
import draneno.network.ChooseUpgradePayload;
import draneno.network.OpenAbilityMenuPayload;
import draneno.network.OpenOmegaScreenPayload;
import draneno.network.OpenUpgradeScreenPayload;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** The loader's entrypoints fill the registries. */
class LoadTest {
    private static class_2960 id(String path) {
        // Builds an id in the mod's namespace.
        return class_2960.method_60655(EryonEvolution.MOD_ID, path);
    }

    @Test
    void entrypointsRegisterTypesItemsAttributesPayloadsAndRenderers() {
        Host host = new Host();
        for (String type : List.of("draneno", "ice_shard", "black_hole", "eryon_illusion")) {
            class_1299<?> t = class_7923.field_41177.get(id(type));
            assertNotNull(t, type);
            // EntityRendererRegistry.create must return a renderer for each type.
            assertNotNull(EntityRendererRegistry.create(t), type + " renderer");
        }
        // Stack limits: 16 for the growth potions, 1 for the super potion, 64 for the rest.
        Map<String, Integer> stacks = Map.of("draneno_spawn_egg", 64, "intergalactic_candy", 64, "intergalactic_candy_block", 64,
                "growth_potion_3", 16, "growth_potion_5", 16, "growth_potion_10", 16, "super_evolution_potion", 1);
        stacks.forEach((item, max) -> assertEquals(max, class_7923.field_41178.get(id(item)).getMaxCount(), item));
        assertEquals(EryonEvolution.EryonEvolution_ENTITY, ((class_1826) EryonEvolution.EryonEvolution_ENTITY_SPAWN_EGG).getEntityType());

        EryonEvolutionEntity eryon = host.eryon(0, 64, 0);
        EryonIllusionEntity illusion = EryonEvolution.ERYON_ILLUSION_ENTITY.create(host.world);
        // Default attributes are in place for both the Eryon and the illusion type.
        assertEquals(32.0, eryon.method_45325(class_5134.field_52450));
        assertEquals(2.0, illusion.method_45325(class_5134.field_23721));

        var toClient = List.of(new OpenUpgradeScreenPayload(1, "a", "b", "c"), new OpenOmegaScreenPayload(1, "a", "b", "c"), new OpenAbilityMenuPayload(1, 2, 3, 4, "x"));
        // Each payload must survive an encode and decode under its own type id.
        toClient.forEach(p -> assertEquals(p, PayloadTypeRegistry.playS2C().decode(p.method_56479().id(), PayloadTypeRegistry.playS2C().encode(p))));
        var toServer = List.of(new ChooseUpgradePayload(1, "a"), new ChooseOmegaPayload(1, "b"));
        toServer.forEach(p -> assertEquals(p, PayloadTypeRegistry.playC2S().decode(p.method_56479().id(), PayloadTypeRegistry.playC2S().encode(p))));
        assertTrue(eryon.method_5805());
    }

    @Test
    void payloadCodecsWriteTheFieldsInRecordOrder() {
        new Host();
        var s2c = PayloadTypeRegistry.playS2C();
        var c2s = PayloadTypeRegistry.playC2S();
        // 300 is written as the varint 0xAC 0x02: its low seven bits, 44, with the continuation
        // bit set, then 2; the string follows as length 2 and its bytes.
        assertArrayEquals(new byte[]{(byte) 0xAC, 0x02, 2, 'a', 'b'}, c2s.encode(new ChooseUpgradePayload(300, "ab")));
        assertArrayEquals(new byte[]{7, 1, 'o'}, c2s.encode(new ChooseOmegaPayload(7, "o")));
        // The four ints go in record order, each below 128 and so one byte, then the list string
        // with length 3.
        assertArrayEquals(new byte[]{1, 2, 3, 50, 3, 'x', ',', 'y'}, s2c.encode(new OpenAbilityMenuPayload(1, 2, 3, 50, "x,y")));
        assertArrayEquals(new byte[]{5, 1, 'a', 1, 'b', 1, 'c'}, s2c.encode(new OpenOmegaScreenPayload(5, "a", "b", "c")));
        // Decoding reads the same layout back into the record.
        assertEquals(new OpenUpgradeScreenPayload(9, "p", "q", "r"), s2c.decode(OpenUpgradeScreenPayload.ID.id(), new byte[]{9, 1, 'p', 1, 'q', 1, 'r'}));
    }
}
