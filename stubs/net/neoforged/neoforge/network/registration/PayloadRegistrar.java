// Stands in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {

    public record Registration<T extends CustomPacketPayload>(StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {

        // Crosses as bytes, as over a connection.
        @SuppressWarnings("unchecked")
        public void deliver(CustomPacketPayload payload, IPayloadContext context) {
            ByteBuf buf = Unpooled.buffer();
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), context);
        }
    }

    // What each direction carries, by payload type.
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();
    /**
     * Both maps are static and shared by every registrar, so the version given when a registrar is
     * made plays no part here, unlike in NeoForge.
     */
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Registration<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }
}
