package unnamed;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameState;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The screens outside play: the splash screens (901 brand, 902 logo), the main menu (0: start,
 * sound on or off) and the loading screen (9), which shows why a level could not be loaded until
 * a key is pressed.
 */
public final class MenuCanvas extends GameCanvas implements Runnable {
    private static MenuCanvas instance;
    private static Image brand;
    private static Image logo;

    private Graphics graphics;
    private int screen;
    private int selected;
    private boolean soundOn = true;
    private String message;

    private MenuCanvas() {
        super(false);
    }

    public static MenuCanvas getInstance() {
        if (instance == null) {
            instance = new MenuCanvas();
        }
        return instance;
    }

    /** Full screen, and the buffer to draw in at that size. */
    public final void init() {
        setFullScreenMode(true);
        graphics = getGraphics();
    }

    /** Loads the splash images. */
    public static void prepare() {
        try {
            brand = Image.createImage("/res/image2d/brand.png");
            logo = Image.createImage("/res/image2d/logo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sets the screen that render draws. */
    public final void showScreen(int screen) {
        this.screen = screen;
    }

    /** Goes to the screen, its first item selected, and draws it; no transition is drawn. */
    public final void showScreen(int screen, int transition) {
        this.screen = screen;
        selected = 0;
        render();
    }

    /** Draws the screen, flushes it and makes this canvas the one shown. */
    public final void render() {
        int w = getWidth();
        int h = getHeight();
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, w, h);
        if (screen == 901 && brand != null) {
            graphics.drawImage(brand, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (screen == 902 && logo != null) {
            graphics.drawImage(logo, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (screen == 0) {
            drawItems(graphics, w, h / 3, new String[] {"start", soundLabel()}, selected);
        } else if (screen == 9) {
            drawItems(graphics, w, h / 3, message == null ? new String[] {"loading"} : wrap(message, w - 8), -1);
        }
        flushGraphics();
        Display display = GameMIDlet.getInstance().getDisplay();
        if (display.getCurrent() != this) {
            display.setCurrent(this);
        }
    }

    /** A list of items down the middle from top, the selected one in yellow. */
    static void drawItems(Graphics g, int width, int top, String[] items, int selected) {
        Font font = Font.getDefaultFont();
        g.setFont(font);
        for (int i = 0; i < items.length; i++) {
            g.setColor(i == selected ? 0xFFFF00 : 0xFFFFFF);
            g.drawString(items[i], width / 2, top + i * (font.getHeight() + 4), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /** The text in lines no wider than width, broken after spaces or slashes. */
    private static String[] wrap(String text, int width) {
        Font font = Font.getDefaultFont();
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = text.length();
            while (end > start + 1 && font.stringWidth(text.substring(start, end)) > width) {
                int cut = Math.max(text.lastIndexOf(' ', end - 2), text.lastIndexOf('/', end - 2)) + 1;
                end = cut > start ? cut : end - 1;
            }
            lines.addElement(text.substring(start, end).trim());
            start = end;
        }
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    final String soundLabel() {
        return soundOn ? "sound: on" : "sound: off";
    }

    /** Up and down (2 and 8) move through a list of count items, wrapping; -1 for other keys. */
    static int move(Canvas canvas, int key, int selected, int count) {
        int action = canvas.getGameAction(key);
        if (key == Canvas.KEY_NUM2 || action == Canvas.UP) {
            return (selected + count - 1) % count;
        }
        if (key == Canvas.KEY_NUM8 || action == Canvas.DOWN) {
            return (selected + 1) % count;
        }
        return -1;
    }

    /** 5, fire or the left soft key. */
    static boolean isSelect(Canvas canvas, int key) {
        return key == Canvas.KEY_NUM5 || key == -6 || key == -21 || canvas.getGameAction(key) == Canvas.FIRE;
    }

    protected final void keyPressed(int key) {
        if (screen == 0) {
            int moved = move(this, key, selected, 2);
            if (moved >= 0) {
                selected = moved;
            } else if (isSelect(this, key)) {
                if (selected == 0) {
                    message = null;
                    showScreen(9, -1);
                    new Thread(this).start();
                    return;
                }
                setSoundOn(!soundOn);
            }
            render();
        } else if (screen == 9 && message != null) {
            showScreen(0, -1);
        }
    }

    /** Loads the level and starts it; if it cannot be loaded, says why. */
    public final void run() {
        try {
            SceneManager.getInstance().load();
        } catch (Exception e) {
            e.printStackTrace();
            message = e.toString();
            render();
            return;
        }
        GameState.getInstance().start();
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    /** Starts or stops the music with it. */
    public final void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        if (soundOn) {
            SoundPlayer.getInstance().playMusic();
        } else {
            SoundPlayer.getInstance().stopMusic();
        }
    }
}
