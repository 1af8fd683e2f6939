/*
 * Test helper: runs a game's MIDlet in MicroEmulator without a screen (RMS in memory),
 * presses its keys as a player would and reads what it draws.
 */
package harness;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

public final class Phone {
    /** Time given to the game's own threads after each key. */
    public static int keyDelay = 60;

    private static RecordStoreManager records;

    private Phone() { }

    /** Starts the MIDlet on a fresh phone with empty RMS and waits until it shows something. */
    public static MIDlet start(String midletClass) {
        records = null;
        return launch(midletClass);
    }

    /** Ends the running MIDlet and starts it again on the same phone: RMS is kept. */
    public static MIDlet restart(String midletClass) {
        try {
            MIDletBridge.getMIDletAccess(midlet()).destroyApp(true);
        } catch (Exception e) {
            // the game may refuse; it is replaced all the same
        }
        return launch(midletClass);
    }

    private static MIDlet launch(String midletClass) {
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent component = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return component; }

            public InputMethod getDeviceInputMethod() { return input; }

            public DeviceDisplay getDeviceDisplay() { return display; }

            public FontManager getDeviceFontManager() { return fonts; }

            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) { return false; }
        };
        Common emulator = new Common(context);
        List<String> params = new ArrayList<>(List.of("--rms", "memory", "--appclassloader", "system", midletClass));
        emulator.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        if (records != null) {
            emulator.setRecordStoreManager(records);
        }
        records = emulator.getRecordStoreManager();
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        emulator.initMIDlet(true);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != before && current() != null, 10000);
        return midlet();
    }

    public static MIDlet midlet() { return MIDletBridge.getCurrentMIDlet(); }

    private static DisplayAccess access() { return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess(); }

    public static Displayable current() {
        MIDlet m = midlet();
        return m == null ? null : Display.getDisplay(m).getCurrent();
    }

    /** Presses and releases each key in turn. */
    public static void press(int... keys) {
        for (int key : keys) {
            hold(key);
            release(key);
        }
    }

    public static void hold(int key) {
        access().keyPressed(key);
        settle();
    }

    /** Holds key until done holds or millis pass, then lets it go; says whether done came. */
    public static boolean holdUntil(int key, BooleanSupplier done, long millis) {
        hold(key);
        boolean came = waitFor(done, millis);
        release(key);
        return came;
    }

    public static void release(int key) {
        if (reach(m -> MIDletBridge.getMIDletAccess(m).getDisplayAccess().keyReleased(key))) {
            settle();                      // else the press ended the game: there is no one to let go to
        }
    }

    public static void tap(int x, int y) {
        access().pointerPressed(x, y);
        settle();
        access().pointerReleased(x, y);
        settle();
    }

    /** Waits until the phone has handed on every event so far, then gives the game's threads time. */
    private static void settle() {
        CountDownLatch handled = new CountDownLatch(1);
        if (!reach(m -> Display.getDisplay(m).callSerially(handled::countDown))) {
            handled.countDown();           // the key ended the game before it was handed on
        }
        try {
            handled.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        sleep(keyDelay);
    }

    /** Runs action on the MIDlet shown now; false if that MIDlet has left the phone (notifyDestroyed). */
    private static boolean reach(Consumer<MIDlet> action) {
        MIDlet m = midlet();
        try {
            action.accept(m);
            return true;
        } catch (NullPointerException e) {
            if (MIDletBridge.getMIDletContext(m) != null) {
                throw e;
            }
            return false;
        }
    }

    public static void pauseApp() { MIDletBridge.getMIDletAccess(midlet()).pauseApp(); }

    public static void resumeApp() throws Exception { MIDletBridge.getMIDletAccess(midlet()).startApp(); }

    /** Paints the current screen into an image and returns its pixels (ARGB, row by row). */
    public static int[] screen() {
        Displayable d = current();
        Image image = Image.createImage(d.getWidth(), d.getHeight());
        access().paint(image.getGraphics());
        int[] pixels = new int[d.getWidth() * d.getHeight()];
        image.getRGB(pixels, 0, d.getWidth(), 0, 0, d.getWidth(), d.getHeight());
        return pixels;
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException e) {
                // not there yet
            }
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The live threads of java.util.Timer objects, to see that a game's timers end with it. */
    public static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && t.isAlive()) {
                timers.add(t);
            }
        }
        return timers;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
