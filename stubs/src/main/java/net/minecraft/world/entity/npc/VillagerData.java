// Stands in for the host (Minecraft): the XP at which each villager level starts; Master (5) is the last.
package net.minecraft.world.entity.npc;

public class VillagerData {
    private static final int[] LEVEL_START_XP = { 0, 10, 70, 150, 250 };

    public static int getMinXpPerLevel(int level) {
        return LEVEL_START_XP[level - 1];
    }

    /** The XP at which the next level starts, or 0 for a Master. */
    public static int getMaxXpPerLevel(int level) {
        return level < 5 ? LEVEL_START_XP[level] : 0;
    }
}
