/*
 * The MenuScreen singleton draws and drives a set of menu screens on a MIDP Canvas: a main list,
 * sound and music options, a help list with five help pages, a level description, a level result
 * list and a quick reference screen, chosen by the integer state. paint and handleKey switch on
 * the same state values. handleKey moves between screens and sets fadeStep to 0 so that the next
 * paints replay a short fade. drawMenu lays out a framed, paged list and writes pageCount, which
 * the paging keys read later. Settings are copied from MenuResources when options open and are
 * written back only on confirm. Leaving the menu goes through GameLoop state changes,
 * StageController, the active flag or exitRequested.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.Debug;
import com.zendeza.engine.GameView;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.GameLoop;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Menu rendering and input
 */
public final class MenuScreen {

    /**
     * Selects the screen for paint and handleKey: 0 main list, 1 options, 2 help list, 11 level
     * description, 12 level result, 20 to 24 help pages, 25 quick reference. deactivate sets -1,
     * which makes activate do nothing.
     */
    private int state;                  // View type
    /**
     * paint and handleKey return at once while false; activate sets it, and several menu choices
     * clear it.
     */
    private boolean active = false;            // Displayed?
    /**
     * Highlighted row of state 0. It wraps at both ends of pauseMenuItems and is reset to 0
     * whenever a sub-screen returns to state 0.
     */
    private int mainIndex = 0;                // Menu selection
    private int optionIndex = 0;
    private int helpIndex = 0;
    /**
     * Every confirmed choice in state 12 resets it to 0, so the next result screen starts on its
     * first row.
     */
    private int levelIndex = 0;// Selection in the level result menu
    /**
     * Multiplied by the view height and truncated; at height 320 it gives 7 pixels.
     */
    private float gapRatio = 0.021875f;        // Gap between items, proportional to screen height
    private float topRatio = 0.24f;            // Top offset from screen top
    /**
     * Together with topRatio this leaves 1 - 0.24 - 0.140625 = 0.619375 of the height for the
     * framed list, which is 198 pixels at height 320.
     */
    private float heightRatio = 0.140625f;    // Reserved bottom area, proportional to screen height
    /**
     * Used only for the vertical position of the page numbers in drawMenu.
     */
    private float bottomRatio = 0.075f;        // Offset from screen bottom
    /**
     * One-based page shown by drawMenu; the paging keys keep it within 1..pageCount, and leaving a
     * screen resets it to 1.
     */
    private int page = 1;// List
    /**
     * Recomputed by drawMenu on every paint, so the next-page checks in handleKey use the count
     * from the list painted most recently.
     */
    private int pageCount = 1;
    /**
     * At width 240 this gives 9 pixels between page digits and between the digits and the arrows.
     */
    private float spacingRatio = 0.04f;        // Horizontal gap between page indicators (% of canvas width)
    /**
     * Counts paints since the last screen change: 0, 1 and 2 each draw one overlay step and 3
     * means the fade is done. handleKey sets it to 0 to restart the fade.
     */
    private int fadeStep = 0;// Fade in and fade out effect related
    private int fadeColor = 0x00000000;
    /**
     * Only the close keys of state 25 set it, and nothing in this class clears it.
     */
    public boolean exitRequested=false;// Set when the quick reference screen is closed
    /**
     * soundOn and musicOn are working copies edited in state 1; they reach MenuResources only when
     * the options screen is confirmed.
     */
    private boolean soundOn = true;
    private boolean musicOn = true;

    // Singleton
    private static MenuScreen instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MenuScreen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    /**
     * Stores the value only; indexes, page and fadeStep keep whatever the previous screen left.
     * This is the only way out of state -1.
     */
    public final void setState(int m) {
        state = m;
    }

