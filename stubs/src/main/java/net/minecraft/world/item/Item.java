// Stands in for the host (Minecraft): a kind of item, with its name, rarity and whether it wears out.
package net.minecraft.world.item;

public class Item {
    final String name;
    final Rarity rarity;
    final boolean damageable;

    public Item(String name, Rarity rarity, boolean damageable) {
        this.name = name;
        this.rarity = rarity;
        this.damageable = damageable;
    }
}
