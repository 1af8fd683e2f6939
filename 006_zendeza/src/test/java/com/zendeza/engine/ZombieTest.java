package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.menu.MenuScreen;
import harness.Phone;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** Zombies walk in and attack: health lost, blood splats, vibration; the day lost and restarted. */
class ZombieTest {
    private static final int BLOOD = 0xFF8C0000;

    @Test
    void zombiesAttackUntilTheDayIsLost() {
        Game.start();
        List<Integer> vibrations = recordVibrations();
        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        Phone.press(Game.KEY_8, Game.KEY_6, Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
        Game.choose(1);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.startDay();

        Actor zombie = Game.level().getCurrentFrame().effects[0];
        float start = zombie.getPosition()[2];
        assertTrue(Phone.waitFor(() -> zombie.getPosition()[2] > start + 5, 10000), "the zombie walks in");
        assertTrue(Phone.waitFor(() -> Game.level().effect.getHealth() < 100, 10000), "it attacks");
        assertTrue(Phone.waitFor(() -> contains(Phone.screen(), BLOOD), 10000), "blood splats");
        assertTrue(vibrations.contains(300));

        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive(), 30000), "game over");
        assertEquals(2, StateMachine.getInstance().getMode());
        Phone.press(Game.KEY_8, Game.KEY_8);
        assertEquals(0, Game.get(MenuScreen.getInstance(), "selectedIndex"));
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        assertEquals(0, Game.get(Game.menu(), "selectedLevel"), "the same day again");
    }

    private static boolean contains(int[] pixels, int color) {
        for (int p : pixels) {
            if (p == color) {
                return true;
            }
        }
        return false;
    }

    /** Wraps the phone so that each vibration it is asked for is recorded. */
    private static List<Integer> recordVibrations() {
        Device device = DeviceFactory.getDevice();
        List<Integer> vibrations = new ArrayList<>();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {Device.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("vibrate")) {
                        vibrations.add((Integer) args[0]);
                    }
                    return method.invoke(device, args);
                }));
        return vibrations;
    }
}
