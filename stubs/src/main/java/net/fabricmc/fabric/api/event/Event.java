// Stand-in for Fabric API's Event, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /** Host side: the listeners in registration order. */
    public List<T> listeners() { return listeners; }
}
