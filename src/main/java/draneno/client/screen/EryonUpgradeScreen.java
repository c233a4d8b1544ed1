/*
 * Offers three ability ids as rarity-colored buttons and sends the picked one to the server in a
 * ChooseUpgradePayload. The init override stacks three buttons through addOptionButton. That
 * method colors each label with rarityOf and colorForRarity, names it with display and attaches
 * the tooltip text. A press runs choose, which sends the entity id with the raw id and then calls
 * method_25419. The draw override adds a heading and a legend whose four colored words use the
 * same colors that colorForRarity gives tiers 0 to 3.
 */
package draneno.client.screen;

import draneno.network.ChooseUpgradePayload;

import java.util.Arrays;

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
public class EryonUpgradeScreen extends class_437 {
	private final int entityId;
	private final String optionA;
	private final String optionB;
	private final String optionC;

	public EryonUpgradeScreen(int entityId, String optionA, String optionB, String optionC) {
		super(class_2561.method_43470("Eryon Evolution"));
		this.entityId = entityId;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;
		int bw = 200;
		int bh = 22;
		int gap = 10;

		// Same layout as the Omega screen with 200 px buttons. The tops sit at centerY-43,
		// centerY-11 and centerY+21.
		addOptionButton(optionA, centerX - bw / 2, centerY - bh - gap - bh / 2, bw, bh);
		addOptionButton(optionB, centerX - bw / 2, centerY - bh / 2, bw, bh);
		addOptionButton(optionC, centerX - bw / 2, centerY + bh + gap - bh / 2, bw, bh);
	}

	/**
	 * Because the color comes from the tier lookup, an id missing from the rare, legendary and
	 * overpowered arrays gets the tier 0 color, unknown ids included. The callback captures the
	 * raw id, so the payload carries the id rather than the shown label.
	 */
	private void addOptionButton(String id, int x, int y, int w, int h) {
		class_124 color = colorForRarity(rarityOf(id));
		class_2561 label = class_2561.method_43470(display(id)).method_27692(color);
		String tip = tooltip(id);
		class_4185 btn = class_4185.method_46430(label, b -> choose(id))
			.method_46434(x, y, w, h)
			.method_46436(class_7919.method_47407(class_2561.method_43470(tip)))
			.method_46431();
		this.method_37063(btn);
	}

	/**
	 * These are the same checks as in EryonAbilityMenuScreen. The highest tier is checked first,
	 * so an id listed in two arrays takes the higher tier, and every other id returns 0.
	 */
	private static int rarityOf(String id) {
		if (Arrays.asList(OVERPOWERED).contains(id)) return 3;
		if (Arrays.asList(LEGENDARY).contains(id)) return 2;
		if (Arrays.asList(RARE).contains(id)) return 1;
		return 0;
	}

	/**
	 * The legend in the draw override hard-codes these same four colors in the same order, so a
	 * change here needs the matching change there.
	 */
	private static class_124 colorForRarity(int rarity) {
		return switch (rarity) {
			case 0 -> class_124.field_1080;
			case 1 -> class_124.field_1078;
			case 2 -> class_124.field_1065;
			default -> class_124.field_1061;
		};
	}

	/**
	 * An unknown id is shown raw. A null id throws, since a switch on a String rejects null.
	 */
	private static String display(String id) {
		return switch (id) {
			// Basic
			case "speed_boost" -> "Speed Boost";
			case "extra_health" -> "+10 Hearts";
			case "light_aura" -> "Light Aura";
			case "item_magnet" -> "Item Magnet";
			case "minor_combat_aid" -> "Minor Combat Aid";
			case "small_regen_aura" -> "Small Regen Aura";
			case "double_jump" -> "Double Jump";
			// Rare
			case "fireball_attack" -> "Fireball Attack";
			case "ice_shards" -> "Ice Shards";
			case "speed_burst" -> "Speed Burst";
			case "strong_regen_aura" -> "Strong Regen Aura";
			case "shield_bubble" -> "Shield Bubble";
			case "lightning_strike" -> "Lightning Strike";
			case "resource_finder" -> "Resource Finder";
			// Legendary
			case "healing_beam" -> "Healing Beam";
			case "clone_illusions" -> "Clone Illusions";
			case "gravity_well" -> "Gravity Well";
			case "flame_nova" -> "Flame Nova";
			case "storm_aura" -> "Storm Aura";
			case "blink_dash" -> "Blink Dash";
			case "xp_collector" -> "XP Collector";
			// Overpowered
			case "meteor_rain" -> "Meteor Rain";
			case "resurrection" -> "Resurrection";
			case "time_stop" -> "Time Stop";
			case "black_hole" -> "Black Hole";
			case "divine_shield" -> "Divine Shield";
			case "elemental_mastery" -> "Elemental Mastery";
			case "reality_warp" -> "Reality Warp";
			default -> id;
		};
	}

