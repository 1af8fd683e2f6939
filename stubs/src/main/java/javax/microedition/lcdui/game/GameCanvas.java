/*
 * Stand-in for MicroEmulator 2.0.4's javax.microedition.lcdui.game.GameCanvas, found first on the
 * classpath. The emulator's copy swaps in a new off-screen buffer when setFullScreenMode is
 * called, so a Graphics taken before that call draws where nothing is shown; MIDP 2.0 says every
 * Graphics of a GameCanvas renders to the same buffer. Here the buffer is made at the phone's
 * full screen size once and kept. The screen shows the buffer as last flushed, as a phone's
 * display does, not a frame half drawn. Key states are recorded for the emulator as in its copy.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.GameCanvasKeyAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

public abstract class GameCanvas extends Canvas {
    public static final int UP_PRESSED = 1 << UP;
    public static final int DOWN_PRESSED = 1 << DOWN;
    public static final int LEFT_PRESSED = 1 << LEFT;
    public static final int RIGHT_PRESSED = 1 << RIGHT;
    public static final int FIRE_PRESSED = 1 << FIRE;
    public static final int GAME_A_PRESSED = 1 << GAME_A;
    public static final int GAME_B_PRESSED = 1 << GAME_B;
    public static final int GAME_C_PRESSED = 1 << GAME_C;
    public static final int GAME_D_PRESSED = 1 << GAME_D;

    private final boolean suppressKeyEvents;
    private int latchedKeyState;
    private int actualKeyState;
    private final Image offscreenBuffer;
    private final Image shown;

    protected GameCanvas(boolean suppressKeyEvents) {
        this.suppressKeyEvents = suppressKeyEvents;
        DeviceDisplay display = DeviceFactory.getDevice().getDeviceDisplay();
        offscreenBuffer = Image.createImage(Math.max(getWidth(), display.getFullWidth()),
                Math.max(getHeight(), display.getFullHeight()));
        shown = Image.createImage(offscreenBuffer.getWidth(), offscreenBuffer.getHeight());
        MIDletBridge.registerGameCanvasKeyAccess(this, new GameCanvasKeyAccess() {
            public boolean suppressedKeyEvents(GameCanvas canvas) {
                return canvas.suppressKeyEvents;
            }

            public void recordKeyPressed(GameCanvas canvas, int gameAction) {
                synchronized (canvas) {
                    canvas.latchedKeyState |= 1 << gameAction;
                    canvas.actualKeyState |= 1 << gameAction;
                }
            }

            public void recordKeyReleased(GameCanvas canvas, int gameAction) {
                synchronized (canvas) {
                    canvas.actualKeyState &= ~(1 << gameAction);
                }
            }

            public void setActualKeyState(GameCanvas canvas, int state) {
                synchronized (canvas) {
                    canvas.actualKeyState = state;
                }
            }

            public void initBuffer() {
                // the buffer already covers the full screen
            }
        });
    }

    protected Graphics getGraphics() {
        return offscreenBuffer.getGraphics();
    }

    public void paint(Graphics g) {
        synchronized (shown) {
            g.drawImage(shown, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void flushGraphics(int x, int y, int width, int height) {
        synchronized (shown) {
            Graphics g = shown.getGraphics();
            g.setClip(x, y, width, height);
            g.drawImage(offscreenBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        repaint(x, y, width, height);
        serviceRepaints();
    }

    public void flushGraphics() {
        flushGraphics(0, 0, shown.getWidth(), shown.getHeight());
    }

    public synchronized int getKeyStates() {
        int states = latchedKeyState;
        latchedKeyState = actualKeyState;
        return states;
    }
}
