/*
 * Implements a tameable flying companion that gains evolution levels by being fed, learns one
 * chosen ability per level, and runs every held ability on each server tick. method_5992 is the
 * player entry point: it tames the mob, adds growth or queues forced upgrades, and sends payloads
 * offering three abilities, three omega forms or a status menu. acceptAbilityAndEvolve and
 * applyOmega then record the choice, and applyAttributesFromAbilities recomputes health, speed and
 * attack. Server fields (level, growth, ability set, cooldown map, category counts, omega id) are
 * mirrored into four synced tracker entries that the client accessors read, and
 * method_5652/method_5749 save and restore them through NBT.
 */
package draneno.entity;

import draneno.entity.projectile.IceShardEntity;
import draneno.entity.special.BlackHoleEntity;
import draneno.entity.special.EryonIllusionEntity;

import net.minecraft.class_1266;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1315;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1381;
import net.minecraft.class_1394;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1676;
import net.minecraft.class_1677;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_6862;
import net.minecraft.class_7298;
import net.minecraft.class_7924;

/**
 * method_7105 below is the ranged-attack entry point that the goals reach. All ability logic runs
 * server-side from method_5773, which calls tickAbilities after the cooldowns have been
 * decremented.
 */
public class EryonEvolutionEntity extends class_7298 implements class_1603 {
    // Tag for ores to power Resource Finder
    private static final class_6862<class_2248> ORES_TAG = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", "ores"));

    /**
     * Synced to the client. setColorVariant clamps every write to 0..9, so renderers never see a
     * value outside that range.
     */
    private static final class_2940<Integer> COLOR_VARIANT = class_2945.method_12791(EryonEvolutionEntity.class, class_2943.field_13327);
    /**
     * Client-side copy of evolutionLevel. Every server method that changes the level also writes
     * this entry, so getEvolutionLevel returns the same value on both sides.
     */
    private static final class_2940<Integer> EVO_LEVEL = class_2945.method_12791(EryonEvolutionEntity.class, class_2943.field_13327);
    /**
     * Ranges 0..10 when it is changed through acceptAbilityAndEvolve, which caps at 10.
     * setEvolutionLevel and loading store whatever value they are given.
     */
    private int evolutionLevel = 0; // 0 = baby
    /**
     * Each candy adds 5, so ten candies reach the 50 needed. Evolving subtracts 50 and floors at
     * 0, so any surplus carries over: 55 becomes 5.
     */
    private int growthProgress = 0; // candies fed toward next evolution
    /**
     * Set by setOwner or by loading. When it is false, method_5992 only accepts the taming item
     * and ignores everything else.
     */
    private boolean tamed = false;
    /**
     * Null when untamed or when a saved string failed to parse. getOwner returns null in both
     * cases.
     */
    private java.util.UUID ownerUuid = null;
    /**
     * Read by the sit goal, the follow goal, the tempt goal and the soft teleport in method_5773.
     * All four stop moving the mob toward the owner while this is true.
     */
    private boolean sitting = false;
    // Sync ability state to client for rendering decisions
    private static final class_2940<String> ABILITIES_CSV = class_2945.method_12791(EryonEvolutionEntity.class, class_2943.field_13326);
    /**
     * Synced omega id. An empty string means no omega form has been chosen.
     */
    private static final class_2940<String> OMEGA_ID = class_2945.method_12791(EryonEvolutionEntity.class, class_2943.field_13326);

    // Abilities & cooldown tracking
    private final java.util.Set<String> abilities = new java.util.HashSet<>();
    /**
     * Maps an ability or internal timer id to its remaining ticks. A key is present only while it
     * is counting down: method_5773 removes it on reaching 0, so cooldownReady just checks for
     * absence. At 20 ticks per second, 300 means 15 s.
     */
    private final java.util.Map<String, Integer> cooldowns = new java.util.HashMap<>();
    /**
     * Number of held abilities per Category name. It is saved with the entity, and rebuilt from
     * the ability set when loading an old save or when the set is replaced from CSV.
     */
    private final java.util.Map<String, Integer> categoryCounts = new java.util.HashMap<>();

    /**
     * The owner's method_6117 value as seen on the previous server tick. A change means the owner
     * was hit since then, which triggers the assist logic in method_5773.
     */
    private int ownerLastHurtTime = 0;
    // Healing beam state machine
    private int healingBeamTicks = 0; // total remaining ticks (20 Hz)
    /**
     * Zero means a pulse may heal on this tick. A successful pulse sets it to 20, and the tick
     * branch counts it down while the beam lasts.
     */
    private int healingBeamPulseCooldown = 0; // 20 = 1 second between pulses
    /**
     * Reset to 0 whenever a new beam starts. A pulse heals only while this is below 10, so one
     * beam restores at most 10 HP.
     */
    private float healingBeamTotalHealed = 0f; // cap healing per beam

    // Resource Finder indicator item entity id (server-side)
    private int resourceFinderArrowId = -1;

    /**
     * Also sent to the client in the ability-menu payload, and it is the value queueForcedUpgrades
     * and consumeQueuedUpgrade fill progress up to.
     */
    private static final int GROWTH_NEEDED_PER_LEVEL = 50; // growth needed to evolve
    private static final int FOOD_GROWTH_VALUE = 5; // normal candy value
    private static final int UPGRADER_GROWTH_VALUE = 25; // strong upgrade
    /**
     * Increased by Growth Potions and decreased one at a time by consumeQueuedUpgrade. Each queued
     * step refills progress to 50, so canEvolve stays true between chosen upgrades.
     */
    private int queuedForcedUpgrades = 0; // from Growth Potions (3,5,10 levels)
    // Omega (Super Evolution) form
    private String omegaForm = "";

    /**
     * Installs a move control built with 10 and true in place of the inherited one. method_5965
     * supplies a matching navigation that the follow and tempt goals use for pathing.
     */
    public EryonEvolutionEntity(class_1299<? extends EryonEvolutionEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new class_1331(this, 10, true); // flying movement
        this.method_5875(true);
    }

    /**
     * Returns the navigation that the follow and tempt goals drive through method_6335, and that
     * the sit goal and goal stops halt through method_6340.
     */
    protected class_1408 method_5965(class_1937 world) {
        return new class_1407(this, world);
    }