    // State-based rendering
    public final void paint(Graphics g, GameView view) {
        // Nothing is drawn while inactive, so the rest of the caller's frame stays as it was.
        if (!active) {
            return;
        }

        // Each case draws the backdrop, the list, the bottom hints and then the fade overlay, in
        // that order, so the fade darkens the hints as well.
        switch (state) {
            case 0:

                drawBackground(g, view.getWidth(), view.getHeight());
                // The title comes from titleMenuItems[0], the rows from pauseMenuItems, and
                // mainIndex is highlighted.
                drawMenu(g, view, GameStrings.titleMenuItems[0],
                        GameStrings.pauseMenuItems, mainIndex);

                // dialogButtons[0] is drawn at the bottom left and dialogButtons[2] at the bottom
                // right.
                drawHints(0, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 1: {

                drawBackground(g, view.getWidth(), view.getHeight());
                String soundName = GameStrings.settingNames[0];
                String soundState = soundOn ? GameStrings.toggleStates[0] : GameStrings.toggleStates[1];
                String musicName = GameStrings.settingNames[1];
                String musicState = musicOn ? GameStrings.toggleStates[0] : GameStrings.toggleStates[1];
                // Pads each row so that name plus state fill 18 characters before the bracketed
                // state. A 5-character name with a 2-character state gets 11 spaces; when the two
                // reach 18 or more, the loop runs zero times.
                String sPad = "";
                for (int m = 0; m < 18 - soundName.length() - soundState.length(); m++) {
                    sPad = sPad + " ";
                }
                String mPad = "";
                for (int m = 0; m < 18 - musicName.length() - musicState.length(); m++) {
                    mPad = mPad + " ";
                }
                // Row order matches the optionIndex cases in handleKey: 0 toggles soundOn and 1
                // toggles musicOn.
                String[] opt = new String[]{
                        soundName + sPad + "<" + soundState + ">",
                        musicName + mPad + "<" + musicState + ">"
                };

                drawMenu(g, view, GameStrings.titleMenuItems[2], opt, optionIndex);

                drawHints(0, 3, g, view);
                drawFadeOverlay(g, view);
                break;
            }

            case 2:

                drawBackground(g, view.getWidth(), view.getHeight());
                drawMenu(g, view, GameStrings.titleMenuItems[3], GameStrings.tabNames, helpIndex);

                drawHints(0, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 11: {

                drawBackground(g, view.getWidth(), view.getHeight());
                // Takes the current level's entry from GameState, so getLevelIndex must be a valid
                // position in the levels vector.
                Vector levels = GameState.getInstance().getLevels();
                LevelEntry entry = (LevelEntry) levels.elementAt(GameState.getInstance().getLevelIndex());
                // A selected value of -1 matches no index, so every description line uses the
                // unselected colour. Long descriptions page through page and pageCount.
                drawMenu(g, view, GameStrings.menuLabels[6], entry.description, -1);

                // -1 leaves the bottom left empty; only dialogButtons[2] is shown.
                drawHints(-1, 2, g, view);
                drawFadeOverlay(g, view);
                break;
            }

            case 12:
                // drawLevelMenu draws its own backdrop and hints and draws no fade overlay.
                drawLevelMenu(g, view);
                break;

            case 20:

                drawBackground(g, view.getWidth(), view.getHeight());
                // Help pages 20 to 24 pair tabNames[0..4] with their text arrays, in the same
                // order as helpIndex 0 to 4 in state 2.
                drawMenu(g, view, GameStrings.tabNames[0], GameStrings.storyIntro, -1);

                drawHints(-1, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 21:

                drawBackground(g, view.getWidth(), view.getHeight());
                drawMenu(g, view, GameStrings.tabNames[1], GameStrings.taskOverviewHelp, -1);

                drawHints(-1, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 22:

                drawBackground(g, view.getWidth(), view.getHeight());
                drawMenu(g, view, GameStrings.tabNames[2], GameStrings.weaponHelp, -1);

                drawHints(-1, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 23:

                drawBackground(g, view.getWidth(), view.getHeight());
                drawMenu(g, view, GameStrings.tabNames[3], GameStrings.supplyHelp, -1);

                drawHints(-1, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 24:

                int width = view.getWidth();
                int height2 = view.getHeight();
                drawBackground(g, width, height2);

                drawBackground(g, width, height2);
                drawMenu(g, view, GameStrings.tabNames[4], GameStrings.controlsHelp, -1);

                drawHints(-1, 2, g, view);
                drawFadeOverlay(g, view);
                break;

            case 25:
                // State 25, the quick reference, is drawn by drawOptions.
                drawOptions(g, view);
                break;

            default:
                break;
        }
    }

    // State-based input handling
    public final void handleKey(int keyCode, GameView view) {
        // Keys are ignored while inactive.
        if (!active) {
            return;
        }
        switch (state) {
            case 0:

                // In state 0, -7 or -22 closes the menu whatever row is highlighted.
                if (keyCode == -7 || keyCode == -22) {
                    active = false;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {
                    switch (mainIndex) {
                        case 0:

                            // Close the menu
                            active = false;
                            break;
                        case 1:

                            // Level description
                            fadeStep = 0;
                            state = 11;
                            break;
                        case 2:

                            // OPTIONS
                            fadeStep = 0;
                            // Load existing settings
                            soundOn = MenuResources.getInstance().isSoundOn();
                            musicOn = MenuResources.getInstance().isMusicOn();
                            // The state changes only after both copies are loaded, so the first
                            // options paint shows the stored values.
                            state = 1;
                            break;
                        case 3:

                            // HELP
                            fadeStep = 0;
                            state = 2;
                            break;
                        case 4:

                            active = false;
                            // Closes the menu and hands GameLoop state 5.
                            GameLoop.getInstance().setState(5);
                            break;
                    }
                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {
                    // Up wraps from the first row to the last, and the down branch wraps from the
                    // last row back to 0.
                    if (mainIndex == 0) {
                        mainIndex = GameStrings.pauseMenuItems.length - 1;
                    } else {
                        mainIndex--;
                    }
                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {
                    if (mainIndex == GameStrings.pauseMenuItems.length - 1) {
                        mainIndex = 0;
                    } else {
                        mainIndex++;
                    }
                }
                break;

            case 1:

                if (keyCode == -6 || keyCode == -21) {
                    // Save settings and go back
                    fadeStep = 0;
                    // Both exits reset optionIndex and mainIndex, so the options list and the main
                    // list reopen on their top rows.
                    optionIndex = 0;
                    MenuResources.getInstance().setSoundOn(soundOn);
                    MenuResources.getInstance().setMusicOn(musicOn);
                    mainIndex = 0;
                    state = 0;
                } else if (keyCode == -7 || keyCode == -22) {
                    // Discard changes and go back
                    fadeStep = 0;
                    optionIndex = 0;
                    // Overwriting the working copies from MenuResources keeps the edits from ever
                    // being stored.
                    soundOn = MenuResources.getInstance().isSoundOn();
                    musicOn = MenuResources.getInstance().isMusicOn();
                    mainIndex = 0;
                    state = 0;
                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {
                    if (optionIndex == 0) {
                        // The wrap bounds use settingNames.length, while only rows 0 and 1 have
                        // toggle cases below.
                        optionIndex = GameStrings.settingNames.length - 1;
                    } else {
                        optionIndex--;
                    }
                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {
                    if (optionIndex == GameStrings.settingNames.length - 1) {
                        optionIndex = 0;
                    } else {
                        optionIndex++;
                    }
                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT || keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    // Left, right and fire all flip the highlighted toggle, because a two-valued
                    // setting needs no direction.
                    switch (optionIndex) {
                        case 0:
                            soundOn = !soundOn;
                            break;
                        case 1:
                            musicOn = !musicOn;
                            break;
                        default:
                            break;
                    }
                } else if (view.getGameAction(keyCode) == Canvas.FIRE) {
                    switch (optionIndex) {
                        case 0:
                            soundOn = !soundOn;
                            break;
                        case 1:
                            musicOn = !musicOn;
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 2:

                // Leaving the help list resets paging and both indexes before state 0 is shown.
                if (keyCode == -7 || keyCode == -22) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    helpIndex = 0;
                    mainIndex = 0;
                    state = 0;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {
                    // helpIndex 0 to 4 maps to states 20 to 24, and helpIndex is zeroed on the way
                    // in.
                    switch (helpIndex) {
                        case 0:
                            fadeStep = 0;
                            helpIndex = 0;
                            state = 20;
                            break;
                        case 1:
                            fadeStep = 0;
                            helpIndex = 0;
                            state = 21;
                            break;
                        case 2:
                            fadeStep = 0;
                            helpIndex = 0;
                            state = 22;
                            break;
                        case 3:
                            fadeStep = 0;
                            helpIndex = 0;
                            state = 23;
                            break;
                        case 4:
                            fadeStep = 0;
                            helpIndex = 0;
                            state = 24;
                            break;
                        default:
                            break;
                    }
                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {
                    if (helpIndex == 0) {
                        // The wrap bounds follow tabNames.length, so a new tab also needs its own
                        // case here and in paint.
                        helpIndex = GameStrings.tabNames.length - 1;
                    } else {
                        helpIndex--;
                    }
                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {
                    if (helpIndex == GameStrings.tabNames.length - 1) {
                        helpIndex = 0;
                    } else {
                        helpIndex++;
                    }
                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT || keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {

                }
                break;

            case 11:

                // The keys are the reverse of state 0: -6 or -21 closes the whole menu, while -7,
                // -22 or fire return to state 0.
                if (keyCode == -6 || keyCode == -21) {
                    active = false;
                } else if (keyCode == -7 || keyCode == -22 || view.getGameAction(keyCode) == Canvas.FIRE) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    mainIndex = 0;
                    state = 0;
                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {

                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {

                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT) {
                    // Paging uses the pageCount left by the most recent paint of this screen's
                    // list.
                    if (page > 1) {// Previous page
                        fadeStep = 0;
                        page--;
                    }
                } else if (keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    if (page < pageCount) {
                        // Next page
                        fadeStep = 0;
                        page++;
                    }
                }

                break;

            case 12:

                // Picks the same list as drawLevelMenu, so the wrap bounds below match the rows on
                // screen. The choice depends on GameLoop's pending action and on whether the
                // current level is the last in GameState's list.
                String[] str = null;
                if (GameLoop.getInstance().getPendingAction() == 1) {
                    if (GameState.getInstance().getLevelIndex() == GameState.getInstance().getLevels().size() - 1) {
                        str = GameStrings.retryOptions;
                    } else {
                        str = GameStrings.failureOptions;
                    }
                } else if (GameLoop.getInstance().getPendingAction() == 2) {
                    str = GameStrings.gameOverOptions;
                }

                if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {
                    if (GameLoop.getInstance().getPendingAction() == 1) {
                        if (GameState.getInstance().getLevelIndex() == GameState.getInstance().getLevels().size() - 1) {
                            // On the last level there are two rows: 0 sends GameLoop to state 4
                            // and 1 sends it to state 5.
                            switch (levelIndex) {
                                case 0:
                                    levelIndex = 0;
                                    active = false;
                                    GameLoop.getInstance().setState(4);
                                    break;
                                case 1:
                                    levelIndex = 0;
                                    active = false;
                                    GameLoop.getInstance().setState(5);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // On the other levels there are three rows; the outcome of row 0
                            // depends on the level index.
                            switch (levelIndex) {
                                case 0:

                                    levelIndex = 0;
                                    active = false;
                                    if (GameState.getInstance().getLevelIndex() == 0) {
                                        // Index before the first entry that is not unlocked
                                        int boss = 0;
                                        Vector temp = GameState.getInstance().getLevels();
                                        // Scans the levels in order and stops at the first locked
                                        // one, and boss stays 0 if none is locked. Entries 0 to 2
                                        // unlocked and 3 locked give 2; a locked entry 1 gives 0;
                                        // a locked entry 0 gives -1.
                                        for (int j = 0; j < temp.size(); j++) {
                                            LevelEntry iterator = (LevelEntry) temp.elementAt(j);
                                            if (!iterator.unlocked) {
                                                boss = (j - 1);
                                                break;
                                            }
                                        }
                                        // Only a positive value, meaning at least entries 0 and 1
                                        // are unlocked and some later entry is locked, goes to
                                        // GameLoop state 6. Otherwise StageController receives
                                        // event 0 with null data.
                                        if (boss > 0) {
                                            GameLoop.getInstance().setState(6);
                                        } else {
                                            StageController.getInstance().onEventReceived(0, null);
                                        }
                                    } else {
                                        // Any level index other than 0 goes straight to state 6.
                                        GameLoop.getInstance().setState(6);
                                    }
                                    break;
                                case 1:
                                    levelIndex = 0;
                                    active = false;
                                    GameLoop.getInstance().setState(4);
                                    break;
                                case 2:
                                    levelIndex = 0;
                                    active = false;
                                    GameLoop.getInstance().setState(5);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (GameLoop.getInstance().getPendingAction() == 2) {
                        // For pending action 2, row 0 goes to state 4 and row 1 goes to state 5.
                        switch (levelIndex) {
                            case 0:
                                levelIndex = 0;
                                active = false;
                                GameLoop.getInstance().setState(4);
                                break;
                            case 1:
                                levelIndex = 0;
                                active = false;
                                GameLoop.getInstance().setState(5);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {
                    // Up and down wrap within the list picked at the top of this case.
                    if (levelIndex == 0) {
                        levelIndex = str.length - 1;
                    } else {
                        levelIndex--;
                    }
                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {
                    if (levelIndex == str.length - 1) {
                        levelIndex = 0;
                    } else {
                        levelIndex++;
                    }
                }
                break;

            case 20:// Consistent navigation for all help pages

                // -7 or -22 returns to the help list in state 2. page and pageCount go back to 1,
                // so the next help page opens on its first page.
                if (keyCode == -7 || keyCode == -22) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    helpIndex = 0;
                    state = 2;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {

                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {

                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {

                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT) {
                    // Left and right move one page within 1..pageCount, and fadeStep is reset so
                    // the new page fades in.
                    if (page > 1) {
                        // Previous page
                        fadeStep = 0;
                        page--;
                    }
                } else if (keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    if (page < pageCount) {
                        // Next page
                        fadeStep = 0;
                        page++;
                    }
                }
                break;

            case 21:

                // Same handling as state 20.
                if (keyCode == -7 || keyCode == -22) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    helpIndex = 0;
                    state = 2;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {

                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {

                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {

                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT) {
                    if (page > 1) {
                        // Previous page
                        fadeStep = 0;
                        page--;
                    }
                } else if (keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    if (page < pageCount) {
                        // Next page
                        fadeStep = 0;
                        page++;
                    }
                }
                break;

            case 22:

                // Same handling as state 20.
                if (keyCode == -7 || keyCode == -22) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    helpIndex = 0;
                    state = 2;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {

                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {

                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {

                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT) {
                    if (page > 1) {
                        // Previous page
                        fadeStep = 0;
                        page--;
                    }
                } else if (keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    if (page < pageCount) {
                        // Next page
                        fadeStep = 0;
                        page++;
                    }
                }
                break;

            case 23:

                // Same handling as state 20.
                if (keyCode == -7 || keyCode == -22) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    helpIndex = 0;
                    state = 2;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {

                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {

                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {

                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT) {
                    if (page > 1) {
                        // Previous page
                        fadeStep = 0;
                        page--;
                    }
                } else if (keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    if (page < pageCount) {
                        // Next page
                        fadeStep = 0;
                        page++;
                    }
                }
                break;

            case 24:

                // Same handling as state 20.
                if (keyCode == -7 || keyCode == -22) {
                    fadeStep = 0;
                    page = 1;
                    pageCount = 1;
                    helpIndex = 0;
                    state = 2;
                } else if (keyCode == -6 || keyCode == -21 || view.getGameAction(keyCode) == Canvas.FIRE) {

                } else if (keyCode == Canvas.KEY_NUM2 || view.getGameAction(keyCode) == Canvas.UP) {

                } else if (keyCode == Canvas.KEY_NUM8 || view.getGameAction(keyCode) == Canvas.DOWN) {

                } else if (keyCode == Canvas.KEY_NUM4 || view.getGameAction(keyCode) == Canvas.LEFT) {
                    if (page > 1) {
                        // Previous page
                        fadeStep = 0;
                        page--;
                    }
                } else if (keyCode == Canvas.KEY_NUM6 || view.getGameAction(keyCode) == Canvas.RIGHT) {
                    if (page < pageCount) {
                        // Next page
                        fadeStep = 0;
                        page++;
                    }
                }
                break;

            case 25:
                // Only -7, -22 or fire close this screen; every other key is ignored.
                if (keyCode == -7 || keyCode == -22 || view.getGameAction(keyCode) == Canvas.FIRE) {
                    // Close the quick reference
                    this.active = false;
                    exitRequested=true;
                }

                break;

            default:
                break;
        }
    }

    // Utility methods
    private static void drawBackground(Graphics g, int w, int h) {
         // Builds one row of 0xdd1f1303 and blits it once for each of the h lines with
         // processAlpha true. The 0xdd alpha tints the previous frame instead of replacing it.
         final int[] rgb = new int[w];
        for (int s = 0; s < rgb.length; s++) {
            rgb[s] = 0xdd1f1303;
        }
        for (int i = 0; i < h; i++) {
            g.drawRGB(rgb, 0, w, 0, i, w, 1, true);
        }
    }

    /**
     * Lays out a framed list centred vertically in the band between topRatio and heightRatio. It
     * then draws the title, the rows of the current page, a footer frame and, when there are
     * several pages, page numbers with arrows.
     */
    private void drawMenu(Graphics g, GameView view, String title, String[] i, int selected) {
        // Calculate menu dimensions
        int aH = (int) (view.getHeight() * (1.0f - topRatio - heightRatio));
        // The band height minus two frame images and one gap; with height 320 and a 10-pixel frame
        // this is 198 - 20 - 7 = 171.
        int iT = aH - (MenuResources.frameImage.getHeight() << 1) - (int) (gapRatio * view.getHeight());
        // Rows per page, each row taking 11 pixels plus a gap: 171 / (11 + 7) = 9.
        int iH = iT / (11 + (int) (gapRatio * view.getHeight()));
        // Limits the row count to one page.
        int menuH = i.length > iH ? iH : i.length;
        // Converts rows to pixels: 11 per row, one gap before each row and one after the last,
        // both frames and 4 spare. For 5 rows this is 55 + 42 + 20 + 4 = 121.
        menuH = menuH * 11 + (menuH + 1) * (int) (gapRatio * view.getHeight()) + (MenuResources.frameImage.getHeight() << 1) + 4;
        // Centres the list in the band: 76 + (198 - 121) / 2 = 114 at height 320.
        int menuY = (int) (view.getHeight() * topRatio) + (aH - menuH) / 2;

        // Draw menu fill
        int[] rgb = new int[view.getWidth()];
        for (int s = 0; s < rgb.length; s++) {
            rgb[s] = 0xff130b02;
        }
        // Fills the rows from menuY up to menuY + menuH - 3 across the full width with an opaque
        // colour.
        for (int j = 0; j < menuH - 2; j++) {
            g.drawRGB(rgb, 0, view.getWidth(), 0, j + menuY, view.getWidth(), 1, true);
        }

        // Draw title
        int tW = 0;
        // The width is measured on the original title but the title is drawn in lowercase, so the
        // centring assumes both forms have the same width.
        for (int j = 0; j < title.length(); j++) {
            tW += g.getFont().charWidth(title.charAt(j));
        }
        int tH = g.getFont().getHeight();
        MenuResources.getInstance();
        // The text sits one font height plus a gap above menuY, and the frame image drawn next
        // ends exactly at menuY.
        MenuResources.drawString(title.toLowerCase(),
                title.length(), g, view.getWidth(), (view.getWidth() - tW) / 2,
                menuY - tH - (int) (view.getHeight() * gapRatio), 0xffa09377);

        g.drawImage(MenuResources.frameImage, view.getWidth() / 2,
                menuY - MenuResources.frameImage.getHeight(), Graphics.HCENTER | Graphics.TOP);

        // Draw items
        int iY = 0;
        // Rounds up: 20 rows with 9 per page give 2 full pages plus a remainder, so 3.
        pageCount = i.length / iH;
        if (i.length % iH > 0) {
            pageCount++;
        }

        int index = 0;
        // Page p shows indexes (p-1)*iH to p*iH-1; with iH 9, page 2 shows 9 to 17.
        index = (page - 1) * iH;
        int maxIndex = index + iH;
        for (int idx = index; idx < maxIndex; idx++) {
            int prevY = iY;
            // The row position comes from idx % iH, so every page starts at the top of the frame.
            iY = menuY + (int) (view.getHeight() * gapRatio)
                    + ((idx % iH) * (11 + (int) (view.getHeight() * gapRatio)));
            // Check bounds if reached list end
            if (idx >= i.length) {
                // On the first page the footer follows the last drawn item
                if (page == 1) {
                    // On page 1 the footer follows the last drawn row. Later pages keep looping,
                    // so the footer stays where a full page would end. An empty list leaves prevY
                    // at 0 and puts the footer near the top of the screen.
                    iY = prevY;
                    break;
                }
            } else {
                // The selected row is white and the others use 0xffa09377.
                int col = 0xffa09377;
                if (idx == selected) {
                    col = 0xffffffff;
                }

                int iW = 0;
                for (int j = 0; j < i[idx].length(); j++) {
                    iW += g.getFont().charWidth(i[idx].charAt(j));
                }
                // Each row is centred by its own measured width.
                int ix = (view.getWidth() - iW) / 2;
                MenuResources.getInstance();
                MenuResources.drawString(i[idx], i[idx].length(), g,
                        view.getWidth(), ix, iY, col);
            }
        }

        // Draw page indicators
        int ftY = iY + 11 + (int) (view.getHeight() * gapRatio) + 4;
        // The footer frame is placed one row height plus a gap plus 4 pixels below the y of the
        // last row.
        g.drawImage(MenuResources.frameImage, view.getWidth() / 2, ftY,
                Graphics.HCENTER | Graphics.TOP);
        if (pageCount > 1) {
            // At width 240 with 3 pages: 3*6 + 2*9 = 36, so dX = 102 and the digits start at 102,
            // 117 and 132.
            int dW = pageCount * 6 + (pageCount - 1) * (int) (spacingRatio * view.getWidth());
            int dX = (view.getWidth() - dW) / 2;
            // dY is half of this sum minus the 11-pixel row height.
            int bY = ftY + MenuResources.frameImage.getHeight()
                    + (int) (view.getHeight() * (1 - bottomRatio));
            int bH = 11;
            int dY = (bY - bH) / 2;
            for (int j = 0; j < pageCount; j++) {
                int iR = 0xffa09377;
                // The current page number is white and the others are dimmed.
                if (j == (page - 1)) {
                    iR = 0xffffffff;
                }
                MenuResources.getInstance();
                MenuResources.drawString((j + 1) + "", (j + 1 + "").length(), g, view.getWidth(), dX + j * (6 + (int) (spacingRatio * view.getWidth())), dY, iR);
            }

            // Previous page
            if (page == 1) {
                // The left arrow is dimmed on the first page.
                g.setColor(0xffa09377);
            } else {
                g.setColor(0xffffffff);
            }
            // The arrow sits one spacing plus 2 pixels left of the first digit: 102 - 9 - 2 = 91.
            int lX = dX - (int) (spacingRatio * view.getWidth()) - 2;
            int lY = dY + 5;

            // Draws a chevron from a one-pixel tip and a three-pixel column; screen type 2 adds a
            // five-pixel column.
            g.drawLine(lX, lY, lX, lY);
            g.drawLine(lX + 1, lY - 1, lX + 1, lY + 1);
            if (Debug.getInstance().getScreenType() == 2) {
                g.drawLine(lX + 2, lY - 2, lX + 2, lY + 2);
            }

            // Next page
            if (page == pageCount) {
                // The right arrow is dimmed on the last page.
                g.setColor(0xffa09377);
            } else {
                g.setColor(0xffffffff);
            }
            // Mirrors the left side: 240 - 102 + 9 - 3 = 144 in the same example.
            int rX = (view.getWidth() - dX) + (int) (spacingRatio * view.getWidth()) - 3;
            int rY = dY + 5;
            if (Debug.getInstance().getScreenType() == 2) {
                g.drawLine(rX, rY - 2, rX, rY + 2);
            }
            g.drawLine(rX + 1, rY - 1, rX + 1, rY + 1);
            g.drawLine(rX + 2, rY, rX + 2, rY);
        }
    }


    /**
     * Draws one overlay per paint: opaque black at step 0, black with 0x88 alpha at step 1, and
     * fully transparent at step 2, which changes nothing visible. Step 3 returns, so after a
     * screen change the view goes black, then half dark, then normal over three paints.
     */
    private void drawFadeOverlay(Graphics g, GameView view) {
        int cData = 0;
        if (fadeStep == 0) {
            fadeColor = 0xff000000;
            fadeStep++;
        } else if (fadeStep == 1) {
            fadeColor = 0x88000000;
            fadeStep++;
        } else if (fadeStep == 2) {
            fadeColor = 0x00000000;
            fadeStep++;
        } else if (fadeStep == 3) {
            return;
        }
        // Only the colour set in this call is used; fadeColor keeps it between paints.
        cData = fadeColor;
        int[] rgbData = new int[view.getWidth()];
        for (int j = 0; j < rgbData.length; j++) {
            rgbData[j] = cData;
        }
        for (int i = 0; i < view.getHeight(); i++) {
            g.drawRGB(rgbData, 0, view.getWidth(), 0, i,
                    view.getWidth(), 1, true);
        }
    }

    /**
     * sIndex selects the label at the bottom left and mIndex the one at the bottom right; -1 skips
     * that side.
     */
    private static void drawHints(int sIndex, int mIndex, Graphics g, GameView view) {
        int bW = 0;
        int bH = 0;

        // Draw hints
        if (sIndex != -1) {
            bW = 0;
            bH = MenuResources.softkeyImage.getHeight();
            for (int j = 0; j < GameStrings.dialogButtons[sIndex].length(); j++) {
                bW += g.getFont().charWidth(
                        GameStrings.dialogButtons[sIndex].charAt(j));
            }
            bH = g.getFont().getHeight();
            // Copies a region of the softkey image from its top-left corner, as wide as the text
            // plus 7 and as tall as the font, and puts the text 4 pixels in from the region's left
            // edge.
            g.drawRegion(MenuResources.softkeyImage, 0, 0, bW + 7, bH, 0,
                    0, view.getHeight() - bH,
                    Graphics.TOP | Graphics.LEFT);
            MenuResources.getInstance();
            MenuResources.drawString(GameStrings.dialogButtons[sIndex],
                    GameStrings.dialogButtons[sIndex].length(),
                    g, view.getWidth(), 4, view.getHeight() - bH,
                    0xffffffff);
        }

        if (mIndex != -1) {
            bW = 0;
            bH = MenuResources.softkeyImage.getHeight();
            for (int j = 0; j < GameStrings.dialogButtons[mIndex].length(); j++) {
                bW += g.getFont().charWidth(GameStrings.dialogButtons[mIndex].charAt(j));
            }
            bH = g.getFont().getHeight();
            // The right region starts at width - bW - 8 and its text at width - bW - 4, so both
            // labels keep the same 4-pixel inset.
            g.drawRegion(MenuResources.softkeyImage, 0, 0, bW + 7, bH,
                    0, (view.getWidth()) - bW - 8,
                    view.getHeight() - bH,
                    Graphics.TOP | Graphics.LEFT);
            MenuResources.getInstance();
            MenuResources.drawString(GameStrings.dialogButtons[mIndex],
                    GameStrings.dialogButtons[mIndex].length(),
                    g, view.getWidth(), (view.getWidth()) - bW - 4,
                    view.getHeight() - bH, 0xffffffff);
        }
    }

    /**
     * Level result menu
     */
    private void drawLevelMenu(Graphics g, GameView view) {
        // Clear screen
        int sW = view.getWidth();
        int sH = view.getHeight();
        drawBackground(g, sW, sH);

        String[] i = null;
        String t = null;
        // Pending action 1 on the last level gives retryOptions with actionResultMessages[0].
        // Action 1 on another level gives failureOptions with the same message. Action 2 gives
        // gameOverOptions with actionResultMessages[1].
        if (GameLoop.getInstance().getPendingAction() == 1) {
            if (GameState.getInstance().getLevelIndex() == GameState.getInstance().getLevels().size() - 1) {
                // Last level
                i = GameStrings.retryOptions;
                t = GameStrings.actionResultMessages[0];
            } else {
                i = GameStrings.failureOptions;
                t = GameStrings.actionResultMessages[0];
            }
        } else if (GameLoop.getInstance().getPendingAction() == 2) {
            i = GameStrings.gameOverOptions;
            t = GameStrings.actionResultMessages[1];
        }

        // Draw title
        int tW = 0;
        for (int j = 0; j < t.length(); j++) {
            tW += g.getFont().charWidth(t.charAt(j));
        }
        MenuResources.getInstance();
        // The message is white and centred at a quarter of the screen height.
        MenuResources.drawString(t, t.length(), g, sW, (sW - tW) / 2, sH / 4, 0xffffffff);
        // An empty title measures zero width, so drawMenu shows only the frames and the list.
        drawMenu(g, view, "", i, levelIndex);
        // Only dialogButtons[0] is drawn, at the bottom left.
        drawHints(0, -1, g, view);
    }

    private void drawOptions(Graphics g, GameView view) {
        // Draw list
        int sW = view.getWidth();
        int sH = view.getHeight();

        // Each table is indexed by Debug's screen type 0 to 2: tops gives the first text y, lb the
        // text x, and hg the height taken by an empty line.
        int[] tops = new int[]{ 0, 3, 10};
        int[] lb = new int[]{ 1, 3, 10};
        int[] hg = new int[]{ 0, 1, 8};

        int iX = tops[Debug.getInstance().getScreenType()];
        int iY = iX;
        int lX = lb[Debug.getInstance().getScreenType()];
        int hOff = hg[Debug.getInstance().getScreenType()];
        int tH = 0;

        for (int idx = 0; idx < GameStrings.quickReferenceHelp.length; idx++) {
            String inst = GameStrings.quickReferenceHelp[idx];
            // Blank lines add hOff and other lines add the font height. For screen type 1 with 10
            // lines, 2 of them blank, and a 12-pixel font: 8*12 + 2*1 = 98.
            tH += inst.equals("") ? hOff : g.getFont().getHeight();
        }
        int cData = 0xdd180e01;
        int[] rgbData = new int[sW];
        for (int j = 0; j < rgbData.length; j++) {
            rgbData[j] = cData;
        }
        // The backdrop starts 4 pixels above the text, clamped at 0, and ends 4 below it; with top
        // 3 that covers rows 0 to 104.
        iY = iX - 4 < 0 ? 0 : iX - 4;
        for (int i = iY; i < iX + tH + 4; i++) {
            g.drawRGB(rgbData, 0, sW, 0, i, sW, 1, true);
        }
        for (int idx = 0; idx < GameStrings.quickReferenceHelp.length; idx++) {
            String inst = GameStrings.quickReferenceHelp[idx];
            MenuResources.getInstance();
            MenuResources.drawString(inst, inst.length(), g, sW, lX, iX, 0xffffffff);
            // Advances by the same rule as tH, so the text ends 4 pixels before the backdrop does.
            iX += inst.equals("") ? hOff : g.getFont().getHeight();
        }
        // Draw back option
        drawHints(-1, 8, g, view);
        drawFadeOverlay(g, view);
    }

    /**
     * Activates menu to initial state.
     */
    public final void activate() {
        // After deactivate sets state -1 this does nothing until setState picks a screen.
        // Otherwise the current state is kept and only the main highlight moves to the top row.
        if (state == -1) {
            return;
        }
        this.mainIndex = 0;
        this.active = true;
    }

    /**
     * Sets state to -1 so that activate stays blocked until setState is called again.
     */
    public final void deactivate() {
        state = -1;
        mainIndex = 0;
        active = false;
    }

    public final boolean isActive() {
        return active;
    }
}
