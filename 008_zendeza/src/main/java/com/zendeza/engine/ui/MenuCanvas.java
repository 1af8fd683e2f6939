/*
 * Runs the game's front-end screens on one full-screen canvas: main menu, level picker, settings,
 * help and about pages, a story carousel, a loading bar, a memory readout and two splash screens.
 * The integer field screen picks what render draws and how keyPressed reacts. Key handlers change
 * indexes and flags, then call render to redraw or showScreen to move to another screen id. Layout
 * sizes come from small tables indexed by the GameState size class that updateLayout sets from the
 * canvas width. The static images must be loaded by loadImages before a menu screen renders, and
 * showScreen is what clears inputBlocked so that keys are accepted.
 */
package com.zendeza.engine.ui;

import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.BitmapFont;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameState;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * A lazily created singleton. Settings, menu positions and scroll state live on that one instance,
 * while the shared images are static fields.
 */
public final class MenuCanvas extends GameCanvas {
    private static MenuCanvas instance;
    private GameMIDlet midlet = GameMIDlet.getInstance();
    private Graphics graphics = null;
    /**
     * Screen id read by the render and keyPressed switches: 0 main, 1 level select, 2 settings, 3
     * help menu, 4 about, 30/31/34 help pages, 8 story, 9 loading, 11 memory readout, 901/902
     * splashes. Any other value draws nothing and ignores keys.
     */
    private int screen;
    /**
     * Position in LevelManager's level list shown on screen 1. The left and right handlers keep it
     * between 0 and size-1.
     */
    private int levelIndex = 0;
    /**
     * Highlighted row on the settings screen, wrapping over the OPTION_LABELS entries.
     */
    private int menuIndex = 0;
    /**
     * soundOn is the committed setting. soundOnTemp is the copy edited on the settings screen, and
     * it is copied back only when the screen is confirmed.
     */
    private boolean soundOn = false;
    private boolean soundOnTemp = soundOn;
    /**
     * Same committed/edited pair as the sound setting, for the hint flag.
     */
    private boolean hintOn = false;
    private boolean hintOnTemp = hintOn;
    /**
     * savedHintLevel is committed and hintLevel is edited. The settings handlers keep hintLevel at
     * 0 or 1, because it indexes OPTION_VALUES[2 + hintLevel].
     */
    private int savedHintLevel = 0;
    private int hintLevel = savedHintLevel;
    /**
     * menuOption is the main menu row. levelOption is the highlighted help menu row and picks
     * which help page opens.
     */
    private int menuOption = 0;
    private int levelOption = 0;
    /**
     * Index into GameStrings.STORY_TEXTS for screen 8. It wraps at both ends.
     */
    private int adIndex = 0;
    /**
     * Number of lines the text pages are scrolled. It is zero or negative: down decrements it, and
     * up increments it only while canScrollUp is set, which drawTextBlock sets only for offsets
     * below zero.
     */
    private int scrollOffset = 0;
    /**
     * Both flags are recomputed by drawTextBlock on every text-page render and read by keyPressed
     * to decide whether a scroll key does anything.
     */
    private boolean canScrollUp = false;
    private boolean canScrollDown = false;
    /**
     * Shared bitmaps, set by loadImages and nulled by releaseImages. The two line images are
     * public.
     */
    private static Image logoImage = null;
    private static Image buttonImage = null;
    public static Image borderLineImage = null;
    public static Image bgLineImage = null;
    private static Image arrowImage = null;
    private static Image arrowBackImage = null;
    private static Image lockedImage = null;
    /**
     * Tables indexed by size class 0, 1 or 2. They give the top of the menu band and its height in
     * pixels; for example, class 1 puts the band from y 48 to 198.
     */
    private static final int[] menuTopOffsets = {37, 48, 82};
    private static final int[] menuHeights = {108, 150, 200};
    /**
     * ARGB colour that clearScreen blends over each finished frame. A value of 0 has zero alpha
     * and leaves the frame unchanged. 0xFF000000 covers the frame with opaque black.
     */
    private int bgColor = 0;
    /**
     * Starts true, so no key is handled until the first showScreen call completes.
     */
    private boolean inputBlocked = true;

    public MenuCanvas() {
        // Passing false keeps key events delivered to keyPressed instead of suppressing them for
        // GameCanvas key polling.
        super(false);
        setFullScreenMode(true);
        // The off-screen buffer's Graphics is cached here. sizeChanged fetches it again.
        graphics = getGraphics();
    }

    public static MenuCanvas getInstance() {
        if (instance == null) {
            instance = new MenuCanvas();
        }
        return instance;
    }

    public final void setScreen(int screen) {
        this.screen = screen;
    }

