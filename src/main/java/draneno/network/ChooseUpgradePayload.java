/*
 * Custom payload carrying an entity id and a chosen ability string, tagged with a fixed namespaced
 * id and serialized by the paired codec.
 */
package draneno.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ChooseUpgradePayload(int entityId, String abilityId) implements class_8710 {
    public static final class_8710.class_9154<ChooseUpgradePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("eryon-evolution-gtohaeoy", "choose_upgrade"));
    /**
     * Writes the int then the string, and reads them back in that order into the canonical
     * constructor; sender and receiver depend on that order.
     */
    public static final class_9139<class_9129, ChooseUpgradePayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, ChooseUpgradePayload::entityId,
            class_9135.field_48554, ChooseUpgradePayload::abilityId,
            ChooseUpgradePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
