// Stands in for the host (Minecraft): a screen over a menu; draws only its two labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelX = 8;
    protected int inventoryLabelX = 8;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        // Labels land at plain screen coordinates, while Minecraft offsets them by the screen's
        // left and top position.
        guiGraphics.drawString(font, title, titleLabelX, 6, 0x404040);
        guiGraphics.drawString(font, "Inventory", inventoryLabelX, imageHeight - 94, 0x404040);
    }

    /**
     * Draws nothing, where Minecraft draws the slot's item.
     */
    protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
    }

    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    }

    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    public T getMenu() {
        return menu;
    }
}
