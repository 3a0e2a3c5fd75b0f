package com.lanvelor.holdontothis;

import com.mojang.blaze3d.platform.InputConstants;
import com.lanvelor.holdontothis.network.HoldOntoThisPayload;
import com.lanvelor.holdontothis.network.LockedSlotPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = HoldOntoThisMod.MODID, value = Dist.CLIENT)
public class ClientEvents {

    // Backtick key mapping.
    public static final KeyMapping HOLD_KEY = new KeyMapping(
            "key.hold_onto_this.toggle",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            "key.categories.hold_onto_this"
    );

    // A tap up to this long sends the packet (Shift+tap toggles the lock); longer holds do nothing.
    private static final long LONG_HOLD_THRESHOLD_MILLIS = 350;

    // Semi-transparent red wash over the locked slot.
    private static final int TINT_COLOR = 0x30FF0000;
    // Inset of the tint inside the 20px slot cell.
    private static final int TINT_PADDING = 2;

    /**
     * Press time of the toggle key; -1 means no press is pending, so a release without a recorded
     * press does nothing.
     */
    private static long keyDownAtMillis = -1;
    /**
     * Shift is sampled at press time, so letting go of Shift before the key still counts as a
     * Shift+tap.
     */
    private static boolean shiftWasDownAtPress = false;

    // Locked slot reported by the server; -1 = none.
    private static int lockedSlot = -1;

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        HoldOntoThisMod.LOGGER.info("[HoldOntoThis] Registering toggle key mapping");
        event.register(HOLD_KEY);
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Compares raw key codes, so a rebound key is followed, but modifiers on the mapping are
        // not checked.
        if (HOLD_KEY.getKey().getValue() != event.getKey()) return;

        if (event.getAction() == InputConstants.PRESS) {
            keyDownAtMillis = System.currentTimeMillis();
            shiftWasDownAtPress = isShiftDown();
        } else if (event.getAction() == InputConstants.RELEASE) {
            long pressedAt = keyDownAtMillis;
            boolean withShift = shiftWasDownAtPress;
            // Cleared before the screen check, so a press that began in a menu can't pair with a
            // later release.
            keyDownAtMillis = -1;

            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null || mc.screen != null) return; // ignore while a screen is open

            long held = System.currentTimeMillis() - pressedAt;
            // Example: press at 1000 ms and release at 1300 ms gives held = 300, which is a tap;
            // release at 1400 ms gives 400 and is ignored.
            if (pressedAt >= 0 && held <= LONG_HOLD_THRESHOLD_MILLIS) {
                // Short tap: withShift toggles the slot lock, otherwise stash/restore the held item.
                PacketDistributor.sendToServer(new HoldOntoThisPayload(withShift));
            }
            // Long hold (>threshold): no action
        }
    }

    private static boolean isShiftDown() {
        // Reads the live GLFW key state instead of event modifiers, so either Shift key counts.
        long window = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(window, InputConstants.KEY_LSHIFT)
                || InputConstants.isKeyDown(window, InputConstants.KEY_RSHIFT);
    }

    // Client-bound handler: stores the locked slot reported by the server.
    public static void onLockedSlotSync(LockedSlotPayload payload, IPayloadContext context) {
        // Network threads must not touch client state; the write runs on the main client thread.
        context.enqueueWork(() -> lockedSlot = payload.slot());
    }

    // Don't leave a stale slot tint lingering onscreen after disconnect.
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        lockedSlot = -1;
    }

    @SubscribeEvent
    public static void onRenderHotbar(RenderGuiLayerEvent.Post event) {
        // Only draw over the hotbar layer, and only when a slot is locked.
        if (lockedSlot < 0 || !VanillaGuiLayers.HOTBAR.equals(event.getName())) return;

        int screenWidth = event.getGuiGraphics().guiWidth();
        // Example: a 427px-wide GUI gives 213 - 90 = 123 as the hotbar's left edge.
        int hotbarLeft = screenWidth / 2 - 90;  // hotbar is 182px wide, centred
        int hotbarTop = event.getGuiGraphics().guiHeight() - 22;  // 22px tall
        // lockedSlot is assumed to be 0–8; any other value draws outside the hotbar.
        int slotLeft = hotbarLeft + lockedSlot * 20;  // each slot is 20px

        event.getGuiGraphics().fill(
                slotLeft + TINT_PADDING,
                hotbarTop + TINT_PADDING,
                slotLeft + 20 - TINT_PADDING,
                hotbarTop + 20 - TINT_PADDING,
                TINT_COLOR);
    }
}
