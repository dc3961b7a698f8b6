// Stands in for the host (Minecraft): the packet that selects a trade by its index.
package net.minecraft.network.protocol.game;

public record ServerboundSelectTradePacket(int item) {
}
