// Stand-in for Fabric API's ServerPlayNetworking, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        /** The server thread; the stand-in has one thread, so tasks run at once. */
        Executor server();
    }

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        ClientPlayNetworking.deliver(player, payload.method_56479().id(), PayloadTypeRegistry.playS2C().encode(payload));
    }

    /** Host side: a packet from the client of sender reaches its receiver on the next server tick, or is dropped without one. */
    @SuppressWarnings("unchecked")
    public static void deliver(class_3222 sender, class_2960 id, byte[] bytes) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(id, bytes);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler == null) return;
        ((class_3218) sender.method_37908()).receive(() -> handler.receive(payload, new Context() {
            @Override public class_3222 player() { return sender; }
            @Override public Executor server() { return Runnable::run; }
        }));
    }
}
