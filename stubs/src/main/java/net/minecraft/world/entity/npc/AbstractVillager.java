// Stands in for the host (Minecraft): a villager, 1.95 blocks tall.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;

public class AbstractVillager extends Entity {
    public AbstractVillager(double x, double y, double z) {
        super(x, y, z, 1.95f);
    }
}
