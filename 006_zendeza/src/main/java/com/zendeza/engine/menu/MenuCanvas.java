/*
 * Drives the game's main menu as one full-screen GameCanvas singleton, where the integer state
 * decides what render() draws and how keyPressed() reacts. Screens change only through
 * showScreen(), which locks input, covers the old frame, switches state and redraws. Menu images
 * are static: loadImages() fills them, either directly, from unlockLevels() or lazily from
 * drawTopBar(), and releaseImages() drops them. Per-size layout arrays are indexed by the tier
 * that detectScreenSize() stores in LevelLoader, so that tier must be 0, 1 or 2. enterMenu()
 * prepares storage and music and opens the top menu, and choosing an unlocked level ends in
 * selectLevel(), which hands off to Loader.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.Loader;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.data.Strings;
import com.zendeza.engine.media.MusicPlayer;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.scene2.text.TextRenderer;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * 主菜单画布。
 * 负责主菜单导航、关卡选择、设置以及游戏启动。
 */
public final class MenuCanvas extends GameCanvas {
    /**
     * Lazily created by getInstance(), and the static entry points enterMenu() and unlockLevels()
     * reach the canvas through it.
     */
    private static MenuCanvas instance;
    /**
     * Full-screen backdrop drawn first by drawTopBar(). It doubles as the "images loaded" marker,
     * because drawTopBar() reloads all four images when this is null.
     */
    public static Image backgroundImage = null;
    /**
     * Tier-positioned picture shown only on the level choice screen.
     */
    private static Image mapImage = null;
    private static Image loadEmptyImage = null;
    private static Image loadFillImage = null;

    /**
     * Screen ids kept in state. The values are only labels matched by the switches in render() and
     * keyPressed(), so they need not be contiguous.
     */
    private static final int TOP = 0;
    private static final int CHOOSE_LEVEL = 1;
    private static final int SETTING = 2;
    private static final int HELP = 3;
    private static final int SUPPORT = 4;
    private static final int LEVEL = 8;
    private static final int LOAD = 9;
    private static final int LOOP = 11;
    private static final int INTRO = 30;
    private static final int HELP_2 = 34;
    private GameMIDlet midlet = GameMIDlet.getInstance();
    private Graphics graphics = null;
    /**
     * Current screen id. It is set only through setState(), which showScreen() and selectLevel()
     * call.
     */
    private int state;
    /**
     * Index into SceneManager's level list, used by the level choice, LOOP and loading screens.
     */
    private int selectedLevel = 0;
    private int selectedOption = 0;
    /**
     * Settings use committed/pending pairs: the Settings screen edits only the *Pending fields,
     * confirm copies them into the committed fields and back restores pending from committed.
     */
    private boolean soundOn = false;
    private boolean soundPending = soundOn;
    private boolean option2On = false;
    private boolean option2Pending = option2On;
    /**
     * Takes only 0 or 1 through the settings keys, and picks Strings.settingValues[2 + value] for
     * display.
     */
    private int option3Value = 0;
    private int option3Pending = option3Value;
    /**
     * Highlighted row of the top menu, wrapping over Strings.menuActions.
     */
    private int menuIndex = 0;
    /**
     * Highlighted row of the Help screen, wrapping over Strings.helpTabs.
     */
    private int menuIndex3 = 0;
    private int listIndex = 0;
    /**
     * Scroll position in lines for drawScrollableText(). Up raises it and down lowers it, so it is
     * 0 or negative while content is scrolled down.
     */
    private int scrollOffset = 0;
    /**
     * Written by drawScrollableText() on every text draw. keyPressed() reads these flags so that
     * scrolling stops at either end of the text.
     */
    private boolean scrollUpVisible = false;
    private boolean scrollDownVisible = false;
    /**
     * Color that clearScreen() writes over the whole frame. showScreen() sets it non-zero for its
     * first render and 0 for the second.
     */
    private int fillColor = 0;
    /**
     * Starts true so that keys are ignored until the first showScreen(), normally the one called
     * from enterMenu().
     */
    private boolean inputLocked = true;

    public MenuCanvas() {
        // Passing false keeps key events flowing to keyPressed() instead of suppressing them for
        // game keys.
        super(false);
        this.setFullScreenMode(true);
        this.graphics = this.getGraphics();
    }

    /**
     * Creates the canvas on first use. Callers share this one instance and its menu state.
     */
    public static MenuCanvas getInstance() {
        if (instance == null) {
            instance = new MenuCanvas();
        }
        return instance;
    }

