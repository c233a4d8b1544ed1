// Stand-in for Minecraft's ButtonWidget (class_4185), written for running the mod; not the game's code.
package net.minecraft;

public class class_4185 {
    /** The game's ButtonWidget.PressAction. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;
    private final class_7919 tooltip;

    private class_4185(class_7840 b) {
        this.message = b.message;
        this.onPress = b.onPress;
        this.x = b.x;
        this.y = b.y;
        this.width = b.width;
        this.height = b.height;
        this.tooltip = b.tooltip;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    /** The press of the button. */
    public void method_25306() { onPress.onPress(this); }

    /** Draws the label at the button's centre. */
    public void render(class_332 context) {
        // The game also draws the button's background and scrolls long labels; this stub records
        // only the centred label, passing no text renderer.
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public class_2561 getMessage() { return message; }
    public class_7919 getTooltip() { return tooltip; }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;
        private class_7919 tooltip;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(this); }
    }
}
