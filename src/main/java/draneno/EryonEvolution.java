/*
 * Registers the mod's content at startup and handles two client-to-server choices. onInitialize
 * builds four entity types, the spawn egg and six items, assigning each to a static field. It then
 * attaches attributes, creative-tab entries, an overworld spawn entry and brewing recipes to those
 * fields, so registration has to come first. After registering the five payload types, it installs
 * receivers that check ownership and level on the server before evolving the entity or applying an
 * omega choice. The client initializer reads the same static fields, so it relies on this setup
 * having already run.
 */
package draneno;

import draneno.entity.EryonEvolutionEntity;
import draneno.entity.projectile.IceShardEntity;
import draneno.entity.special.BlackHoleEntity;
import draneno.entity.special.EryonIllusionEntity;
import draneno.network.ChooseOmegaPayload;
import draneno.network.ChooseUpgradePayload;
import draneno.network.OpenAbilityMenuPayload;
import draneno.network.OpenOmegaScreenPayload;
import draneno.network.OpenUpgradeScreenPayload;

import java.lang.reflect.Method;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1844;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The static fields below are not final and stay null until onInitialize runs, so any code that
 * reads them, including the client initializer, depends on that call having happened first.
 */
public class EryonEvolution implements ModInitializer {
    /**
     * MOD_ID is the namespace of every identifier built in onInitialize and the name of LOGGER, so
     * changing it renames all registered entities and items.
     */
    public static final String MOD_ID = "eryon-evolution-gtohaeoy";

    // 엔티티 레지스트리
    public static class_1299<EryonEvolutionEntity> EryonEvolution_ENTITY;
    public static class_1299<IceShardEntity> ICE_SHARD_ENTITY;
    public static class_1299<BlackHoleEntity> BLACK_HOLE_ENTITY;
    public static class_1299<EryonIllusionEntity> ERYON_ILLUSION_ENTITY;
    /**
     * This spawn egg is created for EryonEvolution_ENTITY, so it is assigned only after that
     * entity type exists.
     */
    public static class_1792 EryonEvolution_ENTITY_SPAWN_EGG;

    // Logger
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // 아이템 레지스트리
    public static class_1792 INTERGALACTIC_CANDY;
    /**
     * The three growth potions and the super potion are plain items rather than potion stacks; the
     * brewing chain in registerBrewingRecipes converts one into the next.
     */
    public static class_1792 GROWTH_POTION_3;
    public static class_1792 GROWTH_POTION_5;
    public static class_1792 GROWTH_POTION_10;
    public static class_1792 SUPER_EVOLUTION_POTION;
    public static class_1792 INTERGALACTIC_CANDY_BLOCK;

