// Stands in for the host (Minecraft): a player, 1.8 blocks tall, with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();

    public Player(double x, double y, double z) {
        super(x, y, z, 1.8f);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
