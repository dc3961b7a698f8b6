// Stands in for the host (Minecraft): no server moves items; each slot click is kept.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    public final List<String> clicks = new ArrayList<>();

    public void handleInventoryMouseClick(int containerId, int slot, int button, ClickType clickType, Player player) {
        clicks.add(containerId + " " + slot + " " + button + " " + clickType);
    }
}
