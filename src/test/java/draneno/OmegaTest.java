package draneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import draneno.network.ChooseOmegaPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import org.junit.jupiter.api.Test;

/** Job 14: the chosen omega form acts on the server tick. */
class OmegaTest {
    @Test
    void formChosenUnderItsSecondIdActsAsItsPair() {
        Host host = new Host();
        EryonEvolutionEntity eryon = host.evolved(10);
        Host.Zombie zombie = host.spawn(Host.ZOMBIE, 6, 64, 0);
        eryon.method_5980(zombie);
        ClientPlayNetworking.send(new ChooseOmegaPayload(eryon.method_5628(), "omega_phoenix"));
        host.tick(1);
        assertEquals("omega_phoenix", eryon.getOmegaIdClient());
        // omega_inferno: monsters within 30 blocks are set alight and take 6 fire damage.
        assertTrue(zombie.isOnFire());
        assertEquals(14.0f, zombie.method_6032());
        assertFalse(eryon.isOnFire());
    }
}