    /**
     * The order matters: entity types come before the spawn egg, whose factory reads
     * EryonEvolution_ENTITY, and all items come before registerBrewingRecipes, which reads the
     * item fields.
     */
    @Override
    public void onInitialize() {
        // 엔티티 등록
        class_2960 entityID = class_2960.method_60655(MOD_ID, "draneno");
        // The main creature gets a 0.35 by 0.6 hitbox, and the illusion below reuses the same
        // size; its spawn group is the same one used in the addSpawn call further down.
        EryonEvolution_ENTITY = class_2378.method_10230(
                class_7923.field_41177,
                entityID,
                FabricEntityTypeBuilder.create(class_1311.field_6294, EryonEvolutionEntity::new)
                        .dimensions(class_4048.method_18385(0.35f, 0.6f))
                        .build(class_5321.method_29179(class_7924.field_41266, entityID))
        );

        // 아이스 샤드 엔티티 등록
        class_2960 shardId = class_2960.method_60655(MOD_ID, "ice_shard");
        // The ice shard has a 0.25 cube hitbox, is tracked within 64 blocks and sends updates
        // every 10 ticks.
        ICE_SHARD_ENTITY = class_2378.method_10230(
                class_7923.field_41177,
                shardId,
                FabricEntityTypeBuilder.create(class_1311.field_17715, (class_1299<IceShardEntity> t, class_1937 w) -> new IceShardEntity(t, w))
                        .dimensions(class_4048.method_18385(0.25f, 0.25f))
                        .trackRangeBlocks(64)
                        .trackedUpdateRate(10)
                        .build(class_5321.method_29179(class_7924.field_41266, shardId))
        );

        // 블랙홀 엔티티 등록
        class_2960 bhId = class_2960.method_60655(MOD_ID, "black_hole");
        // Unlike the shard and the illusion, the black hole passes 1 to trackedUpdateRate, so
        // clients get its position every tick; its 0.1 box is the smallest of the four.
        BLACK_HOLE_ENTITY = class_2378.method_10230(
                class_7923.field_41177,
                bhId,
                FabricEntityTypeBuilder.create(class_1311.field_17715, (class_1299<BlackHoleEntity> t, class_1937 w) -> new BlackHoleEntity(t, w))
                        .dimensions(class_4048.method_18385(0.1f, 0.1f))
                        .trackRangeBlocks(64)
                        .trackedUpdateRate(1)
                        .build(class_5321.method_29179(class_7924.field_41266, bhId))
        );

        // 일루전 엔티티 등록
        class_2960 illusionId = class_2960.method_60655(MOD_ID, "eryon_illusion");
        ERYON_ILLUSION_ENTITY = class_2378.method_10230(
                class_7923.field_41177,
                illusionId,
                FabricEntityTypeBuilder.create(class_1311.field_17715, (class_1299<EryonIllusionEntity> t, class_1937 w) -> new EryonIllusionEntity(t, w))
                        .dimensions(class_4048.method_18385(0.35f, 0.6f))
                        .trackRangeBlocks(64)
                        .trackedUpdateRate(10)
                        .build(class_5321.method_29179(class_7924.field_41266, illusionId))
        );

        // 스폰 에그 등록
        class_2960 spawnEggId = class_2960.method_60655(MOD_ID, "draneno_spawn_egg");
        class_5321<class_1792> spawnEggKey = class_5321.method_29179(class_7924.field_41197, spawnEggId);
        // The factory lambda reads EryonEvolution_ENTITY when register calls it, and that field
        // was assigned above.
        EryonEvolution_ENTITY_SPAWN_EGG = register(spawnEggKey,
                (class_1792.class_1793 s) -> new class_1826(EryonEvolution_ENTITY, s),
                new class_1792.class_1793().method_63686(spawnEggKey).method_7889(64));

        // 아이템 등록
        class_2960 candyId = class_2960.method_60655(MOD_ID, "intergalactic_candy");
        class_5321<class_1792> candyKey = class_5321.method_29179(class_7924.field_41197, candyId);
        INTERGALACTIC_CANDY = register(candyKey, class_1792::new,
                new class_1792.class_1793().method_63686(candyKey).method_7889(64));

        // 블록형 캔디 아이템
        class_2960 candyBlockId = class_2960.method_60655(MOD_ID, "intergalactic_candy_block");
        class_5321<class_1792> candyBlockKey = class_5321.method_29179(class_7924.field_41197, candyBlockId);
        // The candy block is registered as a plain item like the candy, so it needs no block
        // registration.
        INTERGALACTIC_CANDY_BLOCK = register(candyBlockKey, class_1792::new,
                new class_1792.class_1793().method_63686(candyBlockKey).method_7889(64));

        // 성장 포션(아이템 형태 3종)
        class_2960 g3Id = class_2960.method_60655(MOD_ID, "growth_potion_3");
        class_5321<class_1792> g3Key = class_5321.method_29179(class_7924.field_41197, g3Id);
        // The growth potions pass 16 to method_7889, while the candy items pass 64 and the super
        // potion passes 1.
        GROWTH_POTION_3 = register(g3Key, class_1792::new,
                new class_1792.class_1793().method_63686(g3Key).method_7889(16));

        class_2960 g5Id = class_2960.method_60655(MOD_ID, "growth_potion_5");
        class_5321<class_1792> g5Key = class_5321.method_29179(class_7924.field_41197, g5Id);
        GROWTH_POTION_5 = register(g5Key, class_1792::new,
                new class_1792.class_1793().method_63686(g5Key).method_7889(16));

        class_2960 g10Id = class_2960.method_60655(MOD_ID, "growth_potion_10");
        class_5321<class_1792> g10Key = class_5321.method_29179(class_7924.field_41197, g10Id);
        GROWTH_POTION_10 = register(g10Key, class_1792::new,
                new class_1792.class_1793().method_63686(g10Key).method_7889(16));

        // 오메가 포션
        class_2960 omegaId = class_2960.method_60655(MOD_ID, "super_evolution_potion");
        class_5321<class_1792> omegaKey = class_5321.method_29179(class_7924.field_41197, omegaId);
        SUPER_EVOLUTION_POTION = register(omegaKey, class_1792::new,
                new class_1792.class_1793().method_63686(omegaKey).method_7889(1));

        // 속성
        FabricDefaultAttributeRegistry.register(
                EryonEvolution_ENTITY,
                EryonEvolutionEntity.createEryonEvolutionAttributes()
        );

        // 일루전 속성
        FabricDefaultAttributeRegistry.register(
                ERYON_ILLUSION_ENTITY,
                EryonEvolutionEntity.createEryonEvolutionAttributes()
        );

        // 인벤토리 등록
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(entries -> entries.method_45421(EryonEvolution_ENTITY_SPAWN_EGG));
        // The entries are appended in this order: candy, the three growth potions, the super
        // potion, then the candy block.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
                .register(entries -> { entries.method_45421(INTERGALACTIC_CANDY); entries.method_45421(GROWTH_POTION_3); entries.method_45421(GROWTH_POTION_5); entries.method_45421(GROWTH_POTION_10); entries.method_45421(SUPER_EVOLUTION_POTION); entries.method_45421(INTERGALACTIC_CANDY_BLOCK); });

        // 스폰 등록
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6294,
                EryonEvolution_ENTITY,
                10,
                1,
                6
        );

