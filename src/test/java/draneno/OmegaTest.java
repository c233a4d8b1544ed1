/*
 * Gives a stage-10 Eryon an omega form through a ChooseOmegaPayload sent from the client side and
 * applied on the next tick, then watches what the form does over further ticks. Each form runs in
 * its own Host, so one form's effects cannot reach another's world, and the omega helper bundles
 * these steps and returns the Eryon.
 */
package draneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import draneno.entity.special.BlackHoleEntity;
import draneno.entity.special.EryonIllusionEntity;
import draneno.network.ChooseOmegaPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1538;
import net.minecraft.class_1667;
import org.junit.jupiter.api.Test;

/** The chosen omega form acts on the server tick. */
class OmegaTest {
    @Test
    void formChosenUnderItsSecondIdActsAsItsPair() {
        Host host = new Host();
        EryonEvolutionEntity eryon = host.evolved(10);
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 6, 64, 0);
        eryon.method_5980(zombie);
        ClientPlayNetworking.send(new ChooseOmegaPayload(eryon.method_5628(), "omega_phoenix"));
        host.tick(1);
        // The second id is stored exactly as sent.
        assertEquals("omega_phoenix", eryon.getOmegaIdClient());
        // omega_inferno: monsters within 30 blocks are set alight and take 6 fire damage.
        assertTrue(zombie.isOnFire());
        assertEquals(14.0f, zombie.method_6032());
        // The Eryon itself is not set alight.
        assertFalse(eryon.isOnFire());
    }

    /** A stage-10 Eryon of a fresh host that took the form through the payload, aiming at a zombie. */
    private static EryonEvolutionEntity omega(Host host, String id, Host.Zombie target) {
        EryonEvolutionEntity eryon = host.evolved(10);
        // The target may be null for forms that need none.
        eryon.method_5980(target);
        ClientPlayNetworking.send(new ChooseOmegaPayload(eryon.method_5628(), id));
        host.tick(1);
        return eryon;
    }

    @Test
    void attackingFormsStrikeFreezeCrushAndChain() {
        Host tempest = new Host();
        Host.Zombie struck = tempest.spawn(Host.ZOMBIE, 8, 64, 0);
        omega(tempest, "omega_tempest", struck);
        // By tick 40 a bolt has struck at the target's x of 8 and left it at 10 health.
        tempest.tick(39);
        assertEquals(8.0, tempest.all(class_1538.class).get(0).method_23317());
        assertEquals(10.0f, struck.method_6032());

        Host frostbite = new Host();
        Host.Zombie frozen = frostbite.spawn(Host.ZOMBIE, 8, 64, 0);
        // With no target set, the form reaches the zombie 8 blocks away within 20 ticks, leaving
        // it at 17.5 health.
        omega(frostbite, "omega_frostbite", null);
        frostbite.tick(19);
        assertEquals(3, frozen.getStatusEffect(class_1294.field_5909).getAmplifier());
        assertEquals(1, frozen.getStatusEffect(class_1294.field_5911).getAmplifier());
        assertEquals(17.5f, frozen.method_6032());

        Host singularity = new Host();
        // The black hole appears on the first tick and is gone within 100 more.
        omega(singularity, "omega_singularity", singularity.spawn(Host.ZOMBIE, 8, 64, 0));
        assertEquals(1, singularity.all(BlackHoleEntity.class).size());
        singularity.tick(100);
        assertEquals(0, singularity.all(BlackHoleEntity.class).size());

        Host voidstep = new Host();
        Host.Zombie first = voidstep.spawn(Host.ZOMBIE, 8, 64, 0);
        EryonEvolutionEntity dasher = omega(voidstep, "omega_voidstep", first);
        // The dash carries the Eryon past x 7 toward the target at x 8, brings its health to 10 or
        // less and leaves illusions behind.
        assertTrue(first.method_6032() <= 10.0f);
        assertTrue(dasher.method_23317() > 7 && !voidstep.all(EryonIllusionEntity.class).isEmpty());
    }

    @Test
    void guardingFormsTauntShieldAndRevive() {
        Host titan = new Host();
        Host.Zombie brute = titan.spawn(Host.ZOMBIE, 5, 64, 0);
        class_1667 arrow = new class_1667(net.minecraft.class_1299.field_6122, titan.world);
        arrow.method_23327(3, 64, 0);
        titan.world.method_8649(arrow);
        EryonEvolutionEntity giant = omega(titan, "omega_titanform", null);
        // The arrow at x 3 is removed on the tick the titan form is taken.
        assertTrue(arrow.isRemoved());
        titan.tick(34);
        // By tick 35 the brute is at 12 health; by tick 40 it has been pushed past x 5 and is
        // targeting the Eryon.
        assertEquals(12.0f, brute.method_6032());
        titan.tick(5);
        assertTrue(brute.method_23317() > 5);
        assertEquals(giant, brute.method_5968());

        Host guardian = new Host();
        omega(guardian, "omega_divine_guardian", null);
        // The owner at 2 health is back at 20 on the next tick with field_5898 at amplifier 3, and
        // by tick 20 field_5924 is at amplifier 1.
        guardian.player.method_6033(2);
        guardian.tick(1);
        assertEquals(20.0f, guardian.player.method_6032());
        assertEquals(3, guardian.player.getStatusEffect(class_1294.field_5898).getAmplifier());
        guardian.tick(18);
        assertEquals(1, guardian.player.getStatusEffect(class_1294.field_5924).getAmplifier());
    }
}
