package com.zendeza.engine.menu;

import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.actor.scene.ActorPool;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.World;
import javax.microedition.rms.RecordStore;

/**
 * The front end: splash screens 900 to 902, then the main menu and its screens, the mission
 * select and the loading screen. It paints itself at once through update(), so it works while
 * startApp still runs.
 */
public final class PlayerInput extends GameCanvas implements Runnable {
    private static final int MAIN = 0;
    private static final int MISSIONS = 1;
    private static final int OPTIONS = 2;
    private static final int HELP = 3;
    private static final int PAGE = 4;
    private static final int ABOUT = 5;
    private static final int MORE = 6;
    private static final int LOADING = 7;

    private static PlayerInput instance;

    private int state;
    private int selected;
    private int page;
    private int helpItem;
    private String pageTitle;
    private String[] pageLines;
    private Image splash;

    private PlayerInput() {
        super(false);
        setFullScreenMode(true);
    }

    public static PlayerInput getInstance() {
        if (instance == null) {
            instance = new PlayerInput();
        }
        return instance;
    }

    /**
     * Loads the menu art and the saved progress: record 1 is reserved, record 2 holds the
     * highest unlocked mission as decimal text, both created on the first run.
     */
    public final void reset() {
        MenuResources.getInstance();
        int unlocked = 0;
        try {
            RecordStore store = RecordStore.openRecordStore("m3gworksOpsSniper3D", true);
            try {
            while (store.getNumRecords() < 2) {
                byte[] first = store.getNumRecords() == 0 ? new byte[0] : "0".getBytes();
                store.addRecord(first, 0, first.length);
            }
            unlocked = Integer.parseInt(new String(store.getRecord(2)));
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Vector levels = GameState.getInstance().getLevels();
        for (int i = 0; i < levels.size(); i++) {
            ((LevelEntry) levels.elementAt(i)).unlocked = i <= unlocked;
        }
    }

    /**
     * Blanks the screen buffer; the next update shows it.
     */
    public static void clear() {
        Graphics g = getInstance().getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, instance.getWidth(), instance.getHeight());
    }

    public final void setScreen(int screen) {
        state = screen;
        try {
            splash = Image.createImage("/res/image2d/splash_" + screen + ".png");
        } catch (Exception e) {
            splash = null;
        }
    }

    /**
     * Ends the splash screens and shows the main menu.
     */
    public final void dispose() {
        splash = null;
        setState(MAIN);
        update();
    }

    public final void setState(int state) {
        this.state = state;
        selected = 0;
        page = 0;
    }

    public final int getState() {
        return state;
    }

    /**
     * Shows the front end again, e.g. after a mission is quit.
     */
    public final void start() {
        GameMIDlet.getInstance().getDisplay().setCurrent(this);
        update();
    }

    /**
     * Loads a mission on a thread of its own and starts it; a load that fails goes back to the
     * mission select.
     */
    public final void startLevel(int index) {
        GameState.getInstance().setLevelIndex(index);
        setState(LOADING);
        start();
        new Thread(this).start();
    }

    public final void run() {
        try {
            World world = GameState.getInstance().loadWorld();
            ActorPool.initPool(world);
            GameState.getInstance().setWorld(world);
            GameLoop.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
            setState(MISSIONS);
            selected = GameState.getInstance().getLevelIndex();
            start();
        }
    }

    protected final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        boolean up = keyCode == Canvas.KEY_NUM2 || action == Canvas.UP;
        boolean down = keyCode == Canvas.KEY_NUM8 || action == Canvas.DOWN;
        boolean side = keyCode == Canvas.KEY_NUM4 || action == Canvas.LEFT || keyCode == Canvas.KEY_NUM6 || action == Canvas.RIGHT;
        boolean ok = keyCode == -6 || keyCode == -21 || keyCode == Canvas.KEY_NUM5 || action == Canvas.FIRE;
        boolean back = keyCode == -7 || keyCode == -22;
        int count = state == MAIN ? GameStrings.mainMenuItems.length : state == MISSIONS ? GameState.getInstance().getLevels().size()
                : state == OPTIONS ? GameStrings.settingNames.length : state == HELP ? GameStrings.tabNames.length : 0;
        if (state == LOADING || state >= 900) {
            return;
        } else if (count > 0 && up) {
            selected = (selected + count - 1) % count;
        } else if (count > 0 && down) {
            selected = (selected + 1) % count;
        } else if (state == OPTIONS && (side || ok)) {
            MenuResources settings = MenuResources.getInstance();
            if (selected == 0) {
                settings.setSoundOn(!settings.isSoundOn());
            } else {
                settings.setMusicOn(!settings.isMusicOn());
            }
        } else if ((state == PAGE || state == ABOUT || state == MORE) && side) {
            int last = (pageLines.length - 1) / linesPerPage();
            page = keyCode == Canvas.KEY_NUM4 || action == Canvas.LEFT ? Math.max(0, page - 1) : Math.min(last, page + 1);
        } else if (back) {
            if (state == MAIN) {
                GameMIDlet.getInstance().notifyDestroyed();
                return;
            }
            int from = state;
            setState(state == PAGE ? HELP : MAIN);
            selected = from == PAGE ? helpItem : from >= ABOUT ? from - 2 : from - 1;
        } else if (ok && state == MAIN) {
            choose(selected);
        } else if (ok && state == MISSIONS) {
            if (((LevelEntry) GameState.getInstance().getLevels().elementAt(selected)).unlocked) {
                startLevel(selected);
                return;
            }
        } else if (ok && state == HELP) {
            String[][] pages = {GameStrings.storyIntro, GameStrings.taskOverviewHelp, GameStrings.weaponHelp,
                    GameStrings.supplyHelp, GameStrings.controlsHelp};
            helpItem = selected;
            showPage(PAGE, GameStrings.tabNames[selected], pages[selected]);
        }
        update();
    }