    /**
     * 设置画布显示状态。
     */
    public final void setState(int screen) {
        state = screen;
    }

    /**
     * Draws the screen selected by state. Each case paints onto the off-screen buffer, runs
     * clearScreen() with the current fillColor, flushes, and makes this canvas current if another
     * Displayable is showing.
     */
    public final void render() {
        switch (state) {
            case TOP:
                // Passing -1 as left index leaves the left button slot empty, and right index 0
                // draws Strings.buttonLabels[0].
                drawTopBar(Strings.menuLabels[0], -1, 0);
                drawOptionList(Strings.menuActions, menuIndex);
                // clearScreen() runs after drawing: with fillColor 0 its rows are fully
                // transparent under drawRGB alpha processing, so the menu stays visible, while
                // showScreen()'s first pass covers it.
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case CHOOSE_LEVEL:
                // The level choice screen shows the level's name and its texturePath text. The
                // right button label appears only when the level's looping flag is set, matching
                // the only case in which confirm starts it.
                Vector levels = SceneManager.getInstance().getLevels();
                Level level = (Level) levels.elementAt(selectedLevel);
                int selectedBackground = -1;
                if (level.looping) {
                    selectedBackground = 0;
                }
                drawTopBar(level.name, 2, selectedBackground);
                int[] mapYOffset = new int[]{34, 48, 69};
                // Anchor 17 is HCENTER | TOP, so the map is centered horizontally at a
                // tier-specific y: 34, 48 or 69.
                graphics.drawImage(mapImage, this.getWidth() / 2, mapYOffset[LevelLoader.getInstance().getCurrentLevel()], 17);
                int[] textOffset = new int[]{90, 121, 175};
                int margin = this.getWidth() / 30;
                // Centers a tier-sized text block vertically and moves it down half a line. For
                // example, a height of 208 on tier 1 gives (208 - 121) / 2 = 43 plus half the line
                // height.
                int topY = (this.getHeight() - textOffset[LevelLoader.getInstance().getCurrentLevel()]) / 2 + TextRenderer.getLineHeight(1, graphics) / 2;
                drawScrollableText(new String[]{level.texturePath}, topY, this.getHeight() - topY, margin, false);
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case SETTING:
                drawTopBar(Strings.menuLabels[1], 2, 0);
                // The display strings come from the pending values, so unconfirmed changes show at
                // once.
                String soundStatus = soundPending ? Strings.settingValues[0] : Strings.settingValues[1];
                String option2Status = option2Pending ? Strings.settingValues[0] : Strings.settingValues[1];
                String lang = Strings.settingValues[2 + option3Pending];
                String option3Line;
                // When the third label is empty only the value is shown, so the line does not
                // start with a space.
                if (Strings.settingLabels[2].equals("")) {
                    option3Line = lang;
                } else {
                    option3Line = new StringBuffer().append(Strings.settingLabels[2]).append(" ").append(lang).toString();
                }
                drawOptionList(new String[]{new StringBuffer().append(Strings.settingLabels[0]).append(" ").append(soundStatus).toString(),
                        new StringBuffer().append(Strings.settingLabels[1]).append(" ").append(option2Status).toString(),
                        option3Line}, selectedOption);
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case HELP:
                drawTopBar(Strings.menuLabels[2], 2, 0);
                drawOptionList(Strings.helpTabs, menuIndex3);
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case SUPPORT:
                showSupport();
                return;
            case LEVEL:
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case LOAD:
                // The loading screen neither clears nor sets the current Displayable. It is
                // redrawn while Loader reports progress after selectLevel() has already put this
                // canvas on screen.
                drawTopBar(Strings.menuLabels[8], -1, -1);
                int barY = this.getHeight() / 3;
                int barX = (this.getWidth() - loadEmptyImage.getWidth()) / 2;
                graphics.drawImage(loadEmptyImage, barX, barY, Graphics.LEFT | Graphics.TOP);
                // Progress is a percentage, so the fill image is cropped to that share of its
                // width. For example, a 120-pixel bar at 45 gives 54 pixels drawn from the left
                // edge.
                int fillWidth = (int) (loadFillImage.getWidth() * (Loader.getInstance().getProgress() / 100.0F));
                graphics.drawRegion(loadFillImage, 0, 0, fillWidth, loadFillImage.getHeight(), 0, barX, barY, Graphics.LEFT | Graphics.TOP);
                flushGraphics();
                return;
            case LOOP:
                drawTopBar(Strings.menuLabels[10], 3, 2);
                Level currentLevel = SceneManager.getInstance().getLevel(selectedLevel);
                drawTextBlock(new String[]{currentLevel.texturePath}, false);
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case INTRO:
                drawTopBar(Strings.menuLabels[5], -1, 0);
                drawTextBlock(Strings.storyIntro, false);
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            case HELP_2:
                drawTopBar(Strings.menuLabels[7], -1, 0);
                drawTextBlock(Strings.controlHints, true);
                clearScreen();
                flushGraphics();
                if (this.midlet.getDisplay().getCurrent() != this) {
                    this.midlet.getDisplay().setCurrent(this);
                }
                return;
            default:
                break;
        }
    }

