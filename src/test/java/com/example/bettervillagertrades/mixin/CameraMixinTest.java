/*
 * Drives CameraMixin's injection through TradingHost.setupCamera frame by frame. While the
 * merchant screen is open, 51 calls must bring the camera to its full offset. After onClose, 19
 * calls must leave it still off centre, and the 20th must put it back exactly at the player's eye
 * with yaw 0.
 */
package com.example.bettervillagertrades.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bettervillagertrades.TradingHost;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

class CameraMixinTest {
    /**
     * The eye height the Camera stub sets: feet at y 64 plus 0.85 of a 1.8 block box, about 65.53.
     */
    private static final double EYE_Y = 64 + 1.8 * 0.85;

    @Test
    void whileTradingTheCameraSwingsRightForwardUpAndLeftThenEasesBack() throws ReflectiveOperationException {
        TradingHost host = new TradingHost();
        Screen screen = host.open();
        // The player faces +z (yaw 0), so its right is -x; the first frame moves only a little.
        Camera camera = host.setupCamera();
        assertTrue(camera.getPosition().x < 0 && camera.getPosition().x > -0.01);
        assertTrue(camera.getPosition().z > 0 && camera.getPosition().y > EYE_Y);
        assertTrue(camera.getYRot() < 0);
        for (int frame = 0; frame < 50; frame++) {
            host.setupCamera();
        }
        assertCamera(camera, -3.5, EYE_Y + 0.5, 2.5, -75);

        screen.onClose();
        for (int frame = 0; frame < 19; frame++) {
            host.setupCamera();
        }
        assertTrue(camera.getPosition().x < 0);
        host.setupCamera();
        assertCamera(camera, 0, EYE_Y, 0, 0);
    }

    private static void assertCamera(Camera camera, double x, double y, double z, float yRot) {
        assertEquals(x, camera.getPosition().x, 1e-5);
        assertEquals(y, camera.getPosition().y, 1e-5);
        assertEquals(z, camera.getPosition().z, 1e-5);
        assertEquals(yRot, camera.getYRot(), 1e-4);
    }
}
