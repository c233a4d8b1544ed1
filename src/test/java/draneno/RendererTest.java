/*
 * Drives the registered entity renderer directly. render returns the texture id it chose and
 * leaves its transform in the class_4587 it was given, so the tests read texture, scale and bob
 * from that stack. For an eryon with abilities the renderer builds a composite under a dynamic/
 * path. The test reads that composite back through the texture manager and samples column 5 of the
 * rows named in the class comment. Omega choices reach the entity by sending ChooseOmegaPayload
 * and ticking the host once.
 */
package draneno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import draneno.entity.EryonEvolutionEntity;
import draneno.network.ChooseOmegaPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_897;
import org.junit.jupiter.api.Test;

/**
 * The renderer's texture and scale. The test overlays each paint one row: rare tier badge
 * row 0 (blue at alpha 128), ice_shards row 1, fire theme row 2, ice theme row 3, lightning theme
 * row 4; speed_boost's is the wrong size.
 */
class RendererTest {
    /**
     * RED is the base pixel of variant 0 below stage 10, and FINAL is the base pixel at stage 10
     * wherever no overlay paints.
     */
    private static final int RED = 0xFFC82828;
    private static final int FINAL = 0xFF0A0A0A;
    private static final int CYAN = 0xFF00FFFF;
    private static final int FIRE = 0xFFFF8000;
    private static final int ICE = 0xFF8080FF;
    private static final int LIGHTNING = 0xFFFFFF00;

    private final Host host = new Host();
    /**
     * Built from the factory the mod registered. The stub's create gives null when no factory is
     * registered, and every render call would then fail.
     */
    private final class_897<EryonEvolutionEntity, ?> renderer = EntityRendererRegistry.create(EryonEvolution.EryonEvolution_ENTITY);

    private class_2960 texture(EryonEvolutionEntity eryon) {
        return renderer.render(eryon, 0.0f, new class_4587());
    }

    private static class_1011 image(class_2960 id) {
        return ((class_1043) class_310.method_1551().method_1531().getTexture(id)).getImage();
    }

    /**
     * Colours are compared as hex strings so a failure shows readable values, and each row is
     * sampled at x = 5.
     */
    private static void assertRows(class_1011 image, int... colours) {
        for (int y = 0; y < colours.length; y++) assertEquals(Integer.toHexString(colours[y]), Integer.toHexString(image.method_61940(5, y)), "row " + y);
    }

    @Test
    void variantTextureWithoutAbilitiesElseABlendedCachedComposite() {
        // With no abilities, the plain per-variant texture comes back; variant 4 gives
        // draneno_blue.
        EryonEvolutionEntity eryon = host.tamed(2, 64, 0);
        eryon.setColorVariant(4);
        assertEquals(class_2960.method_60655(EryonEvolution.MOD_ID, "textures/entity/draneno_blue.png"), texture(eryon));

        EryonEvolutionEntity evolved = host.evolved(3, "ice_shards", "speed_boost");
        evolved.setColorVariant(0);
        class_2960 id = texture(evolved);
        assertTrue(id.getPath().startsWith("dynamic/"), id.toString());
        // Row 0 is the badge's blue at alpha 128 blended over RED. About half of red 200 and green
        // 40 remain (0x63 and 0x13), and blue rises from 40 to 0x93. Row 1 is the ice_shards
        // overlay. speed_boost's wrongly sized overlay changes none of the sampled rows.
        assertRows(image(id), 0xFF631393, CYAN, RED, RED);
        class_1044 registered = class_310.method_1551().method_1531().getTexture(id);
        // A second render must return the same id and leave the same texture object registered, so
        // the composite is reused rather than registered again.
        assertEquals(id, texture(evolved));
        assertSame(registered, class_310.method_1551().method_1531().getTexture(id));
    }

    @Test
    void finalFormAddsTheTopCategoryThemesOrAllWhenBalancedAndTheOmegaPair() {
        // At stage 10 only the top category's theme is painted. storm_aura and lightning_strike
        // count two LIGHTNING against one ICE, so only row 4 changes and rows 2 and 3 keep FINAL.
        EryonEvolutionEntity top = host.evolved(10, "ice_shards", "storm_aura", "lightning_strike");
        assertRows(image(texture(top)), FINAL, CYAN, FINAL, FINAL, LIGHTNING);
        // With this five-ability mix, the fire, ice and lightning theme rows are all painted.
        EryonEvolutionEntity balanced = host.evolved(10, "storm_aura", "fireball_attack", "ice_shards", "healing_beam", "shield_bubble");
        assertRows(image(texture(balanced)), FINAL, CYAN, FIRE, ICE, LIGHTNING);

        // A lone ice ability paints the ice theme. Choosing omega_phoenix swaps it for fire, while
        // the ice_shards overlay in row 1 stays.
        EryonEvolutionEntity phoenix = host.evolved(10, "ice_shards");
        assertRows(image(texture(phoenix)), FINAL, CYAN, FINAL, ICE, FINAL);
        // The choice takes effect only after a host tick, hence tick(1) before the texture is read
        // again.
        ClientPlayNetworking.send(new ChooseOmegaPayload(phoenix.method_5628(), "omega_phoenix"));
        host.tick(1);
        assertRows(image(texture(phoenix)), FINAL, CYAN, FIRE, FINAL, FINAL);
    }

    @Test
    void scaleGrowsWithStageExtraHealthAndOmega() {
        // Stage 4 with extra_health gives 0.84 and stage 10 gives 1.7. omega_singularity
        // multiplies the stage-10 scale by 1.35, and omega_titanform gives ten times it, 17.0,
        // checked with the looser 1e-4 tolerance for the larger float.
        assertEquals(0.84f, scale(host.evolved(4, "extra_health")), 1e-5);
        assertEquals(1.7f, scale(host.evolved(10)), 1e-5);
        EryonEvolutionEntity omega = host.evolved(10);
        EryonEvolutionEntity titan = host.evolved(10);
        ClientPlayNetworking.send(new ChooseOmegaPayload(omega.method_5628(), "omega_singularity"));
        ClientPlayNetworking.send(new ChooseOmegaPayload(titan.method_5628(), "omega_titanform"));
        host.tick(1);
        assertEquals(1.7f * 1.35f, scale(omega), 1e-5);
        assertEquals(17.0f, scale(titan), 1e-4);
    }

    @Test
    void bobMovesWithTheClock() throws InterruptedException {
        EryonEvolutionEntity eryon = host.evolved(3);
        class_4587 before = new class_4587();
        // The partial tick is 0 in both renders, so only the 250 ms of wall-clock time between
        // them can move the Y translation.
        renderer.render(eryon, 0.0f, before);
        Thread.sleep(250);
        class_4587 after = new class_4587();
        renderer.render(eryon, 0.0f, after);
        assertNotEquals(before.getTranslationY(), after.getTranslationY());
    }

    private float scale(EryonEvolutionEntity eryon) {
        class_4587 matrices = new class_4587();
        renderer.render(eryon, 0.0f, matrices);
        return matrices.getScaleX();
    }
}
