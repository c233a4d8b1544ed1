/*
 * Shows a read-only status view: a heading, the stage out of 10, a bar of progress against
 * required with a "candy" count, and a list of ability ids. The constructor keeps a snapshot of
 * these values. The init override adds only a Close button. The draw override lays everything out
 * top to bottom from y 30, centered on the screen. For each ability id, rarityOf picks a tier from
 * the static arrays, colorForRarity turns that tier into a color, and display turns the id into a
 * label.
 */
package draneno.client.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EryonAbilityMenuScreen extends class_437 {
	private final int entityId;
	private final int stage;
	private final int progress;
	private final int required;
	private final List<String> abilities;

	/**
	 * The values are fixed at construction, so showing new numbers takes a new instance. The list
	 * is copied, so later changes to the caller's list don't reach the screen, and a null list
	 * throws from the ArrayList constructor.
	 */
	public EryonAbilityMenuScreen(int entityId, int stage, int progress, int required, List<String> abilities) {
		super(class_2561.method_43470("Eryon Ability Menu"));
		this.entityId = entityId;
		this.stage = stage;
		this.progress = progress;
		this.required = required;
		this.abilities = new ArrayList<>(abilities);
	}

	@Override
	protected void method_25426() {
		int bw = 80, bh = 20;
		// This is the only button: 80 by 20 px, centered horizontally, with its top 30 px above
		// the bottom edge. A press calls method_25419 on this screen.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> this.method_25419())
			.method_46434(this.field_22789 / 2 - bw / 2, this.field_22790 - 30, bw, bh)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Super draws the background once, then the button; called before the text and bar, so
		// both lie under them.
		super.method_25394(context, mouseX, mouseY, delta);
		int cx = this.field_22789 / 2;
		int top = 30;
		context.method_27534(this.field_22793, class_2561.method_43470("Eryon Status"), cx, top, 0xFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43470("Stage: " + stage + "/10"), cx, top + 14, 0xC0C0C0);

		// Progress bar
		int barW = 200, barH = 10;
		int x = cx - barW / 2, y = top + 32;
		// The fill is progress/required of 200 px, truncated to an int and capped at full width.
		// For example, 3 of 10 gives 60 px and 15 of 10 gives 200. When required is zero or less,
		// the fill stays at 0.
		int fillW = required > 0 ? Math.min(barW, (int)(barW * (progress / (float)required))) : 0;
		int bg = 0xFF3A3A3A;
		int fg = 0xFF4CAF50;
		int border = 0xFFFFFFFF;
		// The order matters: the border rectangle is 1 px larger on every side, the background
		// then covers all but that 1 px frame, and the fill goes on top from the left edge.
		context.method_25294(x - 1, y - 1, x + barW + 1, y + barH + 1, border);
		context.method_25294(x, y, x + barW, y + barH, bg);
		context.method_25294(x, y, x + fillW, y + barH, fg);
		// The count is drawn after the fill so it sits over the bar, and its y of bar top + 2
		// keeps it inside the 10 px bar.
		context.method_27534(this.field_22793, class_2561.method_43470(progress + " / " + required + " candy"), cx, y + 2, 0xFFFFFF);

		// Abilities list
		int listTop = y + 20;
		context.method_27534(this.field_22793, class_2561.method_43470("Abilities"), cx, listTop, 0xFFFFFF);
		int ay = listTop + 12;
		if (abilities.isEmpty()) {
			context.method_27534(this.field_22793, class_2561.method_43470("None yet"), cx, ay, class_124.field_1080.method_532());
		} else {
			for (String id : abilities) {
				int rarity = rarityOf(id);
				class_124 col = colorForRarity(rarity);
				String name = display(id);
				class_2561 line = class_2561.method_43470("- ").method_10852(class_2561.method_43470(name).method_27692(col));
				context.method_27534(this.field_22793, line, cx, ay, 0xFFFFFF);
				ay += 12;
			}
		}
	}

	@Override
	public boolean method_25421() { return false; }

	/**
	 * Tiers are checked from highest to lowest, so an id found in several arrays gets the highest
	 * one. Any id in none of the three checked arrays returns 0, the same as a basic id.
	 */
	private static int rarityOf(String id) {
		if (Arrays.asList(OVERPOWERED).contains(id)) return 3;
		if (Arrays.asList(LEGENDARY).contains(id)) return 2;
		if (Arrays.asList(RARE).contains(id)) return 1;
		return 0;
	}

	private static class_124 colorForRarity(int rarity) {
		return switch (rarity) {
			case 0 -> class_124.field_1080;
			case 1 -> class_124.field_1078;
			case 2 -> class_124.field_1065;
			default -> class_124.field_1061;
		};
	}

	/**
	 * An unlisted id is shown as the raw id. A null id throws, since a switch on a String rejects
	 * null.
	 */
	private static String display(String id) {
		return switch (id) {
			case "speed_boost" -> "Speed Boost";
			case "extra_health" -> "+10 Hearts";
			case "light_aura" -> "Light Aura";
			case "item_magnet" -> "Item Magnet";
			case "minor_combat_aid" -> "Minor Combat Aid";
			case "small_regen_aura" -> "Small Regen Aura";
			case "double_jump" -> "Double Jump";
			case "fireball_attack" -> "Fireball Attack";
			case "ice_shards" -> "Ice Shards";
			case "speed_burst" -> "Speed Burst";
			case "strong_regen_aura" -> "Strong Regen Aura";
			case "shield_bubble" -> "Shield Bubble";
			case "lightning_strike" -> "Lightning Strike";
			case "resource_finder" -> "Resource Finder";
			case "healing_beam" -> "Healing Beam";
			case "clone_illusions" -> "Clone Illusions";
			case "gravity_well" -> "Gravity Well";
			case "flame_nova" -> "Flame Nova";
			case "storm_aura" -> "Storm Aura";
			case "blink_dash" -> "Blink Dash";
			case "xp_collector" -> "XP Collector";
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
	 * The tier membership read by rarityOf. EryonUpgradeScreen holds the same four arrays, and
	 * keeping them in step keeps the colors consistent between the two screens.
	 */
	private static final String[] BASIC = new String[]{"speed_boost", "extra_health", "light_aura", "item_magnet", "minor_combat_aid", "small_regen_aura", "double_jump"};
	private static final String[] RARE = new String[]{"fireball_attack", "ice_shards", "speed_burst", "strong_regen_aura", "shield_bubble", "lightning_strike", "resource_finder"};
	private static final String[] LEGENDARY = new String[]{"healing_beam", "clone_illusions", "gravity_well", "flame_nova", "storm_aura", "blink_dash", "xp_collector"};
	private static final String[] OVERPOWERED = new String[]{"meteor_rain", "resurrection", "time_stop", "black_hole", "divine_shield", "elemental_mastery", "reality_warp"};
}
