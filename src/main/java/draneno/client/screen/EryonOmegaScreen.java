/*
 * Offers three choices by id, one button each, and sends the picked id back through Fabric client
 * networking. The constructor stores the entity id and three option ids. The init override builds
 * the buttons through addBtn, which labels each one with display and attaches its tooltip text. A
 * press runs choose, which sends a ChooseOmegaPayload and then calls method_25419. The draw
 * override adds only the heading above the buttons.
 */
package draneno.client.screen;

import draneno.network.ChooseOmegaPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class EryonOmegaScreen extends class_437 {
	private final int entityId;
	private final String optionA;
	private final String optionB;
	private final String optionC;

	public EryonOmegaScreen(int entityId, String optionA, String optionB, String optionC) {
		super(class_2561.method_43470("Omega Evolution"));
		this.entityId = entityId;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;
		int bw = 220;
		int bh = 22;
		int gap = 10;

		// With bh 22 and gap 10, the tops sit at centerY-43, centerY-11 and centerY+21. The title
		// above sits at centerY-66.
		addBtn(optionA, centerX - bw / 2, centerY - bh - gap - bh / 2, bw, bh);
		addBtn(optionB, centerX - bw / 2, centerY - bh / 2, bw, bh);
		addBtn(optionC, centerX - bw / 2, centerY + bh + gap - bh / 2, bw, bh);
	}

	/**
	 * The label and tooltip are both derived from the id, but the lambda captures the id itself.
	 * As a result, the payload carries the raw id, never the display text.
	 */
	private void addBtn(String id, int x, int y, int w, int h) {
		class_2561 label = class_2561.method_43470(display(id)).method_27692(class_124.field_1076);
		String tip = tooltip(id);
		class_4185 btn = class_4185.method_46430(label, b -> choose(id))
			.method_46434(x, y, w, h)
			.method_46436(class_7919.method_47407(class_2561.method_43470(tip)))
			.method_46431();
		this.method_37063(btn);
	}

	/**
	 * Nothing is checked before sending: whatever id the button was built with goes out together
	 * with entityId.
	 */
	private void choose(String id) {
		ClientPlayNetworking.send(new ChooseOmegaPayload(entityId, id));
		this.method_25419();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// At centerY - 66 the heading sits 23 px above the top button, whose top is at centerY -
		// 43.
		context.method_27534(this.field_22793, class_2561.method_43470("Choose an Omega Form"), this.field_22789 / 2, this.field_22790 / 2 - 66, 0xFFFFFF);
	}

	@Override
	public boolean method_25421() { return false; }

	/**
	 * Each of the first four labels is shared by two ids, so either spelling shows the same name,
	 * and an unknown id shows as the raw id. tooltip pairs the same ids, so a change here needs
	 * the matching change there.
	 */
	private static String display(String id) {
		return switch (id) {
			case "omega_stormlord", "omega_tempest" -> "Omega Tempest";
			case "omega_phoenix", "omega_inferno" -> "Omega Inferno";
			case "omega_guardian", "omega_divine_guardian" -> "Omega Divine Guardian";
			case "omega_shadowblade", "omega_voidstep" -> "Omega Voidstep";
			case "omega_titanform" -> "Omega Titanform";
			case "omega_singularity" -> "Omega Singularity";
			default -> id;
		};
	}

	/**
	 * An unknown id gets the generic text from default, so every button has a tooltip. A null id
	 * throws, like in display.
	 */
	private static String tooltip(String id) {
		return switch (id) {
			case "omega_tempest", "omega_stormlord" -> "Thunderstorm aura: lightning strikes enemies every 2s.";
			case "omega_inferno", "omega_phoenix" -> "Flame storm erupts on combat; burns projectiles away.";
			case "omega_divine_guardian", "omega_guardian" -> "Beacon-like healing field and emergency resurrection.";
			case "omega_voidstep", "omega_shadowblade" -> "Rapid chain dashes leave clones and deal critical strikes.";
			case "omega_titanform" -> "Transforms into a massive armored titan; taunts and smashes.";
			case "omega_singularity" -> "Creates mini black holes that crush and fling enemies.";
			default -> "A transcendent evolution.";
		};
	}
}
