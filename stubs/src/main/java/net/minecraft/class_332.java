// Stand-in for Minecraft's DrawContext (class_332), written for running the mod; not the game's code.
// It records what is drawn instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record DrawnText(class_2561 text, String string, int x, int y, int color) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** Texts and fills in the order they were drawn. */
    private final List<Record> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(new DrawnText(text, text.getString(), centerX, y, color));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Fill(x1, y1, x2, y2, color));
    }

    public List<Record> getDrawn() { return drawn; }
    public List<DrawnText> getTexts() { return drawn.stream().filter(DrawnText.class::isInstance).map(DrawnText.class::cast).toList(); }
    public List<Fill> getFills() { return drawn.stream().filter(Fill.class::isInstance).map(Fill.class::cast).toList(); }
}
