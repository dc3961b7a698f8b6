// Stands in for the host (Minecraft): a thing in the world, with its place, height, facing and name.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Entity {
    /**
     * Position is fixed at construction in this stub, unlike Minecraft, where an entity's
     * coordinates change as it moves.
     */
    private final double x;
    private final double y;
    private final double z;
    private final float bbHeight;
    public float yRot;
    public float xRot;
    public Component customName;

    public Entity(double x, double y, double z, float bbHeight) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bbHeight = bbHeight;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public float getBbHeight() {
        return bbHeight;
    }

    public float distanceTo(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }
}
