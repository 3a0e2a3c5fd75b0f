// Stands in for NeoForge's PacketDistributor: client and integrated server share one process and thread.
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {

    // The client's player is the connected server player itself.
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_SERVER, payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // The player argument is ignored, unlike NeoForge, which sends only to that player.
        deliver(PayloadRegistrar.TO_CLIENT, payload);
    }

    private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> direction,
                                CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> registration = direction.get(payload.type());
        if (registration == null) throw new IllegalStateException(payload.type().id() + " is not registered this way");
        registration.deliver(payload, new Context(Minecraft.getInstance().player));
    }

    // The game thread runs both sides, so queued work runs at once.
    private record Context(Player player) implements IPayloadContext {

        @Override
        public void enqueueWork(Runnable task) {
            task.run();
        }
    }
}
