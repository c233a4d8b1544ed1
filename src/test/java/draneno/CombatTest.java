/*
 * Drives tamed Eryons, built by Host at a chosen stage with chosen abilities, through world ticks
 * and checks what abilities, the ranged attack and owner guarding do to the owner, to hostile mobs
 * and to the entities they spawn. Each test gets a fresh Host from the field initializer, and a
 * test builds a second Host when one case must not see another's state. Results are read back
 * through Host.all, which lists the world's entities of a class, and through the amplifier helper
 * on status effects. Cases that depend on a random roll pin the Eryon's random seed just before
 * the tick or hit that rolls.
 */
package draneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import draneno.entity.projectile.IceShardEntity;
import draneno.entity.special.BlackHoleEntity;
import draneno.entity.special.EryonIllusionEntity;
import java.util.List;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1667;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Abilities at work, the ranged attack and guarding the owner. */
class CombatTest {
    private final Host host = new Host();

    /**
     * Returns -1 when the effect is absent, so an assertion can tell a missing effect apart from
     * any real amplifier value.
     */
    private static int amplifier(class_1309 e, class_1291 effect) {
        return e.getStatusEffect(effect) == null ? -1 : e.getStatusEffect(effect).getAmplifier();
    }

    /**
     * Applies amount as damage through method_64397, with a damage source the world's factory
     * builds from attacker, so retaliation and guarding code can see who struck.
     */
    private void hit(class_1309 target, class_1309 attacker, float amount) {
        target.method_64397(host.world, host.world.method_48963().method_48812(attacker), amount);
    }

    @Test
    void supportAbilitiesActOnTheTick() {
        // Stage 6 with eight support abilities, all of which act on the same first tick.
        EryonEvolutionEntity eryon = host.evolved(6, "item_magnet", "xp_collector", "small_regen_aura", "speed_burst", "shield_bubble", "light_aura", "double_jump", "divine_shield");
        class_1542 item = new class_1542(host.world, 5, 64, 0, new class_1799(class_1802.field_8543));
        class_1303 orb = new class_1303(host.world, 2, 64, 4);
        host.world.method_8649(item);
        host.world.method_8649(orb);
        host.player.method_6033(10);
        host.player.setSneaking(true);
        host.tick(1);
        // The item started at x 5 and the Eryon stands at x 2, so a smaller x means it moved
        // toward the Eryon.
        assertTrue(item.method_23317() < 5, "items are pulled to the Eryon");
        // The orb started at x 2, z 4 and the owner is at the origin, so both coordinates must
        // shrink.
        assertTrue(orb.method_23321() < 4 && orb.method_23317() < 2, "orbs are pulled to the owner");
        assertEquals(1, amplifier(host.player, class_1294.field_5904));
        assertEquals(1, amplifier(eryon, class_1294.field_5904));
        assertEquals(1, amplifier(host.player, class_1294.field_5913));
        assertEquals(4, amplifier(host.player, class_1294.field_5907));
        assertEquals(4, amplifier(host.player, class_1294.field_5898));
        assertTrue(eryon.isGlowing());
        host.tick(39);
        // After 40 ticks in all, the owner has gone from the 10 health set above to exactly 11.
        assertEquals(11.0f, host.player.method_6032());
    }

    @Test
    void abilityCooldownsExpireAndTheAbilityActsAgain() {
        host.evolved(2, "speed_burst", "shield_bubble");
        host.tick(1);
        assertEquals(1, amplifier(host.player, class_1294.field_5898));
        // Four hundred ticks after the first, the field_5904 effect has worn off and the ability
        // has not yet fired again.
        host.tick(399);
        assertEquals(-1, amplifier(host.player, class_1294.field_5904));
        // It fires again on tick 401, so one use and the next are 400 ticks apart.
        host.tick(1);
        assertEquals(1, amplifier(host.player, class_1294.field_5904));
    }