    /**
     * 根据当前屏幕处理按键事件。
     */
    protected final void keyPressed(int keyCode) {
        // Keys are ignored while showScreen() is switching screens and before the first screen is
        // shown.
        if (inputLocked) {
            return;
        }
        switch (state) {
            case TOP:
                // Key code 50 is the 2 key and game action 1 is UP in MIDP. 56 / 6 are the 8 key /
                // DOWN, 52 / 2 are 4 / LEFT, 54 / 5 are 6 / RIGHT, and action 8 is FIRE.
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    // Moving up from the first entry wraps to the last one. The down branch wraps
                    // the other way.
                    if (menuIndex == 0) {
                        menuIndex = Strings.menuActions.length - 1;
                    } else {
                        menuIndex--;
                    }
                    render();
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (menuIndex == Strings.menuActions.length - 1) {
                        menuIndex = 0;
                    } else {
                        ++menuIndex;
                    }
                    render();
                } else if (keyCode == -7 || keyCode == -22) {
                    switch (menuIndex) {
                        case 0:
                            // Scans the whole list and keeps the last level whose looping flag is
                            // set, so the level choice opens on the highest level that
                            // unlockLevels() marked.
                            SlotManager.clearSnapshot();
                            Vector levels = SceneManager.getInstance().getLevels();
                            int topLevel = 0;
                            for (int i = 0; i < levels.size(); ++i) {
                                Level l = (Level) levels.elementAt(i);
                                if (l.looping) {
                                    topLevel = i;
                                }
                            }
                            selectedLevel = topLevel;
                            showScreen(CHOOSE_LEVEL, -1);
                            break;
                        case 1:
                            SlotManager.clearSnapshot();
                            selectedLevel = 0;
                            showScreen(CHOOSE_LEVEL, -1);
                            break;
                        case 2:
                            showScreen(SETTING, -1);
                            break;
                        case 3:
                            menuIndex3 = 0;
                            showScreen(HELP, -1);
                            break;
                        case 4:
                            showScreen(SUPPORT, -1);
                            break;
                        // Reloads through Loader, drops the menu images and asks the MIDlet to
                        // destroy itself. notifyDestroyed() runs even if destroyApp throws.
                        case 5:
                            try {
                                Loader.getInstance();
                                Loader.reloadAll();
                                MenuCanvas.releaseImages();
                                GameMIDlet.getInstance().destroyApp(false);
                            } catch (MIDletStateChangeException error) {
                                error.printStackTrace();
                            }
                            GameMIDlet.getInstance().notifyDestroyed();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case CHOOSE_LEVEL:
                // Text screens scroll only while the matching indicator flag from the last draw is
                // set, so scrollOffset cannot move past either end.
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    if (scrollUpVisible) {
                        ++scrollOffset;
                        render();
                    }
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (scrollDownVisible) {
                        --scrollOffset;
                        render();
                    }
                } else if (keyCode != 52 && this.getGameAction(keyCode) != 2 && keyCode != 54
                        && this.getGameAction(keyCode) != 5) {
                    // Back resets the top menu cursor and the scroll state so the next text screen
                    // starts at its top.
                    if (keyCode == -6 || keyCode == -21) {
                        menuIndex = 0;
                        scrollOffset = 0;
                        scrollDownVisible = false;
                        scrollUpVisible = false;
                        showScreen(TOP, -1);
                    } else if (keyCode == -7 || keyCode == -22) {
                        // Confirm starts the level only when its looping flag is set; otherwise
                        // the key is ignored.
                        Level selected = (Level) SceneManager.getInstance().getLevels().elementAt(selectedLevel);
                        if (selected.looping) {
                            selectLevel(selectedLevel);
                        }
                    }
                }
                break;
            case SETTING:
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    // The row count comes from Strings.settingLabels, while the toggle switch
                    // handles only rows 0 to 2.
                    if (selectedOption == 0) {
                        selectedOption = Strings.settingLabels.length - 1;
                    } else {
                        --selectedOption;
                    }
                    render();
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (selectedOption == Strings.settingLabels.length - 1) {
                        selectedOption = 0;
                    } else {
                        ++selectedOption;
                    }
                    render();
                } else if (keyCode == 52 || this.getGameAction(keyCode) == 2) {
                    switch (selectedOption) {
                        case 0:
                            soundPending = !soundPending;
                            break;
                        case 1:
                            option2Pending = !option2Pending;
                            break;
                        case 2:
                            // Row 2 alternates between 0 and 1: from 0 it goes to 1, and from 1
                            // the decrement gives 0. The right-key branch mirrors this.
                            option3Pending = option3Pending == 0 ? 1 : --option3Pending;
                            break;
                        default:
                            break;
                    }
                    render();
                } else if (keyCode == 54 || this.getGameAction(keyCode) == 5) {
                    switch (selectedOption) {
                        case 0:
                            soundPending = !soundPending;
                            break;
                        case 1:
                            option2Pending = !option2Pending;
                            break;
                        case 2:
                            option3Pending = option3Pending == 1 ? 0 : ++option3Pending;
                            break;
                        default:
                            break;
                    }
                    render();
                } else if (this.getGameAction(keyCode) == 8) {
                    switch (selectedOption) {
                        case 0:
                            soundPending = !soundPending;
                            break;
                        case 1:
                            option2Pending = !option2Pending;
                            break;
                        case 2:
                            option3Pending = option3Pending == 1 ? 0 : ++option3Pending;
                            break;
                        default:
                            break;
                    }
                    render();
                } else if (keyCode == -6 || keyCode == -21) {
                    soundPending = soundOn;
                    option2Pending = option2On;
                    option3Pending = option3Value;
                    menuIndex = 0;
                    selectedOption = 0;
                    showScreen(TOP, -1);
                } else if (keyCode == -7 || keyCode == -22) {
                    // Music is started or stopped only when the sound setting actually changed.
                    // Exceptions from stopping are swallowed so the settings are still committed.
                    if (soundOn != soundPending) {
                        if (soundPending) {
                            MusicPlayer.getInstance().startPlayback(0);
                        } else {
                            try {
                                MusicPlayer.getInstance().stop();
                            } catch (Exception error) {
                            }
                        }
                    }
                    soundOn = soundPending;
                    option2On = option2Pending;
                    option3Value = option3Pending;
                    menuIndex = 0;
                    selectedOption = 0;
                    showScreen(TOP, -1);
                }
                break;
            case HELP:
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    if (menuIndex3 == 0) {
                        menuIndex3 = Strings.helpTabs.length - 1;
                    } else {
                        --menuIndex3;
                    }
                    render();
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (menuIndex3 == Strings.helpTabs.length - 1) {
                        menuIndex3 = 0;
                    } else {
                        ++menuIndex3;
                    }
                    render();
                } else if (keyCode == -6 || keyCode == -21) {
                    menuIndex = 0;
                    menuIndex3 = 0;
                    showScreen(TOP, -1);
                } else if (keyCode == -7 || keyCode == -22) {
                    // Help rows 0 and 1 open the story and controls text screens. Any other row is
                    // ignored.
                    switch (menuIndex3) {
                        case 0:
                            showScreen(INTRO, -1);
                            break;
                        case 1:
                            showScreen(HELP_2, -1);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case SUPPORT:
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    if (scrollUpVisible) {
                        ++scrollOffset;
                        render();
                    }
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (scrollDownVisible) {
                        --scrollOffset;
                        render();
                    }
                } else if (keyCode != 52 && this.getGameAction(keyCode) != 2 && keyCode != 54
                        && this.getGameAction(keyCode) != 5 && (keyCode == -7 || keyCode == -22)) {
                    menuIndex = 0;
                    scrollOffset = 0;
                    scrollDownVisible = false;
                    scrollUpVisible = false;
                    showScreen(TOP, -1);
                }
                break;
            case LEVEL:
                if (keyCode != 50 && this.getGameAction(keyCode) != 1 && keyCode != 56
                        && this.getGameAction(keyCode) != 6) {
                    if (keyCode == 52 || this.getGameAction(keyCode) == 2) {
                        if (listIndex == 0) {
                            listIndex = ((Object[]) null).length - 1;
                        } else {
                            --listIndex;
                        }
                        render();
                    } else if (keyCode == 54 || this.getGameAction(keyCode) == 5) {
                        if (listIndex == ((Object[]) null).length - 1) {
                            listIndex = 0;
                        } else {
                            ++listIndex;
                        }
                        render();
                    } else if (keyCode == -7 || keyCode == -22) {
                        menuIndex = 0;
                        showScreen(TOP, -1);
                    }
                }
                break;
            case LOAD:
                break;
            case LOOP:
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    if (scrollUpVisible) {
                        ++scrollOffset;
                        render();
                    }
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (scrollDownVisible) {
                        --scrollOffset;
                        render();
                    }
                } else if (keyCode != 52 && this.getGameAction(keyCode) != 2 && keyCode != 54
                        && this.getGameAction(keyCode) != 5) {
                    // On this screen FIRE and the back codes start the selected level when its
                    // flag is set, while confirm returns to the level choice at level 0.
                    if (this.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
                        Level loopSelected = (Level) SceneManager.getInstance().getLevels().elementAt(selectedLevel);
                        if (loopSelected.looping) {
                            selectLevel(selectedLevel);
                        }
                    } else if (keyCode == -7 || keyCode == -22) {
                        selectedLevel = 0;
                        showScreen(CHOOSE_LEVEL, -1);
                    }
                }
                break;
            case INTRO:
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    if (scrollUpVisible) {
                        ++scrollOffset;
                        render();
                    }
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (scrollDownVisible) {
                        --scrollOffset;
                        render();
                    }
                } else if (keyCode != 52 && this.getGameAction(keyCode) != 2 && keyCode != 54
                        && this.getGameAction(keyCode) != 5 && (keyCode == -7 || keyCode == -22)) {
                    // Returning to Help sets both scroll flags to true. Nothing reads them on the
                    // Help screen, and drawScrollableText() recomputes them on the next text
                    // screen.
                    menuIndex3 = 0;
                    scrollOffset = 0;
                    scrollDownVisible = true;
                    scrollUpVisible = true;
                    showScreen(HELP, -1);
                }
                break;
            case HELP_2:
                if (keyCode == 50 || this.getGameAction(keyCode) == 1) {
                    if (scrollUpVisible) {
                        ++scrollOffset;
                        render();
                    }
                } else if (keyCode == 56 || this.getGameAction(keyCode) == 6) {
                    if (scrollDownVisible) {
                        --scrollOffset;
                        render();
                    }
                } else if (keyCode != 52 && this.getGameAction(keyCode) != 2 && keyCode != 54
                        && this.getGameAction(keyCode) != 5 && (keyCode == -7 || keyCode == -22)) {
                    menuIndex3 = 0;
                    scrollOffset = 0;
                    scrollDownVisible = true;
                    scrollUpVisible = true;
                    showScreen(HELP, -1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据屏幕宽度选择界面尺寸档位。
     */
    public final void detectScreenSize() {
        // Picks the layout tier from the canvas width: under 130 gives 0, under 240 gives 1,
        // otherwise 2. For example, 176 pixels gives tier 1.
        int width = this.getWidth();
        if (width < 130) {
            LevelLoader.getInstance().setCurrentLevel(0);
            return;
        }
        if (width < 240) {
            LevelLoader.getInstance().setCurrentLevel(1);
            return;
        }
        LevelLoader.getInstance().setCurrentLevel(2);
    }

    /**
     * 初始化注册码记录，准备音乐并进入主菜单。
     */
    public static void enterMenu() {
        try {
            // The record store is created if missing. Its first record gets 12 random letters, and
            // later runs only read the newest record.
            RecordStore store = RecordStore.openRecordStore("M3GWORKSREGCODEDB", true);
            if (store.getNumRecords() == 0) {
                Random random = new Random();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < 12; i++) {
                    // nextInt() % 25 lies in -24..24, so its absolute value plus 97 gives a
                    // character from 'a' to 'y'.
                    buffer.append((char) (Math.abs(random.nextInt() % 25) + 97));
                }
                byte[] bytes = buffer.toString().getBytes();
                store.addRecord(bytes, 0, bytes.length);
            } else {
                // getNextRecordID() - 1 is the id of the most recently added record.
                byte[] record = store.getRecord(store.getNextRecordID() - 1);
                if (record != null) {
                    // 比较结果未被使用
                    new String(record).equals("TESTUSER");
                }
            }
            store.closeRecordStore();
        } catch (RecordStoreFullException error) {
            error.printStackTrace();
        } catch (RecordStoreNotFoundException error) {
            error.printStackTrace();
        } catch (RecordStoreException error) {
            error.printStackTrace();
        }
        // Music is loaded before the sound setting is checked, so playback can start at once. The
        // top menu is then shown through showScreen(), which also unlocks input.
        MusicPlayer.getInstance().load();
        if (getInstance().soundOn) {
            MusicPlayer.getInstance().startPlayback(0);
        }
        getInstance().showScreen(TOP, -1);
    }

    private void drawTopBar(String title, int leftIndex, int rightIndex) {
        // Lazy image loading here lets any screen draw even after releaseImages() or a failed
        // unlockLevels().
        if (MenuCanvas.backgroundImage == null) {
            MenuCanvas.loadImages();
        }
        graphics.drawImage(MenuCanvas.backgroundImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (title != null) {
            TextRenderer.drawText(title, title.length(), graphics, this.getWidth(), 0, 0, 0, 1000, 0, -65536, 0, 2);
        }
        // Bottom button labels are inset from the screen edge by 1, 2 or 3 pixels depending on the
        // tier.
        int[] marginY = new int[]{1, 2, 3};
        int offset = marginY[LevelLoader.getInstance().getCurrentLevel()];
        if (leftIndex != -1) {
            String btnText = Strings.buttonLabels[leftIndex];
            TextRenderer.drawText(btnText, btnText.length(), graphics, this.getWidth(), offset, this.getHeight() - TextRenderer.getLineHeight(1, graphics), 0, 1000, 0, -65536, 1, 1);
        }
        if (rightIndex != -1) {
            String btnText = Strings.buttonLabels[rightIndex];
            // The right label is measured so that it ends offset pixels from the right edge.
            int btnWidth = TextRenderer.measure(graphics, btnText, 1);
            TextRenderer.drawText(btnText, btnText.length(), graphics, this.getWidth(), this.getWidth() - btnWidth - offset, this.getHeight() - TextRenderer.getLineHeight(1, graphics), 0, 1000, 0, -65536, 1, 1);
        }
    }

    private void drawTextBlock(String[] lines, boolean alternateColor) {
        // The text area runs from one line of font 0 below the top to one line of font 1 above the
        // bottom, which leaves room for the title and the buttons.
        int lineHeight = TextRenderer.getLineHeight(1, graphics);
        int topY = TextRenderer.getLineHeight(0, graphics);
        int bottomY = this.getHeight() - lineHeight;
        int margin = this.getWidth() / 40;
        // Tier 0 uses a margin of -1, widening the text area by 2 pixels instead of insetting it.
        if (LevelLoader.getInstance().getCurrentLevel() == 0) {
            margin = -1;
        }
        drawScrollableText(lines, topY, bottomY, margin, alternateColor);
    }

    /**
     * 绘制支持滚动的文本内容。
     *
     * @param lines          待绘制的文本行数组
     * @param topY           文本起始Y坐标
     * @param bottomY        文本区域底部Y坐标
     * @param margin         左右留白宽度
     * @param alternateColor 是否交替行颜色
     */
    private void drawScrollableText(String[] lines, int topY, int bottomY, int margin, boolean alternateColor) {
        int lineHeight = TextRenderer.getLineHeight(1, graphics);
        int[] lineGap = new int[]{-5, -4, -3};
        int gap = lineGap[LevelLoader.getInstance().getCurrentLevel()];
        // Each scroll step moves the text by one line plus the tier gap. For example, a line
        // height of 12 with gap -4 and offset -2 starts the text 16 pixels above topY.
        int startY = topY + scrollOffset * (lineHeight + gap);
        int width = this.getWidth() - (margin << 1);
        int lastY = startY;
        // A start above topY means some text is hidden above, so the up indicator is lit.
        if (startY < topY) {
            scrollUpVisible = true;
        } else {
            scrollUpVisible = false;
        }
        for (int i = 0; i < lines.length; i++) {
            int color = -65536;
            if (alternateColor) {
                // With alternateColor set, even lines use the highlight color -12080 and odd lines
                // the default -65536.
                color = i % 2 == 0 ? -12080 : -65536;
            }
            // Each call's return value becomes the next line's start y, so wrapped lines stack.
            // topY and bottomY are passed along as the visible band.
            lastY = TextRenderer.drawText(lines[i], lines[i].length(), graphics, width, margin, lastY, topY, bottomY, gap, color, 1, 2);
        }
        // Text ending below bottomY means more lies below, which enables scrolling down.
        if (lastY > bottomY) {
            scrollDownVisible = true;
        } else {
            scrollDownVisible = false;
        }
        // Both arrows are drawn whenever either direction is possible, and the inactive one uses
        // the plain color.
        if (scrollUpVisible || scrollDownVisible) {
            int[] scrollIndicatorHeight = new int[]{3, 4, 5};
            int size = scrollIndicatorHeight[LevelLoader.getInstance().getCurrentLevel()];
            int centerX = this.getWidth() / 2;
            // Places the two stacked triangles near the bottom center. For size 4 and line height
            // 16, upperY is the height minus 13.
            int upperY = this.getHeight() - ((size << 1) + 1 + lineHeight / 4);
            if (scrollUpVisible) {
                this.graphics.setColor(-12080);
            } else {
                this.graphics.setColor(-65536);
            }
            for (int i = 0; i < size; i++) {
                // The up arrow widens by one pixel per side on each row, giving widths 1, 3, 5, 7
                // for size 4.
                this.graphics.drawLine(centerX - i, upperY + i, centerX + i, upperY + i);
            }
            // Leaves a one-pixel gap, then draws the down arrow narrowing row by row.
            upperY += size + 1;
            if (scrollDownVisible) {
                this.graphics.setColor(-12080);
            } else {
                this.graphics.setColor(-65536);
            }
            for (int i = size - 1; i >= 0; i--) {
                this.graphics.drawLine(centerX - i, upperY + (size - 1 - i), centerX + i, upperY + (size - 1 - i));
            }
        }
    }

    /**
     * 绘制竖排选项列表，选中项高亮。
     */
    private void drawOptionList(String[] options, int selectedIndex) {
        int lineHeight = TextRenderer.getLineHeight(1, graphics);
        int[] lineGap = new int[]{-5, 0, 0};
        int gap = lineGap[LevelLoader.getInstance().getCurrentLevel()];
        // Centers the whole list vertically. For example, a height of 208, 6 options, line height
        // 16 and gap 0 start at (208 - 96) / 2 = 56.
        int startY = (this.getHeight() - options.length * lineHeight - (options.length - 1) * gap) / 2;
        for (int i = 0; i < options.length; i++) {
            int color = -65536;
            if (i == selectedIndex) {
                color = -12080;
            }
            int marginX = 0;
            int width = this.getWidth();
            String label = options[i];
            // Tier 0 widens the drawing band by 4 pixels on each side and cuts labels longer than
            // 17 characters to their first 17.
            if (LevelLoader.getInstance().getCurrentLevel() == 0) {
                marginX = -4;
                width += 8;
                if (options[i].length() > 17) {
                    label = options[i].substring(0, 17);
                }
            }
            TextRenderer.drawText(label, label.length(), graphics, width, marginX, startY + i * (lineHeight + gap), 0, 1000, 0, color, 1, 2);
        }
    }

    public final void showScreen(int screen, int levelIndex) {
        // Input stays locked across both renders so that keys cannot act on a half-switched state.
        inputLocked = true;
        // The first render repaints the outgoing screen and then covers it. -16777216 has a full
        // alpha byte, so clearScreen()'s rows hide what was drawn.
        fillColor = -16777216;
        render();
        // A levelIndex of -1 keeps the current selectedLevel.
        if (levelIndex != -1) {
            selectedLevel = levelIndex;
        }
        this.setState(screen);
        fillColor = 0;
        // The second render draws the new screen with fillColor 0, whose clear rows are fully
        // transparent.
        render();
        inputLocked = false;
    }

    private void clearScreen() {
        // Builds one row of fillColor pixels and blends it over every scanline with alpha
        // processing on.
        int[] clearRow = new int[this.getWidth()];
        for (int i = 0; i < clearRow.length; ++i) {
            clearRow[i] = fillColor;
        }
        for (int i = 0; i < this.getHeight(); ++i) {
            this.graphics.drawRGB(clearRow, 0, this.getWidth(), 0, i, this.getWidth(), 1, true);
        }
    }

    /**
     * 选择指定关卡并启动游戏。
     */
    private void selectLevel(int li) {
        // Records the level in SceneManager, shows the loading bar once, then starts Loader, which
        // is expected to drive later LOAD renders.
        this.selectedLevel = li;
        SceneManager.getInstance().setLevelIndex(li);
        this.setState(LOAD);
        render();
        Loader.getInstance();
        Loader.start2();
    }

    private void showSupport() {
        drawTopBar(Strings.menuLabels[4], -1, 0);
        if (LevelLoader.getInstance().getCurrentLevel() == 0) {
            for (int i = 0; i < Strings.credits.length; ++i) {
                if (Strings.credits[i].equals("support@studio.example")) {
                    Strings.credits[i] = "support@ studio.example";
                    continue;
                }
                if (!Strings.credits[i].equals("www.studio.example")) {
                    continue;
                }
                Strings.credits[i] = "www. studio.example";
            }
        }
        drawTextBlock(Strings.credits, false);
        clearScreen();
        flushGraphics();
        if (this.midlet.getDisplay().getCurrent() != this) {
            this.midlet.getDisplay().setCurrent(this);
        }
    }

    public final void showMessage(String msg) {
        // Paints a plain full-screen message without the menu background. It is drawn and flushed
        // directly rather than through state and render().
        this.graphics.setColor(0, 0, 0);
        this.graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(0xffffff);
        TextRenderer.drawText(msg, msg.length(), graphics, this.getWidth(), 0, 0, 0, this.getHeight(), 0, -12080, 0, 1);
        flushGraphics();
        if (this.midlet.getDisplay().getCurrent() != this) {
            this.midlet.getDisplay().setCurrent(this);
        }
    }

    /**
     * 根据存档记录解锁可用关卡，并加载菜单图片。
     */
    public static void unlockLevels() {
        try {
            RecordStore db;
            int dbSize;
            int unlockedLevel = 0;
            try {
                // Save layout: record 1 holds a marker string and record 2 the highest unlocked
                // level index as decimal text. Missing records are created with "0".
                db = RecordStore.openRecordStore("m3gworksQuakePlusDB", true);
                try {
                if ((dbSize = db.getNumRecords()) == 0) {
                    String str = "notreged";
                    byte[] notRegBuffer = str.getBytes();
                    db.addRecord(notRegBuffer, 0, notRegBuffer.length);
                    String str2 = "0";
                    byte[] zeroBuffer = str2.getBytes();
                    db.addRecord(zeroBuffer, 0, zeroBuffer.length);
                    unlockedLevel = 0;
                } else if (dbSize == 1) {
                    String str = "0";
                    byte[] zeroBuffer = str.getBytes();
                    db.addRecord(zeroBuffer, 0, zeroBuffer.length);
                    unlockedLevel = 0;
                } else {
                    byte[] data;
                    if ((data = db.getRecord(2)) == null) {
                        unlockedLevel = 0;
                    } else {
                        String s = new String(data);
                        // A non-numeric record throws NumberFormatException, which the outer catch
                        // handles, skipping both the unlock loop and loadImages().
                        unlockedLevel = Integer.parseInt(s);
                    }
                }
                } finally {
                    db.closeRecordStore();
                }
            } catch (RecordStoreFullException error) {
                error.printStackTrace();
            } catch (RecordStoreNotFoundException error) {
                error.printStackTrace();
            } catch (RecordStoreException error) {
                error.printStackTrace();
            }
            Vector levels = SceneManager.getInstance().getLevels();
            // Sets the flag on levels 0 to unlockedLevel inclusive. For example, a stored "2"
            // marks the first three levels, and an index past the list end throws into the outer
            // catch.
            for (int i = 0; i < unlockedLevel + 1; ++i) {
                Level level = (Level) levels.elementAt(i);
                level.looping = true;
            }
            // If this is skipped by an exception, drawTopBar() still loads the images on the first
            // draw.
            loadImages();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public static void loadImages() {
        try {
            // All four images load in one try block, so a failure leaves the images after the
            // failing one unset and prints the trace.
            MenuCanvas.backgroundImage = Image.createImage("/res/image2d/menu_bg.png");
            MenuCanvas.mapImage = Image.createImage("/res/image2d/menu_bg_map.png");
            MenuCanvas.loadEmptyImage = Image.createImage("/res/image2d/menu_load_0.png");
            MenuCanvas.loadFillImage = Image.createImage("/res/image2d/menu_load_1.png");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public static void releaseImages() {
        // Clearing backgroundImage also makes drawTopBar() reload every image on its next call.
        MenuCanvas.backgroundImage = null;
        MenuCanvas.mapImage = null;
        MenuCanvas.loadEmptyImage = null;
        MenuCanvas.loadFillImage = null;
    }

    protected final void sizeChanged(int w, int h) {
        // The Graphics is fetched again after a size change before the current screen is redrawn.
        this.graphics = this.getGraphics();
        render();
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    public final void setSoundOn(boolean status) {
        // Setting the pending value too keeps the Settings screen in step with an externally
        // restored setting.
        soundOn = status;
        soundPending = status;
    }

    public final boolean isOption2On() {
        return option2On;
    }

    public final void setOption2On(boolean enabled) {
        // Keeps the pending copy equal to the committed value, as setSoundOn does.
        option2On = enabled;
        option2Pending = enabled;
    }

    public final int getOption3Value() {
        return option3Value;
    }
}
