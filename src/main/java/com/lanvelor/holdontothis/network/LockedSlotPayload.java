package com.lanvelor.holdontothis.network;

import com.lanvelor.holdontothis.HoldOntoThisMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

// The server tells the client which hotbar slot is locked (or -1 for none) when a lock
// is placed/removed or the player logs in. Needed client-side only to render the
// overlay tint.
public record LockedSlotPayload(int slot) implements CustomPacketPayload {

    public static final Type<LockedSlotPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(HoldOntoThisMod.MODID, "locked_slot"));

    public static final StreamCodec<ByteBuf, LockedSlotPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, LockedSlotPayload::slot,
                    LockedSlotPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
