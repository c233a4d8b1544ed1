// Stand-in for Minecraft's NativeImage (class_1011), written for running the mod; not the game's code.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Pixels are read through ImageIO. Here an x past the width reaches into the next row, where
 * NativeImage throws for any point outside the image.
 */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        class_1011 out = new class_1011(image.getWidth(), image.getHeight(), true);
        for (int y = 0; y < out.height; y++)
            for (int x = 0; x < out.width; x++) out.pixels[y * out.width + x] = image.getRGB(x, y);
        return out;
    }

    public int method_4307() { return width; }
    public int method_4323() { return height; }
    public int method_61940(int x, int y) { return pixels[y * width + x]; }
    public void method_61941(int x, int y, int argb) { pixels[y * width + x] = argb; }

    @Override public void close() {}
}
