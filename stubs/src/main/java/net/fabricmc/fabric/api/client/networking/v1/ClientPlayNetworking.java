// Stand-in for Fabric API's ClientPlayNetworking, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * This stub's Context offers only client(), whereas Fabric API's also gives the player and a
     * response sender.
     */
    public interface Context {
        class_310 client();
    }

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        class_3222 player = class_310.method_1551().getConnection();
        if (player == null) throw new IllegalStateException("Cannot send packets when not in game");
        ServerPlayNetworking.deliver(player, payload.method_56479().id(), PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** Host side: a packet for player reaches the client joined as that player, or nobody. */
    @SuppressWarnings("unchecked")
    public static void deliver(class_3222 player, class_2960 id, byte[] bytes) {
        class_310 client = class_310.method_1551();
        if (client.getConnection() != player) return;
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(id, bytes);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, () -> client);
    }
}
