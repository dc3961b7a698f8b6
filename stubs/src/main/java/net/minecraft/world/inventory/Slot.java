// Stands in for the host (Minecraft): one place in a container's list of stacks.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final List<ItemStack> container;
    private final int index;

    public Slot(List<ItemStack> container, int index) {
        this.container = container;
        this.index = index;
    }

    public boolean hasItem() {
        return !container.get(index).isEmpty();
    }
}
