/*
 * A short-lived variant of the parent entity that keeps the parent's tick behaviour, then on the
 * server counts down 100 ticks and removes itself. Two boolean checks are forced to true, and the
 * parent's setup hook is replaced by an empty body. The countdown is saved and loaded alongside
 * the parent's data.
 */
package draneno.entity.special;

import draneno.entity.EryonEvolutionEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class EryonIllusionEntity extends EryonEvolutionEntity {
    /**
     * 100 ticks is 5 seconds at 20 ticks per second; also the default when loaded data has no
     * value.
     */
    private int life = 100;

    public EryonIllusionEntity(class_1299<? extends EryonIllusionEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        life--;
        if (life <= 0) method_31472();
    }

    @Override
    public boolean method_5655() {
        return true;
    }

    @Override
    public boolean method_5679(class_3218 world, class_1282 source) {
        return true;
    }

    @Override
    protected void method_5959() {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("life", life);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.life = nbt.method_10550("life").orElse(100);
    }
}
