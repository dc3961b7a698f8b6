/*
 * While the trading screen flag is set, pulls the camera sideways, forward and up and turns its
 * yaw, easing in and back out. It runs after the normal camera setup and adds offsets to the
 * position that setup has already chosen. A static progress value carries the blend from one call
 * to the next.
 */
package com.example.bettervillagertrades.mixin;

import com.example.bettervillagertrades.client.gui.BetterMerchantScreen;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {
    @Unique
    private static float cinematicProgress = 0.0f;

    @Shadow
    protected abstract void setPosition(double x, double y, double z);

    @Shadow
    protected abstract void setRotation(float yRot, float xRot);

    @Shadow
    public abstract Vec3 getPosition();

    @Shadow
    public abstract float getYRot();

    @Shadow
    public abstract float getXRot();

    @Inject(method = "setup", at = @At("TAIL"))
    private void onSetup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTickTime, CallbackInfo ci) {
        // Increase or decrease progress
        if (BetterMerchantScreen.isTrading) {
            if (cinematicProgress < 1.0f) {
                // Adds 0.02 per call, so reaching 1 from 0 takes about 50 calls, while easing back
                // out at 0.05 takes 20.
                cinematicProgress += 0.02f;
            }
        } else {
            if (cinematicProgress > 0.0f) {
                cinematicProgress -= 0.05f; // Snap out a bit faster
            }
        }

        // Clamp limits
        cinematicProgress = Math.max(0.0f, Math.min(1.0f, cinematicProgress));

        // At zero progress the camera is left exactly as the normal setup placed it.
        if (cinematicProgress > 0.0f) {
            // For example, a progress of 0.5 gives 0.5, and a progress of 0.25 gives 0.15625.
            float eased = cinematicProgress * cinematicProgress * (3.0f - 2.0f * cinematicProgress); // SmoothStep

            // Offset right, forward and up relative to the camera's facing
            float offsetRight = 3.5f * eased;
            float offsetForward = 2.5f * eased;
            float offsetUp = 0.5f * eased;

            double rad = Math.toRadians(getYRot());
            // At yaw 0 and full progress, this shifts x by -3.5 and z by +2.5.
            double dxRight = -Math.cos(rad) * offsetRight; // local right
            double dzRight = -Math.sin(rad) * offsetRight;

            double dxForward = -Math.sin(rad) * offsetForward; // local forward
            double dzForward = Math.cos(rad) * offsetForward;

            setPosition(getPosition().x + dxRight + dxForward, getPosition().y + offsetUp, getPosition().z + dzRight + dzForward);
            // Turns the yaw by up to 75 degrees and keeps the pitch unchanged.
            setRotation(getYRot() - (75.0f * eased), getXRot());
        }
    }
}
