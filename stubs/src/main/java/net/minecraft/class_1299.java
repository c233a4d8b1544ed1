// Stand-in for Minecraft's EntityType (class_1299), written for running the mod; not the game's code.
package net.minecraft;

import java.util.function.Consumer;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = new class_1299<>(class_1538::new, class_1311.field_17715, class_4048.method_18385(0.0f, 0.0f));
    public static final class_1299<class_1667> field_6122 = new class_1299<>(class_1667::new, class_1311.field_17715, class_4048.method_18385(0.5f, 0.5f));
    /** Host side: the vanilla types the stand-in's own entities need. */
    public static final class_1299<class_1677> SMALL_FIREBALL = new class_1299<>(class_1677::new, class_1311.field_17715, class_4048.method_18385(0.3125f, 0.3125f));
    public static final class_1299<class_1542> ITEM = new class_1299<>(class_1542::new, class_1311.field_17715, class_4048.method_18385(0.25f, 0.25f));
    public static final class_1299<class_1303> EXPERIENCE_ORB = new class_1299<>(class_1303::new, class_1311.field_17715, class_4048.method_18385(0.5f, 0.5f));
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, class_1311.field_17715, class_4048.method_18385(0.6f, 1.8f));

    /** The game's EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    public class_1311 method_5891() { return spawnGroup; }

    /** Host side: the size boxes of this type are built from. */
    public class_4048 getDimensions() { return dimensions; }

    /** Host side: a new entity of this type, not yet in the world. */
    public T create(class_1937 world) { return factory.create(this, world); }

    /** Creates an entity at the centre of pos; the caller spawns it. */
    public T method_5888(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        T entity = create(world);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0f, 0.0f);
        afterConsumer.accept(entity);
        return entity;
    }
}
