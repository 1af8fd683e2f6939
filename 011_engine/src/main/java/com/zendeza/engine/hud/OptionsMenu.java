/*
 * Runs a singleton menu overlay that draws on the game canvas and turns key presses into
 * navigation, settings changes and GameLoop state requests. The mode field picks the screen: 0
 * pause list, 1 scrolling level description, 2 sound and vibration toggles, 12 end-of-level
 * continue, retry or credits, 24 scrolling controls text. Callers set a mode, call open(), then
 * pass keys to handleKey, which changes indices or mode and calls render() again; both do nothing
 * while inactive. Drawing indexes per-level tables with LevelProgress.getLevel(), which must be 0,
 * 1 or 2, and sets hasAbove and hasBelow, which handleKey reads.
 */
package com.zendeza.engine.hud;

import com.zendeza.engine.BitmapFontRenderer;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.GameText;
import com.zendeza.engine.fx.MusicPlayer;
import com.zendeza.engine.motion.LevelManager;

import javax.microedition.lcdui.Graphics;

/**
 * One shared instance is reached through getInstance(); all menu state lives in its fields, and
 * the scroll flags only match a new screen after render() has drawn it.
 */
public final class OptionsMenu {
    /**
     * Sentinel mode written by close(); while mode holds it, open() refuses to activate the menu.
     */
    private static final int NONE            	 = -1;

    /**
     * Y of the title's frame line for LevelProgress level 0, 1 and 2; the bottom frame line
     * mirrors it at screenHeight minus this value, and list text starts three quarters of a line
     * below it.
     */
    private static final int[] topMargins  = new int[]{ 29, 48, 90 };
    /**
     * Horizontal inset of the frame's vertical lines and of scrolled text, one entry per level 0,
     * 1, 2.
     */
    private static final int[] sideMargins = new int[]{ 10, 16, 24 };
    private static OptionsMenu instance;
    /**
     * Gates render and handleKey; being volatile, a change made on one thread is seen by another
     * thread that reads it.
     */
    private volatile boolean active;
    /**
     * Screen selector: 0 pause list, 1 level description, 2 settings, 12 end of level, 24
     * controls, NONE after close(); a new instance starts at 0.
     */
    private int mode;
    /**
     * Highlighted row of the pause list; wraps between 0 and pauseMenu.length - 1.
     */
    private int selectedIndex;
    /**
     * Highlighted row of the two-row settings list, 0 for sound and 1 for vibration.
     */
    private int selectedOption;
    /**
     * Line offset of scrolling text, kept at zero or below by handleKey: each down step subtracts
     * one so the text rises by one line height, while drawMessage applies only a tenth of a line
     * per unit.
     */
    public int scroll;
    /**
     * Set by drawScrollableList when text lies above the visible area; lets the up key scroll
     * back.
     */
    private boolean hasAbove;
    /**
     * Set by drawScrollableList and drawMessage when text runs past the bottom limit; the down key
     * scrolls only while it is true, and on the credits screen the exit keys work only once it is
     * false.
     */
    public boolean hasBelow;
    /**
     * Highlighted row of the end-of-level continue or retry list.
     */
    private int listIndex;

    /**
     * Local copies of the two settings, taken from MenuCanvas on open and passed back after every
     * toggle.
     */
    private boolean soundEnabled;
    private boolean vibrationEnabled;

