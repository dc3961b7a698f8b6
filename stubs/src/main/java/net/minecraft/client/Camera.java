// Stands in for the host (Minecraft): the camera, placed at the eyes of the entity it follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;

    /**
     * Ignores detached and partialTick, unlike Minecraft, which interpolates and pulls a detached
     * camera back.
     */
    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        setRotation(entity.yRot, entity.xRot);
        setPosition(entity.getX(), entity.getY() + entity.getBbHeight() * 0.85, entity.getZ());
    }

    public void setPosition(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
