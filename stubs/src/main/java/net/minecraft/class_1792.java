// Stand-in for Minecraft's Item (class_1792), written for running the mod; not the game's code.
package net.minecraft;

public class class_1792 {
    private final class_5321<class_1792> key;
    private final int maxCount;

    /**
     * This stub builds an item even from settings with no key, while the game rejects an item
     * whose id was never set.
     */
    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.maxCount = settings.maxCount;
    }

    public int getMaxCount() { return maxCount; }

    @Override public String toString() { return key == null ? "item" : key.getValue().toString(); }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
