/*
 * Wires up the client side: each entity type gets a renderer, and three server-to-client payloads
 * each open a screen. Both entity types that use EryonEvolutionEntityRenderer share one renderer
 * class, and the other two use renderer classes from the game. Each receiver queues its work on
 * the client and opens its screen only when field_1724 is not null. The ability menu turns its
 * comma-separated ability string into a list before showing it.
 */
package draneno;

import draneno.client.screen.EryonAbilityMenuScreen;
import draneno.client.screen.EryonOmegaScreen;
import draneno.client.screen.EryonUpgradeScreen;
import draneno.entity.renderer.EryonEvolutionEntityRenderer;
import draneno.network.OpenAbilityMenuPayload;
import draneno.network.OpenOmegaScreenPayload;
import draneno.network.OpenUpgradeScreenPayload;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_310;
import net.minecraft.class_6344;
import net.minecraft.class_953;

/**
 * Marked client-only so it is not loaded on a dedicated server, where the screen and renderer
 * classes it references are not needed.
 */
@Environment(EnvType.CLIENT)
public class EryonEvolutionClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(EryonEvolution.EryonEvolution_ENTITY, EryonEvolutionEntityRenderer::new);
        EntityRendererRegistry.register(EryonEvolution.ICE_SHARD_ENTITY, ctx -> new class_953(ctx));
        // The illusion reuses the main creature's renderer, which matches its identical hitbox and
        // attributes on the server.
        EntityRendererRegistry.register(EryonEvolution.ERYON_ILLUSION_ENTITY, EryonEvolutionEntityRenderer::new);
        EntityRendererRegistry.register(EryonEvolution.BLACK_HOLE_ENTITY, ctx -> new class_6344(ctx));
        ClientPlayNetworking.registerGlobalReceiver(
                OpenUpgradeScreenPayload.ID,
                (payload, context) -> {
                    // Opening the screen is queued on the client with execute, and the null check
                    // on field_1724 means a payload that arrives with no player present is
                    // ignored.
                    context.client().execute(() -> {
                        class_310 mc = class_310.method_1551();
                        if (mc.field_1724 != null) {
                            // The three option strings are passed through in order, matching the
                            // options sent by the server's upgrade handler.
                            mc.method_1507(new EryonUpgradeScreen(
                                    payload.entityId(), payload.optionA(), payload.optionB(), payload.optionC()));
                        }
                    });
                }
        );
        ClientPlayNetworking.registerGlobalReceiver(
                OpenOmegaScreenPayload.ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        class_310 mc = class_310.method_1551();
                        if (mc.field_1724 != null) {
                            mc.method_1507(new EryonOmegaScreen(
                                    payload.entityId(), payload.optionA(), payload.optionB(), payload.optionC()));
                        }
                    });
                }
        );
        ClientPlayNetworking.registerGlobalReceiver(
                OpenAbilityMenuPayload.ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        class_310 mc = class_310.method_1551();
                        if (mc.field_1724 != null) {
                            // Splitting and then filtering out empty pieces turns an empty string
                            // into an empty list and "a,,b" into [a, b], so the menu never shows
                            // blank entries.
                            List<String> list = Arrays.stream(payload.abilitiesCsv().split(","))
                                    .filter(s -> !s.isEmpty())
                                    .toList();
                            mc.method_1507(new EryonAbilityMenuScreen(
                                    payload.entityId(), payload.stage(), payload.progress(), payload.required(), list));
                        }
                    });
                }
        );
	}
}
