/*
 * Draws and drives one modal overlay whose screen is picked by mode: a confirmation prompt, a
 * scrollable level description, a two-item settings list, a results screen and scrollable control
 * hints. Callers pick a screen with setMode, make it visible with show (refused while mode is -1),
 * then call redraw, and pass key presses to handleKey. handleKey changes the shared scroll, focus
 * and selection fields, then either redraws or hands control to StateMachine. The drawing helpers
 * set the overflow flags that handleKey and MenuTimerTask read back, so a redraw must run before
 * those flags describe the current content. The per-level layout tables are indexed by
 * LevelLoader's current level, which must be 0 to 2.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.StateMachine;
import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.MainCanvas;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.data.Strings;
import com.zendeza.engine.media.MusicPlayer;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.scene2.text.TextRenderer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen {

    // ===== SINGLETON =====
    private static MenuScreen instance;

    // Screen to show: 0 confirm, 1 level info, 2 settings, 12 results, 24 controls; -1 none
    private int mode;
    /**
     * Volatile because MenuTimerTask calls redraw from its timer thread, and redraw returns early
     * unless this flag is set.
     */
    private volatile boolean active = false;
    /**
     * Focused row on the settings screen: 0 for sound, 1 for the second toggle. The UP and DOWN
     * keys wrap it within 0..1.
     */
    private int focus = 0;
    /**
     * Used on the results screen in state-machine mode 2 to pick a restart option. It is reset to
     * 0 whenever that screen hands control to the StateMachine.
     */
    private int selectedIndex = 0; // Currently highlighted option index
    /**
     * Public because MenuTimerTask scrolls it. It counts whole lines on screens 1 and 24, and
     * tenths of a line on the last-level results.
     */
    public int scrollOffset = 0; // Overflow scroll: positive = show earlier, negative = show later
    /**
     * Written by drawOptions from the sign of scrollOffset: a negative offset pushes the first
     * line above the text area. UP only increases scrollOffset while this is true, so the offset
     * stops at 0.
     */
    private boolean hasTopOverflow = false; // True when content overflows above the available area
    /**
     * Public so MenuTimerTask can read it; that task stops once this turns false.
     */
    public boolean hasOverflow = false; // True when content overflows below the available area
    // Text area top margin and side margin per level
    private static final int[] topMargins = { 29, 48, 90 };
    /**
     * Indexed by LevelLoader's current level together with topMargins, so both tables need one
     * entry for each level index in use.
     */
    private static final int[] sideMargins = { 10, 16, 24 };
    /**
     * Working copies of the two settings, reloaded from MenuCanvas on every settings key press and
     * then written back to it.
     */
    private boolean soundOn = false;
    private boolean vibrationOn = false;

    // ===== PUBLIC API =====

    public static MenuScreen getInstance() {
        // Created lazily; every caller, MenuTimerTask included, shares this one instance.
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    /** Set which screen to show. */
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /** Reset selection and scrolling state */
    public final void reset() {
        // reset does not touch mode or focus, so the same screen stays selected and the settings
        // focus is kept.
        selectedIndex = 0;
        scrollOffset = 0;
        hasTopOverflow = false;
        hasOverflow = false;
    }

    /** Full redraw: background + header + content. Call setMode() first. */
    public final void redraw() {
        // Returns early while hidden, so a timer-driven redraw after hide() draws nothing and does
        // not call display.update.
        if (!active) {
            return;
        }
        MainCanvas display = MainCanvas.getInstance();

        switch (mode) {
            case 0: {
                // Confirmation message with two soft-key labels
                Graphics g = display.getCanvasGraphics();
                // The game scene and HUD are rendered first, so the menu text is drawn over them
                // in the same frame.
                MainCanvas.getInstance().render();
                MainCanvas.getInstance().renderHud();
                int height = display.getHeight();
                drawHeader(g, display.getWidth(), height, Strings.stateMessages[0], 4, 0);
                String msg = Strings.confirmMessages[0];
                // The message is drawn one third of the way down the screen, below the header. Its
                // soft-key labels come from drawHeader (label 4 on the left, label 0 on the
                // right).
                TextRenderer.drawText(msg.toLowerCase(), msg.length(), g, display.getWidth(), 0, height / 3, 0, 1000, 0, 0xFFFF0000, 1, 2);
                break;
            }

            case 1: {
                // Description of the current level
                Graphics g = display.getCanvasGraphics();
                MainCanvas.getInstance().render();
                MainCanvas.getInstance().renderHud();
                drawHeader(g, display.getWidth(), display.getHeight(), Strings.stateMessages[1], -1, 2);
                // The level's texturePath string is shown as the only option line, so long text
                // wraps and scrolls through drawOptions.
                drawOptions(g, display, new String[] {
                    SceneManager.getInstance().getCurrentLevel().texturePath,
                }, false);
                break;
            }

            case 2: {
                // Settings list
                Graphics g = display.getCanvasGraphics();
                MainCanvas.getInstance().render();
                MainCanvas.getInstance().renderHud();
                drawHeader(g, display.getWidth(), display.getHeight(), Strings.stateMessages[4], -1, 2);
                // The two status strings are read fresh from MenuCanvas on each redraw, so the
                // list always shows the stored settings rather than this class's cached copies.
                String soundStatus = MenuCanvas.getInstance().isSoundOn()
                                    ? Strings.settingValues[0]
                                    : Strings.settingValues[1];
                String vibStatus   = MenuCanvas.getInstance().isOption2On()
                                    ? Strings.settingValues[0]
                                    : Strings.settingValues[1];
                drawSelectableList(g, display, new String[]{
                    Strings.settingLabels[0] + " " + soundStatus,
                    Strings.settingLabels[1] + " " + vibStatus,
                }, focus);
                break;
            }

            // Screen 12 draws no scene or HUD underneath; drawScreen paints everything itself.
            case 12:
                drawScreen(display.getCanvasGraphics(), display);
                break;

            case 24: {
                // Control hints
                Graphics g = display.getCanvasGraphics();
                MainCanvas.getInstance().render();
                MainCanvas.getInstance().renderHud();
                drawHeader(g, display.getWidth(), display.getHeight(), Strings.stateMessages[2], -1, 2);
                drawOptions(g, display, Strings.controlHints, true);
                break;
            }

            default:
                break;
        }

        // Runs for every mode, including unknown ones, so the canvas is always flushed once the
        // overlay is active.
        display.update();
    }

    /** Handle keypad events for the currently active screen. */
    public final void handleKey(int keyCode, MainCanvas canvasInstance) {
        if (!active) {
            return;
        }
        boolean colon;
        boolean fwdSlash;
        switch (mode) {
            // Either soft key hides the overlay by clearing active, but mode is kept. Only the
            // right soft key also moves the StateMachine to state 5.
            case 0:
                // Left soft key closes; right soft key closes and changes state
                if (keyCode == -6 || keyCode == -21) {
                    active = false;
                } else if (keyCode == -7 || keyCode == -22) {
                    active = false;
                    StateMachine.getInstance().setState(5);
                }
                break;

            case 1:
                // Key code 50 is the '2' key and 56 is the '8' key in MIDP, so the number pad
                // works alongside the game-action arrows.
                colon = keyCode == 50 || canvasInstance.getGameAction(keyCode) == Canvas.UP;
                fwdSlash = keyCode == 56 || canvasInstance.getGameAction(keyCode) == Canvas.DOWN;
                if (colon) {
                    // UP scrolls earlier lines into view
                    if (hasTopOverflow) {
                        scrollOffset++;
                    }
                    redraw();
                } else if (fwdSlash) {
                    // DOWN scrolls later lines into view
                    if (hasOverflow) {
                        scrollOffset--;
                    }
                    redraw();
                } else if ((canvasInstance.getGameAction(keyCode) != Canvas.FIRE)
                        && ((keyCode != -6) && (-21 != keyCode))
                        && (((-6 == keyCode || keyCode == -21)) || ((-7 == keyCode || keyCode == -22)))) {
                    scrollOffset = 0;
                    // Both flags are set before switching to screen 0, which does not read them.
                    // The next drawOptions call recomputes them from scrollOffset and the text
                    // height.
                    hasTopOverflow = true;
                    hasOverflow = true;
                    mode = 0;
                    redraw();
                }
                break;

            case 2:
                // The cached copies are refreshed before each toggle, so a flip always starts from
                // the value MenuCanvas currently stores.
                soundOn = MenuCanvas.getInstance().isSoundOn();
                vibrationOn = MenuCanvas.getInstance().isOption2On();
                colon = keyCode == 50 || canvasInstance.getGameAction(keyCode) == Canvas.UP;
                fwdSlash = keyCode == 56 || canvasInstance.getGameAction(keyCode) == Canvas.DOWN;
                // Codes 52 and 54 are the '4' and '6' keys, used as LEFT and RIGHT.
                boolean leftArrow = keyCode == 52 || canvasInstance.getGameAction(keyCode) == Canvas.LEFT;
                boolean rightArrow = keyCode == 54 || canvasInstance.getGameAction(keyCode) == Canvas.RIGHT;
                if (colon) {
                    // UP moves focus up (wraps)
                    if (focus == 0) {
                        focus = 1;
                    } else {
                        focus--;
                    }
                    redraw();
                } else if (fwdSlash) {
                    // DOWN moves focus down (wraps)
                    if (focus == 1) {
                        focus = 0;
                    } else {
                        focus++;
                    }
                    redraw();
                } else if (leftArrow || rightArrow) {
                    // LEFT and RIGHT both toggle the focused setting
                    switch (focus) {
                        case 0:
                            soundOn = !soundOn;
                            break;
                        case 1:
                            vibrationOn = !vibrationOn;
                            break;
                    }
                    // Music is started or stopped only when the sound value really changed.
                    // Toggling the second setting leaves soundOn equal to the stored value, so
                    // playback is not touched.
                    if (MenuCanvas.getInstance().isSoundOn() != soundOn) {
                        if (soundOn) {
                            MusicPlayer.getInstance().startPlayback(0);
                        } else {
                            // An exception from stopping playback is swallowed, so the new setting
                            // is still saved and the screen still redraws.
                            try {
                                MusicPlayer.getInstance().stop();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                    }
                    // Both settings are written back, even though only one of them was flipped.
                    MenuCanvas.getInstance().setSoundOn(soundOn);
                    MenuCanvas.getInstance().setOption2On(vibrationOn);
                    redraw();
                } else if (canvasInstance.getGameAction(keyCode) == Canvas.FIRE) {
                    // Center = toggle the focused setting only
                    switch (focus) {
                        case 0:
                            soundOn = !soundOn;
                            if (MenuCanvas.getInstance().isSoundOn() != soundOn) {
                                if (soundOn) {
                                    MusicPlayer.getInstance().startPlayback(0);
                                } else {
                                    try {
                                        MusicPlayer.getInstance().stop();
                                    } catch (Exception e2) {
                                        e2.toString();
                                    }
                                }
                            }
                            MenuCanvas.getInstance().setSoundOn(soundOn);
                            redraw();
                            break;
                        case 1:
                            vibrationOn = !vibrationOn;
                            MenuCanvas.getInstance().setOption2On(vibrationOn);
                            redraw();
                            break;
                    }
                } else if ((keyCode == -6) || (-21 == keyCode) || (((-7 == keyCode || keyCode == -22)))) {
                    // Soft keys go back to screen 0
                    mode = 0;
                    redraw();
                }
                break;

            case 12:
                // In state-machine mode 1 the inner assignment leaves buttons null, so UP and DOWN
                // change the selection only in mode 2, where restartOptions supplies the wrap
                // bounds.
                String[] buttons = null;
                if (StateMachine.getInstance().getMode() == 1) {
                    if (SceneManager.getInstance().getLevelIndex() != SceneManager.getInstance().getLevels().size() - 1) {
                        buttons = null;
                    }
                } else if (StateMachine.getInstance().getMode() == 2) {
                    buttons = Strings.restartOptions;
                }
                colon = keyCode == 50 || canvasInstance.getGameAction(keyCode) == Canvas.UP;
                fwdSlash = keyCode == 56 || canvasInstance.getGameAction(keyCode) == Canvas.DOWN;
                if (colon) {
                    // UP wraps to last button
                    if (buttons != null) {
                        if (selectedIndex == 0) {
                            // Wraps from the first button to the last. With two restart options,
                            // UP on index 0 selects index 1.
                            selectedIndex = buttons.length - 1;
                        } else {
                            selectedIndex--;
                        }
                        redraw();
                    }
                } else if (fwdSlash) {
                    // DOWN wraps to first button
                    if ((buttons != null)) {
                        if (selectedIndex == buttons.length - 1) {
                            selectedIndex = 0;
                        } else {
                            selectedIndex++;
                        }
                        redraw();
                    }
                } else if ((-7 == keyCode || keyCode == -22)) {
                    if (StateMachine.getInstance().getMode() == 1) {
                        if (SceneManager.getInstance().getLevelIndex()
                                != SceneManager.getInstance().getLevels().size() - 1) {
                            // On any level but the last, the right soft key moves the StateMachine
                            // to state 6 straight away.
                            StateMachine.getInstance().setState(6);
                        } else if (!hasOverflow) {
                            // Last level: only once the text has been scrolled to its end
                            selectedIndex = 0;
                            StateMachine.getInstance().setState(5);
                        }
                    } else if (StateMachine.getInstance().getMode() == 2) {
                        // Index 0 leads to state 4 and index 1 to state 5. selectedIndex is
                        // cleared first, so the next visit starts on the first option.
                        switch (selectedIndex) {
                            case 0:
                                selectedIndex = 0;
                                StateMachine.getInstance().setState(4);
                                break;
                            case 1:
                                selectedIndex = 0;
                                StateMachine.getInstance().setState(5);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;

            // Same scrolling rules as screen 1, but the right soft key is checked in a nested
            // test. The left soft key and FIRE are still ignored.
            case 24:
                colon = keyCode == 50 || canvasInstance.getGameAction(keyCode) == Canvas.UP;
                fwdSlash = keyCode == 56 || canvasInstance.getGameAction(keyCode) == Canvas.DOWN;
                if (colon) {
                    if (hasTopOverflow) {
                        scrollOffset++;
                    }
                    redraw();
                } else if (fwdSlash) {
                    if (hasOverflow) {
                        scrollOffset--;
                    }
                    redraw();
                } else if ((canvasInstance.getGameAction(keyCode) != Canvas.FIRE)
                        && ((keyCode != -6) && (-21 != keyCode))) {
                    if ((-6 == keyCode || keyCode == -21) || (-7 == keyCode || keyCode == -22)) {
                        scrollOffset = 0;
                        hasTopOverflow = true;
                        hasOverflow = true;
                        mode = 0;
                        redraw();
                    }
                }
                break;

            default:
                break;
        }
    }

    // ===== PRIVATE HELPERS =====

    private static void drawHeader(Graphics gfx, int screenW, int screenH, String title,
                                  int leftBtn, int rightBtn) {
        // The title is drawn at the top-left origin, using the full screen width as its text area.
        TextRenderer.drawText(title, title.length(), gfx,
                      screenW, 0, 0, 0, 1000, 0, 0xFFFF0000, 0, 2);

        // Soft-key label inset from the screen edge per level
        int[] buttonXs = { 1, 2, 3 };
        // Index 0, 1 or 2 of the current level gives an inset of 1, 2 or 3 pixels from the screen
        // edge.
        int edgePadding = buttonXs[LevelLoader.getInstance().getCurrentLevel()];
        if (leftBtn != -1) {
            String text = Strings.buttonLabels[leftBtn];
            TextRenderer.drawText(text, text.length(), gfx,
                          screenW, edgePadding, screenH - TextRenderer.getLineHeight(1, gfx) + 2, 0, 1000, 0, 0xFFFF0000, 1, 1);
        }

        if (rightBtn != -1) {
            String text = Strings.buttonLabels[rightBtn];
            // The right label is right-aligned by its measured width. With a 176 px screen, a 30
            // px label and an inset of 2, it starts at x = 144.
            int textW = TextRenderer.measure(gfx, Strings.buttonLabels[rightBtn], 1);
            TextRenderer.drawText(text, text.length(), gfx,
                          screenW, screenW - textW - edgePadding, screenH - TextRenderer.getLineHeight(1, gfx) + 2, 0, 1000, 0, 0xFFFF0000, 1, 1);
        }
    }

    private void drawOptions(Graphics gfx, MainCanvas display, String[] options, boolean alternateColors) {
        int canvasTop = topMargins[LevelLoader.getInstance().getCurrentLevel()];
        int lineH = TextRenderer.getLineHeight(1, gfx);
        // Integer division runs first, so a 12 px line gives 12 / 4 * 3 = 9. With a top margin of
        // 29, text starts at y = 38 and stops 38 px above the bottom edge.
        int padding = canvasTop + lineH / 4 * 3;
        int canvasBottom = display.getHeight() - canvasTop - lineH / 4 * 3;
        int sideMargin = sideMargins[LevelLoader.getInstance().getCurrentLevel()];

        // scrollOffset counts whole lines here. An offset of -2 with 12 px lines starts the text
        // 24 px above padding, which sets hasTopOverflow.
        int y = padding + scrollOffset * lineH;
        if (y < padding) {
            hasTopOverflow = true;
        } else {
            hasTopOverflow = false;
        }

        for (int i = 0; i < options.length; i++) {
            int color = 0xFFFFD0D0;
            if (alternateColors) {
                // With alternating colours on, even lines are drawn in the light colour and odd
                // lines in the strong red, so neighbouring hints can be told apart.
                color = (i % 2 == 0) ? 0xFFFFD0D0 : 0xFFFF0000;
            }
            // drawText returns the y below the text it drew, and that value is passed to the next
            // call, so the options stack vertically. The text area is narrowed by the side margin
            // on both sides.
            y = TextRenderer.drawText(options[i].toLowerCase(), options[i].length(), gfx,
                          display.getWidth() - (sideMargin << 1), sideMargin, y, padding, canvasBottom, 0, color, 1, 2);
        }
        // The final y after all options decides whether text runs past canvasBottom. DOWN keys and
        // MenuTimerTask rely on this flag to stop scrolling.
        if (y > canvasBottom) {
            hasOverflow = true;
        } else {
            hasOverflow = false;
        }

        if (hasTopOverflow || hasOverflow) {
            int[] iconSizes = { 2, 3, 4 };
            int iconSize = iconSizes[LevelLoader.getInstance().getCurrentLevel()];
            int cx = display.getWidth() / 2;
            // The arrows sit just above the bottom of the centred background image. A 208 px
            // screen with a 176 px image and iconSize 2 gives 208 - 16 - 6 = 186.
            int topTriY = display.getHeight() - (display.getHeight() - MenuCanvas.backgroundImage.getHeight()) / 2
                    - ((iconSize << 1) + 1 + 1);

            // Top arrow: highlighted if it can scroll further up, dimmed otherwise
            if (hasTopOverflow) {
                // MIDP setColor ignores the top byte, so 0xFFFFD0D0 is drawn as 0xFFD0D0. The dim
                // 0x4A611D marks a direction that cannot scroll.
                gfx.setColor(0xFFFFD0D0);
            } else {
                gfx.setColor(0x4A611D);
            }
            for (int row = 0; row < iconSize; row++) {
                // Row 0 is a single pixel and each following row is one pixel wider on each side,
                // so this triangle points up.
                gfx.drawLine(cx - row, topTriY + row, cx + row, topTriY + row);
            }
            int bottomTriY = topTriY + iconSize + 1;
            if (hasOverflow) {
                gfx.setColor(0xFFFFD0D0);
            } else {
                gfx.setColor(0x4A611D);
            }
            for (int row = iconSize - 1; row >= 0; row--) {
                // The widest row is drawn first at bottomTriY and the rows narrow going down, so
                // this triangle points down, iconSize + 1 pixels below the top arrow.
                gfx.drawLine(cx - row, bottomTriY + (iconSize - 1 - row), cx + row, bottomTriY + (iconSize - 1 - row));
            }
        }
    }

    private static void drawSelectableList(Graphics gfx, MainCanvas display, String[] options, int selected) {
        int lineH = TextRenderer.getLineHeight(1, gfx);
        int[] itemSpacings = { 0, 0, 0 };
        int spacing = itemSpacings[LevelLoader.getInstance().getCurrentLevel()];
        // The block is centred vertically. Two 12 px lines with no spacing give totalH 24, and on
        // a 208 px screen startY = 92.
        int totalH = options.length * lineH + (options.length - 1) * spacing;
        int startY = (display.getHeight() - totalH) / 2;

        for (int i = 0; i < options.length; i++) {
            int color = (i == selected) ? 0xFFFFD0D0 : 0xFFFF0000;
            int y = startY + i * (lineH + spacing);
            int x = 0;
            int w = display.getWidth();
            String text = options[i].toLowerCase();
            // Level 0: shift left, widen the area and cut long labels to 16 characters
            if (LevelLoader.getInstance().getCurrentLevel() == 0) {
                // On level 0 the text area runs 6 px past both screen edges, and labels longer
                // than 16 characters are cut to their first 16.
                x = -6;
                w += 12;
                if (options[i].length() > 16) {
                    text = options[i].substring(0, 16);
                }
            }
            TextRenderer.drawText(text.toLowerCase(), text.length(), gfx,
                          w, x, y, 0, 1000, 0, color, 1, 2);
        }
    }

    // ===== DRAWING -- UNIFIED BY STATE =====

    private void drawScreen(Graphics gfx, MainCanvas display) {
        int screenW = display.getWidth();
        int screenH = display.getHeight();

        if (StateMachine.getInstance().getMode() == 1) {
            if (SceneManager.getInstance().getLevelIndex()
                    == SceneManager.getInstance().getLevels().size() - 1) {
                // Last level: background image with scrollable hint text
                if (MenuCanvas.backgroundImage == null) {
                    MenuCanvas.loadImages();
                }
                // Anchor 3 is HCENTER | VCENTER in MIDP, so the image is centred on the screen.
                gfx.drawImage(MenuCanvas.backgroundImage, screenW / 2, screenH / 2, 3);

                String[] hintsBuf = Strings.hintMessages;
                int overlayHeight = TextRenderer.getLineHeight(1, gfx);
                int topY = display.getHeight() / 4;
                // The text band runs from a quarter of the screen height to one line above the
                // bottom quarter. A 208 px screen with 12 px lines gives 52 to 144.
                int bottomY = display.getHeight() - topY - overlayHeight;
                int sideMargin = display.getWidth() / 40;
                // Scroll here is in tenths of a line. With a 12 px line and scrollOffset -25, the
                // text starts (-25 * 12) / 10 = 30 px above topY, which lets MenuTimerTask scroll
                // it smoothly.
                int y = topY + scrollOffset * (overlayHeight) / 10;
                for (int i = 0; i < hintsBuf.length; i++) {
                    y = TextRenderer.drawText(hintsBuf[i].toLowerCase(), hintsBuf[i].length(), gfx,
                                  display.getWidth() - (sideMargin << 1), sideMargin, y, topY, bottomY, 0, 0xFFFFD0D0, 1, 2);
                }
                // Unlike drawOptions, only the bottom flag is updated here. MenuTimerTask and the
                // right soft key on screen 12 read it to tell when the text has reached its end.
                if (y > bottomY) {
                    hasOverflow = true;
                } else {
                    hasOverflow = false;
                }

                // Button label only once the end of the text is reached
                int[] buttonXs4 = { 1, 2, 3 };
                int ePad4 = buttonXs4[LevelLoader.getInstance().getCurrentLevel()];
                // The OK label appears at the same moment the right soft key starts to accept
                // input, because both test hasOverflow being false.
                if (!hasOverflow) {
                    String okLabel = Strings.buttonLabels[0];
                    int okW = TextRenderer.measure(gfx, okLabel, 1);
                    TextRenderer.drawText(okLabel, okLabel.length(), gfx,
                                  display.getWidth(), display.getWidth() - okW - ePad4, display.getHeight() - TextRenderer.getLineHeight(1, gfx) + 2, 0, 1000, 0, 0xFFFF0000, 1, 1);
                }
            } else {
                // Other levels: statistics table
                drawHeader(gfx, screenW, screenH, Strings.stateMessages[1], -1, 5);
                String[] allElims = Strings.statLabels;
                int lineH = TextRenderer.getLineHeight(1, gfx);
                int[] gapsSum = { 0, 0, 0 };
                int gapSum = gapsSum[LevelLoader.getInstance().getCurrentLevel()];
                int totalH = allElims.length * lineH + (allElims.length - 1) * gapSum;
                // The statistic rows are centred vertically like drawSelectableList. The gap table
                // is all zeros, so rows sit directly on top of each other.
                int startY = (display.getHeight() - totalH) / 2;

                for (int i = 0; i < allElims.length; i++) {
                    int y = startY + i * (lineH + gapSum);
                    int pad = display.getWidth() / 14;
                    // Level 0 uses a smaller edge padding
                    if (LevelLoader.getInstance().getCurrentLevel() == 0) {
                        // On level 0 the padding drops to two thirds, rounded down at each step. A
                        // 128 px screen gives 9, then (9 / 3) * 2 = 6.
                        pad = (pad / 3) << 1;
                    }
                    String label = allElims[i].toLowerCase();
                    TextRenderer.drawText(label, label.length(), gfx,
                              display.getWidth(), pad, y, 0, 1000, 0, 0xFFFF0000, 1, 1);

                    // Right: value computed at display time
                    SceneManager.getInstance().getCurrentLevel();
                    StringBuffer sb = new StringBuffer();
                    // Row 0 shows the SlotManager timer, row 2 the priority with a percent sign,
                    // and row 3 the variant. Any further label rows get an empty value.
                    if (i == 0) {
                        sb.append(SlotManager.getInstance().getTimer());
                    } else if (i == 1) {
                        int count = 0;
                        // Counts the effect actors across every frame of the current level. Frames
                        // whose effects array is null add nothing.
                        Frame[] frames = SceneManager.getInstance().getCurrentLevel().frames;
                        for (int fi = 0; fi < frames.length; fi++) {
                            Actor[] egs = frames[fi].effects;
                            if (egs != null) {
                                count += egs.length;
                            }
                        }
                        sb.append(count);
                    } else if (i == 2) {
                        sb.append(SlotManager.getInstance().getPriority());
                        sb.append("%");
                    } else if (i == 3) {
                        sb.append(SlotManager.getInstance().getVariant());
                    }
                    String costStr = sb.toString();
                    // The value is drawn over the width between the two paddings, on the same y as
                    // its label, in the light colour.
                    TextRenderer.drawText(costStr.toLowerCase(), costStr.length(), gfx,
                              screenW - (pad << 1), pad, y, 0, 1000, 0, 0xFFFFD0D0, 1, 3);
                }
            }

        } else if (StateMachine.getInstance().getMode() == 2) {
            drawHeader(gfx, screenW, screenH, Strings.stateMessages[2], -1, 0);
            // selectedIndex picks the highlighted restart option. handleKey moves it with UP and
            // DOWN and confirms it with the right soft key.
            drawSelectableList(gfx, display, Strings.restartOptions, selectedIndex);
        }
    }

    // ===== VISIBILITY =====

    /** Show the menu overlay */
    public final void show() {
        // After hide(), show() has no effect until setMode picks a screen again.
        if (mode == -1) {
            return;
        }
        active = true;
    }

    /** Hide the menu overlay */
    public final void hide() {
        // Setting mode to -1 blocks a later show() until a new setMode call.
        mode = -1;
        active = false;
    }

    public final boolean isActive() {
        return active;
    }
}
