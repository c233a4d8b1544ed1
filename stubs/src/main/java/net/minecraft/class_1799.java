// Stand-in for Minecraft's ItemStack (class_1799), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private final class_1842 potion;
    private int count;

    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) { this(item, count, null); }

    class_1799(class_1792 item, int count, class_1842 potion) {
        this.item = item;
        this.count = count;
        this.potion = potion;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean method_31574(class_1792 item) { return !isEmpty() && this.item == item; }
    public void method_7934(int amount) { count -= amount; }
    public class_1799 method_7972() { return isEmpty() ? EMPTY : new class_1799(item, count, potion); }

    /**
     * An empty stack gives null here, unlike the game, which gives the air item.
     */
    public class_1792 getItem() { return isEmpty() ? null : item; }
    public int getCount() { return isEmpty() ? 0 : count; }

    /** Host side: the same item with the same potion, whatever the count. */
    public boolean isSameAs(class_1799 other) {
        return !isEmpty() && !other.isEmpty() && item == other.item && Objects.equals(potion, other.potion);
    }

    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item + (potion != null ? "[" + potion.id() + "]" : ""); }
}
