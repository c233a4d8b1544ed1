// Stand-in for Minecraft's PacketCodecs (class_9135), written for running the mod; not the game's code.
package net.minecraft;

import java.nio.charset.StandardCharsets;

public final class class_9135 {
    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        @Override public Integer decode(class_9129 buf) {
            int value = 0;
            for (int shift = 0; ; shift += 7) {
                if (shift >= 35) throw new IllegalStateException("VarInt too big");
                byte b = buf.readByte();
                value |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return value;
            }
        }

        @Override public void encode(class_9129 buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }
    };

    /** The UTF-8 length as a VarInt, then the bytes. */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override public String decode(class_9129 buf) {
            byte[] bytes = new byte[field_48550.decode(buf)];
            for (int i = 0; i < bytes.length; i++) bytes[i] = buf.readByte();
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @Override public void encode(class_9129 buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            field_48550.encode(buf, bytes.length);
            for (byte b : bytes) buf.writeByte(b);
        }
    };

    private class_9135() {}
}
