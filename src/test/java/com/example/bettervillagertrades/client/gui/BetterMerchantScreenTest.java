package com.example.bettervillagertrades.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import com.example.bettervillagertrades.TradingHost;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.protocol.game.ServerboundSelectTradePacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * The host's screen is 427 x 240, so the list's entries are 140 x 38 at x 267, one every 40 px from
 * y 40: bread for 5 emeralds, a golden apple for 12 + 12, an enchanted book for 8 and a book, a sword
 * out of stock.
 */
class BetterMerchantScreenTest {
    private final TradingHost host = new TradingHost();

    private List<String> frame(int mouseX, int mouseY) {
        return host.frame(mouseX, mouseY).lines;
    }

    private static void setOfferCount(TradingHost host, int count) {
        while (host.menu.offers.size() < count) {
            host.menu.offers.add(host.menu.offers.get(0));
        }
        host.menu.offers.subList(count, host.menu.offers.size()).clear();
    }

    private static SimpleSoundInstance sound(SoundEvent event) {
        return SimpleSoundInstance.forUI(event, 1.0F);
    }

    @Test
    void opensInThirdPersonAtTheNearVillagerAndClosesBackToTheEarlierPerspective() {
        host.mc.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
        Screen screen = host.open();
        assertEquals(CameraType.THIRD_PERSON_BACK, host.mc.options.getCameraType());
        assertTrue(BetterMerchantScreen.isTrading);
        // A resize inits the screen again.
        screen.init(host.mc, 427, 240);
        // The villager 12 blocks off comes first in the level, but only Greta, 3 blocks off, is picked.
        assertTrue(frame(0, 0).contains("text 'Greta' 28 26 00FFFFFF"));

        screen.onClose();
        assertEquals(CameraType.THIRD_PERSON_FRONT, host.mc.options.getCameraType());
        assertFalse(BetterMerchantScreen.isTrading);
        assertNull(host.mc.screen);
    }

    @Test
    void tradeListDrawsAnEntryPerOfferStyledByStockAndRarity() {
        host.open();
        List<String> lines = frame(0, 0);
        assertEquals(4, lines.stream().filter(line -> line.matches("outline 267 \\d+ 140 38 .*")).count());
        assertTrue(lines.containsAll(List.of(
                "outline 267 40 140 38 44FFFFFF",
                "outline 267 80 140 38 FFFFAA00",
                "item 12 Emerald 302 90",
                "outline 267 120 140 38 FFFFAA00",
                "text 'Enchanted Book' 0 0 00FFFF55",
                "outline 267 160 140 38 FFFF0000",
                "text 'OUT OF STOCK' 302 185 00FF5555")));
        assertTrue(lines.stream().noneMatch(line -> line.startsWith("item") && line.endsWith(" 302 50")));
    }

    @Test
    void wheelScrollsByAnEntryClampsOnTheNextFrameAndClicksHitTheRowUnderThePointer() {
        setOfferCount(host, 5);
        Screen screen = host.open();
        assertTrue(screen.mouseScrolled(300, 100, 0, -1));
        assertTrue(frame(0, 0).contains("outline 267 40 140 38 FFFFAA00"));

        screen.mouseScrolled(300, 100, 0, -1);
        frame(0, 0);
        screen.mouseClicked(300, 165, 0);
        assertEquals(List.of(new ServerboundSelectTradePacket(4)), host.mc.connection.sent);
    }

    @Test
    void traderPanelShowsNameLevelFromOfferCountAndXpBar() {
        host.open();
        List<String> lines = frame(0, 0);
        assertTrue(lines.contains("text 'Greta' 28 26 00FFFFFF"));
        assertFalse(lines.contains("text 'Librarian' 28 26 00FFFFFF"));
        // An Apprentice's 40 XP is half way from 10 to 70, so it fills half of the 124 px bar.
        assertTrue(lines.contains("fill 28 50 90 55 FF00AA00"));

        String[] levels = { "Novice", "Apprentice", "Apprentice", "Journeyman", "Journeyman", "Expert", "Expert", "Master" };
        for (int count = 2; count <= 9; count++) {
            TradingHost other = new TradingHost();
            other.villager.customName = null;
            setOfferCount(other, count);
            other.open();
            List<String> otherLines = other.frame(0, 0).lines;
            assertTrue(otherLines.contains("text 'Level: " + levels[count - 2] + "' 28 38 00AAAAAA"), "offers: " + count);
            assertTrue(otherLines.contains("text 'Librarian' 28 26 00FFFFFF"));
        }
        // A Master has no next level, so the bar is full.
        setOfferCount(host, 9);
        assertTrue(frame(0, 0).contains("fill 28 50 152 55 FF00AA00"));
    }

