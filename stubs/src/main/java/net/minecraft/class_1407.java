// Stand-in for Minecraft's BirdNavigation (class_1407), written for running the mod; not the game's code.
package net.minecraft;

public class class_1407 extends class_1408 {
    public class_1407(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    @Override
    protected class_1320 speedAttribute() {
        return mob.method_5996(class_5134.field_23720) != null ? class_5134.field_23720 : super.speedAttribute();
    }
}
