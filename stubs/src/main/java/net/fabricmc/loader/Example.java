// The start: plays the host's part the way the game would, on the stand-in host (not Fabric's or the game's code).
// It loads the mod through fabric.mod.json, joins one player, spawns one Eryon as natural spawning does,
// ticks the world and prints what the registries and that Eryon hold.
package net.fabricmc.loader;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public final class Example {
    private Example() {}

    public static void main(String[] args) {
        ModLoader.load();
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world, "Player");
        player.method_23327(0.5, 64, 0.5);
        world.method_8649(player);
        class_310.method_1551().join(player);

        System.out.println("Entity types: " + class_7923.field_41177.entries().keySet());
        class_7923.field_41178.entries().forEach((id, item) -> System.out.println("Item " + id + " (stack " + item.getMaxCount() + ")"));

        class_1297 entity = class_7923.field_41177.get(class_2960.method_60655("eryon-evolution-gtohaeoy", "draneno")).create(world);
        entity.method_5808(4.5, 64, 4.5, 0.0f, 0.0f);
        ((class_1308) entity).method_5943(world, new class_1266(world.method_8407()), class_3730.NATURAL, null);
        world.method_8649(entity);
        for (int i = 0; i < 40; i++) world.tick();

        class_2487 nbt = entity.method_5647(new class_2487());
        System.out.println("Spawned " + entity.getClass().getSimpleName() + " #" + entity.method_5628()
                + " colour variant " + nbt.method_10550("ColorVariant").orElse(-1)
                + ", health " + ((class_1308) entity).method_6032() + ": " + nbt);
    }
}
