package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.zendeza.engine.media.MusicPlayer;
import harness.Phone;
import javax.microedition.media.Player;
import org.junit.jupiter.api.Test;

/** Music plays when sound is turned on and stops when it is turned off. */
class MusicTest {
    @Test
    void musicFollowsTheSoundSetting() {
        Game.start();
        Player music = ((Player[]) Game.get(MusicPlayer.getInstance(), "players"))[0];
        assertNotEquals(Player.STARTED, music.getState(), "sound is off at first");

        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        Phone.press(Game.KEY_6, Game.LEFT_SOFT);
        Game.waitMenu(Game.TOP);
        assertNotEquals(Player.STARTED, music.getState(), "cancelled");

        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        Phone.press(Game.KEY_6, Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
        assertEquals(Player.STARTED, music.getState());

        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        Phone.press(Game.KEY_4, Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
        assertNotEquals(Player.STARTED, music.getState());
    }
}
