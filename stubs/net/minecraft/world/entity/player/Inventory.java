// Stands in for Minecraft's Inventory: slots 0-8 are the hotbar, 9-35 the main area.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    /**
     * Only the 36 main slots; Minecraft's inventory also holds armour and the offhand.
     */
    private final ItemStack[] items = new ItemStack[36];
    public final Player player;
    public int selected;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void setChanged() {
        timesChanged++;
    }

    // Tops up stacks of the same item (the selected slot first), then fills empty slots.
    public void add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = pass - 1; i < items.length && !stack.isEmpty(); i++) {
                int slot = i < 0 ? selected : i;
                if (pass == 0 ? !ItemStack.isSameItemSameComponents(items[slot], stack) : !items[slot].isEmpty()) continue;
                if (pass == 1) {
                    items[slot] = stack.copy();
                    items[slot].setCount(0);
                }
                int move = Math.min(stack.getMaxStackSize() - items[slot].getCount(), stack.getCount());
                items[slot].grow(move);
                stack.shrink(move);
            }
        }
    }

    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty()) player.drop(stack, false);
    }
}
