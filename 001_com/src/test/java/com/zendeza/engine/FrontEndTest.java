package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuResources;
import com.zendeza.engine.menu.PlayerInput;
import harness.Phone;
import org.junit.jupiter.api.Test;

class FrontEndTest {
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";

    static PlayerInput menu() {
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> PlayerInput.getInstance().getState() == 0, 20000), "main menu after the splash screens");
        return PlayerInput.getInstance();
    }

    @Test
    void splashThenMainMenuOptions() {
        PlayerInput menu = menu();
        assertTrue(Phone.current() == menu);
        Phone.press(-2, -5);               // options
        assertEquals(2, menu.getState());
        Phone.press(-5);                   // sound off
        Phone.press(-2, -4);               // vibration off
        assertFalse(MenuResources.getInstance().isSoundOn());
        assertFalse(MenuResources.getInstance().isMusicOn());
        Phone.press(-7);
        assertEquals(0, menu.getState());
    }
}