    private void choose(int item) {
        switch (item) {
            case 0:
                setState(MISSIONS);
                break;
            case 1:
                setState(OPTIONS);
                break;
            case 2:
                setState(HELP);
                break;
            case 3:
                showPage(ABOUT, GameStrings.menuLabels[3], GameStrings.creditLines);
                break;
            case 4:
                showPage(MORE, GameStrings.mainMenuItems[4], wrap(GameStrings.contactDialogue[0]));
                break;
            default:
                GameMIDlet.getInstance().notifyDestroyed();
                break;
        }
    }

    private void showPage(int state, String title, String[] lines) {
        setState(state);
        pageTitle = title;
        pageLines = lines;
    }

    /**
     * Breaks text held as one line into lines that fit the page's width in the page's font.
     */
    private String[] wrap(String text) {
        Font font = getGraphics().getFont();
        Vector lines = new Vector();
        int start = 0;
        for (int end = start + 1; end <= text.length(); end++) {
            if (font.substringWidth(text, start, end - start) > getWidth() - 8) {
                lines.addElement(text.substring(start, end - 1));
                start = end - 1;
            }
        }
        lines.addElement(text.substring(start));
        String[] out = new String[lines.size()];
        lines.copyInto(out);
        return out;
    }

    private int linesPerPage() {
        return (getHeight() - 3 * getGraphics().getFont().getHeight() - 16) / getGraphics().getFont().getHeight();
    }

    /**
     * Paints the current screen now.
     */
    public final void update() {
        Graphics g = getGraphics();
        int w = getWidth();
        int h = getHeight();
        g.setColor(state >= 900 ? 0 : 0x1f1303);
        g.fillRect(0, 0, w, h);
        if (state >= 900) {
            if (splash != null) {
                g.drawImage(splash, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else if (state == MAIN) {
            drawList(g, GameStrings.menuLabels[0], GameStrings.mainMenuItems, 1);
        } else if (state == MISSIONS) {
            int count = GameState.getInstance().getLevels().size();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = GameStrings.taskLabel + (i + 1);
            }
            drawList(g, GameStrings.menuLabels[5], names, 2);
        } else if (state == OPTIONS) {
            String[] items = new String[GameStrings.settingNames.length];
            boolean[] on = {MenuResources.getInstance().isSoundOn(), MenuResources.getInstance().isMusicOn()};
            for (int i = 0; i < items.length; i++) {
                items[i] = GameStrings.settingNames[i] + " <" + GameStrings.toggleStates[on[i] ? 0 : 1] + ">";
            }
            drawList(g, GameStrings.menuLabels[1], items, 2);
        } else if (state == HELP) {
            drawList(g, GameStrings.menuLabels[2], GameStrings.tabNames, 2);
        } else if (state == LOADING) {
            drawText(g, GameStrings.menuLabels[4], (w - g.getFont().stringWidth(GameStrings.menuLabels[4])) / 2, h / 2, 0xffffff);
        } else {
            int lines = linesPerPage();
            int y = drawTitle(g, pageTitle);
            for (int i = page * lines; i < pageLines.length && i < (page + 1) * lines; i++) {
                drawText(g, pageLines[i], 4, y, 0xa09377);
                y += g.getFont().getHeight();
            }
            if ((pageLines.length - 1) / lines > 0) {
                drawText(g, (page + 1) + "/" + ((pageLines.length - 1) / lines + 1), w / 2 - 8, h - g.getFont().getHeight(), 0xffffff);
            }
            drawText(g, GameStrings.dialogButtons[2], w - g.getFont().stringWidth(GameStrings.dialogButtons[2]) - 4, h - g.getFont().getHeight(), 0xffffff);
        }
        flushGraphics();
    }

    private int drawTitle(Graphics g, String title) {
        int fontHeight = g.getFont().getHeight();
        drawText(g, title, (getWidth() - g.getFont().stringWidth(title)) / 2, fontHeight / 2, 0xa09377);
        g.drawImage(MenuResources.frameImage, getWidth() / 2, fontHeight * 2, Graphics.HCENTER | Graphics.TOP);
        return fontHeight * 2 + MenuResources.frameImage.getHeight() + 4;
    }

    /**
     * A centred list; locked missions are dimmed. The softkeys read OK and, on the right, the
     * dialog button given.
     */
    private void drawList(Graphics g, String title, String[] items, int right) {
        int y = drawTitle(g, title);
        int fontHeight = g.getFont().getHeight();
        for (int i = 0; i < items.length; i++) {
            boolean locked = state == MISSIONS && !((LevelEntry) GameState.getInstance().getLevels().elementAt(i)).unlocked;
            int color = i == selected ? 0xffffff : locked ? 0x504838 : 0xa09377;
            drawText(g, items[i], (getWidth() - g.getFont().stringWidth(items[i])) / 2, y + i * (fontHeight + 2), color);
        }
        drawText(g, GameStrings.dialogButtons[0], 4, getHeight() - fontHeight, 0xffffff);
        String label = GameStrings.dialogButtons[right];
        drawText(g, label, getWidth() - g.getFont().stringWidth(label) - 4, getHeight() - fontHeight, 0xffffff);
    }

    private void drawText(Graphics g, String text, int x, int y, int color) {
        MenuResources.drawString(text, text.length(), g, getWidth(), x, y, color);
    }
}
