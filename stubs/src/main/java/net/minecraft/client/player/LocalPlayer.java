// Stands in for the host (Minecraft): the client's own player; each chat line shown to it is kept.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final List<String> chat = new ArrayList<>();

    public LocalPlayer(double x, double y, double z) {
        super(x, y, z);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        chat.add(message.getString());
    }
}
