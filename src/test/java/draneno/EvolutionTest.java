/*
 * Follows an Eryon from feeding to evolving. Candy and growth potions fill growth progress or
 * queue stages, the server opens an upgrade, omega or status screen on the shared client, and
 * pressing a button sends a choice that the next Host tick applies. Screens are drawn into a
 * recording draw context whose texts and fills are inspected for content, order, colour and a
 * single background. TIERS and tier map an ability id to its rarity tier, and COLOURS maps that
 * tier to the formatting its button must carry. The last tests send payloads directly, to see
 * which choices the server ignores and which options it offers at each stage.
 */
package draneno;

import static draneno.EryonEvolution.GROWTH_POTION_3;
import static draneno.EryonEvolution.INTERGALACTIC_CANDY;
import static draneno.EryonEvolution.SUPER_EVOLUTION_POTION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.client.screen.EryonAbilityMenuScreen;
import draneno.client.screen.EryonOmegaScreen;
import draneno.client.screen.EryonUpgradeScreen;
import draneno.entity.EryonEvolutionEntity;
import draneno.network.ChooseOmegaPayload;
import draneno.network.ChooseUpgradePayload;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

/** Feeding and evolving, growth potions, the status menu and the omega choice. */
class EvolutionTest {
    /**
     * Four tiers of seven ids each; the index of a tier is its rarity, used both for COLOURS and
     * for the stage rules in the last test.
     */
    static final List<List<String>> TIERS = List.of(
            List.of("speed_boost", "extra_health", "light_aura", "item_magnet", "minor_combat_aid", "small_regen_aura", "double_jump"),
            List.of("fireball_attack", "ice_shards", "speed_burst", "strong_regen_aura", "shield_bubble", "lightning_strike", "resource_finder"),
            List.of("healing_beam", "clone_illusions", "gravity_well", "flame_nova", "storm_aura", "blink_dash", "xp_collector"),
            List.of("meteor_rain", "resurrection", "time_stop", "black_hole", "divine_shield", "elemental_mastery", "reality_warp"));
    /**
     * One formatting per tier, in the same order as TIERS.
     */
    private static final List<class_124> COLOURS = List.of(class_124.field_1080, class_124.field_1078, class_124.field_1065, class_124.field_1061);

    private final Host host = new Host();
    /**
     * The shared client whose current screen the tests read after each interaction.
     */
    private final class_310 client = class_310.method_1551();

    /**
     * Returns the index of the tier that holds id; an unknown id fails the test with the id as its
     * message instead of falling back to a default.
     */
    static int tier(String id) {
        for (int t = 0; t < TIERS.size(); t++) if (TIERS.get(t).contains(id)) return t;
        throw new AssertionError(id);
    }

