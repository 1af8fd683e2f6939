package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.SplashCanvas;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Job 1: splash screens, the sound question and the soft keys it learns. */
class StartTest {
    @Test
    void splashThenSoundQuestionLearnsSoftKeysOfTheAnswer() {
        Phone.start(Game.MIDLET);
        assertTrue(Phone.current() instanceof SplashCanvas);
        assertTrue(Phone.waitFor(() -> Game.menuState() == 5 && Game.ready(), 20000));
        Phone.press(Game.FIRE); // not an answer: the question stays
        assertEquals(5, Game.menuState());
        Phone.press(22); // right soft key of another phone's pair: yes
        assertTrue(Phone.waitFor(() -> Game.menuState() == 0, 5000));
        assertTrue(MenuCanvas.getInstance().getSavedSound());
        assertEquals(22, ScreenConfig.currentInput);
        assertEquals(21, ScreenConfig.lastInput);
    }
}