    @Test
    void areaAbilitiesBurnFreezeAndPullHostilesOncePerCooldown() {
        EryonEvolutionEntity eryon = host.evolved(6, "flame_nova", "time_stop", "gravity_well");
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 5, 64, 0);
        // The zombie stands at x 5, three blocks from the Eryon at x 2.
        eryon.method_5980(zombie);
        host.tick(1);
        assertTrue(zombie.isOnFire());
        // Health reads 14 after one tick and is still 14 after 40 more, so the damage lands once
        // per cooldown.
        assertEquals(14.0f, zombie.method_6032());
        assertEquals(10, amplifier(zombie, class_1294.field_5909));
        assertEquals(10, amplifier(zombie, class_1294.field_5901));
        assertTrue(zombie.method_23317() < 5, "pulled toward the Eryon");
        // The owner gets none of the field_5909 effect that the zombie received at amplifier 10.
        assertEquals(-1, amplifier(host.player, class_1294.field_5909));
        host.tick(40);
        assertEquals(14.0f, zombie.method_6032());
    }

    @Test
    void summoningAbilitiesStrikeAtTheTarget() {
        EryonEvolutionEntity eryon = host.evolved(8, "black_hole", "clone_illusions", "meteor_rain", "elemental_mastery", "blink_dash", "ice_shards");
        // The target stands at x 12, which the meteor and bolt positions below are measured
        // against.
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 12, 64, 0);
        eryon.method_5980(zombie);
        host.tick(1);
        assertEquals(1, host.all(BlackHoleEntity.class).size());
        List<EryonIllusionEntity> illusions = host.all(EryonIllusionEntity.class);
        // Three illusions, each carrying the same ability list as the Eryon.
        assertEquals(3, illusions.size());
        illusions.forEach(i -> assertEquals(eryon.getAbilitiesCsvClient(), i.getAbilitiesCsvClient()));
        List<class_1677> meteors = host.all(class_1677.class);
        assertEquals(6, meteors.size());
        // All six meteors start at least 9 blocks above the target's y of 64 and within 3 blocks
        // of its x.
        meteors.forEach(m -> assertTrue(m.method_23318() >= 73 && Math.abs(m.method_23317() - 12) <= 3));
        // The bolt entity (class_1538) lands exactly on the target's x.
        assertEquals(12.0, host.all(class_1538.class).get(0).method_23317());
        assertTrue(zombie.isOnFire());
        assertEquals(1, amplifier(zombie, class_1294.field_5909));

        host.tick(4);
        // Four ticks later the Eryon sits at x 11, one block short of the target at x 12.
        assertEquals(11.0, eryon.method_23317(), 1e-6);
        assertEquals(14.0f, zombie.method_6032());
        host.tick(20);
        // An ice shard appears only after 20 more ticks.
        assertEquals(1, host.all(IceShardEntity.class).size());
    }

    @Test
    void lightningStrikeCallsABoltOnTheTargetWhenItsRollComesUp() {
        EryonEvolutionEntity eryon = host.evolved(4, "lightning_strike");
        eryon.method_5980(host.spawn(Host.ZOMBIE, 8, 64, 0));
        // With the default seed, no bolt comes in the first 39 ticks; reseeding with 1 makes the
        // roll on tick 40 succeed, and the bolt lands on the target's x of 8.
        host.tick(39);
        assertEquals(List.of(), host.all(class_1538.class));
        eryon.method_59922().setSeed(1);
        host.tick(1);
        assertEquals(8.0, host.all(class_1538.class).get(0).method_23317());
    }

    @Test
    void healingBeamHealsTheOwnerAtMostTenPointsABeam() {
        host.evolved(7, "healing_beam");
        // The owner starts at 5 health, reaches 15 within 70 ticks and gains nothing over the next
        // 200.
        host.player.method_6033(5);
        host.tick(70);
        assertEquals(15.0f, host.player.method_6032());
        host.tick(200);
        assertEquals(15.0f, host.player.method_6032());
    }

    @Test
    void ownerNearDeathIsWarpedToSpawnOrRevived() {
        EryonEvolutionEntity warper = host.evolved(9, "reality_warp");
        // At 6 health the owner is moved to block (0, 65, 0) and the Eryon to x 1.5 on the same
        // tick.
        host.player.method_6033(6);
        host.tick(1);
        assertEquals(new class_2338(0, 65, 0), host.player.method_24515());
        assertEquals(1.5, warper.method_23317(), 1e-9);

        // A second Host keeps the resurrection case apart from the warp that already fired in the
        // first world.
        Host other = new Host();
        other.evolved(9, "resurrection");
        Host.Zombie zombie = other.spawn(Host.ZOMBIE, 3, 64, 0);
        other.tick(2);
        // A hit of 18.5 from the zombie brings the owner near death; one tick later health is back
        // at 20, with effects at amplifiers 2, 3 and 2.
        other.player.method_64397(other.world, other.world.method_48963().method_48812(zombie), 18.5f);
        other.tick(1);
        assertEquals(20.0f, other.player.method_6032());
        assertEquals(2, amplifier(other.player, class_1294.field_5898));
        assertEquals(3, amplifier(other.player, class_1294.field_5907));
        assertEquals(2, amplifier(other.player, class_1294.field_5924));
    }

    @Test
    void resourceFinderMarksOreNearby() {
        EryonEvolutionEntity eryon = host.evolved(3, "resource_finder");
        class_2338 at = eryon.method_24515();
        // The ore sits at offset (+3, -1, +1) from the Eryon's block.
        class_2338 ore = new class_2338(at.method_10263() + 3, at.method_10264() - 1, at.method_10260() + 1);
        host.world.method_8501(ore, class_2248.IRON_ORE.getDefaultState());
        host.tick(10);
        // The mark is an item entity of the same class as the item in the magnet test, placed 1.2
        // above the Eryon.
        List<class_1542> marks = host.all(class_1542.class);
        assertEquals(1, marks.size());
        assertEquals(eryon.method_23318() + 1.2, marks.get(0).method_23318(), 1e-9);
        // Once the ore is replaced by stone, the next scan within 10 ticks removes the mark.
        host.world.method_8501(ore, class_2248.STONE.getDefaultState());
        host.tick(10);
        assertEquals(List.of(), host.all(class_1542.class));
    }

    @Test
    void rangedAttackShootsAFireballOrAnArrowAtALiveUnfriendlyTarget() {
        // Three stage-3 Eryons, two of them with a ranged ability, all aim at the zombie at x 10.
        EryonEvolutionEntity mage = host.evolved(3, "fireball_attack");
        EryonEvolutionEntity archer = host.evolved(3, "minor_combat_aid");
        EryonEvolutionEntity plain = host.evolved(3, "speed_boost");
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 10, 64, 0);
        List.of(mage, archer, plain).forEach(e -> e.method_5980(zombie));
        // After 50 ticks there is exactly one fireball and one arrow, each owned by its shooter
        // and moving toward +x.
        host.tick(50);
        List<class_1677> fireballs = host.all(class_1677.class);
        List<class_1667> arrows = host.all(class_1667.class);
        assertEquals(1, fireballs.size());
        assertEquals(1, arrows.size());
        assertSame(mage, fireballs.get(0).method_24921());
        assertSame(archer, arrows.get(0).method_24921());
        assertTrue(fireballs.get(0).method_18798().field_1352 > 0 && arrows.get(0).method_18798().field_1352 > 0);
        // A direct call to method_7105 fires a second arrow, which the test reads as index 1 after
        // the one from the tick.
        archer.method_7105(zombie, 1.0f);
        class_1667 shot = host.all(class_1667.class).get(1);
        // The shot starts 0.2 above the height that method_23323(0.5) gives for the archer, at the
        // archer's x, with less vertical than horizontal speed.
        assertEquals(archer.method_23323(0.5) + 0.2, shot.method_23318(), 1e-9);
        assertEquals(archer.method_23317(), shot.method_23317(), 1e-9);
        assertTrue(Math.abs(shot.method_18798().field_1351) < shot.method_18798().field_1352);

        // Aiming at the owner clears the mage's target and spawns nothing, and a target killed by
        // 100 damage does the same for the archer, so the counts stay at 1 and 2.
        mage.method_7105(host.player, 1.0f);
        assertNull(mage.method_5968());
        hit(zombie, host.player, 100);
        archer.method_7105(zombie, 1.0f);
        assertNull(archer.method_5968());
        assertEquals(1, host.all(class_1677.class).size());
        assertEquals(2, host.all(class_1667.class).size());
    }

    @Test
    void guardsItsOwnerAgainstHostilesButNeverTargetsFriends() {
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 4, 64, 0);
        host.tick(2);
        // The zombie hurts the owner, and on the next tick it becomes the Eryon's target.
        hit(host.player, zombie, 2);
        host.tick(1);
        assertSame(zombie, eryon.method_5968());

        eryon.method_5980(null);
        // The target is cleared and the owner joins team blue, so that team membership can be
        // tested.
        host.player.setTeam("blue");
        Host.Zombie teammate = host.spawn(Host.ZOMBIE, 4, 64, 2);
        teammate.setTeam("blue");
        // Neither a blue teammate nor a wild wolf that hits the owner is taken as a target.
        for (class_1309 attacker : List.of(teammate, host.spawn(Host.WOLF, 4, 64, -2))) {
            hit(host.player, attacker, 1);
            host.tick(1);
            assertNull(eryon.method_5968());
        }
        Host.Wolf pet = host.spawn(Host.WOLF, 3, 64, 0);
        pet.setOwner(host.player);
        class_3222 mate = host.join("Mate", 1, 64, 1);
        mate.setTeam("blue");
        // Setting the owner, an owned wolf, another tamed Eryon, a blue player or a blue mob as
        // the target leaves no target, so method_5980 itself refuses friends.
        for (class_1309 friend : List.of(host.player, pet, host.tamed(3, 64, 0), mate, teammate)) {
            eryon.method_5980(friend);
            assertNull(eryon.method_5968());
        }
    }

    @Test
    void stormAuraMayStrikeWhoeverHurtsTheEryon() {
        EryonEvolutionEntity eryon = host.evolved(6, "storm_aura");
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 20, 64, 0);
        // With seed 0, the hit from the zombie 20 blocks away calls no bolt.
        eryon.method_59922().setSeed(0);
        hit(eryon, zombie, 1);
        assertEquals(List.of(), host.all(class_1538.class));
        host.player.setTeam("blue");
        Host.Zombie teammate = host.spawn(Host.ZOMBIE, 20, 64, 4);
        teammate.setTeam("blue");
        // Seed 7919 calls no bolt for the blue teammate but strikes the zombie at x 20 with the
        // same seed, so team membership is checked on top of the roll.
        eryon.method_59922().setSeed(7919);
        hit(eryon, teammate, 1);
        assertEquals(List.of(), host.all(class_1538.class));
        eryon.method_59922().setSeed(7919);
        hit(eryon, zombie, 1);
        assertEquals(20.0, host.all(class_1538.class).get(0).method_23317());

        // Moved close, the zombie is struck again within 40 ticks without hitting the Eryon, which
        // brings the bolts to two.
        zombie.method_23327(5, 64, 0);
        host.tick(40);
        assertEquals(2, host.all(class_1538.class).size());
    }
}
