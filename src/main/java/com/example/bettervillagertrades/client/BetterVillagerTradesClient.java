/*
 * Replaces every merchant screen the client is about to open with the custom trading screen,
 * reusing the original menu and title so the server-side trade session carries on unchanged.
 */
package com.example.bettervillagertrades.client;

import com.example.bettervillagertrades.BetterVillagerTrades;
import com.example.bettervillagertrades.client.gui.BetterMerchantScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Registered only on the client side, because it swaps client screens.
 */
@EventBusSubscriber(modid = BetterVillagerTrades.MOD_ID, value = Dist.CLIENT)
public class BetterVillagerTradesClient {

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (event.getNewScreen() instanceof MerchantScreen merchantScreen) {
            Minecraft mc = Minecraft.getInstance();
            // The replacement needs the local player's inventory; without a player the standard
            // screen opens unchanged.
            if (mc.player != null) {
                event.setNewScreen(new BetterMerchantScreen(
                        merchantScreen.getMenu(),
                        mc.player.getInventory(),
                        merchantScreen.getTitle()));
            }
        }
    }
}
