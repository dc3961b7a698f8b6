// Stands in for the host (Minecraft): nothing is drawn; each draw call is kept as a readable line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    private void add(String kind, Object... args) {
        StringBuilder line = new StringBuilder(kind);
        for (Object arg : args) {
            line.append(' ').append(arg);
        }
        lines.add(line.toString());
    }

    private static String colour(int colour) {
        return String.format("%08X", colour);
    }

    public void fill(int x1, int y1, int x2, int y2, int colour) {
        add("fill", x1, y1, x2, y2, colour(colour));
    }

    public void renderOutline(int x, int y, int width, int height, int colour) {
        add("outline", x, y, width, height, colour(colour));
    }

    public void drawString(Font font, String text, int x, int y, int colour) {
        drawString(font, text, x, y, colour, true);
    }

    public void drawString(Font font, Component text, int x, int y, int colour) {
        drawString(font, text.getString(), x, y, colour, true);
    }

    /**
     * Ignores shadow and returns nothing, while Minecraft's drawString returns the x after the
     * text.
     */
    public void drawString(Font font, String text, int x, int y, int colour, boolean shadow) {
        add("text '" + text + "'", x, y, colour(colour));
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int colour) {
        add("centered '" + text.getString() + "'", x, y, colour(colour));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        add("scissor", x1, y1, x2, y2);
    }

    public void disableScissor() {
        add("scissor off");
    }

    public PoseStack pose() {
        return pose;
    }

    public void renderItem(ItemStack stack, int x, int y) {
        add("item " + stack, x, y);
    }

    /**
     * Records the count even when it is 1, where Minecraft draws no count.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        add("count " + stack.getCount(), x, y);
    }
}
