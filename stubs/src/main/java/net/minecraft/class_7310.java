// Stand-in for Minecraft's AllayEntityRenderer (class_7310), written for running the mod; not the game's code.
package net.minecraft;

public class class_7310 extends class_922<class_7298, class_9996> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/allay/allay.png");

    public class_7310(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.4f;
    }

    @Override public class_9996 method_62370() { return new class_9996(); }

    @Override public class_2960 method_42744(class_9996 state) { return TEXTURE; }
}
