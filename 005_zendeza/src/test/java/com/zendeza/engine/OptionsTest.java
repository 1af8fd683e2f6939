package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.resource.MusicPlayer;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Job 2: the title menu's options, saved with the right soft key and cancelled with the left. */
class OptionsTest {
    @Test
    void optionsAreSavedWithRightKeyAndRestoredWithLeft() {
        Game.toTitle(Game.LEFT_SOFT);
        MenuCanvas menu = MenuCanvas.getInstance();
        assertTrue(!menu.getSavedSound());
        int volume = MusicPlayer.getInstance().getVolume();
        Phone.press(Game.DOWN, Game.FIRE);
        assertEquals(2, Game.menuState());
        Phone.press(Game.RIGHT);                     // music on
        Phone.press(Game.DOWN, Game.LEFT);           // volume -5
        Phone.press(Game.DOWN, Game.RIGHT);          // vibration on
        Phone.press(Game.DOWN, Game.RIGHT);          // reload auto
        Phone.press(Game.DOWN, Game.RIGHT, Game.RIGHT); // difficulty normal -> hard -> easy
        Phone.press(Game.RIGHT_SOFT);
        assertEquals(0, Game.menuState());
        assertTrue(menu.getSavedSound() && menu.getSavedMusic() && menu.getSavedVibration());
        assertEquals(0, menu.getSavedDifficulty());
        assertEquals(volume - 5, MusicPlayer.getInstance().getVolume());

        // changed again, then cancelled: the live values go back to the saved ones
        Phone.press(Game.DOWN, Game.FIRE, Game.RIGHT, Game.DOWN, Game.LEFT, Game.DOWN, Game.LEFT, Game.LEFT_SOFT);
        assertEquals(0, Game.menuState());
        assertEquals(Boolean.TRUE, Game.field(menu, "soundOn"));
        assertEquals(Boolean.TRUE, Game.field(menu, "musicOn"));
        assertEquals(volume - 5, MusicPlayer.getInstance().getVolume());
    }
}
