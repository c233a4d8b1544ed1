// Stand-in for Fabric API's ItemGroupEvents, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    public interface ModifyEntries {
        void modifyEntries(class_1761.class_7704 entries);
    }

    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {}

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>());
    }

    /** Host side: fills the tab as the game does when it is opened, and returns what was added. */
    public static List<class_1792> fill(class_5321<class_1761> group) {
        List<class_1792> items = new ArrayList<>();
        for (ModifyEntries listener : modifyEntriesEvent(group).listeners()) listener.modifyEntries(items::add);
        return items;
    }
}
