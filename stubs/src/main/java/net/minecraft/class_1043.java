// Stand-in for Minecraft's NativeImageBackedTexture (class_1043), written for running the mod; not the game's code.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(Supplier<String> nameSupplier, class_1011 image) { this.image = image; }

    public class_1011 getImage() { return image; }
}
