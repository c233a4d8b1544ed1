// Stand-in for Minecraft's RegistryByteBuf (class_9129), written for running the mod; not the game's code.
package net.minecraft;

import java.util.Arrays;

/**
 * A plain growable byte array, whereas the game's class wraps a Netty buffer plus registries.
 */
public class class_9129 {
    private byte[] data;
    private int writeIndex;
    private int readIndex;

    public class_9129() { this.data = new byte[32]; }

    public class_9129(byte[] bytes) {
        this.data = bytes.clone();
        this.writeIndex = bytes.length;
    }

    public void writeByte(int b) {
        if (writeIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writeIndex++] = (byte) b;
    }

    public byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("No bytes left to read");
        return data[readIndex++];
    }

    public int readableBytes() { return writeIndex - readIndex; }

    public byte[] toByteArray() { return Arrays.copyOf(data, writeIndex); }
}
