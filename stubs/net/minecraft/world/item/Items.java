// Stands in for Minecraft's Items: the few items the stand-in game knows.
package net.minecraft.world.item;

public class Items {

    public static final Item STONE = new Item("stone", 64);
    public static final Item DIRT = new Item("dirt", 64);
    public static final Item ENDER_PEARL = new Item("ender_pearl", 16);
    public static final Item DIAMOND_SWORD = new Item("diamond_sword", 1);
}
