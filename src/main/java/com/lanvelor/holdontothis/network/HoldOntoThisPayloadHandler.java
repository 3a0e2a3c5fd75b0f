package com.lanvelor.holdontothis.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class HoldOntoThisPayloadHandler {

    /**
     * Keyed by player UUID and kept in memory only, so stashes and locks are lost on server
     * restart; entries stay after logout.
     */
    private static final Map<UUID, ItemStack> STASHES = new HashMap<>();
    private static final Map<UUID, Integer> LOCKS = new HashMap<>();

    // Vanilla's pickup delay for items a player drops.
    private static final int VANILLA_DROP_PICKUP_DELAY = 40;

    // 4s pickup delay for items this mod drops.
    private static final int DROP_PICKUP_DELAY = 80;

    public static void handle(HoldOntoThisPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Work runs on the server thread; a non-server player does nothing.
            if (!(context.player() instanceof ServerPlayer sp)) return;
            Inventory inv = sp.getInventory();
            UUID id = sp.getUUID();

            if (payload.lock()) {
                toggleLock(sp, inv, id);
                return;
            }

            ItemStack stash = STASHES.remove(id);
            ItemStack hand = inv.getItem(inv.selected);
            // If the hand already holds the stashed item, tapping stashes it again instead of
            // restoring.
            boolean handReplaced = stash != null
                    && !hand.isEmpty()
                    && ItemStack.isSameItemSameComponents(hand, stash);

            if (stash == null || handReplaced) {
                empty(sp, id);
            } else {
                restore(inv, stash);
            }
            inv.setChanged();
            // A restore may have filled the locked slot, which releases the lock.
            checkLockBroken(sp);
        });
    }

    // Unlocks the selected slot if it is the locked one; otherwise locks it, but only when empty.
    private static void toggleLock(ServerPlayer sp, Inventory inv, UUID id) {
        int slot = inv.selected;
        Integer locked = LOCKS.get(id);
        // Integer is unboxed before comparing, so this is a value comparison, not identity.
        if (locked != null && locked == slot) {
            LOCKS.remove(id);
            sync(sp, -1);
            hint(sp, "Slot unlocked");
        } else if (inv.getItem(slot).isEmpty()) {
            LOCKS.put(id, slot);
            sync(sp, slot);
            hint(sp, "Slot locked");
        }
    }

    // Public so ServerEvents can call it every player tick.
    public static void checkLockBroken(ServerPlayer sp) {
        UUID id = sp.getUUID();
        Integer locked = LOCKS.get(id);
        if (locked == null) return;

        // Any item in the locked slot, from whatever source, breaks the lock on the next tick.
        if (!sp.getInventory().getItem(locked).isEmpty()) {
            LOCKS.remove(id);
            sync(sp, -1);
            hint(sp, "Slot unlocked");
        }
    }

    // Anything that lands in the locked slot through pickup is moved elsewhere in the
    // inventory, or dropped if there is no room.
    public static void preventLockedSlotPickup(ServerPlayer sp) {
        UUID id = sp.getUUID();
        Integer lockedSlot = LOCKS.get(id);
        if (lockedSlot == null) return;

        Inventory inv = sp.getInventory();
        ItemStack item = inv.getItem(lockedSlot);
        if (item.isEmpty()) return;

        // Empty the slot before sweeping; if inventory space runs out, whatever remains
        // drops as an entity.
        ItemStack remaining = item.copy();
        inv.setItem(lockedSlot, ItemStack.EMPTY);
        // The locked slot is excluded so the item can't land back where it was.
        sweep(inv, remaining, lockedSlot);
        if (!remaining.isEmpty()) {
            ItemEntity dropped = sp.drop(remaining.copy(), false);
            if (dropped != null) {
                // Twice the vanilla 40-tick delay, so the player doesn't pick the drop straight
                // back up into the locked slot.
                dropped.setPickUpDelay(DROP_PICKUP_DELAY);
            }
        }
        inv.setChanged();
    }

    public static void syncOnLogin(ServerPlayer sp) {
        Integer locked = LOCKS.get(sp.getUUID());
        sync(sp, locked == null ? -1 : locked);
    }

    private static void sync(ServerPlayer sp, int slot) {
        PacketDistributor.sendToPlayer(sp, new LockedSlotPayload(slot));
    }

    private static void hint(ServerPlayer sp, String msg) {
        sp.displayClientMessage(Component.literal(msg), true);
    }

    private static void empty(Player sp, UUID id) {
        Inventory inv = sp.getInventory();
        int slot = inv.selected;
        ItemStack hand = inv.getItem(slot);

        if (hand.isEmpty()) return;

        // The full stack is copied first, so the stash records the original count even after sweep
        // shrinks hand.
        ItemStack spilled = hand.copy();

        // hand is the slot's own stack, so sweep shrinks it in place.
        sweep(inv, hand, slot);

        if (!hand.isEmpty()) {
            ItemEntity dropped = sp.drop(hand.copy(), false);
            if (dropped != null) {
                dropped.setPickUpDelay(DROP_PICKUP_DELAY);
            }
            // Zeroes the shared slot stack before the slot is replaced, so no reference keeps the
            // dropped count.
            hand.setCount(0);
        }

        inv.setItem(slot, ItemStack.EMPTY);
        // Replaces any earlier stash for this player.
        STASHES.put(id, spilled);
    }

    // Pulls matching items from the rest of the inventory back into the selected slot.
    private static void restore(Inventory inv, ItemStack stash) {
        int slot = inv.selected;
        int needed = stash.getCount();
        int fetched = 0;

        // Slots 0–35 are hotbar plus main inventory; armor and offhand are never taken from.
        for (int i = 0; i < 36 && fetched < needed; i++) {
            if (i == slot) continue;
            ItemStack s = inv.getItem(i);
            if (s.isEmpty() || !ItemStack.isSameItemSameComponents(stash, s)) continue;

            int take = Math.min(needed - fetched, s.getCount());
            s.shrink(take);
            fetched += take;
            if (s.isEmpty()) inv.setItem(i, ItemStack.EMPTY);
        }

        // Nothing matching was found, so the stash is consumed without any change.
        if (fetched == 0) return;

        // Example: stash of 32 with only 20 found restores a stack of 20.
        ItemStack restored = stash.copy();
        restored.setCount(fetched);
        ItemStack currentHand = inv.getItem(slot);

        if (currentHand.isEmpty()) {
            inv.setItem(slot, restored);
        } else if (ItemStack.isSameItemSameComponents(currentHand, restored)
                && currentHand.getCount() < currentHand.getMaxStackSize()) {
            // Top up the held stack as far as it has room.
            int space = currentHand.getMaxStackSize() - currentHand.getCount();
            int toMove = Math.min(space, restored.getCount());
            currentHand.grow(toMove);
            restored.shrink(toMove);
            // Leftover that won't fit goes back via placeItemBackInInventory.
            if (!restored.isEmpty()) inv.placeItemBackInInventory(restored);
        } else {
            // Different item already in hand — swap it out and re-home it via sweep;
            // whatever sweep can't place goes to placeItemBackInInventory.
            ItemStack displaced = currentHand.copy();
            // The restored stack takes the slot first, so sweep, which excludes that slot,
            // re-homes the displaced item.
            inv.setItem(slot, restored);
            sweep(inv, displaced, slot);
            if (!displaced.isEmpty()) inv.placeItemBackInInventory(displaced);
        }
    }

    /**
     * Shrinks spilled in place; whatever is left after both passes is up to the caller. Each empty
     * pass fills one slot with the whole remainder, which can be more than a stack.
     */
    private static void sweep(Inventory inv, ItemStack spilled, int exclude) {
        // Hotbar merge pass first: prefer appending to existing stacks over opening empty ones.
        for (int i = 0; i < 9 && !spilled.isEmpty(); i++) {
            if (i != exclude) mergeInto(inv, spilled, i);
        }

        // Hotbar empty pass: first free hotbar slot that isn't locked takes the rest.
        if (!spilled.isEmpty()) {
            for (int i = 0; i < 9; i++) {
                if (i == exclude || i == LOCKS.getOrDefault(inv.player.getUUID(), -1)) continue;
                if (inv.getItem(i).isEmpty()) {
                    inv.setItem(i, spilled.copy());
                    spilled.setCount(0);
                    break;
                }
            }
        }

        // Main-area merge and empty passes (slots 9–35).
        for (int i = 9; i < 36 && !spilled.isEmpty(); i++) {
            if (i != exclude) mergeInto(inv, spilled, i);
        }
        if (!spilled.isEmpty()) {
            for (int i = 9; i < 36; i++) {
                if (i == exclude) continue;
                if (inv.getItem(i).isEmpty()) {
                    inv.setItem(i, spilled.copy());
                    spilled.setCount(0);
                    break;
                }
            }
        }
    }

    // Moves as much of stack into slot i as it has room for, if the items match.
    private static void mergeInto(Inventory inv, ItemStack stack, int i) {
        ItemStack s = inv.getItem(i);
        if (s.isEmpty() || !ItemStack.isSameItemSameComponents(stack, s)) return;
        // Full stacks are skipped so space is never negative.
        if (s.getCount() >= s.getMaxStackSize()) return;

        int space = s.getMaxStackSize() - s.getCount();
        int toMove = Math.min(space, stack.getCount());
        s.grow(toMove);
        stack.shrink(toMove);
    }
}
