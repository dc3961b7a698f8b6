// Stands in for the host (Minecraft): a count of one item, with its enchantments as tooltip lines.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    public final List<Component> enchantments;

    public ItemStack(Item item, int count, Component... enchantments) {
        this.item = item;
        this.count = count;
        this.enchantments = List.of(enchantments);
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    public boolean isEnchanted() {
        return !enchantments.isEmpty();
    }

    /**
     * Returns the item's rarity unchanged even when enchanted, unlike Minecraft, which raises an
     * enchanted stack's rarity to at least rare.
     */
    public Rarity getRarity() {
        return item.rarity;
    }

    public boolean isDamageableItem() {
        return item.damageable;
    }

    public Component getHoverName() {
        return Component.literal(item.name);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item.name;
    }
}