	/**
	 * An unknown id falls to the generic default text, so every option button gets some tooltip. A
	 * null id throws here too.
	 */
	private static String tooltip(String id) {
		return switch (id) {
			case "speed_boost" -> "Increases flight and move speed slightly.";
			case "extra_health" -> "Adds +10 hearts to the Eryon.";
			case "light_aura" -> "Glows and lightly illuminates surroundings.";
			case "item_magnet" -> "Pulls nearby dropped items toward the pet.";
			case "minor_combat_aid" -> "Gives the pet a weak attack to harass enemies.";
			case "small_regen_aura" -> "Slowly heals you and allies nearby.";
			case "double_jump" -> "Sneak+jump to get a small jump boost.";
			case "fireball_attack" -> "Shoots small fireballs at targets.";
			case "ice_shards" -> "Ranged chill that slows enemies.";
			case "speed_burst" -> "Occasional short speed burst for you and the pet.";
			case "strong_regen_aura" -> "Heals allies more effectively around the pet.";
			case "shield_bubble" -> "Gives a periodic protective shield to the player.";
			case "lightning_strike" -> "Chance to call down lightning on enemies.";
			case "resource_finder" -> "Glows when ores are nearby underground.";
			case "healing_beam" -> "Fires a focused beam that rapidly heals allies when low.";
			case "clone_illusions" -> "Creates brief decoy copies during combat (visual flair).";
			case "gravity_well" -> "Periodically pulls nearby mobs toward the pet.";
			case "flame_nova" -> "Unleashes a fiery wave around the pet.";
			case "storm_aura" -> "Electric aura with chance to shock attackers.";
			case "blink_dash" -> "Short-range dash toward the current target.";
			case "xp_collector" -> "Attracts XP orbs to the player automatically.";
			case "meteor_rain" -> "Summons a short shower of meteors onto enemies.";
			case "resurrection" -> "Revives the player once per in-game day.";
			case "time_stop" -> "Briefly freezes mobs around the pet.";
			case "black_hole" -> "Creates a void that sucks in mobs and items.";
			case "divine_shield" -> "Grants strong temporary protection periodically.";
			case "elemental_mastery" -> "Combines fire, lightning, and ice effects.";
			case "reality_warp" -> "Teleports you and the pet to safety on critical health.";
			default -> "An evolving power for your cosmic companion.";
		};
	}

	/**
	 * Sends the raw id with entityId, then calls method_25419. Nothing here checks that the id is
	 * one of the three options.
	 */
	private void choose(String id) {
		ClientPlayNetworking.send(new ChooseUpgradePayload(entityId, id));
		this.method_25419();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// The heading at centerY - 66 and the legend at centerY - 50 both sit above the top button
		// at centerY - 43.
		context.method_27534(this.field_22793, class_2561.method_43470("Choose an ability"), this.field_22789 / 2, this.field_22790 / 2 - 66, 0xFFFFFF);
		// Each word is a separate styled sibling so it can carry its own color, and the trailing
		// spaces inside the words keep them apart. The 0xC0C0C0 passed to the draw call applies
		// only to the parts with no color of their own, here the "Rarity: " prefix.
		context.method_27534(this.field_22793, class_2561.method_43470("Rarity: ")
			.method_10852(class_2561.method_43470("Basic ").method_27692(class_124.field_1080))
			.method_10852(class_2561.method_43470("Rare ").method_27692(class_124.field_1078))
			.method_10852(class_2561.method_43470("Legendary ").method_27692(class_124.field_1065))
			.method_10852(class_2561.method_43470("Overpowered").method_27692(class_124.field_1061))
		, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xC0C0C0);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	/**
	 * The ids here match the cases in display and tooltip. An id absent from all four arrays still
	 * gets a label and tooltip from their defaults, plus the tier 0 color.
	 */
	private static final String[] BASIC = new String[]{"speed_boost", "extra_health", "light_aura", "item_magnet", "minor_combat_aid", "small_regen_aura", "double_jump"};
	private static final String[] RARE = new String[]{"fireball_attack", "ice_shards", "speed_burst", "strong_regen_aura", "shield_bubble", "lightning_strike", "resource_finder"};
	private static final String[] LEGENDARY = new String[]{"healing_beam", "clone_illusions", "gravity_well", "flame_nova", "storm_aura", "blink_dash", "xp_collector"};
	private static final String[] OVERPOWERED = new String[]{"meteor_rain", "resurrection", "time_stop", "black_hole", "divine_shield", "elemental_mastery", "reality_warp"};
}
