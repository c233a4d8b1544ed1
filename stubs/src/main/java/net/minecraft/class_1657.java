// Stand-in for Minecraft's PlayerEntity (class_1657), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1656 abilities = new class_1656();
    private final List<class_2561> messages = new ArrayList<>();
    private boolean spectator;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    /** Host side: every message sent to this player, in order. */
    public List<class_2561> getMessages() { return messages; }

    public class_1656 method_31549() { return abilities; }

    @Override public boolean method_7325() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    public String getName() { return name; }

    /** The player's use of an entity with the stack in hand. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) { return entity.interact(this, hand); }

    @Override protected void onDeath() {}
}
