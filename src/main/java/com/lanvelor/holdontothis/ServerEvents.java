/*
 * Forwards three game events to HoldOntoThisPayloadHandler so the per-player lock stays
 * consistent: every tick checks whether the locked slot got filled, every pickup moves items out
 * of it, and every login resends the lock to the client.
 */
package com.lanvelor.holdontothis;

import com.lanvelor.holdontothis.network.HoldOntoThisPayloadHandler;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = HoldOntoThisMod.MODID)
public class ServerEvents {

    // Releases the lock once something fills the locked slot outside the toggle packet.
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Tick events also fire for client-side players; the pattern match keeps the check on the
        // server.
        if (event.getEntity() instanceof ServerPlayer player) {
            HoldOntoThisPayloadHandler.checkLockBroken(player);
        }
    }

    // Picked-up items may land in the locked slot; move them out again.
    @SubscribeEvent
    public static void onItemPickup(ItemEntityPickupEvent.Post event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            HoldOntoThisPayloadHandler.preventLockedSlotPickup(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The client clears its tint on logout, so without this resend a rejoining player would
        // see no tint while the server still holds the lock.
        if (event.getEntity() instanceof ServerPlayer player) {
            HoldOntoThisPayloadHandler.syncOnLogin(player);
        }
    }
}
