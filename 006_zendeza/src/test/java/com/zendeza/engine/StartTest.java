package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.media.MusicPlayer;
import com.zendeza.engine.menu.SplashScreen;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Splash images, then the main menu; the registration-code record on first run. */
class StartTest {
    @Test
    void splashThenMenuWithTheCodeRecord() throws Exception {
        Phone.start(Game.MIDLET);
        assertTrue(Phone.current() instanceof SplashScreen);
        // a splash draws its image over black (the index may change before the splash is drawn)
        assertTrue(Phone.waitFor(() -> (Integer) Game.get(Phone.current(), "imageIndex") == 1
                && Phone.screen()[(Phone.current().getHeight() / 3) * Phone.current().getWidth() + Phone.current().getWidth() / 2] == 0xFF287828,
                10000), "second splash");
        Game.waitMenu(Game.TOP);

        assertEquals("notreged", Game.record("m3gworksQuakePlusDB", 1));
        assertEquals("0", Game.record("m3gworksQuakePlusDB", 2));
        String code = Game.record("M3GWORKSREGCODEDB", 1);
        assertTrue(code.matches("[a-y]{12}"), code);

        // the code is made once: a second start keeps it
        Object players = Game.get(MusicPlayer.getInstance(), "players");
        Phone.restart(Game.MIDLET);
        // after the logo the menu is entered again: the code record is read, then the music loaded
        assertTrue(Phone.waitFor(() -> Game.get(MusicPlayer.getInstance(), "players") != players, 20000), "menu entered");
        assertEquals(code, Game.record("M3GWORKSREGCODEDB", 1));
    }
}
