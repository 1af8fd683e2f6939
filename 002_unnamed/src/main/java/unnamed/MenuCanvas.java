package unnamed;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.TextRenderer;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.World;

/**
 * The menu canvas: splash screens (901, 902), main menu (0), episode select (1), options (2),
 * information (3), about (4) and loading (9). It loads the chosen episode on its own thread and
 * hands over to the game loop; a level that fails to load leads back to the episode select.
 */
public final class MenuCanvas extends GameCanvas implements Runnable {
    private static MenuCanvas instance;
    private static Image brandImage;
    private static Image logoImage;
    private int state;
    private int cursor;
    private int episode;
    /** Scroll of the text pages, in lines (0 or less), and whether lines are left below the box. */
    private int scroll;
    private boolean more;

    private MenuCanvas() {
        super(false);
        setFullScreenMode(true);
    }

    public static MenuCanvas getInstance() {
        if (instance == null) {
            instance = new MenuCanvas();
        }
        return instance;
    }

    /** Picks the font and layout size by the screen width: under 130, under 240, or wider. */
    public final void updateLayout() {
        int w = getWidth();
        com.zendeza.engine.LevelManager.getInstance().setLevel(w < 130 ? 0 : (w < 240 ? 1 : 2));
    }

    public static void loadImages() {
        MenuScreen.loadBackground();
        try {
            brandImage = Image.createImage("/res/image2d/brand.png");
            logoImage = Image.createImage("/res/image2d/logo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Shows a screen from its top. */
    public final void changeState(int state) {
        this.state = state;
        cursor = 0;
        scroll = 0;
        render();
        GameMIDlet.getInstance().display.setCurrent(this);
    }

    public final int getState() {
        return state;
    }

    public final void render() {
        Graphics g = getGraphics();
        int w = getWidth();
        int h = getHeight();
        g.setColor(0);
        g.fillRect(0, 0, w, h);
        switch (state) {
            case 901:
            case 902:
                g.drawImage(state == 901 ? brandImage : logoImage, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
                break;
            case 0:
                MenuScreen.drawTitleBar(g, w, h, TextRenderer.screenTitles[0]);
                MenuScreen.drawItems(g, this, TextRenderer.mainMenuItems, cursor);
                break;
            case 1:
                LevelData level = (LevelData) LevelManager.getInstance().getLevels().elementAt(episode);
                MenuScreen.drawTitleBar(g, w, h, TextRenderer.screenTitles[5]);
                try {
                    g.drawImage(Image.createImage(level.caption), w / 2, h / 2, Graphics.HCENTER | Graphics.BOTTOM);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MenuScreen.drawItems(g, this, new String[] {"", "", "", level.name}, 3);
                break;
            case 2:
                Settings settings = Settings.getInstance();
                MenuScreen.drawTitleBar(g, w, h, TextRenderer.screenTitles[1]);
                MenuScreen.drawItems(g, this, new String[] {
                        TextRenderer.soundOptions[0] + " " + TextRenderer.volumeLevels[settings.isSoundOn() ? 0 : 1],
                        TextRenderer.soundOptions[1] + " " + TextRenderer.volumeLevels[settings.isVibrateOn() ? 0 : 1],
                        TextRenderer.volumeLevels[2 + settings.getDifficulty()]}, cursor);
                break;
            case 3:
            case 4:
                MenuScreen.drawTitleBar(g, w, h, TextRenderer.screenTitles[state - 1]);
                drawPage(g, state == 3 ? TextRenderer.helpTexts : TextRenderer.creditsLines);
                break;
            case 9:
                MenuScreen.drawTitleBar(g, w, h, TextRenderer.screenTitles[4]);
                break;
        }
        flushGraphics();
    }

    /** The lines inside the menu box, moved up by the scroll. */
    private void drawPage(Graphics g, String[] lines) {
        int size = com.zendeza.engine.LevelManager.getInstance().getLevel();
        int lineHeight = TextRenderer.lineHeights[size];
        int top = (getHeight() - MenuScreen.itemHeights[size]) / 2 + 3;
        int bottom = top + MenuScreen.itemHeights[size] - lineHeight - 4;
        int width = MenuScreen.menuBg.getWidth() - 6;
        int y = top + scroll * lineHeight;
        for (int i = 0; i < lines.length; i++) {
            y = TextRenderer.drawText(lines[i], lines[i].length(), g, width, (getWidth() - width) / 2, y, top, bottom, -1, 0) + lineHeight;
        }
        more = y > bottom;
    }

    protected final void keyPressed(int key) {
        int action = getGameAction(key);
        boolean up = key == KEY_NUM2 || action == UP;
        boolean down = key == KEY_NUM8 || action == DOWN;
        boolean left = key == KEY_NUM4 || action == LEFT;
        boolean right = key == KEY_NUM6 || action == RIGHT;
        boolean select = key == KEY_NUM5 || action == FIRE || key == -6 || key == -21;
        boolean back = key == -7 || key == -22;
        switch (state) {
            case 0:
                if (up || down) {
                    cursor = (cursor + (up ? 4 : 1)) % 5;
                    render();
                } else if (select && cursor == 4) {
                    SoundManager.getInstance().release();
                    GameMIDlet.getInstance().notifyDestroyed();
                } else if (select) {
                    changeState(cursor + 1);
                }
                break;
            case 1:
                int count = LevelManager.getInstance().getLevels().size();
                if (left || right) {
                    episode = (episode + (left ? count - 1 : 1)) % count;
                    render();
                } else if (select) {
                    load(episode);
                } else if (back) {
                    changeState(0);
                }
                break;
            case 2:
                Settings settings = Settings.getInstance();
                if (up || down) {
                    cursor = (cursor + (up ? 2 : 1)) % 3;
                } else if ((left || right || select) && cursor == 0) {
                    settings.setSoundOn(!settings.isSoundOn());
                    if (settings.isSoundOn()) {
                        SoundManager.getInstance().playMusic();
                    } else {
                        SoundManager.getInstance().stopMusic();
                    }
                } else if ((left || right || select) && cursor == 1) {
                    settings.setVibrateOn(!settings.isVibrateOn());
                } else if (left || right || select) {
                    settings.setDifficulty(1 - settings.getDifficulty());
                } else if (back) {
                    changeState(0);
                    return;
                }
                render();
                break;
            case 3:
            case 4:
                if (up && scroll < 0) {
                    scroll++;
                } else if (down && more) {
                    scroll--;
                } else if (back || select) {
                    changeState(0);
                    return;
                }
                render();
                break;
        }
    }

    /** Shows the loading screen and loads episode index on a thread of its own. */
    public final void load(int index) {
        episode = index;
        changeState(9);
        new Thread(this).start();
    }

    public final void run() {
        try {
            LevelManager levels = LevelManager.getInstance();
            levels.setCurrentIndex(episode);
            World world = levels.loadLevel();
            levels.updateObjects();
            EffectPool.loadImages();
            EffectManager.loadImages();
            CameraNode.getInstance().createCamera(world);
            ObjectPool.createAll(world);
            ObjectPool.addAllToWorld(world);
            HudRenderer.loadImages();
            GameStateManager.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
            changeState(1);
        }
    }
}
