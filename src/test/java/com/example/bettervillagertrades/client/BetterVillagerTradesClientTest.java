/*
 * Checks that the Opening event swaps the vanilla merchant screen for BetterMerchantScreen,
 * keeping the same menu and title, and leaves it alone when the client has no player.
 */
package com.example.bettervillagertrades.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.bettervillagertrades.TradingHost;
import com.example.bettervillagertrades.client.gui.BetterMerchantScreen;

import net.minecraft.client.gui.screens.inventory.MerchantScreen;

import org.junit.jupiter.api.Test;

class BetterVillagerTradesClientTest {
    @Test
    void merchantScreenOpensAsBetterMerchantScreenOnlyWithALocalPlayer() {
        TradingHost host = new TradingHost();
        BetterMerchantScreen screen = assertInstanceOf(BetterMerchantScreen.class, host.open());
        assertSame(host.menu, screen.getMenu());
        assertSame(host.title, screen.getTitle());

        TradingHost noPlayer = new TradingHost();
        // Only the player is removed, so the level and villagers are as before.
        noPlayer.mc.player = null;
        assertInstanceOf(MerchantScreen.class, noPlayer.open());
    }
}
