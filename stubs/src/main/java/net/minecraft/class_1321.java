// Stand-in for Minecraft's TameableEntity (class_1321), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_1321 extends class_1308 {
    private class_1309 owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    /** Host side: tames this entity to owner. */
    public void setOwner(class_1309 owner) { this.owner = owner; }

    public class_1309 method_35057() { return owner; }
}
