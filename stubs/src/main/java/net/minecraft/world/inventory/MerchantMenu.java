// Stands in for the host (Minecraft): the trading menu; slots 0-1 cost, 2 result, 3-38 the player's inventory.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu {
    public final int containerId;
    public final MerchantOffers offers = new MerchantOffers();
    public int traderXp;
    private final List<Slot> slots = new ArrayList<>();

    public MerchantMenu(int containerId, Inventory inventory) {
        this.containerId = containerId;
        List<ItemStack> trade = new ArrayList<>(Collections.nCopies(3, ItemStack.EMPTY));
        for (int i = 0; i < 3; i++) {
            slots.add(new Slot(trade, i));
        }
        // Slot 3+i is inventory slot i here; Minecraft puts inventory 9-35 at slots 3-29 and
        // hotbar 0-8 at 30-38.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            slots.add(new Slot(inventory.items, i));
        }
    }

    public MerchantOffers getOffers() {
        return offers;
    }

    public int getTraderXp() {
        return traderXp;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }
}
