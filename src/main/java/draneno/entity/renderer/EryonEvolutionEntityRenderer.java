/*
 * Renders the evolving creature by turning its variant, level, ability list and omega id into a
 * per-frame state, then choosing or building a texture and a size from that state. method_62370
 * creates the state, method_62371 copies the entity's values into it, and method_42744 and scale
 * read those values back. Texture choice runs from an omega-augmented composite, to a composite of
 * the plain abilities, to a hashed combo file, to a plain color texture. Composites are built by
 * alpha-blending texture layers read through the resource lookup reached from
 * class_310.method_1551(). They are then registered under a generated id and kept in
 * compositeCache for reuse by this renderer instance.
 */
package draneno.entity.renderer;

import draneno.entity.EryonEvolutionEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7298;
import net.minecraft.class_7310;
import net.minecraft.class_9996;

@Environment(EnvType.CLIENT)
public class EryonEvolutionEntityRenderer extends class_7310 {
    /**
     * Plain texture returned when the state is not an EryonState, or when there are no abilities
     * and the variant index is outside VARIANT_TEXTURES.
     */
    private static final class_2960 FALLBACK = class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno.png");
    /**
     * Base layer for level 10 and above, used only when the resource lookup finds it; otherwise
     * the variant texture stays the base.
     */
    private static final class_2960 FINAL_FORM = class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_final.png");
    /**
     * Indexed directly by the variant number, so valid variants are 0 to 9; for example variant 4
     * picks the blue texture, while 10 or -1 falls back to FALLBACK.
     */
    private static final class_2960[] VARIANT_TEXTURES = new class_2960[]{class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_red.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_orange.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_yellow.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_green.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_blue.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_indigo.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_violet.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_black.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_white.png"), class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/draneno_pink.png")};
    /**
     * Tier sets of seven ids each; rank is decided by checking OP, then LEGENDARY, then RARE, and
     * any id found in none of those three ranks as basic, whether listed here or not.
     */
    private static final Set<String> BASIC = Set.of("speed_boost", "extra_health", "light_aura", "item_magnet", "minor_combat_aid", "small_regen_aura", "double_jump");
    private static final Set<String> RARE = Set.of("fireball_attack", "ice_shards", "speed_burst", "strong_regen_aura", "shield_bubble", "lightning_strike", "resource_finder");
    private static final Set<String> LEGENDARY = Set.of("healing_beam", "clone_illusions", "gravity_well", "flame_nova", "storm_aura", "blink_dash", "xp_collector");
    private static final Set<String> OP = Set.of("meteor_rain", "resurrection", "time_stop", "black_hole", "divine_shield", "elemental_mastery", "reality_warp");
    /**
     * One overlay per ability in the four tier sets, 28 in all; Map.ofEntries rejects duplicate
     * keys at class load. Unlisted ids make OVERLAYS.get return null, which resourceExists treats
     * as missing, so such abilities add no layer.
     */
    private static final Map<String, class_2960> OVERLAYS = Map.ofEntries(Map.entry("speed_boost", id("textures/entity/overlays/overlay_speed_boost.png")), Map.entry("extra_health", id("textures/entity/overlays/overlay_extra_health.png")), Map.entry("light_aura", id("textures/entity/overlays/overlay_light_aura.png")), Map.entry("item_magnet", id("textures/entity/overlays/overlay_item_magnet.png")), Map.entry("minor_combat_aid", id("textures/entity/overlays/overlay_minor_combat_aid.png")), Map.entry("small_regen_aura", id("textures/entity/overlays/overlay_small_regen_aura.png")), Map.entry("double_jump", id("textures/entity/overlays/overlay_double_jump.png")), Map.entry("fireball_attack", id("textures/entity/overlays/overlay_fireball_attack.png")), Map.entry("ice_shards", id("textures/entity/overlays/overlay_ice_shards.png")), Map.entry("speed_burst", id("textures/entity/overlays/overlay_speed_burst.png")), Map.entry("strong_regen_aura", id("textures/entity/overlays/overlay_strong_regen_aura.png")), Map.entry("shield_bubble", id("textures/entity/overlays/overlay_shield_bubble.png")), Map.entry("lightning_strike", id("textures/entity/overlays/overlay_lightning_strike.png")), Map.entry("resource_finder", id("textures/entity/overlays/overlay_resource_finder.png")), Map.entry("healing_beam", id("textures/entity/overlays/overlay_healing_beam.png")), Map.entry("clone_illusions", id("textures/entity/overlays/overlay_clone_illusions.png")), Map.entry("gravity_well", id("textures/entity/overlays/overlay_gravity_well.png")), Map.entry("flame_nova", id("textures/entity/overlays/overlay_flame_nova.png")), Map.entry("storm_aura", id("textures/entity/overlays/overlay_storm_aura.png")), Map.entry("blink_dash", id("textures/entity/overlays/overlay_blink_dash.png")), Map.entry("xp_collector", id("textures/entity/overlays/overlay_xp_collector.png")), Map.entry("meteor_rain", id("textures/entity/overlays/overlay_meteor_rain.png")), Map.entry("resurrection", id("textures/entity/overlays/overlay_resurrection.png")), Map.entry("time_stop", id("textures/entity/overlays/overlay_time_stop.png")), Map.entry("black_hole", id("textures/entity/overlays/overlay_black_hole.png")), Map.entry("divine_shield", id("textures/entity/overlays/overlay_divine_shield.png")), Map.entry("elemental_mastery", id("textures/entity/overlays/overlay_elemental_mastery.png")), Map.entry("reality_warp", id("textures/entity/overlays/overlay_reality_warp.png")));
    /**
     * Tier badges are layered only below level 10, one per tier that has at least one ability.
     */
    private static final class_2960 OVERLAY_TIER_BASIC = id("textures/entity/overlays/overlay_tier_basic.png");
    private static final class_2960 OVERLAY_TIER_RARE = id("textures/entity/overlays/overlay_tier_rare.png");
    private static final class_2960 OVERLAY_TIER_LEG = id("textures/entity/overlays/overlay_tier_legendary.png");
    private static final class_2960 OVERLAY_TIER_OP = id("textures/entity/overlays/overlay_tier_op.png");
    private static final class_2960 OVERLAY_FINAL = id("textures/entity/overlays/overlay_final.png");
    /**
     * Theme overlays are added only at level 10 and above, chosen from the category counts of the
     * abilities.
     */
    private static final class_2960 THEME_LIGHTNING = id("textures/entity/overlays/overlay_theme_lightning.png");
    private static final class_2960 THEME_FIRE = id("textures/entity/overlays/overlay_theme_fire.png");
    private static final class_2960 THEME_ICE = id("textures/entity/overlays/overlay_theme_ice.png");
    private static final class_2960 THEME_HEALING = id("textures/entity/overlays/overlay_theme_healing.png");
    private static final class_2960 THEME_SHIELD = id("textures/entity/overlays/overlay_theme_shield.png");
    private static final class_2960 THEME_COMBAT = id("textures/entity/overlays/overlay_theme_combat.png");
    private static final class_2960 THEME_DARK = id("textures/entity/overlays/overlay_theme_dark.png");
    private static final class_2960 THEME_NATURE = id("textures/entity/overlays/overlay_theme_nature.png");
    private static final class_2960 THEME_ARCANE = id("textures/entity/overlays/overlay_theme_arcane.png");
    private static final class_2960 THEME_BALANCED = id("textures/entity/overlays/overlay_theme_balanced.png");
    /**
     * Maps the sorted variant|level|abilities key to the registered composite id; only successful
     * builds are stored, so a failed build is attempted again on the next call.
     */
    private final Map<String, class_2960> compositeCache = new HashMap<String, class_2960>();
    /**
     * For each category the first entry is its theme overlay and the rest are ability overlays; a
     * dominant category contributes its first two entries, a balanced set contributes only the
     * first entry of every category.
     */
    private static final Map<Category, List<class_2960>> CATEGORY_THEMES = new EnumMap<Category, List<class_2960>>(Category.class);

    static {
        // List.of throws on null elements, so every ability key named in this block must exist in
        // OVERLAYS or class initialization fails.
        CATEGORY_THEMES.put(Category.LIGHTNING, List.of(THEME_LIGHTNING, OVERLAYS.get("storm_aura"), OVERLAYS.get("lightning_strike")));
        CATEGORY_THEMES.put(Category.FIRE, List.of(THEME_FIRE, OVERLAYS.get("flame_nova"), OVERLAYS.get("fireball_attack"), OVERLAYS.get("meteor_rain")));
        CATEGORY_THEMES.put(Category.ICE, List.of(THEME_ICE, OVERLAYS.get("ice_shards")));
        CATEGORY_THEMES.put(Category.HEALING, List.of(THEME_HEALING, OVERLAYS.get("healing_beam"), OVERLAYS.get("strong_regen_aura"), OVERLAYS.get("small_regen_aura")));
        CATEGORY_THEMES.put(Category.SHIELD, List.of(THEME_SHIELD, OVERLAYS.get("divine_shield"), OVERLAYS.get("shield_bubble"), OVERLAYS.get("extra_health")));
        CATEGORY_THEMES.put(Category.COMBAT, List.of(THEME_COMBAT, OVERLAYS.get("blink_dash"), OVERLAYS.get("speed_burst"), OVERLAYS.get("minor_combat_aid"), OVERLAYS.get("speed_boost")));
        CATEGORY_THEMES.put(Category.DARK, List.of(THEME_DARK, OVERLAYS.get("black_hole"), OVERLAYS.get("reality_warp")));
        CATEGORY_THEMES.put(Category.NATURE, List.of(THEME_NATURE, OVERLAYS.get("resource_finder")));
        CATEGORY_THEMES.put(Category.ARCANE, List.of(THEME_ARCANE, OVERLAYS.get("elemental_mastery"), OVERLAYS.get("gravity_well"), OVERLAYS.get("time_stop"), OVERLAYS.get("clone_illusions")));
    }

    /**
     * Builds a resource id in the mod's namespace from a path inside it.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("eryon-evolution-gtohaeoy", path);
    }

    /**
     * Copy of the inherited field_4673 taken after the 0.8 reduction; scale() starts from this
     * copy on every call.
     */
    private final float baseShadowRadius;

    public EryonEvolutionEntityRenderer(class_5617.class_5618 context) {
        super(context);
        // scale() later overwrites this value for level-10 and omega states, and restores it.
        this.field_4673 *= 0.8f;
        this.baseShadowRadius = this.field_4673;
    }

    /**
     * Returns a fresh state whose defaults are variant 0, level 0, no abilities and an empty
     * omega.
     */
    public class_9996 method_62370() {
        return new EryonState();
    }

    @Override
    public void method_62371(class_7298 entity, class_9996 state, float partialTick) {
        // The parent fills its own fields first; the rest runs only for states created by
        // method_62370.
        super.method_62371(entity, state, partialTick);
        if (!(state instanceof EryonState eryonState)) {
            return;
        }
        // Entities of any other type leave the Eryon fields of the state as they were.
        if (entity instanceof EryonEvolutionEntity eryon) {
            eryonState.variant = eryon.getColorVariant();
            eryonState.level = eryon.getEvolutionLevel();
            eryonState.omega = eryon.getOmegaIdClient();
            // The text is split on commas without trimming; empty parts are dropped and duplicates
            // collapse, so "a,,b,a" yields {a, b}, and a null or empty string yields an empty set.
            String csv = eryon.getAbilitiesCsvClient();
            HashSet<String> set = new HashSet<String>();
            if (csv != null && !csv.isEmpty()) {
                for (String part : csv.split(",")) {
                    if (part.isEmpty()) continue;
                    set.add(part);
                }
            }
            // Always a non-null set, which scale and method_42744 rely on when calling contains or
            // copying it.
            eryonState.abilities = set;
        }
    }

    /**
     * Maps an ability id to one category, ignoring case; it accepts more ids than OVERLAYS lists,
     * and anything unrecognized counts as COMBAT. For example "Light_Aura" lowercases to
     * light_aura and counts as HEALING, while an unknown id counts as COMBAT.
     */
    private static Category abilityCategory(String id) {
        String key = id.toLowerCase(Locale.ROOT);
        if (key.equals("lightning_strike") || key.equals("storm_aura") || key.equals("shock_strike") || key.equals("chain_lightning") || key.equals("static_speed")) {
            return Category.LIGHTNING;
        }
        if (key.equals("fireball_attack") || key.equals("flame_nova") || key.equals("meteor_rain") || key.equals("flame_burst") || key.equals("burning_aura") || key.equals("fire_dash")) {
            return Category.FIRE;
        }
        if (key.equals("ice_shards") || key.equals("ice_shard") || key.equals("frostbite") || key.equals("frozen_armor")) {
            return Category.ICE;
        }
        if (key.equals("healing_beam") || key.equals("small_regen_aura") || key.equals("strong_regen_aura") || key.equals("resurrection") || key.equals("rejuvenate") || key.equals("purity_shield") || key.equals("aura_of_life") || key.equals("light_aura") || key.equals("xp_collector")) {
            return Category.HEALING;
        }
        if (key.equals("shield_bubble") || key.equals("divine_shield") || key.equals("extra_health") || key.equals("iron_hide") || key.equals("barrier_pulse") || key.equals("guard_stance")) {
            return Category.SHIELD;
        }
        if (key.equals("speed_boost") || key.equals("speed_burst") || key.equals("blink_dash") || key.equals("double_jump") || key.equals("minor_combat_aid") || key.equals("item_magnet") || key.equals("swift_strike") || key.equals("combat_roll") || key.equals("blood_rush")) {
            return Category.COMBAT;
        }
        if (key.equals("black_hole") || key.equals("reality_warp") || key.equals("shadow_step") || key.equals("dark_drain") || key.equals("void_shroud")) {
            return Category.DARK;
        }
        if (key.equals("resource_finder")) {
            return Category.NATURE;
        }
        if (key.equals("time_stop") || key.equals("gravity_well") || key.equals("elemental_mastery") || key.equals("clone_illusions")) {
            return Category.ARCANE;
        }
        return Category.COMBAT;
    }

    /**
     * Starts every category at zero so callers see all nine keys, then adds one per ability;
     * {flame_nova, meteor_rain, ice_shards} gives FIRE 2, ICE 1 and zero elsewhere.
     */
    private static Map<Category, Integer> countCategories(Set<String> abilities) {
        EnumMap<Category, Integer> out = new EnumMap<Category, Integer>(Category.class);
        for (Category category : Category.values()) {
            out.put(category, 0);
        }
        for (String ability : abilities) {
            Category category = EryonEvolutionEntityRenderer.abilityCategory(ability);
            out.put(category, out.getOrDefault(category, 0) + 1);
        }
        return out;
    }

    /**
     * Returns the id of a composite texture for these inputs, building and registering it on first
     * use, or null when no layer could be read or any step threw.
     */
    private class_2960 getOrBuildComposite(int variant, int level, Set<String> abilities) {
        ArrayList<String> ordered = new ArrayList<String>();
        // Ranks are prefixed so that sorting makes the key independent of set iteration order:
        // variant 3, level 4 and {speed_boost, fireball_attack} always give
        // "3|4|0:speed_boost,1:fireball_attack".
        for (String ability : abilities) {
            int rank = OP.contains(ability) ? 3 : (LEGENDARY.contains(ability) ? 2 : (RARE.contains(ability) ? 1 : 0));
            ordered.add(rank + ":" + ability);
        }
        Collections.sort(ordered);
        String key = variant + "|" + level + "|" + String.join(",", ordered);
        class_2960 cached = this.compositeCache.get(key);
        if (cached != null) {
            return cached;
        }
        ArrayList<class_2960> layers = new ArrayList<class_2960>();
        // Level 10 or higher replaces the tier badges with category themes and the final overlay
        // further down.
        boolean isFinal = level >= 10;
        // The final base requires its file to exist; otherwise the variant texture is used without
        // a check, and an out-of-range variant such as 12 gives FALLBACK.
        class_2960 base = isFinal && this.resourceExists(FINAL_FORM) ? FINAL_FORM : (variant >= 0 && variant < VARIANT_TEXTURES.length ? VARIANT_TEXTURES[variant] : FALLBACK);
        layers.add(base);
        // Badges go in the fixed order basic, rare, legendary, op, each at most once whatever the
        // number of abilities in its tier.
        if (!isFinal) {
            boolean hasBasic = false;
            boolean hasRare = false;
            boolean hasLeg = false;
            boolean hasOp = false;
            for (String ability : abilities) {
                if (OP.contains(ability)) {
                    hasOp = true;
                    continue;
                }
                if (LEGENDARY.contains(ability)) {
                    hasLeg = true;
                    continue;
                }
                if (RARE.contains(ability)) {
                    hasRare = true;
                    continue;
                }
                hasBasic = true;
            }
            if (hasBasic) {
                layers.add(OVERLAY_TIER_BASIC);
            }
            if (hasRare) {
                layers.add(OVERLAY_TIER_RARE);
            }
            if (hasLeg) {
                layers.add(OVERLAY_TIER_LEG);
            }
            if (hasOp) {
                layers.add(OVERLAY_TIER_OP);
            }
        }
        // Ability overlays are added highest tier first and alphabetically within a tier; since
        // later layers are blended over earlier ones, basic-tier overlays end up on top.
        ArrayList<String> ops = new ArrayList<String>();
        ArrayList<String> legs = new ArrayList<String>();
        ArrayList<String> rares = new ArrayList<String>();
        ArrayList<String> basics = new ArrayList<String>();
        for (String ability : abilities) {
            if (OP.contains(ability)) {
                ops.add(ability);
                continue;
            }
            if (LEGENDARY.contains(ability)) {
                legs.add(ability);
                continue;
            }
            if (RARE.contains(ability)) {
                rares.add(ability);
                continue;
            }
            basics.add(ability);
        }
        Collections.sort(ops);
        Collections.sort(legs);
        Collections.sort(rares);
        Collections.sort(basics);
        for (String ability : ops) {
            class_2960 overlay = OVERLAYS.get(ability);
            // Abilities with no mapped or present file are skipped instead of failing the build.
            if (!this.resourceExists(overlay)) continue;
            layers.add(overlay);
        }
        for (String ability : legs) {
            class_2960 overlay = OVERLAYS.get(ability);
            if (!this.resourceExists(overlay)) continue;
            layers.add(overlay);
        }
        for (String ability : rares) {
            class_2960 overlay = OVERLAYS.get(ability);
            if (!this.resourceExists(overlay)) continue;
            layers.add(overlay);
        }
        for (String ability : basics) {
            class_2960 overlay = OVERLAYS.get(ability);
            if (!this.resourceExists(overlay)) continue;
            layers.add(overlay);
        }
        if (isFinal) {
            // Counts come from the set passed in, which for omega states already includes the
            // abilities the omega added.
            Map<Category, Integer> counts = EryonEvolutionEntityRenderer.countCategories(abilities);
            int max = 0;
            int nonZero = 0;
            int minNonZero = Integer.MAX_VALUE;
            for (Category category : Category.values()) {
                int value = counts.getOrDefault(category, 0);
                if (value > 0) {
                    ++nonZero;
                    minNonZero = Math.min(minNonZero, value);
                }
                if (value > max) {
                    max = value;
                }
            }
            // Every category tied at the highest count is kept, in enum order; with no abilities
            // max is 0 and the list stays empty.
            ArrayList<Category> top = new ArrayList<Category>();
            for (Category category : Category.values()) {
                if (counts.getOrDefault(category, 0) == max && max > 0) {
                    top.add(category);
                }
            }
            // Balanced: at least five categories present and their counts differ by at most one
            boolean balanced = nonZero >= 5 && max - (minNonZero == Integer.MAX_VALUE ? 0 : minNonZero) <= 1;
            // One ability in each of five categories gives nonZero 5, max 1 and min 1, so
            // balanced; counts 2,1,1,1,1 also pass but 3,1,1,1,1 do not. The theme of all nine
            // categories is then layered, not only those present.
            if (balanced) {
                for (Category each : Category.values()) {
                    List<class_2960> reps = CATEGORY_THEMES.get(each);
                    if (reps != null && !reps.isEmpty()) {
                        class_2960 overlay = reps.get(0);
                        if (this.resourceExists(overlay)) {
                            layers.add(overlay);
                        }
                    }
                }
                if (this.resourceExists(THEME_BALANCED)) {
                    layers.add(THEME_BALANCED);
                }
            } else if (!top.isEmpty()) {
                // For {flame_nova, meteor_rain, ice_shards} top is [FIRE], so THEME_FIRE and the
                // flame_nova overlay are added; a tie adds up to two entries for each tied
                // category.
                for (Category topCategory : top) {
                    List<class_2960> reps = CATEGORY_THEMES.get(topCategory);
                    if (reps == null) continue;
                    for (int i = 0; i < Math.min(2, reps.size()); ++i) {
                        class_2960 overlay = reps.get(i);
                        if (this.resourceExists(overlay)) {
                            layers.add(overlay);
                        }
                    }
                }
            }
            // Added last, so it is blended over every other layer.
            if (this.resourceExists(OVERLAY_FINAL)) {
                layers.add(OVERLAY_FINAL);
            }
        }
        try {
            // Layers are read in list order; null, missing or undecodable layers are skipped.
            class_3300 rm = class_310.method_1551().method_1478();
            class_1011 result = null;
            for (int i = 0; i < layers.size(); ++i) {
                class_2960 lid = layers.get(i);
                if (lid != null) {
                    Optional<class_3298> opt = rm.method_14486(lid);
                    if (!opt.isEmpty()) {
                        try (InputStream in = opt.get().method_14482()) {
                            class_1011 image = class_1011.method_4309(in);
                            if (image == null) continue;
                            if (result == null) {
                                // First readable layer becomes the base canvas
                                result = new class_1011(image.method_4307(), image.method_4323(), true);
                                // Copying pixel by pixel gives the canvas its own pixels, so
                                // closing the decoded layer right after leaves the canvas intact.
                                for (int y = 0; y < image.method_4323(); ++y) {
                                    for (int x = 0; x < image.method_4307(); ++x) {
                                        int argb = image.method_61940(x, y);
                                        result.method_61941(x, y, argb);
                                    }
                                }
                                image.close();
                                continue;
                            }
                            // A layer whose width or height differs from the canvas is dropped, so
                            // overlays must match the size of the first readable layer.
                            if (image.method_4307() != result.method_4307() || image.method_4323() != result.method_4323()) {
                                image.close();
                                continue;
                            }
                            // Alpha-blend the layer over the current canvas
                            for (int y = 0; y < result.method_4323(); ++y) {
                                for (int x = 0; x < result.method_4307(); ++x) {
                                    int dst = result.method_61940(x, y);
                                    int src = image.method_61940(x, y);
                                    int aS = src >>> 24 & 0xFF;
                                    // Fully transparent source pixels leave the canvas unchanged.
                                    if (aS != 0) {
                                        float alpha = aS / 255.0f;
                                        int rS = src >> 16 & 0xFF;
                                        int gS = src >> 8 & 0xFF;
                                        int bS = src & 0xFF;
                                        int aD = dst >>> 24 & 0xFF;
                                        int rD = dst >> 16 & 0xFF;
                                        int gD = dst >> 8 & 0xFF;
                                        int bD = dst & 0xFF;
                                        // Source alpha 128 gives about 0.502; red 200 over red 100
                                        // gives 200*0.502 + 100*0.498 = 150 after the cast
                                        // truncates.
                                        int r = (int)(rS * alpha + rD * (1.0f - alpha));
                                        int g = (int)(gS * alpha + gD * (1.0f - alpha));
                                        int b = (int)(bS * alpha + bD * (1.0f - alpha));
                                        // Output alpha is the source alpha plus what remains of
                                        // the canvas alpha: 128 over 255 gives 128 + 255*0.498 =
                                        // 255, while 128 over 0 stays 128.
                                        int outA = Math.min(255, (int)(aS + aD * (1.0f - alpha)));
                                        int outC = outA << 24 | r << 16 | g << 8 | b;
                                        result.method_61941(x, y, outC);
                                    }
                                }
                            }
                            image.close();
                        }
                    }
                }
            }
            // When no layer was readable, nothing is registered or cached.
            if (result == null) {
                return null;
            }
            class_1043 texture = new class_1043(() -> "eryon_composite", result);
            // The path comes from the key's hash in hex, so equal keys always map to the same id.
            class_2960 dyn = class_2960.method_60655("eryon-evolution-gtohaeoy", "dynamic/" + Integer.toHexString(key.hashCode()));
            class_310.method_1551().method_1531().method_4616(dyn, texture);
            // Cached only after registration succeeded.
            this.compositeCache.put(key, dyn);
            return dyn;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * True when the resource lookup finds the id; a null id or any exception counts as missing.
     * Each call performs a fresh lookup.
     */
    private boolean resourceExists(class_2960 id) {
        try {
            if (id == null) {
                return false;
            }
            class_3300 resourceManager = class_310.method_1551().method_1478();
            return !resourceManager.method_14486(id).isEmpty();
        }
        catch (Exception e) {
            return false;
        }
    }

    // Picks one of 64 pre-made combo textures based on a hash of the sorted ability set
    private class_2960 hashedFallback(Set<String> abilities, int level) {
        // Ranking matches the composite key so the same ability set always hashes the same way;
        // null abilities are treated as an empty set.
        ArrayList<String> ordered = new ArrayList<String>();
        if (abilities != null) {
            for (String ability : abilities) {
                if (OP.contains(ability)) {
                    ordered.add("3:" + ability);
                    continue;
                }
                if (LEGENDARY.contains(ability)) {
                    ordered.add("2:" + ability);
                    continue;
                }
                if (RARE.contains(ability)) {
                    ordered.add("1:" + ability);
                    continue;
                }
                ordered.add("0:" + ability);
            }
        }
        Collections.sort(ordered);
        String key = String.join(",", ordered);
        int hash = key.hashCode();
        // floorMod keeps the index in 0 to 63 even for a negative hash: -5 gives 59, formatted as
        // "mob_hash_3b.png", and 5 is padded to "05".
        int idx = Math.floorMod(hash, 64);
        String base = level >= 10 ? "mob_hash_final_" : "mob_hash_";
        String name = String.format(base + "%02x.png", idx);
        // The returned id is not checked for existence and ignores the variant.
        return class_2960.method_60655("eryon-evolution-gtohaeoy", "textures/entity/combos/" + name);
    }

    @Override
    protected void method_4042(class_9996 state, class_4587 matrices) {
        // Delegates so that scale() holds the whole transform logic.
        this.scale(state, matrices);
    }

    protected void scale(class_9996 state, class_4587 matrices) {
        // The parent transform is applied first, and the scale and offsets below stack on top of
        // it.
        super.method_4042(state, matrices);
        float baseScale = 0.6f;
        float addPerLevel = 0.05f;
        int level = 0;
        String omega = "";
        // When the state is not an EryonState these defaults apply, giving level 0, no abilities,
        // no omega and size 0.6.
        Set<String> abilities = Collections.emptySet();
        if (state instanceof EryonState es) {
            level = es.level;
            abilities = es.abilities;
            omega = es.omega;
        }
        if (abilities.contains("extra_health")) {
            baseScale += 0.04f;
        }
        // Size is 0.6, plus 0.04 with extra_health, plus 0.05 per level: level 4 with extra_health
        // gives 0.64 + 0.2 = 0.84.
        float evolutionScale = baseScale + addPerLevel * level;
        this.field_4673 = this.baseShadowRadius;
        // Level 10 adds a fixed 0.6, so level 10 without extra_health reaches 0.6 + 0.5 + 0.6 =
        // 1.7, and the radius is fixed at 0.7.
        if (level >= 10) {
            evolutionScale += 0.6f;
            this.field_4673 = 0.7f;
        }
        // Any non-empty omega multiplies the size: omega_titanform by 10 (1.7 becomes 17), any
        // other by 1.35 (1.7 becomes about 2.3). field_4673 is reassigned here and in the level-10
        // branch, and set back to the constructor's radius above for every state.
        if (omega != null && !omega.isEmpty()) {
            // Omega scaling here applies at any level, while method_42744 adds omega abilities to
            // the texture only at level 10 and above.
            if (omega.equals("omega_titanform")) {
                evolutionScale *= 10.0f;
                this.field_4673 = 3.0f;
            } else {
                evolutionScale *= 1.35f;
                // Keeps any larger radius already set but raises it to at least 1.0.
                this.field_4673 = Math.max(this.field_4673, 1.0f);
            }
        }
        matrices.method_22905(evolutionScale, evolutionScale, evolutionScale);
        // Bobbing uses wall-clock milliseconds, not partialTick, so instances with the same flap
        // rate move in phase and the motion does not follow game ticks.
        long now = System.currentTimeMillis();
        double time = now / 1000.0;
        // speed_boost plus blink_dash gives 2.0 + 0.6 + 0.4 = 3.0 radians per second, a bob period
        // of about 2.1 seconds; blink_dash and speed_burst together still add 0.4 only once.
        float flapMul = 2.0f;
        if (abilities.contains("speed_boost")) {
            flapMul += 0.6f;
        }
        if (abilities.contains("blink_dash") || abilities.contains("speed_burst")) {
            flapMul += 0.4f;
        }
        if (abilities.contains("reality_warp")) {
            flapMul -= 0.3f;
        }
        // The vertical offset swings between -0.05 and 0.05 and is applied after the scale call.
        float floatOffset = (float)Math.sin(time * flapMul) * 0.05f;
        matrices.method_22904(0.0, floatOffset, 0.0);
        // A single downward shift of 0.02 applies if any of these three abilities is present.
        if (abilities.contains("minor_combat_aid") || abilities.contains("flame_nova") || abilities.contains("elemental_mastery")) {
            matrices.method_22904(0.0, -0.02, 0.0);
        }
    }

    /**
     * Returns the texture id for a state, trying composites before the hashed combo file and the
     * plain variant texture.
     */
    public class_2960 method_42744(class_9996 state) {
        if (!(state instanceof EryonState es)) {
            return FALLBACK;
        }
        // Works on a copy, so es.abilities, which scale reads, is unchanged; for example
        // omega_titanform adds extra_health to the texture set but not to the size bonus.
        if (es.level >= 10 && es.omega != null && !es.omega.isEmpty()) {
            HashSet<String> abil = new HashSet<String>(es.abilities);
            // Omega ids not listed add nothing, yet the composite is still built from the copied
            // set.
            switch (es.omega) {
                case "omega_guardian":
                case "omega_divine_guardian": {
                    abil.add("healing_beam");
                    abil.add("divine_shield");
                    break;
                }
                case "omega_phoenix": 
                case "omega_inferno": {
                    abil.add("flame_nova");
                    abil.add("meteor_rain");
                    break;
                }
                case "omega_stormlord": 
                case "omega_tempest": {
                    abil.add("storm_aura");
                    abil.add("lightning_strike");
                    break;
                }
                case "omega_shadowblade": 
                case "omega_voidstep": {
                    abil.add("blink_dash");
                    abil.add("clone_illusions");
                    break;
                }
                case "omega_singularity": {
                    abil.add("black_hole");
                    abil.add("gravity_well");
                    break;
                }
                case "omega_titanform": {
                    abil.add("extra_health");
                    abil.add("divine_shield");
                }
            }
            // If this build fails, control falls through to the unaugmented ability set.
            class_2960 dyn = this.getOrBuildComposite(es.variant, es.level, abil);
            if (dyn != null) {
                return dyn;
            }
        }
        if (es.abilities != null && !es.abilities.isEmpty()) {
            class_2960 dyn = this.getOrBuildComposite(es.variant, es.level, es.abilities);
            if (dyn != null) {
                return dyn;
            }
            // Returned without checking that the combo file exists.
            return this.hashedFallback(es.abilities, es.level);
        }
        // With no abilities no composite is built, even at level 10, so the final base and
        // overlays are not used and the variant texture is returned directly.
        int idx = es.variant;
        if (idx >= 0 && idx < VARIANT_TEXTURES.length) {
            return VARIANT_TEXTURES[idx];
        }
        return FALLBACK;
    }

    @Environment(value=EnvType.CLIENT)
    private static class EryonState
    extends class_9996 {
        /**
         * Written by method_62371 and read by scale and method_42744; the defaults stand until the
         * first update.
         */
        public int variant = 0;
        public int level = 0;
        public Set<String> abilities = Collections.emptySet();
        public String omega = "";

        /**
         * Private, so only method_62370 creates instances.
         */
        private EryonState() {
        }
    }

    /**
     * Enum order sets the iteration order in countCategories, the order of balanced theme layers
     * and the order of tied top categories.
     */
    @Environment(value=EnvType.CLIENT)
    private static enum Category {
        LIGHTNING,
        FIRE,
        ICE,
        HEALING,
        SHIELD,
        COMBAT,
        DARK,
        NATURE,
        ARCANE;

    }
}
