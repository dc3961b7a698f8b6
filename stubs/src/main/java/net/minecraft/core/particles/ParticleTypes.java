// Stands in for the host (Minecraft): the particles the mod adds, by name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String ANGRY_VILLAGER = "angry_villager";
    public static final String HAPPY_VILLAGER = "happy_villager";
}
