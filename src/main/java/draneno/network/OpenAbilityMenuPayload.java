/*
 * Custom payload carrying an entity id, three integer counters and one string of abilities, tagged
 * with a fixed namespaced id and serialized by the paired codec.
 */
package draneno.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenAbilityMenuPayload(int entityId, int stage, int progress, int required, String abilitiesCsv) implements class_8710 {
    public static final class_8710.class_9154<OpenAbilityMenuPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("eryon-evolution-gtohaeoy", "open_ability_menu"));
    /**
     * The four ints and then the string go out in declaration order and are read back in that
     * order into the constructor, so reordering either side shifts every later field.
     */
    public static final class_9139<class_9129, OpenAbilityMenuPayload> CODEC = class_9139.method_56906(
            class_9135.field_48550, OpenAbilityMenuPayload::entityId,
            class_9135.field_48550, OpenAbilityMenuPayload::stage,
            class_9135.field_48550, OpenAbilityMenuPayload::progress,
            class_9135.field_48550, OpenAbilityMenuPayload::required,
            class_9135.field_48554, OpenAbilityMenuPayload::abilitiesCsv,
            OpenAbilityMenuPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
