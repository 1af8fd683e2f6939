package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.scene.CameraRig;
import harness.Phone;
import javax.microedition.m3g.Transformable;
import org.junit.jupiter.api.Test;

/**
 * Play with keys: fire with 5 hits the zombie through the pick, aim with 4/6, reload with 0, zoom
 * with 7, weapon slot with *, strafe with 3, # use, pause with the left soft key and on pauseApp.
 */
class PlayTest {
    private static final int GREEN = 0xFF00FF00, ROUND = 0xFFDCB43C, HEALTH = 0xFFDC2828;

    @Test
    void playWithKeys() throws Exception {
        Game.start();
        Game.choose(1);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.briefing().speed = 0;
        Game.startDay();
        Actor zombie = Game.level().getCurrentFrame().effects[0];
        assertTrue(Phone.waitFor(() -> zombie.getNode() != null, 10000), "the zombie stands in the world");
        MainCanvas canvas = MainCanvas.getInstance();
        assertTrue(Phone.waitFor(() -> GREEN == pixel(canvas.getWidth() / 2, canvas.getHeight() / 2), 5000), "crosshair in the middle");
        assertTrue(Phone.waitFor(() -> count(ROUND) == 6 * 4 * 8, 5000), "six rounds on the HUD");
        assertTrue(Phone.waitFor(() -> count(HEALTH) == 5 * 8 * 8, 5000), "health 100: five icons of the last 20");

        SlotManager slots = SlotManager.getInstance();
        Game.fire(1);
        assertTrue(zombie.getHealth() < 100, "hit");
        assertTrue(zombie.getHealth() > 0);
        assertEquals(5, slots.getStock());
        assertEquals(1, slots.getShots());
        assertTrue(Phone.waitFor(() -> count(ROUND) == 5 * 4 * 8, 5000), "five rounds left");

        assertTrue(Phone.holdUntil(Game.KEY_4, () -> Game.level().effect.getYaw() == 45, 5000), "aimed left");
        assertFalse(GREEN == pixel(canvas.getWidth() / 2, canvas.getHeight() / 2), "the crosshair has moved");
        int health = zombie.getHealth();
        while (slots.getHits() < 6) {
            Phone.press(Game.KEY_5);
        }
        assertEquals(health, zombie.getHealth(), "shots aimed past the zombie miss");
        assertEquals(1, slots.getShots());
        assertTrue(Phone.waitFor(() -> PlayerController.getInstance().isAiming(), 5000), "reload needed");
        Phone.press(Game.KEY_5);
        assertEquals(6, slots.getHits(), "no shot from an empty magazine");
        Phone.press(Game.KEY_0);
        assertEquals(6, slots.getStock());
        assertEquals(60000 - 12, slots.getPending());

        Phone.press(Game.KEY_7, Game.KEY_7);
        assertEquals(3, canvas.getZoomLevel());
        Phone.press(42);
        assertEquals(1, canvas.getZoomLevel(), "the slot key resets the zoom");
        assertEquals(0, slots.cursor);

        assertTrue(Phone.holdUntil(Game.KEY_3, () -> Game.level().effect.getPosition()[0] >= 4, 5000), "strafed right");
        assertTrue(Game.level().effect.getPosition()[0] <= 4.5f);
        assertTrue(Phone.waitFor(() -> eyeX() == Game.level().effect.getPosition()[0], 5000), "the view moved with the player");
        Phone.press(35);
        assertEquals(0, Game.level().frameIndex, "# finds nothing to use here");

        Phone.press(Game.LEFT_SOFT);
        assertTrue(Game.paused());
        Phone.press(Game.LEFT_SOFT);
        assertFalse(Game.paused());
        Phone.pauseApp();
        assertTrue(Game.paused());
        Phone.resumeApp();
        assertTrue(Game.paused());
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
    }

    private static float eyeX() {
        float[] eye = new float[3];
        ((Transformable) CameraRig.getInstance().getNode()).getTranslation(eye);
        return eye[0];
    }

    private static int count(int color) {
        int n = 0;
        for (int p : Phone.screen()) {
            n += p == color ? 1 : 0;
        }
        return n;
    }

    private static int pixel(int x, int y) {
        return Phone.screen()[y * Phone.current().getWidth() + x];
    }
}
