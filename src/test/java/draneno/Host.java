package draneno;

import draneno.entity.EryonEvolutionEntity;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Plays the host's part for the tests: the mod loaded as the loader does, a world, a joined player. */
final class Host {
    final class_3218 world = new class_3218();
    final class_3222 player;

    Host() {
        ModLoader.load();
        player = join("Owner", 0, 64, 0);
        class_310.method_1551().join(player);
    }

    class_3222 join(String name, double x, double y, double z) {
        class_3222 p = new class_3222(world, name);
        p.method_23327(x, y, z);
        world.method_8649(p);
        return p;
    }

    EryonEvolutionEntity eryon(double x, double y, double z) {
        EryonEvolutionEntity e = EryonEvolution.EryonEvolution_ENTITY.create(world);
        e.method_23327(x, y, z);
        world.method_8649(e);
        return e;
    }

    /** An Eryon tamed to the player with candy, as the game does. */
    EryonEvolutionEntity tamed(double x, double y, double z) {
        EryonEvolutionEntity e = eryon(x, y, z);
        use(player, e, EryonEvolution.INTERGALACTIC_CANDY);
        return e;
    }

    static Object use(class_3222 p, EryonEvolutionEntity e, class_1792 item) {
        p.method_6122(class_1268.MAIN_HAND, item == null ? class_1799.EMPTY : new class_1799(item, 16));
        return p.method_7287(e, class_1268.MAIN_HAND);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) world.tick();
    }

    String lastMessage(class_3222 p) {
        return p.getMessages().get(p.getMessages().size() - 1).getString();
    }
}
