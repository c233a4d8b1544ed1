/*
 * Exercises the ice shard, black hole and illusion entities and the eryon's save format inside a
 * Host world advanced with host.tick. Each save goes through method_5647 into a fresh class_2487
 * and is read back with method_5651 on a newly created entity. The tests check that the countdown
 * stored under "life" resumes, so a loaded copy vanishes on the same tick as its original. The
 * last test also strips AbilityCategoryCounts from a save and checks that the counts are rebuilt
 * from the ability list.
 */
package draneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import draneno.entity.projectile.IceShardEntity;
import draneno.entity.special.BlackHoleEntity;
import draneno.entity.special.EryonIllusionEntity;
import draneno.network.ChooseOmegaPayload;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** The ice shard, the black hole, the illusions, saving and loading. */
class SpecialEntitiesTest {
    private final Host host = new Host();

    @Test
    void iceShardHurtsSlowsAndWeakensWhatItHitsThenVanishes() {
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 6, 64, 0);
        // The shard has the eryon as owner and is launched along +x at speed 1.2 with no spread.
        // Three ticks are enough for it to reach the zombie spawned at 6, 64, 0 and be removed.
        IceShardEntity shard = new IceShardEntity(EryonEvolution.ICE_SHARD_ENTITY, eryon, host.world);
        shard.method_7485(1, 0, 0, 1.2f, 0.0f);
        host.world.method_8649(shard);
        host.tick(3);
        assertTrue(shard.isRemoved());
        // After the hit, the zombie's method_6032 is 16.0. It also carries field_5909 at amplifier
        // 1 with at most 100 ticks left and field_5911 at amplifier 0 with at most 60; the lower
        // bounds allow for ticks already elapsed. The owner stays at 20.0, so the shard leaves the
        // eryon that fired it alone.
        assertEquals(16.0f, zombie.method_6032());
        class_1293 slowness = zombie.getStatusEffect(class_1294.field_5909);
        class_1293 weakness = zombie.getStatusEffect(class_1294.field_5911);
        assertEquals(1, slowness.getAmplifier());
        assertTrue(slowness.getDuration() > 95 && slowness.getDuration() <= 100);
        assertEquals(0, weakness.getAmplifier());
        assertTrue(weakness.getDuration() > 55 && weakness.getDuration() <= 60);
        assertEquals(20.0f, eryon.method_6032());
    }

    @Test
    void blackHolePullsAndCrushesForItsLifeThenVanishes() {
        EryonEvolutionEntity owner = host.eryon(7, 64, 0);
        // In one tick the zombie 0.5 from the centre drops from 20 to 17, while the one 4 away is
        // only pulled inward and keeps 20. The spectator and the owner are not moved.
        BlackHoleEntity hole = new BlackHoleEntity(EryonEvolution.BLACK_HOLE_ENTITY, host.world, owner, 10.5, 64, 0.5);
        host.world.method_8649(hole);
        Host.Zombie near = host.spawn(Host.ZOMBIE, 11, 64, 0.5);
        Host.Zombie far = host.spawn(Host.ZOMBIE, 14.5, 64, 0.5);
        class_3222 spectator = host.join("Spectator", 12.5, 64, 0.5);
        spectator.setSpectator(true);
        host.tick(1);
        assertEquals(17.0f, near.method_6032());
        assertTrue(far.method_23317() < 14.5);
        assertEquals(20.0f, far.method_6032());
        assertEquals(12.5, spectator.method_23317());
        assertEquals(7.0, owner.method_23317());
        // The hole rejects method_64397 even with an amount of 100.
        assertFalse(hole.method_64397(host.world, host.world.method_48963().method_48831(), 100));

        // After one tick life is 79, so it began at 80. The copy loaded from that save and the
        // original both survive 78 more ticks and go together on the 79th, so life is restored
        // from the tag rather than reset.
        class_2487 saved = hole.method_5647(new class_2487());
        assertEquals(79, saved.method_10550("life").orElseThrow());
        BlackHoleEntity loaded = EryonEvolution.BLACK_HOLE_ENTITY.create(host.world);
        loaded.method_5651(saved);
        host.world.method_8649(loaded);
        host.tick(78);
        assertFalse(hole.isRemoved() || loaded.isRemoved());
        host.tick(1);
        assertTrue(hole.isRemoved() && loaded.isRemoved());
    }

    @Test
    void illusionsCopyTheEryonCannotBeHurtAndVanish() {
        EryonEvolutionEntity eryon = host.evolved(5, "clone_illusions", "speed_boost");
        eryon.setColorVariant(7);
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 8, 64, 0);
        // One tick after method_5980 is given the zombie, clone_illusions has made three
        // illusions. Each copies variant 7, stage 5 and the whole ability set; the CSV order is
        // not fixed, hence the Set comparison.
        eryon.method_5980(zombie);
        host.tick(1);
        List<EryonIllusionEntity> illusions = host.all(EryonIllusionEntity.class);
        assertEquals(3, illusions.size());
        for (EryonIllusionEntity illusion : illusions) {
            assertEquals(7, illusion.getColorVariant());
            assertEquals(5, illusion.getEvolutionLevel());
            assertEquals(Set.of("clone_illusions", "speed_boost"), Set.of(illusion.getAbilitiesCsvClient().split(",")));
            // Illusions reject a hit of 5 attributed to the zombie.
            assertFalse(illusion.method_64397(host.world, host.world.method_48963().method_48812(zombie), 5));
        }
        host.tick(40);
        class_2487 saved = illusions.get(0).method_5647(new class_2487());
        // After 41 ticks an illusion has 60 life left. The loaded copy keeps variant 7, so after
        // 59 more ticks there are four illusions, and the 60th tick removes all of them at once.
        assertEquals(60, saved.method_10550("life").orElseThrow());
        EryonIllusionEntity loaded = EryonEvolution.ERYON_ILLUSION_ENTITY.create(host.world);
        loaded.method_5651(saved);
        host.world.method_8649(loaded);
        assertEquals(7, loaded.getColorVariant());
        host.tick(59);
        assertEquals(4, host.all(EryonIllusionEntity.class).size());
        host.tick(1);
        assertEquals(List.of(), host.all(EryonIllusionEntity.class));
    }

    @Test
    void savedEryonLoadsBackWholeAndRebuildsMissingCategoryCounts() {
        EryonEvolutionEntity eryon = host.evolved(9, "storm_aura", "lightning_strike", "ice_shards", "speed_burst");
        Host.use(host.player, eryon, EryonEvolution.GROWTH_POTION_3);
        class_2487 staged = eryon.method_5647(new class_2487());
        // Editing EvoLevel in the saved tag and loading it back puts the eryon at stage 10 before
        // the omega is chosen.
        staged.method_10569("EvoLevel", 10);
        eryon.method_5651(staged);
        ClientPlayNetworking.send(new ChooseOmegaPayload(eryon.method_5628(), "omega_frostbite"));
        host.tick(1);
        Host.use(host.player, eryon, EryonEvolution.INTERGALACTIC_CANDY);
        host.player.setSneaking(true);
        Host.use(host.player, eryon, null);
        eryon.setColorVariant(4);

        class_2487 saved = eryon.method_5647(new class_2487());
        EryonEvolutionEntity copy = EryonEvolution.EryonEvolution_ENTITY.create(host.world);
        copy.method_5651(saved);
        // Saving the loaded copy must give a string-identical tag, so every field that is written
        // must also be read back.
        assertEquals(saved.toString(), copy.method_5647(new class_2487()).toString());
        assertEquals(4, copy.getColorVariant());
        assertEquals(10, copy.getEvolutionLevel());
        assertEquals(55, copy.getGrowthProgress());
        assertTrue(copy.isTamed() && copy.isSitting() && copy.hasQueuedForcedUpgrades());
        assertEquals(host.player.method_5667(), copy.getOwnerUuid());
        assertEquals("omega_frostbite", copy.getOmegaIdClient());
        // When saved, only speed_burst has a cooldown left, at 400.
        assertEquals("{speed_burst=400}", saved.method_10562("AbilityCooldowns").orElseThrow().toString());

        // Without AbilityCategoryCounts, loading recounts from the abilities: storm_aura and
        // lightning_strike give LIGHTNING 2, ice_shards gives ICE 1, and speed_burst gives COMBAT
        // 1.
        saved.remove("AbilityCategoryCounts");
        EryonEvolutionEntity older = EryonEvolution.EryonEvolution_ENTITY.create(host.world);
        older.method_5651(saved);
        class_2487 counts = older.method_5647(new class_2487()).method_10562("AbilityCategoryCounts").orElseThrow();
        assertEquals(2, counts.method_10550("LIGHTNING").orElseThrow());
        assertEquals(1, counts.method_10550("ICE").orElseThrow());
        assertEquals(1, counts.method_10550("COMBAT").orElseThrow());

        EryonEvolutionEntity titan = host.evolved(10, "speed_boost");
        ClientPlayNetworking.send(new ChooseOmegaPayload(titan.method_5628(), "omega_titanform"));
        host.tick(1);
        EryonEvolutionEntity loadedTitan = EryonEvolution.EryonEvolution_ENTITY.create(host.world);
        loadedTitan.method_5651(titan.method_5647(new class_2487()));
        // After loading, omega_titanform's method_6063 must already read 120.0, so the load path
        // has to reapply the omega's effect.
        assertEquals(120.0f, loadedTitan.method_6063());
    }
}
