/*
 * Custom payload carrying an entity id and three option strings, tagged with a fixed namespaced id
 * and serialized by the paired codec.
 */
package draneno.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenOmegaScreenPayload(int entityId, String optionA, String optionB, String optionC) implements class_8710 {
    public static final class_8710.class_9154<OpenOmegaScreenPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("eryon-evolution-gtohaeoy", "open_omega"));
    /**
     * Encodes the int then the three strings in declaration order and decodes them in the same
     * order, so optionA to optionC keep their positions.
     */
    public static final class_9139<class_9129, OpenOmegaScreenPayload> CODEC = class_9139.method_56905(
            class_9135.field_48550, OpenOmegaScreenPayload::entityId,
            class_9135.field_48554, OpenOmegaScreenPayload::optionA,
            class_9135.field_48554, OpenOmegaScreenPayload::optionB,
            class_9135.field_48554, OpenOmegaScreenPayload::optionC,
            OpenOmegaScreenPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