    @Test
    void tenCandiesOpenTheUpgradeScreenAndAChoiceEvolvesTheEryon() {
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        // Nine candies give 45 progress, 5 each, and open no screen; the tenth reaches the
        // threshold.
        for (int i = 0; i < 9; i++) Host.use(host.player, eryon, INTERGALACTIC_CANDY);
        assertEquals(45, eryon.getGrowthProgress());
        assertNull(client.getCurrentScreen());

        Host.use(host.player, eryon, INTERGALACTIC_CANDY);
        assertEquals("Your Eryon is ready to evolve! Feed more candy to choose an ability.", host.lastMessage(host.player));
        EryonUpgradeScreen screen = assertInstanceOf(EryonUpgradeScreen.class, client.getCurrentScreen());
        List<class_4185> buttons = screen.children();
        // Three buttons with distinct labels, each with a non-empty tooltip.
        assertEquals(3, buttons.stream().map(b -> b.getMessage().getString()).distinct().count());
        buttons.forEach(b -> assertFalse(b.getTooltip().text().getString().isEmpty()));
        class_332 drawn = new class_332();
        screen.method_25394(drawn, 0, 0, 0);
        // The bottom of the legend line, taken as its y plus 9; the first button's label must
        // start no higher, so the legend never overlaps the buttons.
        int legendEnd = drawn.getTexts().stream().filter(t -> t.string().startsWith("Rarity: ")).findFirst().orElseThrow().y() + 9;
        String firstLabel = buttons.get(0).getMessage().getString();
        assertTrue(legendEnd <= drawn.getTexts().stream().filter(t -> t.string().equals(firstLabel)).findFirst().orElseThrow().y());
        assertEquals(1, backgrounds(drawn));

        class_4185 pressed = buttons.get(0);
        // Pressing closes the screen at once, but the choice only takes effect on the next tick.
        pressed.method_25306();
        assertNull(client.getCurrentScreen());
        host.tick(1);
        // With a single ability learnt, the comma-separated list is just that one id.
        String id = eryon.getAbilitiesCsvClient();
        assertEquals(COLOURS.get(tier(id)), pressed.getMessage().getFormatting());
        assertEquals(1, eryon.getEvolutionLevel());
        assertEquals(0, eryon.getGrowthProgress());
        assertEquals("Eryon evolved to stage 1 and learned: " + pressed.getMessage().getString(), host.lastMessage(host.player));
        // Max health is 42 when extra_health was picked and 22 otherwise.
        assertEquals(id.equals("extra_health") ? 42.0f : 22.0f, eryon.method_6063());
    }

    /** The game's background may be drawn once a frame; a second blur aborts. */
    private static long backgrounds(class_332 drawn) {
        // Matches the exact ARGB value, so a fill drawn in any other colour is not counted.
        return drawn.getFills().stream().filter(f -> f.color() == 0xC0101010).count();
    }

    @Test
    void attributesFollowTheStageAndTheAbilities() {
        // Max health reads as 20 plus 2 per stage, plus 20 for extra_health: stage 1 gives 22 or
        // 42, stage 4 gives 28, and stage 5 with extra_health gives 50, with current health
        // matching after the load.
        EryonEvolutionEntity plain = host.evolved(4);
        assertEquals(28.0f, plain.method_6063());
        assertEquals(2.0, plain.method_45325(class_5134.field_23721));
        EryonEvolutionEntity strong = host.evolved(5, "extra_health", "minor_combat_aid");
        assertEquals(50.0f, strong.method_6063());
        assertEquals(50.0f, strong.method_6032());
        assertEquals(4.0, strong.method_45325(class_5134.field_23721));
    }

    @Test
    void growthPotionQueuesUpgradesAndEachChoiceOpensTheNext() {
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        // A +3 growth potion used on the Eryon is consumed and queues three stages.
        host.player.method_6122(class_1268.MAIN_HAND, new class_1799(GROWTH_POTION_3, 1));
        host.player.method_7287(eryon, class_1268.MAIN_HAND);
        assertEquals("Growth Potion used: +3 levels queued.", host.lastMessage(host.player));
        assertEquals(0, host.player.method_6047().getCount());
        for (int stage = 1; stage <= 3; stage++) {
            // Each press of the second button applies one stage, and the next screen opens until
            // all three are done.
            assertInstanceOf(EryonUpgradeScreen.class, client.getCurrentScreen()).children().get(1).method_25306();
            host.tick(1);
            assertEquals(stage, eryon.getEvolutionLevel());
        }
        assertNull(client.getCurrentScreen());
        assertEquals(3, eryon.getAbilitiesCsvClient().split(",").length);
        assertEquals(0, eryon.getGrowthProgress());
        // With the queue empty and progress back at 0, one candy opens nothing.
        Host.use(host.player, eryon, INTERGALACTIC_CANDY);
        assertNull(client.getCurrentScreen());
    }

