/*
 * Registers the mod entry point under the MOD_ID constant, which the client subscriber reuses.
 */
package com.example.bettervillagertrades;

import net.neoforged.fml.common.Mod;

@Mod(BetterVillagerTrades.MOD_ID)
public class BetterVillagerTrades {
    public static final String MOD_ID = "bettervillagertrades";
}
