// Stands in for Minecraft's ItemEntity: a stack lying on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;

public class ItemEntity {

    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(ItemStack item) {
        this.item = item;
    }

    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }

    @Override
    public String toString() {
        return item + " (pickup delay " + pickupDelay + ")";
    }
}
