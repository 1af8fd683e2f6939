package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuResources;
import com.zendeza.engine.menu.PlayerInput;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import harness.Phone;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

class FrontEndTest {
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";

    static PlayerInput menu() {
        forgetCanvas();
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> PlayerInput.getInstance().getState() == 0, 20000), "main menu after the splash screens");
        return PlayerInput.getInstance();
    }

    /**
     * A new start in this JVM begins without the menu canvas of the last one, as a phone's fresh
     * start would: that canvas still paints to the last phone's display, whose event thread is gone.
     */
    static void forgetCanvas() {
        try {
            Field canvas = PlayerInput.class.getDeclaredField("instance");
            canvas.setAccessible(true);
            canvas.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void splashThenMainMenuOptionsAndExit() {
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
        Phone.press(-1, -1, -5);           // from options up past start to exit, the last item
        assertTrue(Phone.waitFor(() -> !(Phone.midlet() instanceof GameMIDlet), 5000), "the game has ended");
    }

    @Test
    void helpPagesAboutMissionSelectAndProgressKeptInRms() throws Exception {
        PlayerInput menu = menu();
        Phone.press(-2, -2, -5);           // help
        assertEquals(3, menu.getState());
        for (int page = 0; page < 5; page++) {
            Phone.press(-5);
            assertEquals(4, menu.getState(), "help page " + page);
            Phone.press(-4, -3, -7, -2);
        }
        Phone.press(-7, -2, -5);           // about
        assertEquals(5, menu.getState());
        Phone.press(-7, -2, -5);           // more games
        assertEquals(6, menu.getState());
        Field text = PlayerInput.class.getDeclaredField("pageLines");
        text.setAccessible(true);
        String[] lines = (String[]) text.get(menu);
        assertEquals(GameStrings.contactDialogue[0], String.join("", lines), "the whole text");
        for (String line : lines) {
            assertTrue(Font.getDefaultFont().stringWidth(line) <= menu.getWidth() - 8, "fits the screen: " + line);
        }
        Phone.press(-7, -1, -1, -1, -1, -5);
        assertEquals(1, menu.getState(), "mission select");
        Phone.press(-2, -5);               // mission 2 is locked
        assertEquals(1, menu.getState());
        Phone.press(-1, -5);               // mission 1 loads; its world file is not shipped
        assertTrue(Phone.waitFor(() -> menu.getState() == 1 && Phone.current() == menu, 10000), "back at the mission select");

        RecordStore store = RecordStore.openRecordStore("m3gworksOpsSniper3D", false);
        assertEquals("0", new String(store.getRecord(2)));
        store.setRecord(2, "2".getBytes(), 0, 1);
        store.closeRecordStore();
        for (Object level : GameState.getInstance().getLevels()) {
            ((LevelEntry) level).unlocked = false;
        }
        forgetCanvas();
        Phone.restart(MIDLET);
        assertTrue(Phone.waitFor(() -> PlayerInput.getInstance().getState() == 0, 20000));
        assertTrue(((LevelEntry) GameState.getInstance().getLevels().elementAt(2)).unlocked, "read back after a restart");
        assertFalse(((LevelEntry) GameState.getInstance().getLevels().elementAt(3)).unlocked);
    }
}
