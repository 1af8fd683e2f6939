package com.zendeza.engine;

import com.zendeza.engine.motion.LevelManager;
import harness.Phone;
import javax.microedition.m3g.Loader;
import org.junit.jupiter.api.Test;

import static com.zendeza.engine.TestScene.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 3 as shipped: no scene file is written, so the level load ends in the game's error path. */
class LevelLoadTest {
    @Test
    void loadWithoutSceneFilesStopsOnTheLoaderMessage() {
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> menuState() == 0, 15000));
        assertTrue(Loader.SCENES.isEmpty());
        Phone.press(LEFT_SOFT, LEFT_SOFT, LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> GameLoader.getInstance().getProgress() == 50, 10000), "stopped at the camera step");
        Phone.sleep(500);
        assertEquals(9, menuState(), "the loading screen shows the message");
        assertNull(LevelManager.getInstance().getWorld());
        assertEquals(5, GameLoop.getInstance().getState(), "no play started");
        assertNotNull(LevelManager.getInstance().getCurrentLevel().player.getNode(), "the units got their weapons");
        Phone.press(RIGHT_SOFT, FIRE, '2');
        assertEquals(9, menuState());
    }
}
