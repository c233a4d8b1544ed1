/*
 * Builds one world per test: the constructor loads the mod, adds the owner player at the origin
 * and joins the client as that player, and the helpers spawn Eryons, mobs and further players into
 * that world. tamed builds on eryon and use, and evolved builds on tamed and then rewrites the
 * saved data, so every evolved Eryon starts at (2, 64, 0) owned by the player.
 */
package draneno;

import draneno.entity.EryonEvolutionEntity;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1321;
import net.minecraft.class_1569;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** Plays the host's part for the tests: the mod loaded as the loader does, a world, a joined player. */
final class Host {
    /** A hostile mob, as the game's zombie. */
    static final class Zombie extends class_1308 implements class_1569 {
        Zombie(class_1299<? extends Zombie> type, class_1937 world) { super(type, world); }
    }

    /** A tameable pet, as the game's wolf. */
    static final class Wolf extends class_1321 {
        Wolf(class_1299<? extends Wolf> type, class_1937 world) { super(type, world); }
    }

    /**
     * The zombie and wolf entity types are statics, so every Host shares them.
     */
    static final class_1299<Zombie> ZOMBIE = FabricEntityTypeBuilder.create(class_1311.field_6302, Zombie::new)
            .dimensions(class_4048.method_18385(0.6f, 1.95f)).build(key("zombie"));
    static final class_1299<Wolf> WOLF = FabricEntityTypeBuilder.create(class_1311.field_6294, Wolf::new)
            .dimensions(class_4048.method_18385(0.6f, 0.85f)).build(key("wolf"));

    private static class_5321<class_1299<?>> key(String path) {
        // Registers the type's key under the minecraft namespace with the given path.
        return class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", path));
    }

    final class_3218 world = new class_3218();
    final class_3222 player;

    Host() {
        // The load runs in each constructor, before the player joins.
        ModLoader.load();
        player = join("Owner", 0, 64, 0);
        // The client joins as the owner, so screens and client payloads act for the owner until a
        // test joins as someone else.
        class_310.method_1551().join(player);
    }

    class_3222 join(String name, double x, double y, double z) {
        class_3222 p = new class_3222(world, name);
        p.method_23327(x, y, z);
        world.method_8649(p);
        return p;
    }

    EryonEvolutionEntity eryon(double x, double y, double z) {
        // Creates an Eryon that is not yet tamed.
        EryonEvolutionEntity e = EryonEvolution.EryonEvolution_ENTITY.create(world);
        e.method_23327(x, y, z);
        world.method_8649(e);
        return e;
    }

    /** An Eryon tamed to the player with candy, as the game does; the player's hand is then emptied. */
    EryonEvolutionEntity tamed(double x, double y, double z) {
        EryonEvolutionEntity e = eryon(x, y, z);
        use(player, e, EryonEvolution.INTERGALACTIC_CANDY);
        // Emptying the hand keeps the leftover candy out of later interactions.
        player.method_6122(class_1268.MAIN_HAND, class_1799.EMPTY);
        return e;
    }

    <T> java.util.List<T> all(Class<T> type) {
        // Filters the world's entities by runtime class, so subclasses are included.
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    <T extends class_1308> T spawn(class_1299<T> type, double x, double y, double z) {
        T mob = type.create(world);
        mob.method_23327(x, y, z);
        world.method_8649(mob);
        return mob;
    }

    /** A tamed Eryon saved and loaded back at the given stage with the given abilities. */
    EryonEvolutionEntity evolved(int stage, String... abilities) {
        EryonEvolutionEntity e = tamed(2, 64, 0);
        class_2487 nbt = e.method_5647(new class_2487());
        nbt.method_10569("EvoLevel", stage);
        class_2499 list = new class_2499();
        for (String a : abilities) list.add(class_2519.method_23256(a));
        nbt.method_10566("EvoAbilities", list);
        nbt.remove("AbilityCategoryCounts");
        // The rewritten tag is loaded back into the same entity, so the stage and ability list
        // take effect as if the entity had been loaded from save.
        e.method_5651(nbt);
        return e;
    }

    static Object use(class_3222 p, EryonEvolutionEntity e, class_1792 item) {
        // Puts 16 of the item in the main hand, or empties it for null, then interacts; the count
        // left afterwards shows what was consumed.
        p.method_6122(class_1268.MAIN_HAND, item == null ? class_1799.EMPTY : new class_1799(item, 16));
        return p.method_7287(e, class_1268.MAIN_HAND);
    }

    void tick(int n) {
        // Each step is one world tick.
        for (int i = 0; i < n; i++) world.tick();
    }

    String lastMessage(class_3222 p) {
        // Throws when the player has no messages yet.
        return p.getMessages().get(p.getMessages().size() - 1).getString();
    }
}
