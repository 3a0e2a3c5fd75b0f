// Stands in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Player {

    // Where dropped items lie.
    public final List<ItemEntity> ground = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory(this);

    public Inventory getInventory() {
        return inventory;
    }

    public UUID getUUID() {
        return uuid;
    }

    /**
     * Minecraft returns null for an empty stack; this stub drops it anyway.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(stack);
        entity.setPickUpDelay(40);
        ground.add(entity);
        return entity;
    }
}
