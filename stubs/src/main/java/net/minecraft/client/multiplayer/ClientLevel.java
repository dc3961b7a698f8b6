// Stands in for the host (Minecraft): the client's world, its entities and the particles added to it.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

public class ClientLevel implements BlockGetter {
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }

    public void addParticle(String particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(String.format("%s %.2f %.2f %.2f", particle, x, y, z));
    }
}
