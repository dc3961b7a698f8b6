/*
 * Runs one scripted session and only prints, asserting nothing. setupCamera runs before each
 * frame, so the camera's swing is sampled as trading goes on. The chat, sound, particle, packet
 * and slot-click lists are read at the very end, after onClose, so they hold everything the
 * session recorded.
 */
package com.example.bettervillagertrades;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * Starts the mod in the host stand-in: opens the merchant screen, draws frames with the camera set up
 * each time, hovers, scrolls, clicks three trades, adds an offer, closes, and prints what came back.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        TradingHost host = new TradingHost();
        Minecraft mc = host.mc;
        System.out.println("perspective before: " + mc.options.getCameraType());
        Screen screen = host.open();
        System.out.println("screen opened: " + screen.getClass().getSimpleName());
        System.out.println("perspective while trading: " + mc.options.getCameraType());
        for (int frame = 1; frame <= 60; frame++) {
            printCamera(frame, host.setupCamera());
            host.frame(0, 0);
        }
        System.out.println("hovering the golden apple:");
        // Pointer y 95 falls in the second row (y 80 to 118), the golden apple, and only the
        // preview's centred lines are kept.
        host.frame(300, 95).lines.stream().filter(line -> line.startsWith("centered")).forEach(Example::print);
        screen.mouseScrolled(300, 100, 0, -1);
        // The scroll is clamped on this frame, before the clicks below pick their rows.
        host.frame(0, 0);
        System.out.println("clicking the bread (affordable), the golden apple (needs 24 emeralds) and the sword (sold out)");
        screen.mouseClicked(300, 45, 0);
        screen.mouseClicked(300, 85, 0);
        screen.mouseClicked(300, 165, 0);
        // A fifth offer lifts the level reckoned from the offer count from Apprentice to
        // Journeyman, so the next frame announces it in chat.
        host.menu.offers.add(host.menu.offers.get(0));
        host.menu.traderXp = 110;
        GuiGraphics last = host.frame(0, 0);
        System.out.println("last frame:");
        last.lines.forEach(Example::print);
        screen.onClose();
        for (int frame = 61; frame <= 80; frame++) {
            printCamera(frame, host.setupCamera());
        }
        System.out.println("perspective after: " + mc.options.getCameraType() + ", screen: " + mc.screen);
        System.out.println("chat: " + mc.player.chat);
        System.out.println("sounds: " + mc.getSoundManager().played);
        System.out.println("particles: " + mc.level.particles);
        System.out.println("packets: " + mc.getConnection().sent);
        System.out.println("slot clicks: " + mc.gameMode.clicks);
    }

    private static void printCamera(int frame, Camera camera) {
        // Prints frames 1, 11, 21 and so on up to 71, plus 80, the last one after closing.
        if (frame % 10 == 1 || frame == 80) {
            System.out.printf("frame %d: camera %.2f %.2f %.2f yaw %.1f%n", frame, camera.getPosition().x,
                    camera.getPosition().y, camera.getPosition().z, camera.getYRot());
        }
    }

    private static void print(String line) {
        System.out.println("  " + line);
    }
}