    @Test
    void plainUseOpensTheStatusMenu() {
        EryonEvolutionEntity eryon = host.evolved(3, "ice_shards", "speed_boost");
        // Three candies give 15 progress, shown below as 15 / 50, and the empty-hand use opens the
        // status menu.
        for (int i = 0; i < 3; i++) Host.use(host.player, eryon, INTERGALACTIC_CANDY);
        Host.use(host.player, eryon, null);
        EryonAbilityMenuScreen menu = assertInstanceOf(EryonAbilityMenuScreen.class, client.getCurrentScreen());
        class_332 drawn = new class_332();
        menu.method_25394(drawn, 0, 0, 0);
        List<String> texts = drawn.getTexts().stream().map(class_332.DrawnText::string).toList();
        assertTrue(texts.containsAll(List.of("Stage: 3/10", "15 / 50 candy", "- Ice Shards", "- Speed Boost", "Close")), texts.toString());
        drawn.getTexts().stream().filter(t -> t.string().equals("- Ice Shards"))
                .forEach(t -> assertEquals(class_124.field_1078, t.text().getSiblings().get(0).getFormatting()));
        // 15 of 50 is 30%, and the progress fill must be exactly 60 wide.
        assertTrue(drawn.getFills().stream().anyMatch(f -> f.color() == 0xFF4CAF50 && f.x2() - f.x1() == 60));
        List<Record> order = drawn.getDrawn();
        int status = order.indexOf(drawn.getTexts().stream().filter(t -> t.string().equals("Eryon Status")).findFirst().orElseThrow());
        // No background fill may be drawn after the "Eryon Status" title, or it would cover the
        // text.
        assertTrue(order.subList(status, order.size()).stream().noneMatch(d -> d instanceof class_332.Fill f && f.color() == 0xC0101010));
        assertEquals(1, backgrounds(drawn));

        menu.children().get(0).method_25306();
        assertNull(client.getCurrentScreen());
        // A freshly tamed Eryon with no abilities shows "None yet" in colour 0xAAAAAA.
        Host.use(host.player, host.tamed(3, 64, 0), null);
        drawn = new class_332();
        client.getCurrentScreen().method_25394(drawn, 0, 0, 0);
        assertTrue(drawn.getTexts().stream().anyMatch(t -> t.string().equals("None yet") && t.color() == 0xAAAAAA));
    }

    @Test
    void superPotionOffersOmegaFormsOnceAtStageTen() {
        // At stage 9 the potion is refused and not consumed, so the stack stays at 16.
        Host.use(host.player, host.evolved(9), SUPER_EVOLUTION_POTION);
        assertEquals("Reach level 10 to use the Super Evolution Potion.", host.lastMessage(host.player));
        assertEquals(16, host.player.method_6047().getCount());
        assertNull(client.getCurrentScreen());

        EryonEvolutionEntity eryon = host.evolved(10, "black_hole", "speed_boost");
        // At stage 10 one potion is consumed and the omega screen opens.
        Host.use(host.player, eryon, SUPER_EVOLUTION_POTION);
        assertEquals(15, host.player.method_6047().getCount());
        EryonOmegaScreen screen = assertInstanceOf(EryonOmegaScreen.class, client.getCurrentScreen());
        Set<String> names = Set.of("Omega Tempest", "Omega Inferno", "Omega Frostbite", "Omega Divine Guardian", "Omega Voidstep", "Omega Titanform", "Omega Singularity");
        // Each label is one of the seven form names, or the raw id omega_frostbite.
        screen.children().forEach(b -> assertTrue(names.contains(b.getMessage().getString()) || b.getMessage().getString().equals("omega_frostbite")));
        class_332 drawn = new class_332();
        screen.method_25394(drawn, 0, 0, 0);
        assertEquals(1, backgrounds(drawn));
        screen.children().get(2).method_25306();
        host.tick(1);
        assertFalse(eryon.getOmegaIdClient().isEmpty());
        // Taking the form removes black_hole from the list and keeps speed_boost.
        assertEquals("speed_boost", eryon.getAbilitiesCsvClient());

        // A second potion after a form has been chosen is refused and the stack is left whole.
        Host.use(host.player, eryon, SUPER_EVOLUTION_POTION);
        assertEquals("Your Eryon has already achieved an Omega form.", host.lastMessage(host.player));
        assertEquals(16, host.player.method_6047().getCount());
    }

