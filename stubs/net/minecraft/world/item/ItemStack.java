// Stands in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item.maxStackSize();
    }

    // Stand-in items carry no components, so the items alone decide.
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Compares raw items, so a zero-count stone stack matches stone here; Minecraft sees every
        // empty stack as air.
        return a.item == b.item;
    }

    @Override
    public String toString() {
        return getCount() + " " + item;
    }
}
