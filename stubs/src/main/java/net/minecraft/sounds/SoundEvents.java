// Stands in for the host (Minecraft): the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent VILLAGER_NO = new SoundEvent("entity.villager.no");
    public static final SoundEvent VILLAGER_YES = new SoundEvent("entity.villager.yes");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
}
