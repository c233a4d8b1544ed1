/*
 * Custom payload carrying an entity id and three option strings for the upgrade choice, tagged
 * with a fixed namespaced id and serialized by the paired codec.
 */
package draneno.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenUpgradeScreenPayload(int entityId, String optionA, String optionB, String optionC) implements class_8710 {
    public static final class_8710.class_9154<OpenUpgradeScreenPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("eryon-evolution-gtohaeoy", "open_upgrade"));
    /**
     * Encodes the int then the three strings in declaration order and decodes them in the same
     * order, so optionA to optionC keep their positions.
     */
    public static final class_9139<class_9129, OpenUpgradeScreenPayload> CODEC = class_9139.method_56905(
            class_9135.field_48550, OpenUpgradeScreenPayload::entityId,
            class_9135.field_48554, OpenUpgradeScreenPayload::optionA,
            class_9135.field_48554, OpenUpgradeScreenPayload::optionB,
            class_9135.field_48554, OpenUpgradeScreenPayload::optionC,
            OpenUpgradeScreenPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