    /**
     * The mode field is not assigned here, so a new instance has mode 0 and opening it without
     * setMode shows the pause list.
     */
    public OptionsMenu() {
        active = false;
        selectedIndex = 0;
        selectedOption = 0;
        listIndex = 0;
        scroll = 0;
        hasAbove = false;
        hasBelow = false;
        soundEnabled = false;
        vibrationEnabled = false;
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same one afterwards.
     */
    public final static OptionsMenu getInstance() {
        if (instance == null) {
            instance = new OptionsMenu();
        }
        return instance;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Clears navigation and scroll state only; mode, the active flag, the settings row and the
     * cached settings are kept.
     */
    public final void reset() {
        selectedIndex = 0;
        listIndex = 0;
        scroll = 0;
        hasAbove = false;
        hasBelow = false;
    }

    /**
     * Paints the current mode's screen into the canvas graphics, then presents it with
     * renderFrame(); nothing is drawn while inactive. Every mode except 12 first updates and draws
     * the game scene so the menu sits over it. Drawing also recomputes hasAbove and hasBelow for
     * the scrolling modes, which is why handleKey calls render() after every change.
     */
    public final void render() {
        if (!active) {
            return;
        }

        GameScreen ctx = GameScreen.getInstance();
        
        switch (mode) {
            case 0:
                {
                    Graphics g = ctx.getCanvasGraphics();

                    // Advance and draw the game scene beneath the menu before the header and list
                    // are painted on top.
                    GameScreen.getInstance().updateAndRender();
                    GameScreen.getInstance().renderScene();
                    // Pause title with soft-key label 0 on the left and label 2 on the right.
                    drawHeader(g, ctx.getWidth(), ctx.getHeight(), GameText.briefingMenu_1[0], 0, 2);
                    drawSelectableList(g, ctx, GameText.pauseMenu, selectedIndex);
                    break;
                }
            case 1:
                {
                    Graphics g = ctx.getCanvasGraphics();

                    GameScreen.getInstance().updateAndRender();
                    GameScreen.getInstance().renderScene();
                    
                    // Passing -1 as the left index hides the left label; only right soft-key label
                    // 2 is shown on the text screens.
                    drawHeader(g, ctx.getWidth(), ctx.getHeight(), GameText.briefingMenu_1[1], -1, 2);
                    
                    // The current level's description is passed as a one-entry array;
                    // drawScrollableList wraps it and sets hasAbove and hasBelow.
                    drawScrollableList(g, ctx, new String[]{LevelManager.getInstance().getCurrentLevel().description}, false);
                    break;
                }
            case 2:
                {
                    Graphics g = ctx.getCanvasGraphics();

                    GameScreen.getInstance().updateAndRender();
                    GameScreen.getInstance().renderScene();
                    
                    drawHeader(g, ctx.getWidth(), ctx.getHeight(), GameText.briefingMenu_1[4], -1, 2);

                    // Each row shows its option name followed by the first or second
                    // difficultyMarkers entry, read live from MenuCanvas rather than from the
                    // local copies.
                    String soundState = "";

                    if (MenuCanvas.getInstance().isSound()) {
                        soundState = GameText.difficultyMarkers[0];
                    } else {
                        soundState = GameText.difficultyMarkers[1];
                    }

                    String vibrateState = "";

                    if (MenuCanvas.getInstance().isVibrate()) {
                        vibrateState = GameText.difficultyMarkers[0];
                    } else {
                        vibrateState = GameText.difficultyMarkers[1];
                    }

                    drawSelectableList(g, ctx, new String[]{
                        GameText.optionsMenu[0] + " " + soundState,
                        GameText.optionsMenu[1] + " " + vibrateState},
                         selectedOption);
                    break;
                }
            // End-of-level screen, drawn without updating the game scene. GameLoop mode 1 shows
            // the continue list, or the credits when the current level is the last in the list;
            // GameLoop mode 2 shows the retry list; any other mode leaves only the header.
            case 12:
                {
                    Graphics g = ctx.getCanvasGraphics();
                    int w = ctx.getWidth();
                    int h = ctx.getHeight();

                    drawHeader(g, w, h, GameText.briefingMenu_1[3], 0, -1);

                    if (GameLoop.getInstance().getMode() == 1) {
                        if (LevelManager.getInstance().getCurrentIndex() == LevelManager.getInstance().getLevels().size() - 1) {
                            // The background and its two border lines are painted again, then the
                            // credits text, whose drawMessage call also decides whether the exit
                            // label appears.
                            g.drawImage(MenuCanvas.menuBackground, w / 2, h / 2, 3);
                            int topY = (h - MenuCanvas.menuBackground.getHeight()) / 2;

                            // 11337728 is the same value as the 0xAD0000 used for the border lines
                            // in drawHeader.
                            g.setColor(11337728);
                            g.drawLine(0, topY, w, topY);
                            g.drawLine(0, h - topY, w, h - topY);
                            drawMessage(g, ctx, GameText.creditsText);
                        } else {
                            drawHeader(g, w, h, GameText.briefingMenu_1[3], 0, -1);
                            drawSelectableList(g, ctx, GameText.continueMenu, listIndex);
                        }
                    } else if (GameLoop.getInstance().getMode() == 2) {
                        drawHeader(g, w, h, GameText.briefingMenu_1[3], 0, -1);
                        drawSelectableList(g, ctx, GameText.retryMenu, listIndex);
                    }
                    break;
                }
            case 24:
                {
                    Graphics g = ctx.getCanvasGraphics();

                    GameScreen.getInstance().updateAndRender();
                    GameScreen.getInstance().renderScene();
                    drawHeader(g, ctx.getWidth(), ctx.getHeight(), GameText.briefingMenu_1[2], -1, 2);
                    drawScrollableList(g, ctx, GameText.controlsText, true);
                    break;
                }
        }

        // Presents the frame for every active mode, including a mode value with no case above.
        ctx.renderFrame();
    }

    /**
     * Handles one key for the current mode. Number keys 2 and 8 or the UP and DOWN game actions
     * move the selection or scroll; in modes 0 and 2, keys 4 and 6 or LEFT and RIGHT toggle
     * settings; FIRE confirms; the listed negative key codes act as back or confirm depending on
     * the mode. Each visible change is followed by render().
     */
    public final void handleKey(int keyCode, GameScreen ctx) {
        if (!active) {
            return;
        }

        switch (mode) {
            case 0:
                // Up wraps from the first row to the last; with a five-entry list, row 0 goes to
                // row 4.
                if (keyCode == 50 || ctx.getGameAction(keyCode) == 1) {
                    if (selectedIndex == 0) {
                        selectedIndex = GameText.pauseMenu.length - 1;
                    } else {
                        selectedIndex--;
                    }

                    render();
                } else if (keyCode == 56 || ctx.getGameAction(keyCode) == 6) {
                    if (selectedIndex == GameText.pauseMenu.length - 1) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex++;
                    }

                    render();
                } else if (keyCode == 52 || ctx.getGameAction(keyCode) == 2 || keyCode == 54 || ctx.getGameAction(keyCode) == 5) {
                    switch (selectedIndex) {
                        case 2:
                            soundEnabled = !soundEnabled;
                            break;
                        case 3:
                            vibrationEnabled = !vibrationEnabled;
                            break;
                    }

                    // Compared before setSound so the old stored value is still visible: music
                    // starts or stops only when sound actually changed, and an exception from
                    // stopping is swallowed.
                    if (MenuCanvas.getInstance().isSound() != soundEnabled) {
                        if (soundEnabled) {
                            MusicPlayer.getInstance().play();
                        } else {
                            try {
                            	MusicPlayer.getInstance().stop();
                            } catch (Exception re) {
                                re.toString();
                            }
                        }
                    }

                    MenuCanvas.getInstance().setSound(soundEnabled);
                    MenuCanvas.getInstance().setVibrate(vibrationEnabled);
                    render();
                }
                else if (ctx.getGameAction(keyCode) == 8) {
                    switch (selectedIndex) {
                        case 0:
                            active = false;
                            break;
                        case 1:
                            scroll = 0;
                            mode = 1;
                            render();
                            break;
                        case 2:
                            selectedOption = 0;
                            mode = 2;
                            render();
                            break;
                        case 3:
                            mode = 24;
                            render();
                            break;
                        case 4:
                            active = false;
                            GameLoop.getInstance().setState(5);
                            break;
                    }
                }
                else if(keyCode == -6 || keyCode == -21 || keyCode == -7 || keyCode == -22) {
                	active = false;
	            }
                break;
            case 1:
                // Up moves the text down one line only while part of it is above the view, as
                // found by the last render.
                if (keyCode == 50 || ctx.getGameAction(keyCode) == 1) {
                    if (hasAbove) scroll++;
                    render();
                } else if (keyCode == 56 || ctx.getGameAction(keyCode) == 6) {
                    if (hasBelow) scroll--;
                    render();
                } 
                else if(ctx.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
                	;
                }
                else if(keyCode == -6 || keyCode == -21 || keyCode == -7 || keyCode == -22) {
	           		selectedIndex = 0;
	           		scroll = 0;
	           		hasAbove = true;
	           		hasBelow = true;
	           		mode = 0;
	           		render();
	             }
                break;
            case 2:
                // Up and down just switch between the two rows.
                if (keyCode == 50 || ctx.getGameAction(keyCode) == 1){
                    if (selectedOption == 0) {
                        selectedOption = 1;
                    } else {
                        selectedOption--;
                    }
                    render();
                } else if (keyCode == 56 || ctx.getGameAction(keyCode) == 6) {
                    if (selectedOption == 1) {
                        selectedOption = 0;
                    } else {
                        selectedOption++;
                    }
                    render();
                } else    if (keyCode == 52 || ctx.getGameAction(keyCode) == 2 || keyCode == 54 || ctx.getGameAction(keyCode) == 5) {
                	switch (selectedOption) {
                        case 0:
                            soundEnabled = !soundEnabled;
                            break;
                        case 1:
                            vibrationEnabled = !vibrationEnabled;
                            break;
                    }

                    if (MenuCanvas.getInstance().isSound() != soundEnabled) {
                        if (soundEnabled) {
                            MusicPlayer.getInstance().play();
                        } else {
                            try {
                            	MusicPlayer.getInstance().stop();
                            } catch (Exception re) {
                                re.toString();
                            }
                        }
                    }

                    MenuCanvas.getInstance().setSound(soundEnabled);
                    MenuCanvas.getInstance().setVibrate(vibrationEnabled);
                    render();
                } else if (ctx.getGameAction(keyCode) == 8) {
                    switch (selectedOption) {
                        case 0:
                            soundEnabled = !soundEnabled;

                            if (MenuCanvas.getInstance().isSound() != soundEnabled) {
                                if (soundEnabled) {
                                    MusicPlayer.getInstance().play();
                                } else {
                                    try {
                                    	MusicPlayer.getInstance().stop();
                                    } catch (Exception re) {
                                        re.toString();
                                    }
                                }
                            }

                            MenuCanvas.getInstance().setSound(soundEnabled);
                            render();
                            break;
                        case 1:
                            vibrationEnabled = !vibrationEnabled;
                            MenuCanvas.getInstance().setVibrate(vibrationEnabled);
                            render();
                            break;
                    }
                }
                else if(keyCode == -6 || keyCode == -21 || keyCode == -7 || keyCode == -22) {
                	selectedIndex = 0;
	           		mode = 0;
	           		render();
	             }
                break;
            case 12:
                // labels follows what render() shows: null on the credits screen or in any
                // GameLoop mode other than 1 and 2, which disables up and down.
                String[] labels = null;
            
                if (GameLoop.getInstance().getMode() == 1) {
                    if (LevelManager.getInstance().getCurrentIndex() != LevelManager.getInstance().getLevels().size() - 1) {
                        labels = GameText.continueMenu;
                    }
                } else if (GameLoop.getInstance().getMode() == 2) {
                    labels = GameText.retryMenu;
                }

                if (keyCode == 50 || ctx.getGameAction(keyCode) == 1) {
                    if (labels != null) {
                        if (listIndex == 0) {
                            listIndex = labels.length - 1;
                        } else {
                            listIndex--;
                        }

                        render();
                    }
                } else if (keyCode == 56 || ctx.getGameAction(keyCode) == 6) {
                    if (labels != null) {
                        if (listIndex == labels.length - 1) {
                            listIndex = 0;
                        } else {
                            listIndex++;
                        }

                        render();
                    }
                }
                else if(ctx.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
                    if(GameLoop.getInstance().getMode() == 1)
                    {
		                if(LevelManager.getInstance().getCurrentIndex() != LevelManager.getInstance().getLevels().size() - 1)
		                {
			                switch (listIndex) {
		                        case 0:
		                        	listIndex = 0;
		                            GameLoop.getInstance().setState(6);
		                            break;
		                        case 1:
		                        	listIndex = 0;
		                            GameLoop.getInstance().setState(5);
		                            break;
			                }
		                }
		                else
		                {
			                // On the credits screen the exit is accepted only when the last
			                // drawMessage found all text inside its area, which is also when the
			                // exit label is drawn.
			                if(!hasBelow)
			                {
		                		listIndex = 0;
		                		GameLoop.getInstance().setState(5);
			                }
		                }
                    }
                    else if(GameLoop.getInstance().getMode() == 2)
                    {
                    	switch (listIndex) {
		                    case 0:
		                    	listIndex = 0;
		                        GameLoop.getInstance().setState(4);
		                        break;
		                    case 1:
		                    	listIndex = 0;
		                        GameLoop.getInstance().setState(5);
		                        break;
		                }
                    }
                }
                else if(keyCode == -7 || keyCode == -22) {
                	if(GameLoop.getInstance().getMode() == 1)
                    {
                		if(!hasBelow)
                		{
                			if(LevelManager.getInstance().getCurrentIndex() == LevelManager.getInstance().getLevels().size() - 1)
                					{
                						GameLoop.getInstance().setState(5);
                					}
                		}
                	}
                }
                break;
            case 24:
                // Controls text scrolls like the description: up only while hasAbove, down only
                // while hasBelow.
                if (keyCode == 50 || ctx.getGameAction(keyCode) == 1) {
                    if (hasAbove) {
                        scroll++;
                    }
                    render();
                } else if (keyCode == 56 || ctx.getGameAction(keyCode) == 6) {
                    if (hasBelow) {
                        scroll--;
                    }                    
                    render();
                } 

                else if(ctx.getGameAction(keyCode) == 8 || keyCode == -6 || keyCode == -21) {
	            	;
	            }
                else if(keyCode == -6 || keyCode == -21 || keyCode == -7 || keyCode == -22) {
	           		selectedIndex = 0;
	           		scroll = 0;
	           		hasAbove = true;
	           		hasBelow = true;
	           		mode = 0;
	           		render();
	             }
                
                break;
        }
    }

    /**
     * Draws the frame shared by every screen: the centred background image, border lines at its
     * top and bottom edges, optional soft-key labels just above the bottom border, the title on
     * the frame's top line, and a rectangle broken around the title. A button index of -1 skips
     * that label. topY is the blank margin above the centred image; screen height 208 with a
     * 160-pixel image gives 24.
     */
    private static void drawHeader(Graphics g, int screenWidth, int screenHeight, String title, int leftButtonIndex, int rightButtonIndex) {
        // background image with border lines
    	int topY = (screenHeight - MenuCanvas.menuBackground.getHeight()) / 2;
    	
        int level = LevelProgress.getInstance().getLevel();
        
        g.drawImage(MenuCanvas.menuBackground, screenWidth / 2, screenHeight / 2, 3);

        g.setColor(0xAD0000);
        g.drawLine(0, topY, screenWidth, topY);
        g.drawLine(0, screenHeight - topY, screenWidth, screenHeight - topY);

        // Soft-key label inset, indexed by LevelProgress level 0, 1 or 2.
        int sideMargin = new int[]{1, 2, 3}[level];

        if (leftButtonIndex != -1) {
            // Labels start one font-0 line height above the bottom border, moved down 2 pixels:
            // 208 - 24 - 10 + 2 = 176 with line height 10.
            BitmapFontRenderer.drawText(
            		GameText.shortMenuItems[leftButtonIndex], 
            		GameText.shortMenuItems[leftButtonIndex].length(), 
            		g, screenWidth,
                    sideMargin,
                    screenHeight - topY - BitmapFontRenderer.getLineHeight(0) + 2,
                    0,
                    1000,
                    0, -12080, 0, 1);
        }

        if (rightButtonIndex != -1) {
            // The right label is right-aligned: its measured width plus the inset is taken from
            // the screen width, e.g. 176 - 30 - 1 = 145 at level 0.
            int buttonWidth = BitmapFontRenderer.measureText(GameText.shortMenuItems[rightButtonIndex], 0);

            BitmapFontRenderer.drawText(GameText.shortMenuItems[rightButtonIndex],
            		GameText.shortMenuItems[rightButtonIndex].length(),
            		g, screenWidth,
            		screenWidth - buttonWidth - sideMargin,
                    screenHeight - topY - BitmapFontRenderer.getLineHeight(0) + 2,
                    0,
                    1000,
                    0, -12080, 0, 1);
        }

        int titleY = topMargins[LevelProgress.getInstance().getLevel()];
        int lineHeight = BitmapFontRenderer.getLineHeight(1);

        // The title is drawn in font 1 starting half a font-1 line height above titleY.
        BitmapFontRenderer.drawText(
        		title,
        		title.length(),
                g, screenWidth, 0,
                titleY - lineHeight / 2,
                0,
                1000,
                0, -5439488, 1, 2);

        int titleWidth = BitmapFontRenderer.measureText(title, 1);

        int sxMargin = sideMargins[LevelProgress.getInstance().getLevel()];
        g.setColor(11337728);
        // midW is the left edge of the centred title; the top line is split into a segment up to
        // it and one from its right edge. Width 176 and title 60 at level 0 give segments 10 to 58
        // and 118 to 166.
        int midW = (screenWidth - titleWidth) / 2;
        g.drawLine(sxMargin, titleY, midW, titleY);
        g.drawLine(midW + titleWidth, titleY, screenWidth - sxMargin, titleY);
        // Bottom and side lines close the frame symmetrically at screenHeight - titleY and at the
        // sxMargin inset.
        g.drawLine(sxMargin, screenHeight - titleY, screenWidth - sxMargin, screenHeight - titleY);
        g.drawLine(sxMargin, titleY, sxMargin, screenHeight - titleY);
        g.drawLine(screenWidth - sxMargin, titleY, screenWidth - sxMargin, screenHeight - titleY);
    }

    /**
     * Draws wrapped lines inside the frame, shifted by scroll, with startY and endY passed as the
     * vertical limits, and sets hasAbove and hasBelow from where the text lands; when either is
     * set it draws a two-arrow indicator near the bottom border.
     */
    private void drawScrollableList(Graphics g, GameScreen ctx, String[] lines, boolean alternateColor) {
        int topY = topMargins[LevelProgress.getInstance().getLevel()];

        int lineHeight = BitmapFontRenderer.getLineHeight(1);
        // Text starts three quarters of a font-1 line below the title line, in integer steps: line
        // height 12 at level 0 gives 29 + 9 = 38.
        topY += (lineHeight / 4) * 3;

        int startY = topY;
        // scroll is zero or negative, so this moves the first line up; scroll -2 with line height
        // 12 puts it 24 pixels above startY, which marks text hidden above.
        int lineY = startY + scroll * lineHeight;

        if (lineY < startY) {
            hasAbove = true;
        } else {
           hasAbove = false;
        }

        // The lower limit mirrors the upper one: 208 - 38 = 170 on a 208-pixel screen.
        int endY = ctx.getHeight() - topY;
        int sideInset = sideMargins[LevelProgress.getInstance().getLevel()];

        for (int i = 0; i < lines.length; i++) {
            int color = -12080;

            if (alternateColor) {
                color = i % 2 == 0 ? -12080 : -5439488;
            }

            // Each call starts where the previous text ended, so wrapped lines stack; the width
            // given is the screen minus both insets.
            lineY = BitmapFontRenderer.drawText(
            		lines[i].toLowerCase(),
            		lines[i].length(), g,
                    ctx.getWidth() - (sideInset << 1),
                    sideInset, lineY,
                    startY,
                    endY,
                    0, color, 1, 2);
        }

        // After the loop lineY is the bottom of the text; past endY means more lies below.
        if (lineY > endY) {
            hasBelow = true;
        } else {
            hasBelow = false;
        }

        if (hasAbove || hasBelow) {
            int indicatorSize = new int[]{
            	2, 3, 4
            }[LevelProgress.getInstance().getLevel()];
            int cx = ctx.getWidth() / 2;

            // cy leaves 2 * size + 2 rows above the bottom edge of the background for both arrows.
            int cy = ctx.getHeight() - (ctx.getHeight() - MenuCanvas.menuBackground.getHeight()) / 2 - ((indicatorSize << 1) + 1 + 1);

            // Each arrow uses the first colour when that direction can scroll and the second when
            // it cannot.
            if (hasAbove) {
                g.setColor(-12080);
            } else {
                g.setColor(4874525);
            }

            for (int i = 0; i < indicatorSize; i++) { // up arrow, widening downwards
                g.drawLine(cx - i, cy + i, cx + i, cy + i);
            }

            // One blank row separates the arrows; with size 3 the up arrow fills rows cy to cy+2
            // with widths 1, 3, 5 and the down arrow rows cy+4 to cy+6 with widths 5, 3, 1.
            int cy1 = cy + indicatorSize + 1;

            if (hasBelow) {
                g.setColor(-12080);
            } else {
                g.setColor(4874525);
            }

            for (int i = indicatorSize - 1; i >= 0; i--) { // down arrow, narrowing downwards
                g.drawLine(cx - i, cy1 + (indicatorSize - 1 - i), cx + i, cy1 + (indicatorSize - 1 - i));
            }
        }
    }

    /**
     * Draws the credits inside the middle half of the background image, narrowed by a per-level
     * inset and one line at the bottom, and sets hasBelow if the text runs past that area. Once
     * everything fits, shortMenuItems label 0 appears at the bottom left, matching the condition
     * handleKey checks before leaving the credits.
     */
    private void drawMessage(Graphics g, GameScreen ctx, String[] lines) {
        int bgHeight = MenuCanvas.menuBackground.getHeight();
        int topY = (ctx.getHeight() - bgHeight) / 2;
        int startY = topY + bgHeight / 4;
        int endY = startY + bgHeight / 2;
        int[] insets = new int[]{3, 7, 10};
        int lineHeight = BitmapFontRenderer.getLineHeight(0);
        // With a 160-pixel image on a 208-pixel screen the area is 64 to 144, becoming 67 to 131
        // at level 0 with line height 10.
        startY += insets[LevelProgress.getInstance().getLevel()];
        endY -= insets[LevelProgress.getInstance().getLevel()];
        endY -= lineHeight;
        int lineY = startY;
        // The offset is a tenth of a line per scroll unit with integer division: scroll -25 and
        // line height 10 give -25 pixels.
        lineY += (scroll * lineHeight) / 10;

        for (int i = 0; i < lines.length; i++) {
            lineY = BitmapFontRenderer.drawText(
            		lines[i].toLowerCase(),
            		lines[i].length(), g,
                    ctx.getWidth() - 20, 10,
                    lineY,
                    startY,
                    endY,
                    0, -12080, 1, 2);
        }

        if (lineY > endY) {
            hasBelow = true;
        } else {
            hasBelow = false;
        }

        int[] initOffsets = new int[]{1, 2, 3};

        if (!hasBelow) {    	
            BitmapFontRenderer.drawText(
            		GameText.shortMenuItems[0], 
            		GameText.shortMenuItems[0].length(), 
            		g, ctx.getWidth(), 
                    initOffsets[LevelProgress.getInstance().getLevel()], 
                    ctx.getHeight() - (ctx.getHeight() - MenuCanvas.menuBackground.getHeight()) / 2 - BitmapFontRenderer.getLineHeight(0), 
                    0, 
                    1000, 
                    0, -12080, 0, 1);
        }
    }

    /**
     * Draws each label on its own row below the title, spaced by a line height plus a per-level
     * gap, in one colour for the selected row and another for the rest, and frames the selected
     * row with a double red rectangle. The selectedIndex parameter hides the field of the same
     * name, so the settings and end-of-level lists pass their own index.
     */
    private static void drawSelectableList(Graphics g, GameScreen ctx, String[] lines, int selectedIndex) {  
    	
        int topY = topMargins[LevelProgress.getInstance().getLevel()];
        int lineHeight = BitmapFontRenderer.getLineHeight(0);
        int[] scales = new int[]{3, 4, 6};
        int[] selSize = new int[]{1, 4, 6};
        topY += (lineHeight / 4) * 3;
        int selectedGap = selSize[LevelProgress.getInstance().getLevel()];
        
        for (int i = 0; i < lines.length; i++) {
            int color = -5439488;
            if (i == selectedIndex) {
                color = -12080;
            }
            // Row i sits at topY + i * (lineHeight + gap); line height 10 and gap 4 put row 2 at
            // topY + 28.
            int lineY = topY + i * (lineHeight + selectedGap);
            
            BitmapFontRenderer.drawText(
            		lines[i].toLowerCase(),
            		lines[i].length(), 
            		g, ctx.getWidth(), 
            		0, 
            		lineY, 
            		0, 
            		1000, 
            		0, color, 
            		0, 2);

            if (i == selectedIndex) {
                int textWidth = BitmapFontRenderer.measureText(lines[i], 0);
                // The box is the text width plus four times the level's scale, centred on the
                // screen: text 50 at level 1 gives 66.
                int boxWidth = textWidth + (scales[LevelProgress.getInstance().getLevel()] << 2);

                int boxX = (ctx.getWidth() - boxWidth) / 2;
                int boxY = lineY - 2;
                int boxH = lineHeight + 4;
                
                g.setColor(0xFF0000);
                // Two nested rectangles make a two-pixel border; the outer one starts one pixel
                // above boxY and the inner one is inset by one pixel on every side.
                g.drawRect(boxX, boxY - 1, boxWidth, boxH);
                g.drawRect(boxX + 1, boxY, boxWidth - 2, boxH - 2);
            }
            
        }
    }

    /**
     * Activates the menu for the mode set beforehand and starts on the first pause row. After
     * close() the mode is NONE, so setMode must be called again first or this returns without
     * activating. The local settings are refreshed from MenuCanvas so toggles start from the
     * stored values.
     */
    public final void open() {
        if (mode == NONE) {
            return;
        }

        selectedIndex = 0;
        soundEnabled = MenuCanvas.getInstance().isSound();
        vibrationEnabled = MenuCanvas.getInstance().isVibrate();
        active = true;
    }

    /**
     * Deactivates and clears the mode, so the next open() needs a setMode call first.
     */
    public final void close() {
        mode = NONE;
        selectedIndex = 0;
        active = false;
    }

    public final boolean isActive() {
        return active;
    }
}