        // 브루잉 레시피 등록
        registerBrewingRecipes();

        // 네트워크 페이로드 타입 등록
        PayloadTypeRegistry.playS2C().register(
                OpenUpgradeScreenPayload.ID,
                OpenUpgradeScreenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
                OpenAbilityMenuPayload.ID,
                OpenAbilityMenuPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(
                OpenOmegaScreenPayload.ID,
                OpenOmegaScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(
                ChooseUpgradePayload.ID,
                ChooseUpgradePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(
                ChooseOmegaPayload.ID,
                ChooseOmegaPayload.CODEC);

        // 클라이언트가 보낸 능력 선택 수신
        ServerPlayNetworking.registerGlobalReceiver(
                ChooseUpgradePayload.ID,
                (payload, context) -> {
                    // The handler defers its work to the server through execute, so the entity
                    // lookup and the evolution run as a queued server task.
                    context.server().execute(() -> {
                        var player = context.player();
                        var world = player.method_37908();
                        // The entity is looked up by numeric id in the sender's own world; if the
                        // id is unknown or belongs to another entity type, the request is dropped
                        // without a reply.
                        var e = world.method_8469(payload.entityId());
                        if (e instanceof EryonEvolutionEntity eryon) {
                            // Only the player whose UUID matches the entity's owner UUID can
                            // trigger an upgrade.
                            if (player.method_5667().equals(eryon.getOwnerUuid())) {
                                // An upgrade needs level below 10 and either growth progress of at
                                // least 50 or a queued forced upgrade; for example, level 9 with
                                // progress 50 is accepted, while level 10 is always refused.
                                if (eryon.getEvolutionLevel() < 10 && (eryon.getGrowthProgress() >= 50 || eryon.hasQueuedForcedUpgrades())) {
                                    eryon.acceptAbilityAndEvolve(payload.abilityId());
                                    // If queued forced upgrades remain, immediately open next UI
                                    if (eryon.getEvolutionLevel() < 10 && eryon.consumeQueuedUpgrade()) {
                                        var options = eryon.generateAbilityOptionsForServer();
                                        // This reads indexes 0, 1 and 2, so
                                        // generateAbilityOptionsForServer has to return at least
                                        // three options or get throws.
                                        ServerPlayNetworking.send(player, new OpenUpgradeScreenPayload(eryon.method_5628(), options.get(0), options.get(1), options.get(2)));
                                    }
                                }
                            }
                        }
                    });
                }
        );

        // 오메가 선택 수신
        ServerPlayNetworking.registerGlobalReceiver(
                ChooseOmegaPayload.ID,
                (payload, context) -> {
                    context.server().execute(() -> {
                        var player = context.player();
                        var world = player.method_37908();
                        var e = world.method_8469(payload.entityId());
                        if (e instanceof EryonEvolutionEntity eryon) {
                            // Omega choices go through the same owner check as upgrades and are
                            // silently ignored for anyone else.
                            if (!player.method_5667().equals(eryon.getOwnerUuid())) return;
                            if (eryon.getEvolutionLevel() < 10) return; // 최대 단계에서만 가능
                            // 오메가 미보유 상태 확인
                            if (eryon.getOmegaIdClient() != null && !eryon.getOmegaIdClient().isEmpty()) return;
                            eryon.applyOmega(payload.omegaId());
                        }
                    });
                }
        );
    }

    // 유틸: 아이템 등록 헬퍼
    private static <T extends class_1792> T register(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    // 브루잉 레시피 등록 (리플렉션 사용)
    private static void registerBrewingRecipes() {
        try {
            class_1799 regenPotion = class_1844.method_57400(class_1802.field_8574, class_1847.field_8986);

            // 1) Fabric API가 제공하는 BrewingRecipeRegistry가 있으면 우선 사용
            try {
                // The Fabric recipe class is looked up by name, so if it is absent, Class.forName
                // throws and control moves to the vanilla attempt.
                Class<?> fab = Class.forName("net.fabricmc.fabric.api.recipe.v1.BrewingRecipeRegistry");
                Method m = fab.getMethod("registerItemRecipe", class_1799.class, class_1799.class, class_1799.class);
                // regenPotion is copied with method_7972 for each path, so the stack built above
                // is not itself handed to the registry.
                m.invoke(null, regenPotion.method_7972(), new class_1799(INTERGALACTIC_CANDY), new class_1799(GROWTH_POTION_3));
                m.invoke(null, new class_1799(GROWTH_POTION_3), new class_1799(INTERGALACTIC_CANDY_BLOCK), new class_1799(GROWTH_POTION_5));
                m.invoke(null, new class_1799(GROWTH_POTION_5), new class_1799(class_1802.field_8137), new class_1799(GROWTH_POTION_10));
                m.invoke(null, new class_1799(GROWTH_POTION_10), new class_1799(class_1802.field_8613), new class_1799(SUPER_EVOLUTION_POTION));
                return; // 성공 시 종료
            } catch (Throwable ignored) {
                // 2) 바닐라 BrewingRecipeRegistry 리플렉션 시도
                try {
                    // getDeclaredMethod with setAccessible is used so the method can be invoked
                    // even if it is not public.
                    Method m = class_1845.class.getDeclaredMethod("registerItemRecipe", class_1799.class, class_1799.class, class_1799.class);
                    m.setAccessible(true);
                    m.invoke(null, regenPotion.method_7972(), new class_1799(INTERGALACTIC_CANDY), new class_1799(GROWTH_POTION_3));
                    m.invoke(null, new class_1799(GROWTH_POTION_3), new class_1799(INTERGALACTIC_CANDY_BLOCK), new class_1799(GROWTH_POTION_5));
                    m.invoke(null, new class_1799(GROWTH_POTION_5), new class_1799(class_1802.field_8137), new class_1799(GROWTH_POTION_10));
                    m.invoke(null, new class_1799(GROWTH_POTION_10), new class_1799(class_1802.field_8613), new class_1799(SUPER_EVOLUTION_POTION));
                    return;
                } catch (Throwable ignored2) {
                    // 3) 사용 불가: 경고만 남기고 자동 등록을 건너뜀
                    LOGGER.warn("Brewing recipes could not be registered via code on this environment: {}", ignored2.toString());
                }
            }
        } catch (Throwable t) {
            // The outer catch also covers a failure while building regenPotion, which happens
            // before either registration attempt.
            LOGGER.warn("Failed to register brewing recipes: {}", t.toString());
        }
    }
}
