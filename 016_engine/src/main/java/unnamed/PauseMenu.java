package unnamed;

import com.zendeza.engine.GameScreen;
import com.zendeza.engine.GameState;

import javax.microedition.lcdui.Graphics;

/**
 * The menu over a paused game, drawn into the game screen's buffer. Its one page (0): resume,
 * sound on or off, back to the main menu. While it is open every key comes here; the right soft
 * key resumes.
 */
public final class PauseMenu {
    private static PauseMenu instance;
    private boolean open;
    private int selected;

    private PauseMenu() {
    }

    public static PauseMenu getInstance() {
        if (instance == null) {
            instance = new PauseMenu();
        }
        return instance;
    }

    public final boolean isOpen() {
        return open;
    }

    /** The menu has its one page (0) only; a page opens on its first item. */
    public final void setPage(int page) {
        selected = 0;
    }

    public final void show() {
        open = true;
    }

    public final void reset() {
        open = false;
        selected = 0;
    }

    /** Draws the page over what the screen shows. */
    public final void refresh() {
        GameScreen screen = GameScreen.getInstance();
        Graphics g = screen.getGraphics2();
        int w = screen.getWidth();
        int h = screen.getHeight();
        g.setColor(0x000000);
        g.fillRect(w / 8, h / 4, w * 3 / 4, h / 2);
        MenuCanvas.drawItems(g, w, h / 3, new String[] {"resume", MenuCanvas.getInstance().soundLabel(), "main menu"},
                selected);
    }

    public final void handleKey(int key, GameScreen screen) {
        int moved = MenuCanvas.move(screen, key, selected, 3);
        if (moved >= 0) {
            selected = moved;
        } else if (key == -7 || key == -22) {
            open = false;
        } else if (MenuCanvas.isSelect(screen, key)) {
            if (selected == 0) {
                open = false;
            } else if (selected == 1) {
                MenuCanvas.getInstance().setSoundOn(!MenuCanvas.getInstance().isSoundOn());
            } else {
                open = false;
                GameState.getInstance().setState(5);
            }
        }
        if (open) {
            refresh();
        }
    }
}
