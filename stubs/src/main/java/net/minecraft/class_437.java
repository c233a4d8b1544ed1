// Stand-in for Minecraft's Screen (class_437), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final List<class_4185> children = new ArrayList<>();
    protected class_310 client;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793 = new class_327();

    protected class_437(class_2561 title) {}

    /** Host side: sizes the screen and builds its widgets. */
    public void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_4185> children() { return children; }

    /** Like the game's, draws the background before the buttons. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 button : children) button.render(context);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25419() { client.method_1507(null); }

    public boolean method_25421() { return true; }
}
