/*
 * Covers the eryon's interaction rules through Host.use, which has a player use the entity with a
 * given item in hand. Follow and temptation are tested by moving players and ticking the world. In
 * these checks a failed use leaves the stack at 16 and a successful one leaves 15, so the counts
 * show whether an item was consumed.
 */
package draneno;

import static draneno.EryonEvolution.INTERGALACTIC_CANDY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Taming, sitting and following, candy temptation. */
class TamingTest {
    private final Host host = new Host();

    @Test
    void candyTamesAnUntamedEryonAndOtherUsesPass() {
        EryonEvolutionEntity eryon = host.eryon(2, 64, 0);
        // A non-candy item gives field_5811 and is not consumed. Candy then gives field_5812,
        // tames the eryon with that player as owner, uses up one candy and sends the taming
        // message.
        assertEquals(class_1269.field_5811, Host.use(host.player, eryon, class_1802.field_8543));
        assertFalse(eryon.isTamed());
        assertEquals(16, host.player.method_6047().getCount());

        assertEquals(class_1269.field_5812, Host.use(host.player, eryon, INTERGALACTIC_CANDY));
        assertTrue(eryon.isTamed());
        assertEquals(host.player.method_5667(), eryon.getOwnerUuid());
        assertEquals(15, host.player.method_6047().getCount());
        assertEquals("Eryon has been tamed!", host.lastMessage(host.player));

        class_3222 stranger = host.join("Stranger", 1, 64, 0);
        // Once the eryon is tamed, candy from someone else gives field_5811, keeps all 16 items,
        // adds no growth and leaves the owner unchanged.
        assertEquals(class_1269.field_5811, Host.use(stranger, eryon, INTERGALACTIC_CANDY));
        assertEquals(16, stranger.method_6047().getCount());
        assertEquals(0, eryon.getGrowthProgress());
        assertEquals(host.player.method_5667(), eryon.getOwnerUuid());

        class_3222 creative = host.join("Creative", 1, 64, 0);
        // With field_7477 set on its abilities, the creative player tames a fresh eryon and keeps
        // all 16 candies.
        creative.method_31549().field_7477 = true;
        Host.use(creative, host.eryon(3, 64, 0), INTERGALACTIC_CANDY);
        assertEquals(16, creative.method_6047().getCount());
    }

    @Test
    void sneakingUseTogglesSittingAndAFollowerKeepsUpWithItsOwner() {
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        host.player.method_6122(class_1268.MAIN_HAND, class_1799.EMPTY);
        // Sneaking with an empty hand toggles sitting. A sitting eryon stays at its spot even when
        // the owner moves 28 blocks away.
        host.player.setSneaking(true);
        Host.use(host.player, eryon, null);
        assertTrue(eryon.isSitting());
        assertEquals("Eryon is sitting.", host.lastMessage(host.player));

        host.player.method_23327(30, 64, 0);
        host.tick(20);
        assertEquals(2.0, eryon.method_23317(), 1e-9);

        // The second toggle makes it follow. Beyond 16 blocks it reaches the owner in a single
        // tick. Beyond 6 blocks it closes in over 20 ticks, and it settles between 1 and 2 blocks
        // away.
        Host.use(host.player, eryon, null);
        assertFalse(eryon.isSitting());
        assertEquals("Eryon will follow.", host.lastMessage(host.player));
        host.tick(1);
        assertTrue(eryon.method_5739(host.player) < 1.5, "teleported beyond 16 blocks");

        host.player.method_23327(eryon.method_23317() + 10, 64, 0);
        double before = eryon.method_5739(host.player);
        host.tick(20);
        assertTrue(eryon.method_5739(host.player) < before - 1, "paths beyond 6 blocks");

        host.tick(60);
        float stop = eryon.method_5739(host.player);
        assertTrue(stop > 1 && stop <= 2, "stops within 2 blocks: " + stop);
    }

    @Test
    void candyTemptsAnUntamedEryonToTheNearestHolderAndATamedOneToItsOwner() {
        EryonEvolutionEntity wild = host.eryon(2, 64, 0);
        class_3222 holder = host.join("Holder", 22, 64, 0);
        holder.method_6122(class_1268.OFF_HAND, new class_1799(INTERGALACTIC_CANDY));
        host.join("Far", 2, 64, 40).method_6122(class_1268.MAIN_HAND, new class_1799(INTERGALACTIC_CANDY));
        host.tick(10);
        // An untamed eryon goes toward Holder, 20 away with candy in the off hand, rather than
        // Far, 40 away. z staying at 0 shows it chose Holder.
        assertTrue(wild.method_23317() > 3 && wild.method_23321() == 0, "goes after the holder in range");

        // Once the candy leaves Holder's hands, the eryon stops where it is.
        holder.method_6122(class_1268.OFF_HAND, class_1799.EMPTY);
        double stopped = wild.method_23317();
        host.tick(10);
        assertEquals(stopped, wild.method_23317(), 1e-9);

        // A tamed eryon ignores candy held by another player close by and moves only when its own
        // owner holds candy.
        EryonEvolutionEntity pet = host.tamed(-4, 64, 0);
        host.player.method_6122(class_1268.MAIN_HAND, class_1799.EMPTY);
        holder.method_23327(-8, 64, 0);
        holder.method_6122(class_1268.MAIN_HAND, new class_1799(INTERGALACTIC_CANDY));
        host.tick(10);
        assertEquals(-4, pet.method_23317(), 1e-9);

        host.player.method_6122(class_1268.MAIN_HAND, new class_1799(INTERGALACTIC_CANDY));
        host.tick(10);
        assertTrue(pet.method_23317() > -3, "goes after its owner");
    }
}
