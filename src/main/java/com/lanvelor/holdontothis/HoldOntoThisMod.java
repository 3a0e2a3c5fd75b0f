/*
 * Registers the mod's two network payloads once the mod event bus fires
 * RegisterPayloadHandlersEvent: a client-to-server toggle packet handled by
 * HoldOntoThisPayloadHandler, and a server-to-client locked-slot packet that ClientEvents stores
 * for the hotbar tint. The constructor only adds the listener, so nothing is registered until that
 * event arrives.
 */
package com.lanvelor.holdontothis;

import com.mojang.logging.LogUtils;
import com.lanvelor.holdontothis.network.HoldOntoThisPayload;
import com.lanvelor.holdontothis.network.HoldOntoThisPayloadHandler;
import com.lanvelor.holdontothis.network.LockedSlotPayload;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(HoldOntoThisMod.MODID)
public class HoldOntoThisMod {

    public static final String MODID = "hold_onto_this";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HoldOntoThisMod(IEventBus modEventBus) {
        modEventBus.addListener(this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under the same version string, "1".
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                HoldOntoThisPayload.TYPE,
                HoldOntoThisPayload.STREAM_CODEC,
                HoldOntoThisPayloadHandler::handle
        );
        // Registered both sides: the dedicated server still sends this payload to clients over
        // the network and needs to know how to encode it.
        registrar.playToClient(
                LockedSlotPayload.TYPE,
                LockedSlotPayload.STREAM_CODEC,
                FMLEnvironment.dist.isClient()
                        ? ClientEvents::onLockedSlotSync
                        : (payload, context) -> {
                }
        );
    }
}