    /**
     * Every screen except loading follows the same steps: paint into the buffer, apply the
     * clearScreen overlay, flush, then make this canvas current if another displayable is showing.
     */
    public final void render() {
        switch (screen) {
            case 0: // main menu
                drawBackground(0, -1);
                drawMenuItems(GameStrings.MENU_ITEMS, menuOption);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            case 1: { // level select
                Vector levels = LevelManager.getInstance().getLevels();
                Stage levelInfo = (Stage) levels.elementAt(levelIndex);
                int leftButton = -1;
                // The left button is drawn only for unlocked levels, matching keyPressed, which
                // starts only ready levels.
                if (levelInfo.ready) {
                    leftButton = 0;
                }
                drawBackground(leftButton, 1);
                // The title starts below the band top plus a per-class pad; class 1 gives 48 + 5 =
                // 53.
                int y = menuTopOffsets[GameState.getInstance().getState()];
                int pad = new int[]{2, 5, 8}[GameState.getInstance().getState()];
                y += pad;
                Image iMusic = null;
                try {
                    // The preview image is loaded from the level's music path on every render of
                    // this screen.
                    iMusic = Image.createImage(levelInfo.music);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BitmapFont.drawWrappedText(levelInfo.name, levelInfo.name.length(), graphics, getWidth(), 0, y, 0,
                        1000, 0xFF90A100, 0, 2);
                // The arrows line up with the preview's edges. With width 176 and a 100-pixel
                // image, leftX is 38: the left arrow starts at x 38 and the mirrored arrow is
                // right-anchored at x 138.
                int leftX = (getWidth() - iMusic.getWidth()) / 2;
                graphics.drawImage(arrowImage, leftX, y, Graphics.LEFT | Graphics.TOP);
                graphics.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(),
                        Sprite.TRANS_MIRROR, getWidth() - leftX, y, Graphics.RIGHT | Graphics.TOP);

                // Moves below the arrow row by another class pad before drawing the preview
                // centred.
                y += arrowImage.getHeight() + new int[]{2, 5, 8}[GameState.getInstance().getState()];
                graphics.drawImage(iMusic, getWidth() / 2, y, Graphics.HCENTER | Graphics.TOP);

                // Locked levels get the lock image centred over the preview.
                if (!levelInfo.ready) {
                    graphics.drawImage(lockedImage, getWidth() / 2, y + iMusic.getHeight()
                            / 2, Graphics.HCENTER | Graphics.VCENTER);
                }

                y += iMusic.getHeight();
                y += pad;
                // The description is inset by sx on both sides; class 2 gives x 8 and width
                // getWidth() - 16.
                int sx = new int[]{2, 5, 8}[GameState.getInstance().getState()];
                int sw = getWidth() - (sx << 1);
                BitmapFont.drawWrappedText(levelInfo.soundPath, levelInfo.soundPath.length(), graphics, sw, sx, y, 0,
                        1000, 0xFFFFFFFF, 1, 1);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 2: { // settings
                drawBackground(0, 1);
                // OPTION_VALUES entry 0 is shown for a true flag and entry 1 for false. The hint
                // level picks entry 2 or 3.
                String sVal = soundOnTemp ? GameStrings.OPTION_VALUES[0] : GameStrings.OPTION_VALUES[1];
                String hVal = hintOnTemp ? GameStrings.OPTION_VALUES[0] : GameStrings.OPTION_VALUES[1];
                String levelText = GameStrings.OPTION_VALUES[2 + hintLevel];
                String item3 = "";
                // An empty third label shows the value alone, without a leading space.
                if (GameStrings.OPTION_LABELS[2].equals("")) {
                    item3 = levelText;
                } else {
                    item3 = GameStrings.OPTION_LABELS[2] + " " + levelText;
                }
                String[] items = new String[3];
                items[0] = GameStrings.OPTION_LABELS[0] + " " + sVal;
                items[1] = GameStrings.OPTION_LABELS[1] + " " + hVal;
                items[2] = item3;
                drawMenuItems(items, menuIndex);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 3: { // help menu
                drawBackground(0, 1);
                drawMenuItems(GameStrings.HELP_MENU_ITEMS, levelOption);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 4: { // about
                // Passing -1 omits the bottom-left button, so the about and help pages show only
                // the right-hand one.
                drawBackground(-1, 1);
                drawTextBlock(GameStrings.ABOUT_LINES);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 30: { // how to play
                drawBackground(-1, 1);
                drawTextBlock(GameStrings.GAME_DESCRIPTION);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 31: { // objective
                drawBackground(-1, 1);
                drawTextBlock(GameStrings.OBJECTIVE_HINT);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 34: { // controls
                drawBackground(-1, 1);
                drawTextBlock(GameStrings.CONTROLS_HELP);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 8: { // story / ads
                drawBackground(-1, 1);
                // Story content starts below the band top plus a class gap; class 0 gives 37 + 3 =
                // 40.
                int adTop = menuTopOffsets[GameState.getInstance().getState()];
                int[] adTopOffs = {3, 6, 8};
                adTop += adTopOffs[GameState.getInstance().getState()];
                // The default text top is used for the last story entry, which has no image.
                int adBottom = getHeight() / 2 + arrowBackImage.getHeight() * 3;
                // Every entry but the last loads /res/image2d/ad_<adIndex>.png on each render. The
                // last entry draws a line of text at mid-height instead.
                if (adIndex != GameStrings.STORY_TEXTS.length - 1) {
                    Image iAd = null;
                    try {
                        iAd = Image.createImage("/res/image2d/ad_" + adIndex + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    graphics.drawImage(iAd, getWidth() / 2, adTop, Graphics.HCENTER | Graphics.TOP);
                    // With an image, the story text begins below it plus the same class gap.
                    adBottom = adTop + iAd.getHeight() + adTopOffs[GameState.getInstance().getState()];
                } else {
                    BitmapFont.drawWrappedText("www.gamestudio.example", "www.gamestudio.example".length(), graphics,
                            getWidth() - 4, 0, getHeight() / 2, 0, 1000, 0xFFffffff, 0, 2);
                }
                // Both arrows sit at mid-height, inset by the class gap from the left and right
                // edges. The right one is mirrored.
                graphics.drawImage(arrowBackImage, adTopOffs[GameState.getInstance().getState()], getHeight() / 2,
                        Graphics.LEFT | Graphics.TOP);
                graphics.drawRegion(arrowBackImage, 0, 0, arrowBackImage.getWidth(), arrowBackImage.getHeight(),
                        Sprite.TRANS_MIRROR, getWidth() - adTopOffs[GameState.getInstance().getState()],
                        getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
                // The story text is confined between the arrows: ofs is the gap plus the arrow
                // width, taken off each side.
                int ofs = adTopOffs[GameState.getInstance().getState()] + arrowBackImage.getWidth();
                BitmapFont.drawWrappedText(GameStrings.STORY_TEXTS[adIndex], GameStrings.STORY_TEXTS[adIndex].length(),
                        graphics, getWidth() - (ofs << 1), ofs, adBottom, 0, 1000, 0xFFFFFFFF, 1, 2);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 9: // loading
                // drawProgress flushes by itself, skipping the overlay and the current-display
                // check.
                drawProgress();
                break;
            case 11: { // free memory display
                drawBackground(0, 1);
                graphics.setColor(0xff00);
                // Free memory is shown in thousands of bytes using integer division, so 523999
                // bytes shows as 523.
                graphics.drawString(Runtime.getRuntime().freeMemory() / 1000 + "", 10, 10, Graphics.TOP
                        | Graphics.LEFT);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            }
            case 901: // brand splash
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, getWidth(), getHeight());
                Image logo = null;
                try {
                    logo = Image.createImage("/res/image2d/brand.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The brand logo sits a third of the way down a black screen.
                graphics.drawImage(logo, getWidth() / 2, getHeight() / 3, Graphics.HCENTER | Graphics.VCENTER);
                // The row buffer holds 0x000000, whose alpha is zero. With processAlpha true each
                // row blends as fully transparent, so the logo stays visible.
                int[] sWave = new int[getWidth()];
                for (int b = 0; b < sWave.length; b++) {
                    sWave[b] = 0x000000;
                }
                for (int by = 0; by < getHeight(); by++) {
                    graphics.drawRGB(sWave, 0, getWidth(), 0, by, getWidth(), 1, true);
                }
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            case 902: // logo
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, getWidth(), getHeight());
                // The logo is centred on black, using the image loaded by loadImages.
                graphics.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                clearScreen();
                flushGraphics();
                if (midlet.getDisplay().getCurrent() != this) {
                    midlet.getDisplay().setCurrent(this);
                }
                break;
            default:
                break;
        }
    }

    protected final void keyPressed(int keyCode) {
        // The flag is set during showScreen and from construction until the first showScreen, so
        // presses in those windows are dropped.
        if (inputBlocked)
            return;

        int keyCode2 = keyCode;

        switch (screen) {
            case 0:
                // Number keys 2 and 8 act like up and down. The main menu wraps: up from row 0
                // goes to the last item, and down from the last item goes to row 0.
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    if (menuOption == 0) {
                        menuOption = GameStrings.MENU_ITEMS.length - 1;
                    } else {
                        menuOption--;
                    }
                    render();
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (menuOption == GameStrings.MENU_ITEMS.length - 1) {
                        menuOption = 0;
                    } else {
                        menuOption++;
                    }
                    render();
                } else if (getGameAction(keyCode2) == Canvas.FIRE || keyCode2 == -6 || keyCode2 == -21) {
                    switch (menuOption) {
                        case 0:
                            // The level picker opens at the first level on every entry from the
                            // menu.
                            levelIndex = 0;
                            showScreen(1, -1);
                            break;
                        case 1:
                            showScreen(2, -1);
                            break;
                        case 2:
                            levelOption = 0;
                            showScreen(3, -1);
                            break;
                        case 3:
                            showScreen(4, -1);
                            break;
                        case 4:
                            // The exit row releases the loader and the images, then calls
                            // destroyApp. notifyDestroyed runs after the catch, so the MIDlet
                            // still ends when destroyApp throws MIDletStateChangeException.
                            try {
                                LevelLoader.getInstance();
                                LevelLoader.release();
                                releaseImages();
                                GameMIDlet.getInstance().destroyApp(false);
                            } catch (MIDletStateChangeException e) {
                                e.printStackTrace();
                            }
                            GameMIDlet.getInstance().notifyDestroyed();
                            break;
                    }
                }
                break;

            case 1: {
                Vector levels = LevelManager.getInstance().getLevels();
                // up and down keys are ignored on this screen
                if (keyCode2 != Canvas.KEY_NUM8 && getGameAction(keyCode2) != Canvas.UP && keyCode2 != Canvas.KEY_NUM2
                        && getGameAction(keyCode2) != Canvas.DOWN) {
                    // On the level picker, left and right stop at the ends instead of wrapping,
                    // but the screen still re-renders.
                    if (keyCode2 == Canvas.KEY_NUM4 || getGameAction(keyCode2) == Canvas.LEFT) {
                        if (levelIndex > 0) {
                            levelIndex--;
                        }
                        render();
                    } else if (keyCode2 == Canvas.KEY_NUM6 || getGameAction(keyCode2) == Canvas.RIGHT) {
                        if (levelIndex < levels.size() - 1) {
                            levelIndex++;
                        }
                        render();
                    } else if (getGameAction(keyCode2) == Canvas.FIRE || keyCode2 == -6 || keyCode2 == -21) {
                        Stage m = (Stage) LevelManager.getInstance().getLevels().elementAt(levelIndex);
                        // Select does nothing on a locked level.
                        if (m.ready) {
                            startLevel(levelIndex);
                        }
                    } else if (keyCode2 == -7 || keyCode2 == -22) {
                        // Back resets the main menu highlight to its first row.
                        menuOption = 0;
                        showScreen(0, -1);
                    }
                }
                break;
            }
            case 2:
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    if (menuIndex == 0) {
                        menuIndex = GameStrings.OPTION_LABELS.length - 1;
                    } else {
                        menuIndex--;
                    }
                    render();
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (menuIndex == GameStrings.OPTION_LABELS.length - 1) {
                        menuIndex = 0;
                    } else {
                        menuIndex++;
                    }
                    render();
                } else if (keyCode2 == Canvas.KEY_NUM4 || getGameAction(keyCode2) == Canvas.LEFT) {
                    // On the settings screen, left flips either boolean row. On the hint-level row
                    // it steps down, with 0 wrapping to 1, so the level stays 0 or 1.
                    switch (menuIndex) {
                        case 0:
                            soundOnTemp = !soundOnTemp;
                            break;
                        case 1:
                            hintOnTemp = !hintOnTemp;
                            break;
                        case 2:
                            if (hintLevel == 0) {
                                hintLevel = 1;
                            } else {
                                hintLevel--;
                            }
                            break;
                    }
                    render();
                } else if (keyCode2 == Canvas.KEY_NUM6 || getGameAction(keyCode2) == Canvas.RIGHT) {
                    switch (menuIndex) {
                        case 0:
                            soundOnTemp = !soundOnTemp;
                            break;
                        case 1:
                            hintOnTemp = !hintOnTemp;
                            break;
                        case 2:
                            if (hintLevel == 1) {
                                hintLevel = 0;
                            } else {
                                hintLevel++;
                            }
                            break;
                    }
                    render();
                } else if (getGameAction(keyCode2) == Canvas.FIRE) {
                    switch (menuIndex) {
                        case 0:
                            soundOnTemp = !soundOnTemp;
                            break;
                        case 1:
                            hintOnTemp = !hintOnTemp;
                            break;
                        case 2:
                            if (hintLevel == 1) {
                                hintLevel = 0;
                            } else {
                                hintLevel++;
                            }
                            break;
                    }
                    render();
                } else if (keyCode2 == -6 || keyCode2 == -21) {
                    soundOn = soundOnTemp;
                    hintOn = hintOnTemp;
                    savedHintLevel = hintLevel;
                    menuOption = 0;
                    menuIndex = 0;
                    showScreen(0, -1);
                } else if (keyCode2 == -7 || keyCode2 == -22) {
                    soundOnTemp = soundOn;
                    hintOnTemp = hintOn;
                    hintLevel = savedHintLevel;
                    menuOption = 0;
                    menuIndex = 0;
                    showScreen(0, -1);
                }
                break;

            case 3:
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    if (levelOption == 0) {
                        levelOption = GameStrings.HELP_MENU_ITEMS.length - 1;
                    } else {
                        levelOption--;
                    }
                    render();
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (levelOption == GameStrings.HELP_MENU_ITEMS.length - 1) {
                        levelOption = 0;
                    } else {
                        levelOption++;
                    }
                    render();
                } else if (getGameAction(keyCode2) == Canvas.FIRE || keyCode2 == -6 || keyCode2 == -21) {
                    switch (levelOption) {
                        case 0:
                            showScreen(30, -1);
                            break;
                        case 1:
                            showScreen(31, -1);
                            break;
                        case 2:
                            showScreen(34, -1);
                            break;
                    }
                } else if (keyCode2 == -7 || keyCode2 == -22) {
                    menuOption = 0;
                    levelOption = 0;
                    showScreen(0, -1);
                }
                break;
            case 4:
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    // Up raises scrollOffset toward 0, moving the text back down one line, but
                    // only while drawTextBlock reported text hidden above.
                    if (canScrollUp) {
                        scrollOffset++;
                        render();
                    }
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (canScrollDown) {
                        scrollOffset--;
                        render();
                    }
                } else if (keyCode2 != Canvas.KEY_NUM4 && getGameAction(keyCode2) != Canvas.LEFT
                        && keyCode2 != Canvas.KEY_NUM6 && getGameAction(keyCode2) != Canvas.RIGHT
                        && (keyCode2 == -7 || keyCode2 == -22)) {
                    menuOption = 0;
                    // Scroll state is reset so the about page reopens at its top.
                    scrollOffset = 0;
                    canScrollUp = false;
                    canScrollDown = false;
                    showScreen(0, -1);
                }
                break;
            case 30:
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    if (canScrollUp) {
                        scrollOffset++;
                        render();
                    }
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (canScrollDown) {
                        scrollOffset--;
                        render();
                    }
                } else if (keyCode2 != Canvas.KEY_NUM4 && getGameAction(keyCode2) != Canvas.LEFT
                        && keyCode2 != Canvas.KEY_NUM6 && getGameAction(keyCode2) != Canvas.RIGHT
                        && (keyCode2 == -7 || keyCode2 == -22)) {
                    // The help pages return to the help menu at its first row. drawTextBlock
                    // recomputes the scroll flags on the next text page, so the true values set
                    // here do not carry over.
                    levelOption = 0;
                    scrollOffset = 0;
                    canScrollUp = true;
                    canScrollDown = true;
                    showScreen(3, -1);
                }
                break;

            case 31:
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    if (canScrollUp) {
                        scrollOffset++;
                        render();
                    }
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (canScrollDown) {
                        scrollOffset--;
                        render();
                    }
                } else if (keyCode2 != Canvas.KEY_NUM4 && getGameAction(keyCode2) != Canvas.LEFT
                        && keyCode2 != Canvas.KEY_NUM6 && getGameAction(keyCode2) != Canvas.RIGHT
                        && (keyCode2 == -7 || keyCode2 == -22)) {
                    levelOption = 0;
                    scrollOffset = 0;
                    canScrollUp = true;
                    canScrollDown = true;
                    showScreen(3, -1);
                }
                break;
            case 34:
                if (keyCode2 == Canvas.KEY_NUM2 || getGameAction(keyCode2) == Canvas.UP) {
                    if (canScrollUp) {
                        scrollOffset++;
                        render();
                    }
                } else if (keyCode2 == Canvas.KEY_NUM8 || getGameAction(keyCode2) == Canvas.DOWN) {
                    if (canScrollDown) {
                        scrollOffset--;
                        render();
                    }
                } else if (keyCode2 != Canvas.KEY_NUM4 && getGameAction(keyCode2) != Canvas.LEFT
                        && keyCode2 != Canvas.KEY_NUM6 && getGameAction(keyCode2) != Canvas.RIGHT
                        && (keyCode2 == -7 || keyCode2 == -22)) {
                    levelOption = 0;
                    scrollOffset = 0;
                    canScrollUp = true;
                    canScrollDown = true;
                    showScreen(3, -1);
                }
                break;
            case 8:
                // up and down keys are ignored on this screen
                if (keyCode2 != Canvas.KEY_NUM2 && getGameAction(keyCode2) != Canvas.UP && keyCode2 != Canvas.KEY_NUM8
                        && getGameAction(keyCode2) != Canvas.DOWN) {
                    if (keyCode2 == Canvas.KEY_NUM4 || getGameAction(keyCode2) == Canvas.LEFT) {
                        if (adIndex == 0) {
                            adIndex = GameStrings.STORY_TEXTS.length - 1;
                        } else {
                            adIndex--;
                        }
                        render();
                    } else if (keyCode2 == Canvas.KEY_NUM6 || getGameAction(keyCode2) == Canvas.RIGHT) {
                        if (adIndex == GameStrings.STORY_TEXTS.length - 1) {
                            adIndex = 0;
                        } else {
                            adIndex++;
                        }
                        render();
                    } else if (keyCode2 == -7 || keyCode2 == -22) {
                        menuOption = 0;
                        showScreen(0, -1);
                    }
                }
                break;

            case 11:
                // On the memory screen, select starts the GameFlow thread. Back only re-renders,
                // refreshing the free-memory figure.
                if (getGameAction(keyCode2) == Canvas.FIRE || keyCode2 == -6 || keyCode2 == -21) {
                    GameFlow.getInstance().startThread();
                } else if (keyCode2 == -7 || keyCode2 == -22) {
                    render();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the size class from the width: below 130 gives 0, 130 to 239 gives 1, and 240 or more
     * gives 2; a 176-pixel screen is class 1. Every layout table in this class is indexed by that
     * value.
     */
    public final void updateLayout() {
        int w = getWidth();
        if (w < 130) {
            GameState.getInstance().setState(0);
        } else if (w < 240) {
            GameState.getInstance().setState(1);
        } else {
            GameState.getInstance().setState(2);
        }
    }

    /**
     * Opens or creates the record store. An empty store gets one generated code record; otherwise
     * the latest record is read. Store errors are only printed, so sounds are loaded and the main
     * menu is shown either way.
     */
    public static void checkRegistration() {
        try {
            RecordStore rs = RecordStore.openRecordStore("M3GWORKSREGCODEDB", true);
            int numRecords = rs.getNumRecords();
            if (numRecords == 0) {
                String code = RegisterForm.generateRandomCode();
                byte[] bytes = code.getBytes();
                rs.addRecord(bytes, 0, bytes.length);
            } else {
                // getNextRecordID() - 1 is the ID of the most recently added record, provided none
                // has been deleted.
                byte[] bytes = rs.getRecord(rs.getNextRecordID() - 1);
                if (bytes != null) {
                    String code = new String(bytes);
                    code.equals("EXAMPLEUSER");
                }
            }
            rs.closeRecordStore();
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        SoundPlayer.getInstance().loadSounds();
        MenuCanvas.getInstance().showScreen(0, -1);
    }

    /**
     * Draws the shared menu background; a button is skipped when its argument is -1.
     */
    private void drawBackground(int closeArrows, int selectArrow) {
        // Paints black, centres the logo, then builds the menu band by drawing bgLineImage once
        // per row for menuHeight rows. For class 1 that is 150 rows from y 48, with border lines
        // at 48 and 198.
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(logoImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        int menuTop = menuTopOffsets[GameState.getInstance().getState()];
        int menuHeight = menuHeights[GameState.getInstance().getState()];
        for (int y = 0; y < menuHeight; y++) {
            graphics.drawImage(bgLineImage, 0, menuTop + y, Graphics.TOP | Graphics.LEFT);
        }
        graphics.drawImage(borderLineImage, 0, menuTop, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(borderLineImage, 0, menuTop + menuHeight, Graphics.TOP | Graphics.LEFT);

        // Per-class inset of the corner buttons from the screen edges.
        int[] arrowMargins = {1, 3, 5};
        int arrowMargin = arrowMargins[GameState.getInstance().getState()];

        if (closeArrows != -1) {
            // buttonImage holds two buttons side by side. The left half is drawn at the
            // bottom-left corner.
            graphics.drawRegion(buttonImage, 0, 0, buttonImage.getWidth() / 2, buttonImage.getHeight(),
                    Sprite.TRANS_NONE, arrowMargin, getHeight() - arrowMargin - buttonImage.getHeight(),
                    Graphics.LEFT | Graphics.TOP);
        }
        if (selectArrow != -1) {
            // The right half is anchored by its right edge at the bottom-right corner.
            graphics.drawRegion(buttonImage, buttonImage.getWidth() / 2, 0, buttonImage.getWidth() / 2,
                    buttonImage.getHeight(), Sprite.TRANS_NONE, getWidth() - arrowMargin,
                    getHeight() - arrowMargin - buttonImage.getHeight(), Graphics.RIGHT | Graphics.TOP);
        }
    }

    /**
     * Draws each string below the previous one, starting from the scrolled position.
     * drawWrappedText returns the y where the next string begins.
     */
    private void drawTextBlock(String[] text) {
        int menuTop = menuTopOffsets[GameState.getInstance().getState()];
        int menuHeight = menuHeights[GameState.getInstance().getState()];
        int[] vOffsets = {3, 7, 10};
        int lineHeight = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];
        int y = menuTop + vOffsets[GameState.getInstance().getState()];
        // The visible area excludes the top pad and one line. For class 1 with a 12-pixel line, y
        // is 55 and maxY is 48 + 150 - 7 - 12 = 179.
        int visibleHeight = menuHeight - vOffsets[GameState.getInstance().getState()] - lineHeight;
        int maxY = menuTop + visibleHeight;
        // A scrollOffset of -2 with 12-pixel lines puts startY at 31, which is above 55, so
        // canScrollUp becomes true.
        int startY = y + scrollOffset * lineHeight;
        if (startY < y) {
            canScrollUp = true;
        } else {
            canScrollUp = false;
        }
        int currentY = startY;
        for (int i = 0; i < text.length; i++) {
            currentY = BitmapFont.drawWrappedText(text[i], text[i].length(), graphics, getWidth(), 0, currentY, y,
                    maxY, 0xFFFFFFFF, 1, 2);
        }
        // Text ending past maxY means more lines are hidden below, which enables the down key.
        if (currentY > maxY) {
            canScrollDown = true;
        } else {
            canScrollDown = false;
        }
        // scroll indicators: up arrow then down arrow, lit when scrolling that way is possible
        if (canScrollUp || canScrollDown) {
            int arrowX = getWidth() / 2;
            int arrowY = maxY + lineHeight;
            if (canScrollUp) {
                graphics.setColor(0xFFffffff);
            } else {
                graphics.setColor(0x4A611D);
            }
            // The up arrow grows from a single pixel: 2 rows in class 0, 3 in class 1, 4 in class
            // 2.
            graphics.drawLine(arrowX, arrowY, arrowX, arrowY);
            graphics.drawLine(arrowX - 1, arrowY + 1, arrowX + 1, arrowY + 1);
            if (GameState.getInstance().getState() != 0) {
                graphics.drawLine(arrowX - 2, arrowY + 2, arrowX + 2, arrowY + 2);
            }
            if (GameState.getInstance().getState() == 2) {
                graphics.drawLine(arrowX - 3, arrowY + 3, arrowX + 3, arrowY + 3);
            }
            if (canScrollDown) {
                graphics.setColor(0xFFffffff);
            } else {
                graphics.setColor(0x4A611D);
            }
            // Down arrow rows relative to the original arrowY: class 2 uses rows 6 to 9 (widths 7,
            // 5, 3, 1). Class 1 shifts by -3 to rows 4 to 6. Class 0 shifts by -5 to rows 3 and 4,
            // just under its 2-row up arrow.
            if (GameState.getInstance().getState() == 2) {
                graphics.drawLine(arrowX - 3, arrowY + 6, arrowX + 3, arrowY + 6);
            }
            if (GameState.getInstance().getState() == 1) {
                arrowY = arrowY - 3;
            }
            if (GameState.getInstance().getState() != 0) {
                graphics.drawLine(arrowX - 2, arrowY + 7, arrowX + 2, arrowY + 7);
            }
            if (GameState.getInstance().getState() == 0) {
                arrowY = arrowY - 5;
            }
            graphics.drawLine(arrowX - 1, arrowY + 8, arrowX + 1, arrowY + 8);
            graphics.drawLine(arrowX, arrowY + 9, arrowX, arrowY + 9);
        }
    }

    /**
     * Centres the block of items vertically in the band.
     */
    private void drawMenuItems(String[] items, int selected) {
        int menuTop = menuTopOffsets[GameState.getInstance().getState()];
        int menuHeight = menuHeights[GameState.getInstance().getState()];
        int lineHeight = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];
        int[] spacing = {3, 7, 10};
        // For example, class 1 with 5 items, 12-pixel lines and spacing 7 gives 48 + (150 - 60 -
        // 28) / 2 = 79, and each later row is 19 pixels lower.
        int startY = menuTop
                + (menuHeight - lineHeight * items.length - spacing[GameState.getInstance().getState()]
                * (items.length - 1)) / 2;
        for (int i = 0; i < items.length; i++) {
            int y = startY + (lineHeight + spacing[GameState.getInstance().getState()]) * i;
            BitmapFont.drawWrappedText(items[i], items[i].length(), graphics, getWidth(), 0, y, 0, 1000,
                    0xFFFFFFFF, 0, 2);
            if (i == selected) {
                // The selected row is underlined 6 pixels wider than its text, shifted right by
                // half a space width. A light green line is drawn with a darker line just beneath
                // it.
                int textWidth = BitmapFont.measureWidth(items[i], 0);
                int spaceWidth = BitmapFont.measureWidth(" ", 0);
                int lineWidth = textWidth + 6;
                int lineX = (getWidth() - lineWidth + spaceWidth) / 2;
                int lineY = y + lineHeight;
                graphics.setColor(0x90A100);
                graphics.drawLine(lineX, lineY, lineX + lineWidth - 1, lineY);
                graphics.setColor(0x4A611D);
                graphics.drawLine(lineX, lineY + 1, lineX + lineWidth - 1, lineY + 1);
            }
        }
    }

    /**
     * Blocks input and renders the current screen under an opaque black overlay, giving a blank
     * frame. It then switches the id and renders the new screen with a transparent overlay before
     * accepting keys again. setScreen must sit between the two renders for this order to work.
     */
    public final void showScreen(int screenId, int transitionType) {
        inputBlocked = true;
        bgColor = 0xFF000000;
        render();
        setScreen(screenId);
        bgColor = 0;
        render();
        inputBlocked = false;
    }

    /**
     * Blends bgColor over the whole screen, line by line, using its alpha.
     */
    private void clearScreen() {
        // A single row buffer filled with bgColor is blended onto every row with alpha processing.
        // That costs a width × height pixel pass on every frame.
        int[] scanlineBuf = new int[getWidth()];
        for (int i = 0; i < scanlineBuf.length; i++) {
            scanlineBuf[i] = bgColor;
        }
        for (int y = 0; y < getHeight(); y++) {
            graphics.drawRGB(scanlineBuf, 0, getWidth(), 0, y, getWidth(), 1, true);
        }
    }

    /**
     * Records the chosen level, then switches to the loading screen and draws it before the loader
     * starts. It calls setScreen directly, so inputBlocked is left unchanged.
     */
    public final void startLevel(int index) {
        LevelManager.getInstance().setLevelIndex(index);
        setScreen(9);
        render();
        LevelLoader.getInstance();
        LevelLoader.start();
    }

    private void drawProgress() {
        drawBackground(-1, -1);
        int[] barGaps = {3, 3, 4};
        int barGap = barGaps[GameState.getInstance().getState()];
        int[] barHeights = {10, 13, 15};
        int barHeight = barHeights[GameState.getInstance().getState()];
        int[] barWidths = {30, 40, 50};
        int barWidth = barWidths[GameState.getInstance().getState()];
        // The bar is centred horizontally, one line plus 2 pixels below the percentage text at
        // mid-height.
        int barX = (getWidth() - barWidth) / 2;
        int lineHeight = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];
        int barY = getHeight() / 2 + lineHeight + 2;
        graphics.setColor(0xF0F0F0);
        String progressStr = LevelLoader.getInstance().getProgress() + "%";
        BitmapFont.drawWrappedText(progressStr, progressStr.length(), graphics, getWidth(), 0, getHeight() / 2, 0,
                1000, 0xFFFFFFFF, 0, 2);
        // Segments are barGap wide at a pitch of barGap + 1. In class 1, 40 / 4 gives 10 segments;
        // at 50% the threshold is 20, so segments 0 to 4 are filled and the rest are outlined.
        int barCount = barWidth / (barGap + 1);
        for (int i = 0; i < barCount; i++) {
            if (i * (barGap + 1) < (int) (barWidth * (LevelLoader.getInstance().getProgress() / 100f))) {
                graphics.setColor(0x4A611D);
                graphics.fillRect(barX + i * (barGap + 1), barY, barGap, barHeight);
            } else {
                graphics.setColor(0x90A100);
                graphics.drawRect(barX + i * (barGap + 1), barY, barGap - 1, barHeight - 1);
            }
        }
        flushGraphics();
    }

    /**
     * Replaces the screen with black and the message wrapped from the top-left, bounded by the
     * screen height. It skips the overlay and switches the display to this canvas if needed.
     */
    public final void showMessage(String message) {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0xFFFFFFFF);
        BitmapFont.drawWrappedText(message, message.length(), graphics, getWidth(), 0, 0, 0, getHeight(),
                0xFFFFFFFF, 0, 1);
        flushGraphics();
        if (midlet.getDisplay().getCurrent() != this) {
            midlet.getDisplay().setCurrent(this);
        }
    }

    public static void loadImages() {
        try {

            // The highest unlocked level index read from the store. It stays 0 if the store cannot
            // be used.
            int levelAccess = 0;
            try {
                RecordStore rs = RecordStore.openRecordStore("m3gworksArmorEliteDB", true);
                try {
                int numRecords = rs.getNumRecords();
                // A new store gets two records, IDs 1 and 2: a marker string and a level value of
                // "0".
                if (numRecords == 0) {
                    String testStr = "notreged";
                    byte[] bytes = testStr.getBytes();
                    rs.addRecord(bytes, 0, bytes.length);
                    String initialLevel = "0";
                    byte[] levelBytes = initialLevel.getBytes();
                    rs.addRecord(levelBytes, 0, levelBytes.length);
                } else if (numRecords == 1) {
                    String initialLevel = "0";
                    byte[] levelBytes = initialLevel.getBytes();
                    rs.addRecord(levelBytes, 0, levelBytes.length);
                    levelAccess = 0;
                } else {
                    // Record 2 holds the level as text; "3" unlocks levels 0 to 3. A non-numeric
                    // value throws NumberFormatException past the inner catches, so the finally
                    // block closes the store and the outer catch skips both the unlock loop and
                    // the image loads.
                    byte[] levelBytes = rs.getRecord(2);
                    if (levelBytes != null) {
                        String levelStr = new String(levelBytes);
                        levelAccess = Integer.parseInt(levelStr);
                    }
                }
                } finally {
                    rs.closeRecordStore();
                }
            } catch (RecordStoreFullException e) {
                e.printStackTrace();
            } catch (RecordStoreNotFoundException e) {
                e.printStackTrace();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
            Vector levels = LevelManager.getInstance().getLevels();
            // Marks levels 0 through levelAccess as ready. Level 0 is unlocked even when a
            // RecordStoreException stops the store from being read.
            for (int i = 0; i < levelAccess + 1; i++) {
                Stage m = (Stage) levels.elementAt(i);
                m.ready = true;
            }
            // The images load in order, and any failure is only printed, leaving the remaining
            // images null.
            logoImage = Image.createImage("/res/image2d/logo.png");
            buttonImage = Image.createImage("/res/image2d/btn.png");
            borderLineImage = Image.createImage("/res/image2d/border_line.png");
            bgLineImage = Image.createImage("/res/image2d/bg_line.png");
            arrowImage = Image.createImage("/res/image2d/arrow.png");
            arrowBackImage = Image.createImage("/res/image2d/arrow_b.png");
            lockedImage = Image.createImage("/res/image2d/locked.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the image references. loadImages must run again before menu screens are rendered.
     */
    public static void releaseImages() {
        logoImage = null;
        buttonImage = null;
        borderLineImage = null;
        bgLineImage = null;
        arrowImage = null;
        arrowBackImage = null;
        lockedImage = null;
    }

    protected final void sizeChanged(int w, int h) {
        // The buffer's Graphics is fetched again after a size change before redrawing. The size
        // class is not recomputed here.
        graphics = getGraphics();
        render();
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    /**
     * Both the committed and the edited copies are set, so the settings screen opens showing this
     * value.
     */
    public final void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        this.soundOnTemp = soundOn;
    }

    public final boolean isHintOn() {
        return hintOn;
    }

    public final void setHintOn(boolean hintOn) {
        this.hintOn = hintOn;
        this.hintOnTemp = hintOn;
    }

    /**
     * Returns the committed hint level, not the value being edited on the settings screen.
     */
    public final int getSavedHintLevel() {
        return savedHintLevel;
    }
}
