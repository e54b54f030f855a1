/*
 * Tests the client concussion effect. They check how an explosion in range sets its intensity and
 * plays a heartbeat, how client ticks decay it to nothing, and that the HUD overlay and the camera
 * shake appear only while it is active. setUp clears the sounds already recorded by the client
 * world, so heartbeats are counted from zero in each test.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornevan.client.concussion.ConcussionClientManager;

import java.awt.image.BufferedImage;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConcussionTest {
    private class_310 client;
    /**
     * The client world's own sound list, held by reference so that sounds played after setUp
     * appear in it.
     */
    private List<class_1937.PlayedSound> heard;

    @BeforeEach
    void setUp() throws InterruptedException {
        client = TestHost.startClient();
        TestHost.resetConfig();
        TestHost.resetConcussion();
        heard = client.field_1724.method_37908().sounds;
        heard.clear();
    }

    private long heartbeats() {
        // Counts the plays of the one sound by which heartbeats are recognised.
        return heard.stream().filter(s -> s.sound().equals(class_3417.field_38068)).count();
    }

    @Test
    void aBlastInRangeStartsTheEffectAndTheClientTickDecaysItWithHeartbeats() throws InterruptedException {
        // A blast 40 blocks away with power 4 starts nothing and plays no sound.
        ConcussionClientManager.onExplosionAt(new class_243(40, 64, 0), 4.0F);
        assertEquals(0.0F, ConcussionClientManager.getIntensity());
        assertEquals(0, heartbeats());

        // The near blast is made 70 ms of real time after the far one.
        Thread.sleep(70);
        ConcussionClientManager.onExplosionAt(new class_243(2, 64, 0), 4.0F);
        // The expected intensity is 1 − distance / 7.2; at 2 blocks that is 1 − 0.2778 ≈ 0.722.
        assertEquals(1.0F - 2.0F / 7.2F, ConcussionClientManager.getIntensity(), 1.0E-4);
        assertEquals(1, heartbeats(), "the player hears the blast");

        int ticks = 0;
        while (ConcussionClientManager.isActive() && ticks < 500) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            ticks++;
        }
        // Decay must take exactly 7 × 20 × intensity ticks, truncated: 140 × 0.7222 ≈ 101.1, so
        // 101 ticks.
        assertEquals((int) (7.0 * 20 * (1.0 - 2.0 / 7.2)), ticks);
        assertTrue(heartbeats() > 2, "heartbeats while it decays");
    }

    private static BufferedImage renderHud(BufferedImage image) {
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(image), ignoreFreeze -> 1.0F);
        return image;
    }

    private static BufferedImage grey() {
        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 427; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, 0xFF808080);
        return image;
    }

    private static int brightness(int argb) {
        // Averages the red, green and blue bytes and ignores alpha; for example 0xFF808080 gives
        // 128.
        return (((argb >> 16) & 0xFF) + ((argb >> 8) & 0xFF) + (argb & 0xFF)) / 3;
    }

    @Test
    void theHudDrawsTheFlashAndVignetteOnlyWhileActive() {
        int[] untouched = grey().getRGB(0, 0, 427, 240, null, 0, 427);
        // With no concussion, the HUD callback must leave every pixel as it was.
        assertArrayEquals(untouched, renderHud(grey()).getRGB(0, 0, 427, 240, null, 0, 427));

        ConcussionClientManager.trigger(1.0F, 140);
        BufferedImage hud = renderHud(grey());
        // (213, 120) is the centre of the 427 by 240 image, and (2, 2) is near a corner.
        int centre = brightness(hud.getRGB(213, 120));
        assertTrue(centre > 0x90, "the white flash brightens the centre: " + centre);
        assertTrue(brightness(hud.getRGB(2, 2)) < centre - 60, "the edges are darker");
        int top = brightness(hud.getRGB(213, 2));
        // The top edge and both side edges, each sampled 2 pixels in, must darken alike to within
        // 8 brightness levels.
        assertEquals(top, brightness(hud.getRGB(2, 120)), 8, "the left edge darkens toward the side as the top does");
        assertEquals(top, brightness(hud.getRGB(424, 120)), 8, "and so does the right edge");
    }

    @Test
    void theCameraShakesOnlyWhileActive() {
        float[] angles = new float[3];
        ConcussionClientManager.getCameraShake(1.0F, angles);
        assertArrayEquals(new float[3], angles);

        ConcussionClientManager.trigger(1.0F, 140);
        ConcussionClientManager.getCameraShake(1.0F, angles);
        assertTrue(Math.abs(angles[0]) + Math.abs(angles[1]) + Math.abs(angles[2]) > 0);
        // Roll must stay within 1.5 and pitch within 0.75; yaw only has to add to the nonzero sum
        // above.
        assertTrue(Math.abs(angles[2]) <= 1.5F && Math.abs(angles[0]) <= 0.75F);
    }
}
