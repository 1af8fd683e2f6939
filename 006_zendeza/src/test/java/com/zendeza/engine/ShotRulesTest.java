package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.media.EffectPool;
import com.zendeza.engine.scene.RoleSprite;
import com.zendeza.util.RandomHolder;
import com.zendeza.util.geometry.AnimatedSprite;
import harness.Phone;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import org.junit.jupiter.api.Test;

/**
 * A shot through the game's own pick on the camera-aligned zombie quads: a transparent texel of
 * the zombie's image lets it pass, and the damage falls off with distance, by the roll and on the
 * hard difficulty; the last zombie of a wave killed brings the next wave, and its explosion, once
 * ended, serves the next.
 */
class ShotRulesTest {
    private int roll;

    @Test
    void shotsHitTheZombieQuadWhereItsImageIsOpaque() throws Exception {
        Game.start();
        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        Phone.press(Game.KEY_8, Game.KEY_8, Game.KEY_6, Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
        Game.choose(1);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.briefing().speed = 0;
        Game.startDay();
        Actor zombie = Game.level().getCurrentFrame().effects[0];
        assertTrue(Phone.waitFor(() -> zombie.getNode() != null, 10000));
        RandomHolder.rand = new Random() {
            public int nextInt(int bound) {
                return roll;
            }
        };

        // the eye is at height 7, 2.1 above the middle of the zombie: the shot meets the upper half
        zombieImage(true);
        Game.fire(1);
        assertEquals(100, zombie.getHealth(), "through the transparent upper half");
        assertEquals(0, SlotManager.getInstance().getShots());
        zombieImage(false);
        Game.fire(2);
        // 37 units away: 60 * (1 - 37 * 37 / 300 / 300) = 59, halved on hard
        assertEquals(100 - 29, zombie.getHealth());
        assertEquals(1, SlotManager.getInstance().getShots());
        roll = 2;
        Game.fire(3);
        assertEquals(100 - 29 - 14, zombie.getHealth(), "a roll of 2 halves it again");

        roll = 0;
        Game.fire(4);
        Game.fire(5);
        assertEquals(0, zombie.getHealth());
        assertTrue(Phone.waitFor(() -> Game.level().frameIndex == 1, 5000), "the next wave");

        AnimatedSprite explosion = (AnimatedSprite) ((Vector<?>[]) Game.get(EffectPool.getInstance(), "pool"))[5].elementAt(0);
        assertTrue(Phone.waitFor(() -> !explosion.isPlaying(), 5000), "the zombie's explosion ends");
        assertSame(explosion, EffectPool.getInstance().spawn(5, zombie.getPosition(), null, null, null, null, 1), "and serves the next");
    }

    /** Gives every zombie frame an image whose upper or lower half is transparent. */
    private static void zombieImage(boolean upperClear) {
        int[] argb = new int[32 * 32];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (i < argb.length / 2) == upperClear ? 0 : 0xFF5A7846;
        }
        Image image = Image.createRGBImage(argb, 32, 32, true);
        for (int i = 0; i < RoleSprite.images.length; i++) {
            RoleSprite.images[i] = image;
        }
    }
}