    @Test
    void serverDropsUpgradeAndOmegaChoicesItMustNotHonour() {
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        // Before any candy the Eryon has no pending choice, so this payload changes nothing.
        choose(new ChooseUpgradePayload(eryon.method_5628(), "speed_boost"));
        assertEquals(0, eryon.getEvolutionLevel());

        for (int i = 0; i < 10; i++) Host.use(host.player, eryon, INTERGALACTIC_CANDY);
        // With the client joined as another player, choices for the owner's Eryon and for an Eryon
        // that player does not own are both dropped.
        client.join(host.join("Stranger", 1, 64, 0));
        choose(new ChooseUpgradePayload(eryon.method_5628(), "speed_boost"));
        choose(new ChooseOmegaPayload(host.evolved(10).method_5628(), "omega_tempest"));
        client.join(host.player);
        // An entity id that names the player rather than an Eryon is dropped as well.
        choose(new ChooseUpgradePayload(host.player.method_5628(), "speed_boost"));
        assertEquals(0, eryon.getEvolutionLevel());
        // Only the owner, with a pending choice and an Eryon id, raises the level.
        choose(new ChooseUpgradePayload(eryon.method_5628(), "speed_boost"));
        assertEquals(1, eryon.getEvolutionLevel());

        // A stage-9 Eryon cannot take an omega form.
        choose(new ChooseOmegaPayload(host.evolved(9).method_5628(), "omega_tempest"));
        EryonEvolutionEntity titan = host.evolved(10, "extra_health");
        // Stage 10 with extra_health gives 60; titanform raises it to 140, and a second omega
        // choice is ignored.
        assertEquals(60.0f, titan.method_6063());
        choose(new ChooseOmegaPayload(titan.method_5628(), "omega_titanform"));
        assertEquals(140.0f, titan.method_6063());
        choose(new ChooseOmegaPayload(titan.method_5628(), "omega_tempest"));
        assertEquals("omega_titanform", titan.getOmegaIdClient());
        // No other Eryon made in this test received a form.
        host.world.getEntities().stream().filter(e -> e instanceof EryonEvolutionEntity && e != titan)
                .forEach(e -> assertEquals("", ((EryonEvolutionEntity) e).getOmegaIdClient()));
    }

    /**
     * Sends from the client side and ticks once, so the server handles the payload before the next
     * assertion.
     */
    private void choose(Object payload) {
        ClientPlayNetworking.send((net.minecraft.class_8710) payload);
        host.tick(1);
    }

    @Test
    void optionsAreUnownedAndTheirRarityFollowsTheStage() {
        List<String> owned = new ArrayList<>();
        // Every id except the first of each tier is owned, which leaves four ids unowned.
        TIERS.forEach(t -> owned.addAll(t.subList(1, 7)));
        EryonEvolutionEntity collector = host.evolved(4, owned.toArray(String[]::new));
        for (int i = 0; i < 30; i++) {
            List<String> options = collector.generateAbilityOptionsForServer();
            // At least three options, all distinct and none owned; with only four unowned ids
            // left, this shows the filter is exact.
            assertTrue(options.size() >= 3 && Set.copyOf(options).size() == options.size(), options.toString());
            options.forEach(o -> assertFalse(owned.contains(o), o));
        }
        // Stage 0 never offers tier 3, stage 7 never offers tier 0, and stage 9 offers only tier
        // 3; forty rolls each cover the random draw.
        EryonEvolutionEntity young = host.evolved(0);
        EryonEvolutionEntity late = host.evolved(7);
        EryonEvolutionEntity last = host.evolved(9);
        for (int i = 0; i < 40; i++) {
            young.generateAbilityOptionsForServer().forEach(o -> assertTrue(tier(o) < 3, o));
            late.generateAbilityOptionsForServer().forEach(o -> assertTrue(tier(o) > 0, o));
            last.generateAbilityOptionsForServer().forEach(o -> assertEquals(3, tier(o), o));
        }
    }
}
