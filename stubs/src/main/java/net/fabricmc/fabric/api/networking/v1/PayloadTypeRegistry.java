// Stand-in for Fabric API's PayloadTypeRegistry, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Keeps one codec per payload id for each direction. Its register returns nothing, where Fabric's
 * returns the payload type. Its encode and decode have no counterpart in Fabric's class.
 */
public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();

    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {}

    public static PayloadTypeRegistry playS2C() { return S2C; }
    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.containsKey(id.id())) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered");
        codecs.put(id.id(), codec);
    }

    /** Host side: the payload's bytes, written by the codec registered for its id. */
    @SuppressWarnings("unchecked")
    public byte[] encode(class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered in this direction");
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        return buf.toByteArray();
    }

    /** Host side: the payload read back from its bytes; every byte must be read. */
    public class_8710 decode(class_2960 id, byte[] bytes) {
        class_9139<? super class_9129, ? extends class_8710> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered in this direction");
        class_9129 buf = new class_9129(bytes);
        class_8710 payload = codec.decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " was larger than its codec read");
        return payload;
    }
}