    @Test
    void levelUpIsAnnouncedOnceWhenTheOfferCountRisesAndNeverOnTheFirstFrameOrAFall() {
        host.open();
        frame(0, 0);
        assertTrue(host.mc.player.chat.isEmpty());
        setOfferCount(host, 5);
        frame(0, 0);
        frame(0, 0);
        setOfferCount(host, 2);
        frame(0, 0);
        assertEquals(List.of("\u00a7aYour villager has leveled up to Journeyman!"), host.mc.player.chat);
        assertEquals(List.of(sound(SoundEvents.PLAYER_LEVELUP)), host.mc.getSoundManager().played);
    }

    @Test
    void dialogueBubbleIsDrawnAboveTheVillagersHead() {
        host.open();
        // Greta stands straight ahead, so the 120 px greeting is centred on x 213; her head is above
        // the eyes, so the bubble sits in the upper half, its tail ending 8 px above the head point.
        List<String> lines = frame(0, 0);
        assertTrue(lines.contains("text 'Greetings, traveler!' 153 38 00000000"));
        assertTrue(lines.contains("fill 211 53 215 60 CCFFFFFF"));
    }

    @Test
    void hoveringASpecialResultShowsItsPreviewAndNoOtherDoes() {
        host.open();
        assertTrue(frame(300, 95).containsAll(List.of("fill 133 140 293 230 EE111111", "centered 'Golden Apple' 213 145 00FFFF55")));
        assertTrue(frame(300, 135).contains("centered 'Mending' 213 195 00FFFFFF"));
        // Bread is common; the sword would wear out but is out of stock.
        assertTrue(frame(300, 55).stream().noneMatch(line -> line.endsWith("EE111111")));
        assertTrue(frame(300, 175).stream().noneMatch(line -> line.endsWith("EE111111")));
    }

    @Test
    void soldOutAndUnaffordableTradesAreRefusedWithoutSendingAnything() {
        Screen screen = host.open();
        assertTrue(screen.mouseClicked(300, 165, 0));
        assertEquals(List.of(sound(SoundEvents.VILLAGER_NO)), host.mc.getSoundManager().played);
        assertEquals(5, host.mc.level.particles.stream().filter(p -> p.startsWith("angry_villager")).count());

        // Each cost of 12 emeralds is held, but not both together.
        assertTrue(screen.mouseClicked(300, 85, 0));
        assertEquals(2, host.mc.getSoundManager().played.size());
        assertEquals(5, host.mc.level.particles.size());
        assertTrue(host.mc.connection.sent.isEmpty());
        assertTrue(host.mc.gameMode.clicks.isEmpty());
    }

    @Test
    void affordableTradeSelectsItAndMovesTheResultIntoTheInventory() {
        Screen screen = host.open();
        assertTrue(screen.mouseClicked(300, 45, 0));
        assertEquals(List.of(new ServerboundSelectTradePacket(0)), host.mc.connection.sent);
        assertEquals(List.of(sound(SoundEvents.VILLAGER_YES)), host.mc.getSoundManager().played);
        assertEquals(8, host.mc.level.particles.stream().filter(p -> p.startsWith("happy_villager")).count());
        // Slot 3 holds the emeralds, so slot 4 is the first empty one.
        assertEquals(List.of("7 2 0 PICKUP", "7 4 0 PICKUP"), host.mc.gameMode.clicks);

        Screen.shiftDown = true;
        try {
            screen.mouseClicked(300, 45, 0);
        } finally {
            Screen.shiftDown = false;
        }
        assertEquals("7 2 0 QUICK_MOVE", host.mc.gameMode.clicks.get(2));

        Collections.fill(host.inventory.items.subList(1, 36), new ItemStack(TradingHost.EMERALD, 1));
        screen.mouseClicked(300, 45, 0);
        assertEquals(3, host.mc.connection.sent.size());
        assertEquals(3, host.mc.gameMode.clicks.size());

        assertFalse(screen.mouseClicked(100, 45, 0));
        assertEquals(3, host.mc.connection.sent.size());
    }
}
