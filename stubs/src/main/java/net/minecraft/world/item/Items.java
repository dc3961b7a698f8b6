// Stands in for the host (Minecraft): the items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item ENCHANTED_BOOK = new Item("Enchanted Book", Rarity.COMMON, false);
}