    @Override
    protected void method_5959() {
        // Both selectors are emptied after super runs, so only the goals registered below exist.
        // On this selector a lower number wins, which is why sitting at 1 outranks temptation at 2
        // and following at 3.
        super.method_5959();
        // Clear inherited goals and target selectors
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);
        // Swim
        this.field_6201.method_6277(0, new class_1347(this));
        // Sit when ordered
        this.field_6201.method_6277(1, new SitWhenOrderedToGoal(this));
        // Allow temptation with the candy before following logic pulls them along
        this.field_6201.method_6277(2, new CandyTemptGoal(this, 1.0));
        // Follow owner if tamed
        this.field_6201.method_6277(3, new FollowOwnerAndTeleportGoal(this, 1.0, 6.0f, 2.0f));
        // Combat melee
        this.field_6201.method_6277(4, new class_1366(this, 1.0, true));
        // Ranged attack
        this.field_6201.method_6277(5, new class_1381(this, 0.8, 50, 15.0f));
        // Wander and look around
        this.field_6201.method_6277(7, new class_1394(this, 0.6));
        // Idle goals sit at 7 to 9. Priority 6 is left free.
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(9, new class_1376(this));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults before any save data or spawn logic runs: color 0, level 0, and empty strings
        // meaning no abilities and no omega form.
        builder.method_56912(COLOR_VARIANT, 0);
        builder.method_56912(EVO_LEVEL, 0);
        builder.method_56912(ABILITIES_CSV, "");
        builder.method_56912(OMEGA_ID, "");
    }

    public int getColorVariant() {
        // Reads the synced entry rather than a server field, so the same call is valid on both
        // client and server.
        return this.field_6011.method_12789(COLOR_VARIANT);
    }

    public void setColorVariant(int variant) {
        // The value is clamped before syncing. For example, 12 is stored as 9 and -1 as 0, so
        // every consumer of getColorVariant can rely on 0..9.
        this.field_6011.method_12778(COLOR_VARIANT, class_3532.method_15340(variant, 0, 9));
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData);
        // Random color variation on spawn (0..9)
        if (!this.method_16914()) {
            // nextInt(10) yields 0..9, the same range setColorVariant enforces. The variant is
            // chosen only when the method_16914 check is false.
            int variant = this.method_59922().method_43048(10);
            this.setColorVariant(variant);
        }
        return data;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("ColorVariant", getColorVariant());
        nbt.method_10569("EvoLevel", evolutionLevel);
        // The synced level is written again during the save. This keeps the tracker aligned with
        // the field even if the field was changed without going through setEvolutionLevel.
        this.field_6011.method_12778(EVO_LEVEL, evolutionLevel);
        nbt.method_10569("Growth", growthProgress);
        nbt.method_10556("Tamed", tamed);
        nbt.method_10556("Sitting", sitting);
        // The owner key is written only when an owner exists. On load, a missing or unparsable
        // string leaves ownerUuid null.
        if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
        // Save abilities and cooldowns
        class_2499 list = new class_2499();
        // Abilities are saved as a list of strings. The set has no order, so the list order, and
        // the CSV built from it, can differ between saves.
        for (String a : abilities) list.add(class_2519.method_23256(a));
        nbt.method_10566("EvoAbilities", list);
        this.field_6011.method_12778(ABILITIES_CSV, String.join(",", this.abilities));
        class_2487 cds = new class_2487();
        for (java.util.Map.Entry<String,Integer> e : cooldowns.entrySet()) cds.method_10569(e.getKey(), e.getValue());
        nbt.method_10566("AbilityCooldowns", cds);
        class_2487 cats = new class_2487();
        for (java.util.Map.Entry<String,Integer> e : categoryCounts.entrySet()) cats.method_10569(e.getKey(), e.getValue());
        nbt.method_10566("AbilityCategoryCounts", cats);
        // Save queued forced upgrades and omega id
        nbt.method_10569("QueuedForcedUpgrades", queuedForcedUpgrades);
        // The key is omitted when there is no omega form. Loading falls back to an empty string,
        // so both cases read back as none.
        if (!omegaForm.isEmpty()) nbt.method_10582("OmegaForm", omegaForm);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Every key falls back to a default when absent (0, false or an empty string). An empty
        // compound therefore loads as an untamed, level 0 mob with color 0.
        this.setColorVariant(nbt.method_10550("ColorVariant").orElse(0));
        this.evolutionLevel = nbt.method_10550("EvoLevel").orElse(0);
        this.field_6011.method_12778(EVO_LEVEL, this.evolutionLevel);
        this.growthProgress = nbt.method_10550("Growth").orElse(0);
        this.tamed = nbt.method_10577("Tamed").orElse(false);
        this.sitting = nbt.method_10577("Sitting").orElse(false);
        // If the UUID string fails to parse, the exception is caught and ownerUuid becomes null,
        // while the saved tamed flag is kept.
        this.ownerUuid = nbt.method_10558("Owner").map(s -> { try { return java.util.UUID.fromString(s); } catch (Exception e) { return null; } }).orElse(null);
        // Load abilities and cooldowns
        this.abilities.clear();
        if (nbt.method_10545("EvoAbilities")) {
            class_2499 list = nbt.method_10554("EvoAbilities").orElse(new class_2499());
            // Each element is read as a string. Any element that cannot be read that way is added
            // as an empty string.
            for (int i = 0; i < list.size(); i++) this.abilities.add(list.method_10608(i).orElse(""));
        }
        this.cooldowns.clear();
        this.field_6011.method_12778(ABILITIES_CSV, String.join(",", this.abilities));
        if (nbt.method_10545("AbilityCooldowns")) {
            class_2487 cds = nbt.method_10562("AbilityCooldowns").orElse(new class_2487());
            for (String k : cds.method_10541()) this.cooldowns.put(k, cds.method_10550(k).orElse(0));
        }
        // Category counts are replaced wholesale. Saves without the key get them recomputed from
        // the abilities that were just loaded.
        this.categoryCounts.clear();
        if (nbt.method_10545("AbilityCategoryCounts")) {
            class_2487 cats = nbt.method_10562("AbilityCategoryCounts").orElse(new class_2487());
            for (String k : cats.method_10541()) this.categoryCounts.put(k, cats.method_10550(k).orElse(0));
        } else {
            // Backfill categories for older saves
            rebuildCategoryCounts();
        }
        // Load queued forced upgrades and omega id
        this.queuedForcedUpgrades = nbt.method_10550("QueuedForcedUpgrades").orElse(0);
        this.omegaForm = nbt.method_10558("OmegaForm").orElse("");
        // This must run after the level, abilities and omega id are all loaded, because the
        // attributes depend on all three. It also sets health to the new maximum, so a loaded mob
        // starts at full health.
        applyAttributesFromAbilities();
        this.field_6011.method_12778(OMEGA_ID, this.omegaForm);
    }

    @Override
    public void method_5773() {
        // Runs on both sides. Everything below is restricted to the server, where cooldowns,
        // abilities and owner logic live, so the client only reads synced entries.
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Owner assist/aggro and soft follow restraint
            if (this.isTamed()) {
                class_1657 owner = this.getOwner();
                if (owner != null) {
                    // Comparing with the value from the previous tick makes the assist fire once
                    // per new hit instead of every tick. The attacker becomes the target only if
                    // it is living, not this mob, not friendly and hostile by isHostile.
                    int time = owner.method_6117();
                    if (time != this.ownerLastHurtTime) {
                        this.ownerLastHurtTime = time;
                        class_1309 attacker = owner.method_6065();
                        if (attacker != null && attacker != this && !this.isFriendly(attacker) && this.isHostile(attacker)) {
                            this.method_5980(attacker);
                        }
                    }
                    // Soft TP if very far and allowed to follow (not sitting)
                    if (!this.isSitting()) {
                        // 16 squared is 256, so an owner 17 blocks away triggers a teleport to the
                        // owner's position at half height, and one 15 blocks away does not.
                        // FollowOwnerAndTeleportGoal uses the same 256 threshold while it runs.
                        double distSq = this.method_5858(owner);
                        double thr = 16.0 * 16.0; // 16-block soft threshold
                        if (distSq > thr) {
                            this.method_6082(owner.method_23317(), owner.method_23323(0.5), owner.method_23321(), true);
                        }
                    }
                }
            }

            // Tick down cooldowns
            if (!cooldowns.isEmpty()) {
                // Finished keys are collected first and removed after the loop, because removing
                // from the HashMap while iterating its entry set would break iteration. setValue
                // on the entry itself is allowed.
                java.util.List<String> toRemove = new java.util.ArrayList<>();
                for (java.util.Map.Entry<String, Integer> e : cooldowns.entrySet()) {
                    // Each entry loses one tick per server tick. For example,
                    // setCooldown("black_hole", 600) makes black_hole ready again after 600 ticks,
                    // which is 30 s.
                    int v = Math.max(0, e.getValue() - 1);
                    e.setValue(v);
                    if (v == 0) toRemove.add(e.getKey());
                }
                for (String k : toRemove) cooldowns.remove(k);
            }

            // Rarity comet particles
            spawnRarityParticles();

            // Evaluate ability effects (server side)
            tickAbilities();
            // Tick navigation
            this.method_5942().method_6360();
        }
    }

    private void spawnRarityParticles() {
        // Rank 0 (including no abilities) has a 20% chance per tick to emit one particle; rank 1 a
        // 30% chance for 2; rank 2 a 35% chance for 3; rank 3 a 40% chance for two particle types,
        // 2 each. For example, holding one legendary and one rare ability gives rank 2.
        int rarityRank = getHighestRarityOwned(); // 0=basic,1=rare,2=legendary,3=overpowered
        if (rarityRank <= 0) {
            if (this.field_5974.method_43057() < 0.2f && this.method_37908() instanceof class_3218 sw) sw.method_65096(class_2398.field_28479, this.method_23317(), this.method_23318()+0.4, this.method_23321(), 1, 0.2, 0.2, 0.2, 0.0);
        } else if (rarityRank == 1) {
            if (this.field_5974.method_43057() < 0.3f && this.method_37908() instanceof class_3218 sw) sw.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318()+0.5, this.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
        } else if (rarityRank == 2) {
            if (this.field_5974.method_43057() < 0.35f && this.method_37908() instanceof class_3218 sw) sw.method_65096(class_2398.field_29644, this.method_23317(), this.method_23318()+0.5, this.method_23321(), 3, 0.3, 0.3, 0.3, 0.0);
        } else {
            // Overpowered: two mixed particle types
            if (this.field_5974.method_43057() < 0.4f && this.method_37908() instanceof class_3218 sw) {
                sw.method_65096(class_2398.field_22246, this.method_23317(), this.method_23318()+0.6, this.method_23321(), 2, 0.25, 0.25, 0.25, 0.0);
                sw.method_65096(class_2398.field_11207, this.method_23317(), this.method_23318()+0.6, this.method_23321(), 2, 0.25, 0.25, 0.25, 0.0);
            }
        }
    }

    private void tickAbilities() {
        // The cast holds because tickAbilities is only called from the server-side branch of
        // method_5773. owner is looked up once here and may be null for the rest of the method.
        class_3218 sw = (class_3218) this.method_37908();
        class_1657 owner = this.getOwner();
        // Magnet
        if (hasAbility("item_magnet")) {
            // abilities is a Set, so countAbility returns only 0 or 1, and the radius is 4.0
            // whenever the magnet is held. Each item entity in the box gains 0.3 of its offset to
            // the mob as velocity per tick.
            double radius = 4.0 + (countAbility("item_magnet")-1) * 1.5;
            for (class_1542 it : sw.method_8390(class_1542.class, new class_238(this.method_24515()).method_1014(radius), e -> true)) pullEntityTowards(it, this.method_19538(), 0.3);
        }
        // XP magnet
        if (hasAbility("xp_collector") && owner != null) {
            // The search box is centred on the mob (6 blocks), but the orbs are pulled toward the
            // owner. This branch does nothing without an owner.
            for (class_1303 xp : sw.method_8390(class_1303.class, new class_238(this.method_24515()).method_1014(6.0), e -> true)) pullEntityTowards(xp, owner.method_19538(), 0.35);
        }
        // Small regen aura (every 2s)
        if (hasAbility("small_regen_aura") && this.field_6012 % 40 == 0) healAllies(1.0f, 4.0);
        // Strong regen aura (every 1.5s)
        if (hasAbility("strong_regen_aura") && this.field_6012 % 30 == 0) healAllies(1.5f, 6.0);
        // Healing beam (beam to owner for a few seconds and heal owner)
        if (hasAbility("healing_beam") && owner != null) {
            // Beam state machine: idle while healingBeamTicks is 0. A start sets it to 60, and
            // each later tick consumes one until it reaches 0. That tick sets a 300-tick cooldown,
            // which blocks the else branch from restarting the beam.
            if (healingBeamTicks > 0) {
                healingBeamTicks--;
                // Beam particles from eryon to owner
                class_243 from = this.method_19538().method_1031(0, this.method_17682()*0.6, 0);
                class_243 to = owner.method_19538().method_1031(0, owner.method_17682()*0.6, 0);
                // step is one tenth of the vector from the mob to the owner. s from 0 to 10
                // therefore places 11 particle points per type, from the mob's chest height to the
                // owner's.
                class_243 step = to.method_1020(from).method_1021(0.1);
                for (int s=0;s<=10;s++) {
                    class_243 p = from.method_1019(step.method_1021(s));
                    sw.method_65096(net.minecraft.class_2398.field_11211, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                    sw.method_65096(net.minecraft.class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                }
                // Heal pulse each second
                if (healingBeamPulseCooldown > 0) {
                    healingBeamPulseCooldown--;
                } else {
                    // Cap total healing to 10 HP
                    if (healingBeamTotalHealed < 10.0f) {
                        // A pulse heals the smallest of 4, the remaining cap and the owner's
                        // missing HP. Pulses land about every 21 ticks, so a 60-tick beam gets
                        // three. With 12 HP missing they heal 4, 4, then 2 because the cap of 10
                        // is reached.
                        float remainingCap = 10.0f - healingBeamTotalHealed;
                        float missingHp = owner.method_6063() - owner.method_6032();
                        float toHeal = Math.min(4.0f, Math.min(remainingCap, missingHp));
                        // The 20-tick wait is set only after a heal happened. If the owner is
                        // already full, the next tick checks again, so a fresh injury during the
                        // beam is healed at once.
                        if (toHeal > 0) { owner.method_6025(toHeal); healingBeamTotalHealed += toHeal; healingBeamPulseCooldown = 20; }
                    }
                }
                // Stop conditions: time ended
                if (healingBeamTicks == 0) {
                    setCooldown("healing_beam", 300); // 15s
                }
            } else if (cooldownReady("healing_beam") && owner.method_6032() < owner.method_6063()) {
                // A beam starts only when the cooldown is ready and the owner is below max health.
                // The first pulse is available on the following tick, because the pulse counter is
                // reset to 0.
                healingBeamTicks = 60; // 3 seconds total
                healingBeamPulseCooldown = 0;
                healingBeamTotalHealed = 0f;
            }
        }
        // Double jump: short effect pulse for the owner while sneaking
        if (hasAbility("double_jump") && owner != null && owner.method_5715()) {
            // The effect lasts 30 ticks with amplifier 1 and is reapplied every tick while the
            // owner sneaks, so it stays active only while sneaking and for 30 ticks after.
            owner.method_6092(new class_1293(class_1294.field_5913, 30, 1));
        }
        // Ice shards sporadic projectile at target
        if (hasAbility("ice_shards") && this.field_6012 % 25 == 0) {
            class_1309 t = this.method_5968();
            if (t != null && t.method_5805()) {
                // The direction runs from the mob to the target, both measured at 0.4 of their
                // heights, and is normalised. The shard is launched at speed 1.2 with 0.1
                // divergence.
                class_243 dir = t.method_19538().method_1031(0, t.method_17682()*0.4, 0).method_1020(this.method_19538().method_1031(0, this.method_17682()*0.4, 0)).method_1029();
                IceShardEntity shard = new IceShardEntity(draneno.EryonEvolution.ICE_SHARD_ENTITY, this, sw);
                shard.method_23327(this.method_23317(), this.method_23323(0.6), this.method_23321());
                shard.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.2f, 0.1f);
                sw.method_8649(shard);
                sw.method_65096(class_2398.field_28013, this.method_23317(), this.method_23323(0.5), this.method_23321(), 6, 0.1, 0.1, 0.1, 0.0);
            } else {
                // If target died or not found, clear AI target to prevent spinning/strafing
                this.method_5980(null);
            }
        }
        // Speed burst triggers whenever the cooldown is ready
        if (hasAbility("speed_burst") && owner != null && cooldownReady("speed_burst")) {
            // There is no combat condition: with an owner present, the owner and the mob get the
            // effect for 140 ticks every 400 ticks. That is 7 s of every 20 s.
            owner.method_6092(new class_1293(class_1294.field_5904, 140, 1));
            this.method_6092(new class_1293(class_1294.field_5904, 140, 1));
            setCooldown("speed_burst", 400); // 20s
        }
        // Shield bubble periodically shields owner with Absorption
        if (hasAbility("shield_bubble") && owner != null && cooldownReady("shield_bubble")) {
            // Absorption for 200 ticks with amplifier 1, renewed every 1200 ticks (60 s) as long
            // as an owner exists.
            owner.method_6092(new class_1293(class_1294.field_5898, 200, 1));
            setCooldown("shield_bubble", 1200);
        }
        // Light aura: eryon glows and emits subtle particles
        if (hasAbility("light_aura")) {
            // Make eryon itself glow
            this.method_5834(true);
            if (this.field_6012 % 8 == 0) {
                sw.method_65096(net.minecraft.class_2398.field_11207, this.method_23317(), this.method_23318()+0.5, this.method_23321(), 1, 0.15, 0.15, 0.15, 0.0);
            }
        } else {
            this.method_5834(false);
        }
        // Lightning strike: occasional lightning near target
        if (hasAbility("lightning_strike") && this.method_5968() != null && this.field_6012 % 40 == 0) {
            // This roll happens only on 40-tick beats with a target, so with a steady target a
            // bolt falls on average once per 200 ticks. The bolt is created at the mob's block and
            // then moved onto the target before it is added to the world.
            if (this.field_5974.method_43057() < 0.2f) { // 20% chance
                class_1538 bolt = class_1299.field_6112.method_5888(sw, e -> {}, this.method_24515(), class_3730.field_16461, true, false);
                if (bolt != null) {
                    bolt.method_24203(this.method_5968().method_23317(), this.method_5968().method_23318(), this.method_5968().method_23321());
                    sw.method_8649(bolt);
                }
            }
        }
        // Black hole (cooldown 30s)
        if (hasAbility("black_hole") && cooldownReady("black_hole") && (this.method_5968() != null || (owner != null && owner.method_6065() != null))) {
            // Spawn black hole entity at current position
            BlackHoleEntity hole = new BlackHoleEntity(draneno.EryonEvolution.BLACK_HOLE_ENTITY, sw, this, this.method_23317(), this.method_23318(), this.method_23321());
            sw.method_8649(hole);
            setCooldown("black_hole", 600);
        }
        // Clone illusions: summon 3 distracting copies (cooldown 20s)
        if (hasAbility("clone_illusions") && cooldownReady("clone_illusions") && this.method_5968() != null) {
            // Three illusions are placed within ±1.5 blocks horizontally and 0.2 above the mob.
            // Each copies the color, the level and the current ability CSV, which on the server is
            // the joined ability set.
            for (int i = 0; i < 3; i++) {
                EryonIllusionEntity illusion = new EryonIllusionEntity(draneno.EryonEvolution.ERYON_ILLUSION_ENTITY, sw);
                double ox = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 3.0;
                double oy = this.method_23318() + 0.2;
                double oz = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 3.0;
                illusion.method_5808(ox, oy, oz, this.method_36454(), this.method_36455());
                illusion.setColorVariant(this.getColorVariant());
                illusion.setEvolutionLevel(this.getEvolutionLevel());
                illusion.setAbilitiesFromCsvForServer(this.getAbilitiesCsvClient());
                sw.method_8649(illusion);
            }
            setCooldown("clone_illusions", 400);
        }
        // Resource finder: spawn a pointing arrow item if ores nearby (~5 block radius)
        if (this.field_6012 % 10 == 0) {
            if (hasAbility("resource_finder")) {
                boolean nearOre = false;
                net.minecraft.class_2338 center = this.method_24515();
                for (net.minecraft.class_2338 pos : net.minecraft.class_2338.method_25996(center, 5, 3, 5)) {
                    if (sw.method_8320(pos).method_26164(ORES_TAG)) { nearOre = true; break; }
                }
                if (nearOre) {
                    class_1542 indicator;
                    // The indicator is tracked by entity id; -1 means none. It is reused only if
                    // the id still resolves to an item entity. Otherwise a new one is spawned and
                    // its id stored.
                    class_1297 existing = this.method_37908().method_8469(resourceFinderArrowId);
                    if (!(existing instanceof class_1542 existingItem)) {
                        indicator = new class_1542(sw, this.method_23317(), this.method_23318()+1.2, this.method_23321(), new class_1799(class_1802.field_8107));
                        indicator.method_5875(true);
                        indicator.method_6982(32767);
                        indicator.method_5684(true);
                        sw.method_8649(indicator);
                        resourceFinderArrowId = indicator.method_5628();
                    } else {
                        indicator = existingItem;
                    }
                    if (indicator != null) {
                        // The indicator is placed 1.2 above the mob with zero velocity on each
                        // 10-tick check, so it follows the mob in steps.
                        indicator.method_23327(this.method_23317(), this.method_23318()+1.2, this.method_23321());
                        indicator.method_18800(0,0,0);
                    }
                } else {
                    class_1297 existing = this.method_37908().method_8469(resourceFinderArrowId);
                    // No ore in range: any entity still found under the stored id is removed, and
                    // the id goes back to -1, so the next ore hit spawns a fresh indicator.
                    if (existing != null) existing.method_31472();
                    resourceFinderArrowId = -1;
                }
            } else {
                class_1297 existing = this.method_37908().method_8469(resourceFinderArrowId);
                if (existing != null) existing.method_31472();
                resourceFinderArrowId = -1;
            }
        }
        // Gravity well: zone control pulling mobs near eryon (CD 15s)
        if (hasAbility("gravity_well") && cooldownReady("gravity_well") && (this.method_5968() != null || (owner != null && owner.method_6065() != null))) {
            // Pulls every non-friendly living entity within 6 blocks toward the mob with strength
            // 0.6 of its offset. This includes non-hostile mobs, because pullMobsInRadius filters
            // only friendliness. The cooldown is 300 ticks.
            pullMobsInRadius(6.0, 0.6);
            setCooldown("gravity_well", 300);
        }
        // Flame Nova: AoE fire damage to hostile enemies with particles (CD 30s)
        if (hasAbility("flame_nova") && cooldownReady("flame_nova") && (this.method_5968() != null || (owner != null && owner.method_6065() != null))) {
            // Damage nearby enemies and ignite
            for (class_1309 mob : sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(4.5), e -> e != this && !this.isFriendly(e) && this.isHostile(e))) {
                mob.method_5639(4);
                mob.method_64397(sw, sw.method_48963().method_48812(this), 6.0f);
            }
            // Particle ring
            for (int i=0;i<24;i++) {
                // There are 24 points spaced 2π/24 apart, which is 15 degrees, on a ring of radius
                // 2.5 around the mob.
                double ang = (Math.PI*2.0) * i/24.0;
                sw.method_65096(class_2398.field_11240, this.method_23317()+Math.cos(ang)*2.5, this.method_23318(), this.method_23321()+Math.sin(ang)*2.5, 1, 0.0, 0.0, 0.0, 0.0);
            }
            setCooldown("flame_nova", 600);
        }
        // Storm aura: periodic zap near enemies while they stay close
        if (hasAbility("storm_aura")) {
            if (this.field_6012 % 6 == 0) sw.method_65096(class_2398.field_29644, this.method_23317(), this.method_23318()+0.5, this.method_23321(), 2, 0.25, 0.25, 0.25, 0.0);
            // Both the 40-tick beat and a 40-tick internal cooldown must pass. The cooldown is set
            // only when a hostile was found, so with no enemies the check repeats on every 40-tick
            // beat.
            if (this.field_6012 % 40 == 0 && cooldownReady("storm_aura_tick")) {
                java.util.List<class_1309> hostiles = sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(6.0), e -> e != this && !this.isFriendly(e) && this.isHostile(e));
                if (!hostiles.isEmpty()) {
                    // One random hostile within 6 blocks receives a bolt, created at its block and
                    // moved onto it.
                    class_1309 t = hostiles.get(this.field_5974.method_43048(hostiles.size()));
                    class_1538 bolt = class_1299.field_6112.method_5888(sw, e -> {}, t.method_24515(), class_3730.field_16461, true, false);
                    if (bolt != null) { bolt.method_24203(t.method_23317(), t.method_23318(), t.method_23321()); sw.method_8649(bolt); }
                    setCooldown("storm_aura_tick", 40);
                }
            }
        }
        // Blink dash: short burst to target occasionally (CD 1s)
        if (hasAbility("blink_dash") && this.field_6012 % 5 == 0 && cooldownReady("blink_dash_cd")) {
            class_1309 t = this.method_5968();
            if (t != null && t.method_5805()) {
                double dx = t.method_23317() - this.method_23317();
                double dz = t.method_23321() - this.method_23321();
                // Only horizontal distance is used. A dash needs more than 3 and less than 18
                // blocks. For a target 10 blocks due east, dx is 10, dist is 10, and the mob lands
                // at the target's x minus 1, at the same z.
                double dist = Math.sqrt(dx*dx + dz*dz);
                if (dist > 3.0 && dist < 18.0) {
                    // Stop shortly before the target instead of warping on top of them
                    double stopDist = 1.0; // blocks
                    double nx = t.method_23317() - (dx / dist) * stopDist;
                    double nz = t.method_23321() - (dz / dist) * stopDist;
                    this.method_6082(nx, t.method_23323(0.5), nz, true);
                    // Small AoE ripple knockback/damage near eryon if mobs close
                    for (class_1309 e : sw.method_8390(class_1309.class, this.method_5829().method_1014(1.5), e2 -> e2 != this && !this.isFriendly(e2))) {
                        e.method_64397(sw, sw.method_48963().method_48812(this), 6.0f);
                        class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(0.9);
                        e.method_5762(kb.field_1352, 0.35, kb.field_1350);
                        e.field_6007 = true;
                    }
                    sw.method_65096(class_2398.field_38908, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0.2, 0.1, 0.2, 0.0);
                    // The 20-tick cooldown is set only after a dash actually happened. A target
                    // that is too close or too far leaves blink ready for the next 5-tick beat.
                    setCooldown("blink_dash_cd", 20);
                }
            } else {
                // Clear target when invalid/dead
                this.method_5980(null);
            }
        }
        // Meteor rain: call down a few fiery projectiles on target (CD 60s)
        if (hasAbility("meteor_rain") && cooldownReady("meteor_rain") && this.method_5968() != null) {
            class_1309 t = this.method_5968();
            for (int i=0;i<6;i++) {
                // Six fireballs start 10 to 15 blocks above the target, one per height step,
                // scattered ±3 blocks horizontally. Each is built with a downward vector of 0.8
                // and owned by this mob. The cooldown is 1200 ticks (60 s).
                class_1677 fb = new class_1677(sw, t.method_23317(), t.method_23318()+10.0+i, t.method_23321(), new net.minecraft.class_243(0,-0.8,0));
                fb.method_23327(t.method_23317() + (this.field_5974.method_43058()-0.5)*6.0, t.method_23318()+10.0+i, t.method_23321() + (this.field_5974.method_43058()-0.5)*6.0);
                fb.method_7432(this);
                sw.method_8649(fb);
            }
            setCooldown("meteor_rain", 1200);
        }
        // Time stop: freeze nearby mobs using Slowness 10 + Mining Fatigue 10 (CD 75s)
        if (hasAbility("time_stop") && cooldownReady("time_stop") && (this.method_5968() != null || (owner != null && owner.method_6065() != null))) {
            // Every non-friendly living entity within 6 blocks, not only hostile ones, gets both
            // effects for 60 ticks at amplifier 10.
            for (class_1309 mob : sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(6.0), e -> e != this && !this.isFriendly(e))) {
                // Stronger freeze: extreme slowness briefly
                mob.method_6092(new class_1293(class_1294.field_5909, 60, 10));
                mob.method_6092(new class_1293(class_1294.field_5901, 60, 10));
            }
            setCooldown("time_stop", 1500);
        }
        // Divine shield: owner gets Resistance V and Absorption for 15s (CD 120s)
        if (hasAbility("divine_shield") && owner != null && cooldownReady("divine_shield")) {
            // Amplifier 4 is level V. Both effects last 300 ticks (15 s), and the cooldown of 2400
            // ticks gives 2 minutes between uses.
            owner.method_6092(new class_1293(class_1294.field_5907, 300, 4));
            owner.method_6092(new class_1293(class_1294.field_5898, 300, 4));
            setCooldown("divine_shield", 2400);
        }
        // Elemental mastery: lightning at target plus burning slow in an area around it (CD 20s)
        if (hasAbility("elemental_mastery") && cooldownReady("elemental_mastery") && (this.method_5968() != null || (owner != null && owner.method_6065() != null))) {
            class_1309 t = this.method_5968();
            // This needs the mob's own target. When only the owner's attacker satisfies the combat
            // test, nothing happens and no cooldown is set, so the check repeats every tick.
            if (t != null) {
                class_1538 bolt = class_1299.field_6112.method_5888(sw, e -> {}, t.method_24515(), class_3730.field_16461, true, false);
                if (bolt != null) { bolt.method_24203(t.method_23317(), t.method_23318(), t.method_23321()); sw.method_8649(bolt); }
                // The area effect is centred on the target and reaches 4 blocks. Non-friendly
                // living entities in it get 3 of fire and an effect for 80 ticks at amplifier 1.
                for (class_1309 mob : sw.method_8390(class_1309.class, new class_238(t.method_24515()).method_1014(4.0), e -> e != this && !this.isFriendly(e))) {
                    mob.method_5639(3);
                    mob.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                }
                setCooldown("elemental_mastery", 400);
            }
        }
        // Reality warp: teleport owner and eryon to world spawn when the owner is low on health (CD 300s)
        if (hasAbility("reality_warp") && owner != null && owner.method_6032() <= 6.0f && cooldownReady("reality_warp")) {
            // Teleport both to world spawn
            net.minecraft.class_2338 spawn = sw.method_43126();
            owner.method_5859(spawn.method_10263()+0.5, spawn.method_10264()+1, spawn.method_10260()+0.5);
            this.method_6082(spawn.method_10263()+1.5, spawn.method_10264()+1, spawn.method_10260()+1.5, true);
            // Reset owner fall distance
            owner.field_6017 = 0;
            setCooldown("reality_warp", 6000);
            sw.method_8396(null, spawn, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.2f);
        }
        // Resurrection: when the owner is nearly dead, restore health and grant protective effects
        if (hasAbility("resurrection") && owner != null && cooldownReady("resurrection_cd") && owner.method_6032() <= 2.0f) {
            // method_5773 copies the owner's value into ownerLastHurtTime earlier in the same
            // tick, so the two match whenever this runs from there.
            if (owner.method_6117() == this.ownerLastHurtTime) {
                // Health is restored to 20, or to the owner's maximum if that is lower. The
                // cooldown of 480000 ticks is 400 minutes.
                owner.method_6033(Math.min(owner.method_6063(), 20.0f));
                // Clear status effects before granting new ones
                owner.method_6012();
                owner.method_6092(new class_1293(class_1294.field_5898, 600, 2));
                owner.method_6092(new class_1293(class_1294.field_5907, 200, 3));
                owner.method_6092(new class_1293(class_1294.field_5924, 160, 2));
                setCooldown("resurrection_cd", 480000);
                sw.method_65096(class_2398.field_11220, owner.method_23317(), owner.method_23323(0.5), owner.method_23321(), 40, 0.6, 0.8, 0.6, 0.0);
                sw.method_8396(null, owner.method_24515(), net.minecraft.class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
            }
        }

        // Omega form behavior
        if (omegaForm != null && !omegaForm.isEmpty()) {
            // Each case lists the ids that share a behavior, and an unknown id matches no case and
            // does nothing. "Monster" filters below compare the entity type's group with the same
            // constant isHostile checks.
            switch (omegaForm) {
                case "omega_tempest", "omega_stormlord" -> {
                    // On every 40-tick beat while in combat, one random monster within 15 blocks
                    // (never the owner) gets a bolt, 10 damage and a 0.2 upward push.
                    if ((this.method_5968() != null || (owner != null && owner.method_6065() != null)) && this.field_6012 % 40 == 0) {
                        java.util.List<class_1309> hostiles = sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(15.0), e -> e != this && e != owner && e.method_5864().method_5891() == class_1311.field_6302);
                        if (!hostiles.isEmpty()) {
                            class_1309 t = hostiles.get(this.field_5974.method_43048(hostiles.size()));
                            // Lightning plus heavy single-target damage
                            class_1538 bolt = class_1299.field_6112.method_5888(sw, e -> {}, t.method_24515(), class_3730.field_16461, true, false);
                            if (bolt != null) { bolt.method_24203(t.method_23317(), t.method_23318(), t.method_23321()); sw.method_8649(bolt); }
                            t.method_64397(sw, sw.method_48963().method_48812(this), 10.0f);
                            t.method_5762(0, 0.2, 0);
                            t.field_6007 = true;
                        }
                    }
                }
                case "omega_inferno", "omega_phoenix" -> {
                    // A 40-tick internal cooldown gates a burst: every monster within 30 blocks is
                    // set on fire for 8 and takes 6 damage, and every projectile entity within 30
                    // blocks, except this mob, is removed.
                    if ((this.method_5968() != null || (owner != null && owner.method_6065() != null)) && cooldownReady("omega_inferno_burst")) {
                        // Ignite and damage monsters in a wide radius
                        java.util.List<class_1309> enemies = sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(30.0), e -> e != this && e != owner && e.method_5864().method_5891() == class_1311.field_6302);
                        for (class_1309 e : enemies) {
                            e.method_5639(8);
                            e.method_64397(sw, sw.method_48963().method_48813(), 6.0f);
                        }
                        // Remove nearby projectiles
                        for (class_1297 e : sw.method_8333(this, new class_238(this.method_24515()).method_1014(30.0), ent -> ent instanceof class_1676)) {
                            e.method_31472();
                        }
                        // Flame ring
                        for (int i = 0; i < 64; i++) {
                            // There are 64 points on a radius-3 ring, 2π/64 apart, with two
                            // particles each.
                            double ang = (Math.PI*2.0) * i/64.0;
                            sw.method_65096(class_2398.field_11240, this.method_23317()+Math.cos(ang)*3.0, this.method_23318()+0.2, this.method_23321()+Math.sin(ang)*3.0, 2, 0.0, 0.0, 0.0, 0.01);
                        }
                        setCooldown("omega_inferno_burst", 40);
                    }
                }
                case "omega_frostbite" -> {
                    // Every 20 ticks, all monsters within 20 blocks get two effects for 60 ticks
                    // and damage of 2 + (tick % 200) / 40. That rises from 2.0 to 6.975 over each
                    // 200-tick cycle: at tick 180 it is 2 + 4.5 = 6.5.
                    if (this.field_6012 % 20 == 0) {
                        java.util.List<class_1309> enemies = sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(20.0), e -> e != this && e != owner && e.method_5864().method_5891() == class_1311.field_6302);
                        for (class_1309 e : enemies) {
                            e.method_6092(new class_1293(class_1294.field_5909, 60, 3));
                            e.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                            e.method_64397(sw, sw.method_48963().method_48836(), 2.0f + (this.field_6012%200)/40.0f);
                        }
                        sw.method_65096(class_2398.field_28013, this.method_23317(), this.method_23318()+0.5, this.method_23321(), 14, 1.0, 0.5, 1.0, 0.01);
                    }
                }
                case "omega_voidstep", "omega_shadowblade" -> {
                    if (cooldownReady("omega_voidstep_cd") && this.method_5968() != null) {
                        // Teleport chain strike: jump to up to 6 consecutive nearby enemies
                        class_1309 start = this.method_5968();
                        class_1309 current = start;
                        // Up to 6 hops. Each hop teleports onto the current enemy, deals 10 damage
                        // and leaves an illusion within ±0.5 blocks. The next enemy is a random
                        // living monster within 8 blocks of the current one, which can be the
                        // current one again. The chain ends early when none is found.
                        for (int i=0;i<6 && current != null && current.method_5805(); i++) {
                            // Teleport directly onto target
                            double nx = current.method_23317();
                            double ny = current.method_23323(0.5);
                            double nz = current.method_23321();
                            this.method_6082(nx, ny, nz, true);
                            // Heavy hit
                            current.method_64397(sw, sw.method_48963().method_48812(this), 10.0f);
                            sw.method_65096(class_2398.field_38908, nx, ny, nz, 1, 0.2, 0.1, 0.2, 0.0);
                            // Spawn an illusion at the teleport spot
                            EryonIllusionEntity illusion = new EryonIllusionEntity(draneno.EryonEvolution.ERYON_ILLUSION_ENTITY, sw);
                            illusion.method_5808(nx + (this.field_5974.method_43058()-0.5), ny, nz + (this.field_5974.method_43058()-0.5), this.method_36454(), this.method_36455());
                            illusion.setColorVariant(this.getColorVariant());
                            illusion.setEvolutionLevel(this.getEvolutionLevel());
                            illusion.setAbilitiesFromCsvForServer(this.getAbilitiesCsvClient());
                            sw.method_8649(illusion);
                            // Pick a random living monster within 8 blocks of current
                            java.util.List<class_1309> next = sw.method_8390(class_1309.class, new class_238(current.method_24515()).method_1014(8.0), e -> e != this && e != owner && e.method_5864().method_5891() == class_1311.field_6302 && e.method_5805());
                            current = next.isEmpty() ? null : next.get(this.field_5974.method_43048(next.size()));
                        }
                        // The 60-tick cooldown is set after the chain whatever its length, so a
                        // chain of a single hop also waits 3 s.
                        setCooldown("omega_voidstep_cd", 60);
                    }
                }
                case "omega_divine_guardian", "omega_guardian" -> {
                    // 400 is 20 squared, so every player in the world within 20 blocks of the
                    // owner gets three effects for 40 ticks. Refreshing every 20 ticks keeps them
                    // continuously active.
                    if (owner != null && this.field_6012 % 20 == 0) {
                        // Shield all players within 20 blocks
                        for (class_1657 p : sw.method_18456()) {
                            if (p.method_5858(owner) <= 400) {
                                p.method_6092(new class_1293(class_1294.field_5924, 40, 1, true, true));
                                p.method_6092(new class_1293(class_1294.field_5907, 40, 1, true, true));
                                p.method_6092(new class_1293(class_1294.field_5898, 40, 1, true, true));
                            }
                        }
                    }
                    // This is a separate revive from the resurrection ability, with its own
                    // cooldown id. It restores the owner to full maximum health, not capped at 20.
                    if (owner != null && owner.method_6032() <= 2.0f && cooldownReady("omega_divine_res")) {
                        // Revive owner to full health with absorption, resistance and regeneration
                        owner.method_6033(owner.method_6063());
                        owner.method_6012();
                        owner.method_6092(new class_1293(class_1294.field_5898, 600, 3));
                        owner.method_6092(new class_1293(class_1294.field_5907, 400, 3));
                        owner.method_6092(new class_1293(class_1294.field_5924, 200, 2));
                        sw.method_65096(class_2398.field_11220, owner.method_23317(), owner.method_23323(0.5), owner.method_23321(), 60, 0.8, 1.0, 0.8, 0.0);
                        sw.method_8396(null, owner.method_24515(), net.minecraft.class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                        setCooldown("omega_divine_res", 480000);
                    }
                }
                case "omega_titanform" -> {
                    // Taunt: make nearby monsters target eryon, and knock back close hostiles
                    if (this.field_6012 % 40 == 0) {
                        java.util.List<class_1309> nearby = sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(20.0), e -> e != this && e.method_5864().method_5891() == class_1311.field_6302);
                        for (class_1309 e : nearby) {
                            if (e instanceof class_1308 me) {
                                me.method_5980(this);
                            }
                        }
                    }
                    // Every 35 ticks, close hostiles take 8 damage and are knocked 1.1
                    // horizontally and 0.6 up. The 40-tick and 35-tick beats coincide every 280
                    // ticks.
                    if (this.field_6012 % 35 == 0) {
                        java.util.List<class_1309> close = sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(6.0), e -> e != this && this.isHostile(e) && !this.isFriendly(e));
                        for (class_1309 e : close) {
                            e.method_64397(sw, sw.method_48963().method_48812(this), 8.0f);
                            class_243 kb = e.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.1);
                            e.method_5762(kb.field_1352, 0.6, kb.field_1350);
                            e.field_6007 = true;
                        }
                        sw.method_65096(class_2398.field_11204, this.method_23317(), this.method_23318(), this.method_23321(), 20, 1.2, 0.2, 1.2, 0.01);
                    }
                    // Erase any projectiles nearby
                    for (class_1297 e : sw.method_8333(this, new class_238(this.method_24515()).method_1014(6.0), ent -> ent instanceof class_1676)) {
                        e.method_31472();
                    }
                }
                case "omega_singularity" -> {
                    // The same black-hole spawn as the black_hole ability, but on its own 200-tick
                    // cooldown id. A mob holding both can spawn two in the same tick.
                    if ((this.method_5968() != null || (owner != null && owner.method_6065() != null)) && cooldownReady("omega_singularity_bh")) {
                        // Spawn a black hole on a short internal cooldown
                        BlackHoleEntity hole = new BlackHoleEntity(draneno.EryonEvolution.BLACK_HOLE_ENTITY, sw, this, this.method_23317(), this.method_23318(), this.method_23321());
                        sw.method_8649(hole);
                        setCooldown("omega_singularity_bh", 200); // 10s internal
                    }
                }
            }
        }
    }

    /**
     * The owner and this mob are healed whenever below maximum, with no distance check for the
     * owner. Other eryons must be tamed, share this owner UUID and be inside the radius.
     */
    private void healAllies(float amount, double radius) {
        class_3218 sw = (class_3218) this.method_37908();
        class_1657 owner = this.getOwner();
        if (owner != null && owner.method_6032() < owner.method_6063()) owner.method_6025(amount);
        if (this.method_6032() < this.method_6063()) this.method_6025(amount);
        for (EryonEvolutionEntity other : sw.method_8390(EryonEvolutionEntity.class, new class_238(this.method_24515()).method_1014(radius), e -> e != this && e.isTamed() && java.util.Objects.equals(e.getOwnerUuid(), this.getOwnerUuid()))) {
            if (other.method_6032() < other.method_6063()) other.method_6025(amount);
        }
    }

    private void pullEntityTowards(class_1297 e, class_243 target, double strength) {
        // The added velocity is the offset times strength, with only the vertical part clamped to
        // ±0.5. An item 4 blocks away horizontally and 2 blocks up, at strength 0.3, gains 1.2
        // horizontally and 0.5 vertically (clamped from 0.6) per tick.
        net.minecraft.class_243 v = target.method_1020(e.method_19538()).method_1021(strength);
        e.method_18799(e.method_18798().method_1031(v.field_1352, net.minecraft.class_3532.method_15350(v.field_1351, -0.5, 0.5), v.field_1350));
        // Every velocity change in this class is followed by setting this flag on the moved
        // entity.
        e.field_6007 = true;
    }

    private void pullMobsInRadius(double radius, double strength) {
        class_3218 sw = (class_3218) this.method_37908();
        // Any non-friendly living entity, hostile or not, is pulled. Only the gravity well calls
        // this.
        for (class_1309 mob : sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(radius), e -> e != this && !this.isFriendly(e))) {
            pullEntityTowards(mob, this.method_19538(), strength);
        }
    }
    private void igniteNearby(double radius, int seconds) {
        class_3218 sw = (class_3218) this.method_37908();
        for (class_1309 mob : sw.method_8390(class_1309.class, new class_238(this.method_24515()).method_1014(radius), e -> e != this && !this.isFriendly(e))) {
            mob.method_5639(seconds);
        }
    }

    /**
     * An id is ready when it has no entry. Since the tick loop drops entries at 0, a ready id
     * never holds 0.
     */
    private boolean cooldownReady(String id) { return !cooldowns.containsKey(id); }
    /**
     * This overwrites any remaining time, so re-setting a running cooldown restarts it at the new
     * value.
     */
    private void setCooldown(String id, int ticks) { cooldowns.put(id, ticks); }
    private boolean hasAbility(String id) { return abilities.contains(id); }
    private int countAbility(String id) { return (int) abilities.stream().filter(a -> a.equals(id)).count(); }

    /**
     * This replaces the whole ability set from CSV, skipping empty pieces. For example, "a,,b"
     * yields {a, b}. Categories are then rebuilt, the CSV resynced and attributes reapplied, which
     * also refills health.
     */
    public void setAbilitiesFromCsvForServer(String csv) {
        abilities.clear();
        if (csv != null && !csv.isEmpty()) {
            for (String s : csv.split(",")) if (!s.isEmpty()) abilities.add(s);
        }
        rebuildCategoryCounts();
        this.field_6011.method_12778(ABILITIES_CSV, String.join(",", this.abilities));
        applyAttributesFromAbilities();
    }

    // --- Category system ---
    private enum Category {
        /**
         * Grouping used only for categoryCounts. Nothing in this class reads the counts back apart
         * from saving them.
         */
        LIGHTNING, FIRE, ICE, HEALING, SHIELD, COMBAT, DARK, NATURE, ARCANE
    }

    private void rebuildCategoryCounts() {
        categoryCounts.clear();
        // The counts are derived entirely from the set, so after this call they always match
        // abilities.
        for (String a : abilities) incrementCategoryCountFor(a);
    }

    private void incrementCategoryCountFor(String abilityId) {
        String cat = abilityCategory(abilityId).name();
        categoryCounts.put(cat, categoryCounts.getOrDefault(cat, 0) + 1);
    }

    private Category abilityCategory(String id) {
        // Matching ignores case through a ROOT lower-casing, so "Resource_Finder" maps to NATURE.
        // Any id not listed, including an empty string, falls through to COMBAT.
        String key = id.toLowerCase(java.util.Locale.ROOT);
        if (key.equals("lightning_strike") || key.equals("storm_aura") || key.equals("shock_strike") || key.equals("chain_lightning") || key.equals("static_speed")) return Category.LIGHTNING;
        if (key.equals("fireball_attack") || key.equals("flame_nova") || key.equals("meteor_rain") || key.equals("flame_burst") || key.equals("burning_aura") || key.equals("fire_dash")) return Category.FIRE;
        if (key.equals("ice_shards") || key.equals("ice_shard") || key.equals("frostbite") || key.equals("frozen_armor")) return Category.ICE;
        if (key.equals("healing_beam") || key.equals("small_regen_aura") || key.equals("strong_regen_aura") || key.equals("resurrection") || key.equals("rejuvenate") || key.equals("purity_shield") || key.equals("aura_of_life") || key.equals("light_aura") || key.equals("xp_collector")) return Category.HEALING;
        if (key.equals("shield_bubble") || key.equals("divine_shield") || key.equals("extra_health") || key.equals("iron_hide") || key.equals("barrier_pulse") || key.equals("guard_stance")) return Category.SHIELD;
        if (key.equals("speed_boost") || key.equals("speed_burst") || key.equals("blink_dash") || key.equals("double_jump") || key.equals("minor_combat_aid") || key.equals("item_magnet") || key.equals("swift_strike") || key.equals("combat_roll") || key.equals("blood_rush")) return Category.COMBAT;
        if (key.equals("black_hole") || key.equals("reality_warp") || key.equals("shadow_step") || key.equals("dark_drain") || key.equals("void_shroud")) return Category.DARK;
        if (key.equals("resource_finder")) return Category.NATURE;
        if (key.equals("time_stop") || key.equals("gravity_well") || key.equals("elemental_mastery") || key.equals("clone_illusions")) return Category.ARCANE;
        // Fallback for unknown abilities
        return Category.COMBAT;
    }

    private int getHighestRarityOwned() {
        // Starting at -1 and flooring at 0 means an empty ability set reports rank 0, the same as
        // holding only basic abilities.
        int best = -1;
        for (String a : abilities) best = Math.max(best, getRarityRank(a));
        return Math.max(0, best);
    }

    public static class_5132.class_5133 createEryonEvolutionAttributes() {
        // These defaults equal the base values in applyAttributesFromAbilities (20 health, 0.05
        // and 0.11 speeds, 2 attack). field_52450 is the attribute CandyTemptGoal reads for its
        // range, so the tempt range is 32.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.05)
                .method_26868(class_5134.field_23720, 0.11)
                .method_26868(class_5134.field_52450, 32.0)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23721, 2.0);
    }

    // Tamed/ownership helpers
    public boolean isTamed() { return this.tamed; }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
    public java.util.UUID getOwnerUuid() { return this.ownerUuid; }
    /**
     * The current target is cleared, so the mob does not keep attacking whatever it was fighting
     * when it was tamed.
     */
    public void setOwner(class_1657 player) { this.setTamed(true); this.ownerUuid = player.method_5667(); this.method_5980(null); }
    /**
     * The owner is looked up by UUID in the current world only. The result is null when untamed or
     * when that player is not present, which disables every owner-dependent ability that tick.
     */
    public class_1657 getOwner() { return ownerUuid == null ? null : this.method_37908().method_18470(ownerUuid); }

    // Client-synced state accessors (use these on client for UI/slot logic)
    public int getEvolutionLevel() {
        // Clients read the synced tracker, and the server reads its own field. A null world also
        // falls back to the field.
        return this.method_37908() != null && this.method_37908().field_9236 ? this.field_6011.method_12789(EVO_LEVEL) : this.evolutionLevel;
    }
    public String getAbilitiesCsvClient() {
        return this.method_37908() != null && this.method_37908().field_9236 ? this.field_6011.method_12789(ABILITIES_CSV) : String.join(",", this.abilities);
    }
    public String getOmegaIdClient() {
        return this.method_37908() != null && this.method_37908().field_9236 ? this.field_6011.method_12789(OMEGA_ID) : this.omegaForm;
    }
    // Server-side setter for evolution level (keeps server and synced state aligned)
    public void setEvolutionLevel(int level) {
        // No clamping is done here, unlike the +1 path in acceptAbilityAndEvolve. Attributes are
        // reapplied, which sets health to the new maximum.
        this.evolutionLevel = level;
        this.field_6011.method_12778(EVO_LEVEL, level);
        applyAttributesFromAbilities();
    }

    public int getGrowthProgress() { return growthProgress; }
    public void setGrowthProgress(int progress) { this.growthProgress = progress; }

    public void acceptAbilityAndEvolve(String abilityId) {
        // This is a no-op unless progress has reached 50 and the level is below 10. It is the only
        // method here that adds a chosen ability and raises the level.
        if (!canEvolve()) return;
        abilities.add(abilityId);
        incrementCategoryCountFor(abilityId);
        this.field_6011.method_12778(ABILITIES_CSV, String.join(",", this.abilities));
        // + evolution and consume growth
        evolutionLevel = Math.min(10, evolutionLevel + 1);
        this.field_6011.method_12778(EVO_LEVEL, evolutionLevel);
        growthProgress = Math.max(0, growthProgress - GROWTH_NEEDED_PER_LEVEL);

        applyAttributesFromAbilities();

        // Visuals and sound
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(
                    class_2398.field_11220,
                    this.method_23317(),
                    this.method_23318() + 1.0,
                    this.method_23321(),
                    24,
                    1.0,
                    1.0,
                    1.0,
                    0.0
            );
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15195, this.method_5634(), 1.0f, 0.8f);

        class_1657 owner = getOwner();
        if (owner != null) {
            // Only the owner is told, and only if present in the world. The ability is shown by
            // its display name, or by its raw id when unknown.
            owner.method_7353(class_2561.method_43470("Eryon evolved to stage " + evolutionLevel + " and learned: " + getAbilityDisplayName(abilityId)), false);
        }
    }

    private void applyAttributesFromAbilities() {
        // Base tuned
        double baseHealth = 20.0;
        double baseWalk = 0.05;
        double baseFly = 0.11;
        double baseAttack = 2.0;

        // Ability contributions
        int speedBoosts = hasAbility("speed_boost") ? 1 : 0;
        int extraHealth = hasAbility("extra_health") ? 1 : 0; // +20 hp
        int minorCombat = hasAbility("minor_combat_aid") ? 1 : 0;

        // Evolution contributions
        baseHealth += evolutionLevel * 2.0 + extraHealth * 20.0;
        baseAttack += minorCombat * 1.0 + (evolutionLevel >= 5 ? 1.0 : 0.0);

        // Cap effective movement to avoid pinball behavior
        double walk = baseWalk + 0.0025 * speedBoosts + 0.0005 * evolutionLevel; // slight growth
        walk = net.minecraft.class_3532.method_15350(walk, 0.05, 0.08);
        double flySpd = baseFly + 0.004 * speedBoosts + 0.0015 * evolutionLevel;
        flySpd = net.minecraft.class_3532.method_15350(flySpd, 0.10, 0.12);

        // Apply to attributes
        net.minecraft.class_1324 maxH = this.method_5996(class_5134.field_23716);
        net.minecraft.class_1324 spd = this.method_5996(class_5134.field_23719);
        net.minecraft.class_1324 fly = this.method_5996(class_5134.field_23720);
        net.minecraft.class_1324 atk = this.method_5996(class_5134.field_23721);
        // Omega Titanform keeps the bonus applyOmega gives it, also after a load: the larger of 120
        // and max health plus 80.
        if ("omega_titanform".equals(this.omegaForm)) baseHealth = Math.max(120.0, baseHealth + 80.0);
        if (maxH != null) maxH.method_6192(baseHealth);
        if (spd != null) spd.method_6192(walk);
        if (fly != null) fly.method_6192(flySpd);
        if (atk != null) atk.method_6192(baseAttack);
        // Every recomputation refills health to the new maximum, including on load and on each
        // level-up.
        this.method_6033(this.method_6063());
    }

    @Override
    public net.minecraft.class_1269 method_5992(class_1657 player, net.minecraft.class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);

        // Untamed mobs accept only the taming item. Because the candy is also the food item,
        // feeding an untamed mob tames it instead of adding growth.
        if (!this.isTamed()) {
            if (isTamingItem(itemStack)) {
                if (!player.method_31549().field_7477) {
                    itemStack.method_7934(1);
                }
                this.setOwner(player);
                this.method_37908().method_8421(this, (byte) 7);
                player.method_7353(class_2561.method_43470("Eryon has been tamed!"), true);
                return class_1269.field_5812;
            }
            // Non-owners get a pass result, so their interaction continues as if this mob did not
            // handle it.
            return class_1269.field_5811;
        }

        if (!player.equals(this.getOwner())) {
            return class_1269.field_5811;
        }

        // Toggle sitting via crouch
        if (player.method_5715()) {
            this.setSitting(!this.isSitting());
            player.method_7353(class_2561.method_43470(this.isSitting() ? "Eryon is sitting." : "Eryon will follow."), true);
            return class_1269.field_5812;
        }

        // Super Evolution Potion usable at level 10 to pick Omega
        if (isSuperEvolutionPotion(itemStack)) {
            if (this.getEvolutionLevel() < 10) {
                player.method_7353(class_2561.method_43470("Reach level 10 to use the Super Evolution Potion."), true);
                return class_1269.field_5812;
            }
            if (this.omegaForm != null && !this.omegaForm.isEmpty()) {
                player.method_7353(class_2561.method_43470("Your Eryon has already achieved an Omega form."), true);
                return class_1269.field_5812;
            }
            // Omega choices are shuffled and the first three sent. The potion is consumed only
            // when the server and the server player are available. On the client the interaction
            // still returns success without consuming it.
            if (this.method_37908() instanceof class_3218 sWorld && player instanceof class_3222 sPlayer) {
                // Offer three random omega choices
                java.util.List<String> omega = new java.util.ArrayList<>();
                omega.add("omega_tempest"); omega.add("omega_inferno"); omega.add("omega_frostbite"); omega.add("omega_voidstep"); omega.add("omega_divine_guardian"); omega.add("omega_titanform"); omega.add("omega_singularity"); omega.add("omega_stormlord"); omega.add("omega_phoenix"); omega.add("omega_guardian"); omega.add("omega_shadowblade");
                java.util.Collections.shuffle(omega, RNG);
                net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(sPlayer, new draneno.network.OpenOmegaScreenPayload(this.method_5628(), omega.get(0), omega.get(1), omega.get(2)));
                if (!player.method_31549().field_7477) itemStack.method_7934(1);
            }
            return class_1269.field_5812;
        }

        // Growth potions force evolution(s) below level 10; at 10 the potion is kept
        if (isGrowthPotion(itemStack) && this.getEvolutionLevel() < 10) {
            // A potion matching none of the three items would give 0 steps, but isGrowthPotion has
            // already restricted the stack to those items.
            int steps = growthSteps(itemStack); // 3,5,10
            if (!player.method_31549().field_7477) itemStack.method_7934(1);
            queueForcedUpgrades(steps);
            player.method_7353(class_2561.method_43470("Growth Potion used: +" + steps + " levels queued."), true);
            // Below level 10, queueForcedUpgrades has just set progress to 50, so the abilities
            // offered are generated for level + 1.
            if (this.method_37908() instanceof class_3218 sWorld && player instanceof class_3222 sPlayer && (this.canEvolve() || this.getEvolutionLevel()<10)) {
                java.util.List<String> options = this.generateAbilityOptions();
                net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(sPlayer, new draneno.network.OpenUpgradeScreenPayload(this.method_5628(), options.get(0), options.get(1), options.get(2)));
            }
            return class_1269.field_5812;
        }

        if (isFoodItem(itemStack) || isUpgraderItem(itemStack)) {
            if (!player.method_31549().field_7477) itemStack.method_7934(1);
            // Food and upgrader checks match the same item, and both add 5 growth. With progress
            // at 45, one candy reaches 50, posts the ready message and immediately sends three
            // options.
            addGrowthProgress(FOOD_GROWTH_VALUE); // standard (no boost)
            this.method_37908().method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_20614, this.method_5634(), 1.0f, 1.2f);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_65096(
                        class_2398.field_11211,
                        this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                        8, 0.4, 0.4, 0.4, 0.0
                );
            }
            // At level 10 candy still adds growth and plays effects, but canEvolve stays false, so
            // no upgrade screen is sent.
            if (this.canEvolve()) {
                if (this.method_37908() instanceof class_3218 sWorld && player instanceof class_3222 sPlayer) {
                    java.util.List<String> options = this.generateAbilityOptions();
                    net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(sPlayer, new draneno.network.OpenUpgradeScreenPayload(this.method_5628(), options.get(0), options.get(1), options.get(2)));
                }
            }
            return class_1269.field_5812;
        }

        // Open ability & status menu on server
        if (player instanceof class_3222 sPlayer) {
            // This sends the status menu with the raw server CSV, the current level, the current
            // progress and the 50 needed per level.
            String abilitiesCsv = String.join(",", this.abilities);
            // Reached by an owner using no special item, or a growth potion at level 10. The menu is
            // sent from the server with the current progress and the 50 needed per level.
            net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(sPlayer, new draneno.network.OpenAbilityMenuPayload(this.method_5628(), this.getEvolutionLevel(), this.getGrowthProgress(), GROWTH_NEEDED_PER_LEVEL, abilitiesCsv));
        }
        return class_1269.field_5812;
    }

    private boolean isTamingItem(class_1799 stack) {
        return stack.method_31574(draneno.EryonEvolution.INTERGALACTIC_CANDY);
    }

    private boolean isFoodItem(class_1799 stack) { return stack.method_31574(draneno.EryonEvolution.INTERGALACTIC_CANDY); }

    private boolean isUpgraderItem(class_1799 stack) { return stack.method_31574(draneno.EryonEvolution.INTERGALACTIC_CANDY); }

    private boolean isGrowthPotion(class_1799 s) {
        return s.method_31574(draneno.EryonEvolution.GROWTH_POTION_3)
            || s.method_31574(draneno.EryonEvolution.GROWTH_POTION_5)
            || s.method_31574(draneno.EryonEvolution.GROWTH_POTION_10);
    }

    private boolean isSuperEvolutionPotion(class_1799 s) {
        return s.method_31574(draneno.EryonEvolution.SUPER_EVOLUTION_POTION);
    }

    private void addGrowthProgress(int amount) {
        // Progress is not capped. Feeding past 50 keeps counting, and the surplus carries into the
        // next level after evolving.
        growthProgress += amount;
        // The ready message and sound need an owner present. Readiness itself depends only on
        // progress and level.
        if (growthProgress >= GROWTH_NEEDED_PER_LEVEL && evolutionLevel < 10) {
            class_1657 owner = getOwner();
            if (owner != null) {
                owner.method_7353(class_2561.method_43470("Your Eryon is ready to evolve! Feed more candy to choose an ability."), true);
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14709, this.method_5634(), 1.0f, 1.0f);
            }
        }
    }

    /**
     * This is true at exactly 50. A level-10 mob can never evolve, whatever its progress.
     */
    private boolean canEvolve() {
        return growthProgress >= GROWTH_NEEDED_PER_LEVEL && evolutionLevel < 10;
    }

    private int growthSteps(class_1799 s) {
        if (s.method_31574(draneno.EryonEvolution.GROWTH_POTION_3)) return 3;
        if (s.method_31574(draneno.EryonEvolution.GROWTH_POTION_5)) return 5;
        if (s.method_31574(draneno.EryonEvolution.GROWTH_POTION_10)) return 10;
        return 0;
    }

    private void queueForcedUpgrades(int steps) {
        // Adding to the queue never lowers it, so using a 3 and then a 5 queues 8 upgrades.
        // Progress is set to exactly 50, discarding any surplus.
        queuedForcedUpgrades += steps;
        // Fill progress bar fully
        growthProgress = GROWTH_NEEDED_PER_LEVEL;
    }

    /**
     * Each call uses one queued upgrade and, while more remain afterwards, refills progress to 50.
     * It returns whether more remain. With 3 queued, successive calls return true, true, false.
     */
    public boolean consumeQueuedUpgrade() {
        if (queuedForcedUpgrades > 0) { queuedForcedUpgrades--; if (queuedForcedUpgrades > 0) growthProgress = GROWTH_NEEDED_PER_LEVEL; return queuedForcedUpgrades>0; }
        return false;
    }

    /**
     * True while forced upgrades remain after the current one, as counted by consumeQueuedUpgrade.
     */
    public boolean hasQueuedForcedUpgrades() { return queuedForcedUpgrades > 0; }

    /**
     * Public access to the same random three-option generation used when opening the upgrade
     * screen.
     */
    public java.util.List<String> generateAbilityOptionsForServer() { return generateAbilityOptions(); }

    public void applyOmega(String id) {
        // Requires level 10 and works once: after a non-empty id is stored, further calls return
        // immediately. A null id stores an empty string, which leaves the slot open.
        if (evolutionLevel < 10) return;
        if (this.omegaForm != null && !this.omegaForm.isEmpty()) return; // only once
        this.omegaForm = id == null ? "" : id;
        // Remove overpowered abilities from possession
        abilities.removeIf(a -> java.util.Arrays.asList(OVERPOWERED).contains(a));
        this.field_6011.method_12778(ABILITIES_CSV, String.join(",", this.abilities));
        this.field_6011.method_12778(OMEGA_ID, this.omegaForm);
        // Bonus stats for Titan
        if ("omega_titanform".equals(this.omegaForm)) {
            net.minecraft.class_1324 maxH = this.method_5996(class_5134.field_23716);
            // The titan gets max(120, current max + 80) and is then healed to that maximum.
            if (maxH != null) maxH.method_6192(Math.max(120.0, this.method_6063() + 80.0));
            this.method_6033(this.method_6063());
        }
        // Visuals
        if (this.method_37908() instanceof class_3218 sw) {
            sw.method_65096(class_2398.field_11207, this.method_23317(), this.method_23323(0.6), this.method_23321(), 30, 0.6, 0.6, 0.6, 0.0);
            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14671, this.method_5634(), 0.8f, 1.2f);
        }
    }

    // Eryon ability entry points used by goals
    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Friendly-fire guard
        if (target == null || !target.method_5805() || this.isFriendly(target)) {
            // Clear target and do not attack
            this.method_5980(null);
            return;
        }
        // Fire projectile-based abilities here
        if (hasAbility("fireball_attack") || hasAbility("elemental_mastery")) {
            // Shoot a fireball
            class_243 vel = new class_243(target.method_23317() - this.method_23317(), target.method_23323(0.33) - this.method_23323(0.33), target.method_23321() - this.method_23321()).method_1029().method_1021(0.8);
            class_1677 fb = new class_1677(this.method_37908(), this.method_23317(), this.method_23323(0.5)+0.2, this.method_23321(), vel);
            fb.method_7432(this);
            this.method_37908().method_8649(fb);
            this.method_37908().method_43128(null,this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15013, this.method_5634(), 0.7f, 1.1f);
        } else {
            // Default ranged behavior: shoot a normal arrow
            if (hasAbility("minor_combat_aid") || hasAbility("lightning_strike")) {
                class_1667 arrow = new class_1667(class_1299.field_6122, this.method_37908());
                arrow.method_23327(this.method_23317(), this.method_23323(0.5) + 0.2, this.method_23321());
                arrow.method_7432(this);
                double dx = target.method_23317() - this.method_23317();
                double dz = target.method_23321() - this.method_23321();
                double dy = target.method_23323(0.3333) - arrow.method_23318();
                double flatDist = Math.sqrt(dx * dx + dz * dz);
                // Upward aim grows with horizontal distance: a target 10 blocks away gets 2 extra
                // units of lift for the arc. Launch speed is 1.6, and the spread shrinks by 4 per
                // step of the world's method_5461 value.
                arrow.method_7485(dx, dy + flatDist * 0.2, dz, 1.6f, 14 - this.method_37908().method_8407().method_5461() * 4);
                this.method_37908().method_8649(arrow);
                this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14600, this.method_5634(), 1.0f, 1.0f / (this.method_59922().method_43057() * 0.4f + 0.8f));
            }
        }
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // The storm retaliation is skipped when super reports that no damage was applied.
        boolean hurt = super.method_64397(world, source, amount);
        if (!hurt) return false;
        // Storm aura: chance to strike the attacker with lightning when hurt
        if (hasAbility("storm_aura") && this.field_5974.method_43057() < 0.25f) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 le) {
                if (!this.isFriendly(le)) {
                    class_1538 bolt = class_1299.field_6112.method_5888(world, e -> {}, this.method_24515(), class_3730.field_16461, true, false);
                    if (bolt != null) { bolt.method_24203(le.method_23317(), le.method_23318(), le.method_23321()); world.method_8649(bolt); }
                }
            }
        }
        return hurt;
    }

    // Sitting helpers
    public boolean isSitting() { return sitting; }
    /**
     * Changing this only takes effect through the goals, which check it when starting and
     * continuing. A sitting mob stays put until the owner sneak-interacts again.
     */
    public void setSitting(boolean sitting) { this.sitting = sitting; }

    // --- Ability catalog and selection ---
    private static final String[] BASIC = new String[]{
            "speed_boost",
            "extra_health",
            "light_aura",
            "item_magnet",
            "minor_combat_aid",
            "small_regen_aura",
            "double_jump"
    };
    private static final String[] RARE = new String[]{
            "fireball_attack",
            "ice_shards",
            "speed_burst",
            "strong_regen_aura",
            "shield_bubble",
            "lightning_strike",
            "resource_finder"
    };
    private static final String[] LEGENDARY = new String[]{
            "healing_beam",
            "clone_illusions",
            "gravity_well",
            "flame_nova",
            "storm_aura",
            "blink_dash",
            "xp_collector"
    };
    private static final String[] OVERPOWERED = new String[]{
            "meteor_rain",
            "resurrection",
            "time_stop",
            "black_hole",
            "divine_shield",
            "elemental_mastery",
            "reality_warp"
    };

    /**
     * One Random is shared by all instances, for rolling abilities and shuffling omega choices.
     */
    private static final java.util.Random RNG = new java.util.Random();

    private java.util.List<String> generateAbilityOptions() {
        java.util.List<String> result = new java.util.ArrayList<>();
        int tries = 0;
        // At most 50 rolls: each roll picks a rarity for the next level, then a random id from
        // that pool, skipping ids already held or already chosen.
        while (result.size() < 3 && tries < 50) {
            tries++;
            int rarity = rollRarityForLevel(evolutionLevel + 1);
            String[] pool = switch (rarity) {
                case 0 -> BASIC;
                case 1 -> RARE;
                case 2 -> LEGENDARY;
                default -> OVERPOWERED;
            };
            String pick = pool[RNG.nextInt(pool.length)];
            if (abilities.contains(pick)) continue; // don't repeat acquired
            if (result.contains(pick)) continue;
            result.add(pick);
        }
        // Fallback fill if needed
        if (result.size() < 3) {
            java.util.List<String> all = new java.util.ArrayList<>();
            all.addAll(java.util.Arrays.asList(BASIC));
            all.addAll(java.util.Arrays.asList(RARE));
            all.addAll(java.util.Arrays.asList(LEGENDARY));
            all.addAll(java.util.Arrays.asList(OVERPOWERED));
            java.util.Collections.shuffle(all, RNG);
            for (String s : all) {
                if (abilities.contains(s) || result.contains(s)) continue;
                result.add(s);
            }
        }
        // Final fallback safety
        while (result.size() < 3) result.add("speed_boost");
        return result;
    }

    private int rollRarityForLevel(int targetLevel) {
        // Weights shift toward higher rarity with higher levels
        int r = RNG.nextInt(100);
        // For target level 5, r = 70 falls in the 65..94 band and yields legendary. Level 10
        // always rolls overpowered, and levels 8 and 9 never roll basic.
        if (targetLevel <= 3) {
            if (r < 70) return 0; // basic
            if (r < 95) return 1; // rare
            return 2; // legendary (small chance)
        } else if (targetLevel <= 7) {
            if (r < 20) return 0;
            if (r < 65) return 1;
            if (r < 95) return 2;
            return 3;
        } else if (targetLevel <= 9) {
            if (r < 15) return 1;
            if (r < 70) return 2;
            return 3;
        } else { // level 10 -> always overpowered
            return 3;
        }
    }

    private int getRarityRank(String ability) {
        // Checks run from highest rank to lowest. Unknown ids get rank 0.
        if (java.util.Arrays.asList(OVERPOWERED).contains(ability)) return 3;
        if (java.util.Arrays.asList(LEGENDARY).contains(ability)) return 2;
        if (java.util.Arrays.asList(RARE).contains(ability)) return 1;
        return 0;
    }

    private String getAbilityDisplayName(String id) {
        // Covers the 28 pool ids. Any other id, such as an omega id, is shown as is.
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

    // Avoid targeting friendly entities (owner or owner's tamed pets)
    @Override
    public void method_5980(class_1309 target) {
        // Every targeting path, including the assist and the guard in method_7105, goes through
        // this override. A friendly target becomes null rather than being kept.
        if (target != null && this.isFriendly(target)) {
            super.method_5980(null);
            return;
        }
        super.method_5980(target);
    }

    private boolean isFriendly(class_1297 e) {
        // Without an owner nothing counts as friendly, so an untamed mob treats every entity as a
        // possible target.
        if (e == null) return false;
        class_1657 owner = this.getOwner();
        if (owner != null) {
            if (e == owner) return true;
            // Anything thrown by the team check is swallowed, and the remaining checks still run.
            try {
                if (e.method_5722(owner)) return true; // vanilla team check
            } catch (Throwable ignored) {}
            if (e instanceof net.minecraft.class_1321 te) {
                class_1309 teOwner = te.method_35057();
                // Tamed animals count as friendly when their owner's UUID equals this owner's.
                if (teOwner != null && teOwner.method_5667().equals(owner.method_5667())) return true;
            }
            if (e instanceof EryonEvolutionEntity other) {
                if (other.isTamed() && java.util.Objects.equals(other.getOwnerUuid(), this.getOwnerUuid())) return true;
            }
        }
        return false;
    }

    private boolean isHostile(class_1297 e) {
        if (e instanceof class_1309 le) {
            // Living entities in the monster group, or any class_1569, count as hostile.
            // Non-living entities never do.
            return le.method_5864().method_5891() == class_1311.field_6302 || le instanceof net.minecraft.class_1569;
        }
        return false;
    }

    // AI INNER CLASSES
    private static class SitWhenOrderedToGoal extends class_1352 {
        /**
         * Claims three control flags, a superset of the two used by the follow and tempt goals, so
         * those cannot run while this goal is active.
         */
        private final EryonEvolutionEntity eryon; SitWhenOrderedToGoal(EryonEvolutionEntity e){ this.eryon = e; this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405, class_1352.class_4134.field_18406)); }
        @Override public boolean method_6264(){ return eryon.isTamed() && eryon.isSitting(); }
        @Override public boolean method_6266(){ return eryon.isTamed() && eryon.isSitting(); }
        /**
         * Navigation is stopped and velocity zeroed both on start and on every tick, so pushes and
         * leftover paths cannot move a sitting mob.
         */
        @Override public void method_6269(){ eryon.method_5942().method_6340(); eryon.method_18799(class_243.field_1353); eryon.field_6007=true; }
        @Override public void method_6268(){ eryon.method_5942().method_6340(); eryon.method_18799(class_243.field_1353); eryon.field_6007=true; }
    }

    private static class FollowOwnerAndTeleportGoal extends class_1352 {
        private final EryonEvolutionEntity eryon; private class_1657 owner; private final double speed; private final float startDistance; private final float stopDistance; private int updateCountdownTicks;
        FollowOwnerAndTeleportGoal(EryonEvolutionEntity eryon, double speed, float startDistance, float stopDistance){ this.eryon=eryon; this.speed=speed; this.startDistance=startDistance; this.stopDistance=stopDistance; this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406)); }
        /**
         * Starts when the tamed, standing mob is more than 6 blocks from an online owner, and
         * continues until within 2 blocks. The gap prevents constant start/stop near the owner.
         */
        @Override public boolean method_6264(){ if (!eryon.isTamed()||eryon.isSitting()) return false; this.owner=eryon.getOwner(); if(this.owner==null) return false; return eryon.method_5739(owner) > startDistance; }
        @Override public boolean method_6266(){ if(!eryon.isTamed()||eryon.isSitting()) return false; return owner!=null && eryon.method_5739(owner) > stopDistance; }
        @Override public void method_6269(){ this.updateCountdownTicks=0; }
        @Override public void method_6270(){ this.owner=null; eryon.method_5942().method_6340(); }
        /**
         * The countdown starts at 0, so the first tick paths at once; after that the path is
         * recomputed every 10 ticks. Beyond 16 blocks (256 squared) the mob teleports to the
         * owner's mid-height.
         */
        @Override public void method_6268(){ if (owner==null) return; eryon.method_5988().method_6226(owner, 10.0f, 10.0f); this.updateCountdownTicks=Math.max(0,this.updateCountdownTicks-1); if(this.updateCountdownTicks<=0){ this.updateCountdownTicks=10; eryon.method_5942().method_6335(owner, speed); }
            if (eryon.method_5858(owner) > 256.0) { eryon.method_6082(owner.method_23317(), owner.method_23323(0.5), owner.method_23321(), true); }
        }
    }

    private static class CandyTemptGoal extends class_1352 {
        private final EryonEvolutionEntity eryon; private final double speed; private class_1657 temptedPlayer; private int recalcPathCooldown;
        CandyTemptGoal(EryonEvolutionEntity e, double speed){ this.eryon=e; this.speed=speed; this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406)); }
        /**
         * Candy in either the main hand or the off hand counts.
         */
        private boolean isHoldingCandy(class_1657 p){ return p != null && (p.method_6047().method_31574(draneno.EryonEvolution.INTERGALACTIC_CANDY) || p.method_6079().method_31574(draneno.EryonEvolution.INTERGALACTIC_CANDY)); }
        /**
         * Uses the attribute set to 32 in createEryonEvolutionAttributes. A non-positive value
         * falls back to 10.
         */
        private double getRange(){ double v = eryon.method_45325(class_5134.field_52450); return v > 0 ? v : 10.0; }
        @Override public boolean method_6264(){
            if (eryon.isSitting()) return false;
            // A tamed mob follows only its owner's candy. An untamed one picks the closest player
            // holding candy within range.
            if (eryon.isTamed()) { class_1657 owner = eryon.getOwner(); if (owner==null) return false; if(!isHoldingCandy(owner)) return false; temptedPlayer = owner; return true; }
            double r = getRange();
            temptedPlayer = eryon.method_37908().method_8604(eryon.method_23317(), eryon.method_23318(), eryon.method_23321(), r, e -> e instanceof class_1657 pl && isHoldingCandy(pl));
            return temptedPlayer != null;
        }
        @Override public boolean method_6266(){
            if (eryon.isSitting()) return false;
            if (temptedPlayer==null || !temptedPlayer.method_5805()) return false;
            if (!isHoldingCandy(temptedPlayer)) return false;
            // For a tamed mob, continuing needs the tempted player to still be the owner. For an
            // untamed mob, the player must stay within range, compared squared.
            if (eryon.isTamed()) return temptedPlayer.equals(eryon.getOwner());
            return temptedPlayer.method_5858(eryon) <= (getRange()*getRange());
        }
        @Override public void method_6269(){ recalcPathCooldown=0; }
        @Override public void method_6270(){ temptedPlayer=null; eryon.method_5942().method_6340(); }
        @Override public void method_6268(){
            if (temptedPlayer==null) return;
            eryon.method_5988().method_6226(temptedPlayer, 10.0f, 10.0f);
            // The post-decrement plus a reset to 5 makes the mob repath on the first tick and then
            // every 6 ticks while tempted.
            if (recalcPathCooldown--<=0){ recalcPathCooldown=5; eryon.method_5942().method_6335(temptedPlayer, speed); }
        }
    }
}
