/*
 * Client-to-server packet sent on a short tap of the hold key; lock is true when Shift was down,
 * asking the handler to toggle the slot lock instead of stashing or restoring.
 */
package com.lanvelor.holdontothis.network;

import com.lanvelor.holdontothis.HoldOntoThisMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record HoldOntoThisPayload(boolean lock) implements CustomPacketPayload {

    public static final Type<HoldOntoThisPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(HoldOntoThisMod.MODID, "toggle"));

    /**
     * The single boolean is written with ByteBufCodecs.BOOL.
     */
    public static final StreamCodec<ByteBuf, HoldOntoThisPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, HoldOntoThisPayload::lock,
                    HoldOntoThisPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
