/*
 * Draws and runs a modal in-game overlay whose view is picked by mode: a pause menu (0), a
 * scrolling controls help page (24) and a level passed/lost screen (12), with -1 meaning hidden.
 * The single shared instance is opened with setMode then show. After that, handleKey takes key
 * codes and render draws, and every key that changes something re-renders at once. Pause-menu
 * toggles are written straight through to MenuCanvas, and leaving the passed/lost screen hands
 * control back through GameFlow.setState. Every layout is read from per-size tables indexed by the
 * GameState state, which must be 0, 1 or 2.
 */
package com.zendeza.engine.ui;

import com.zendeza.engine.BitmapFont;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameState;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.GameView;
import com.zendeza.engine.level.LevelManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * 选项界面
 *  - 暂停菜单、帮助页面、过关/失败菜单
 */
public final class OptionsScreen {
    /**
     * Created lazily by getInstance and shared by every caller; all selection, scroll and toggle
     * state lives on this one object.
     */
    private static OptionsScreen instance;
    
    /** 界面模式 */
    private int mode;
    /**
     * Gate for render and handleKey: while it is false, both return at once. Being volatile, a
     * write on one thread is seen by reads on another. Resume, quit, the exit codes and hide clear
     * it.
     */
    private volatile boolean active = false;
   
    /**
     * Highlighted row of the pause menu; handleKey wraps it between first and last row and uses it
     * to pick the action on FIRE.
     */
    private int selectedIndex = 0;
    /**
     * Highlighted row of the passed/lost menu in mode 12, kept apart from the pause-menu index and
     * set back to 0 before each state change.
     */
    private int subSelectedIndex = 0;
    
    /**
     * Help-page scroll measured in lines: drawScrollableText shifts the text by scrollOffset *
     * charHeight, so 0 is the top and scrolling down makes it negative; drawHelpText divides the
     * same product by 10.
     */
    public int scrollOffset = 0;
    /**
     * Recomputed each time the help text is drawn; it is true only while the text is moved up past
     * the top margin.
     */
    private boolean canScrollUp = false;
    public boolean canScrollDown = false;
    
    /**
     * Top y of the overlay band for GameState states 0, 1 and 2; any other state throws
     * ArrayIndexOutOfBoundsException here and in itemHeights.
     */
    private static final int[] topOffsets = {30, 40, 70};
    /**
     * Band height for the same three states, e.g. state 1 spans y 40 to 190.
     */
    private static final int[] itemHeights = {100, 150, 180};
    
    /**
     * Local copies of the two settings, loaded from MenuCanvas in show, flipped by the pause menu
     * and pushed back with setSoundOn and setHintOn; vibrationEnabled is the value given to
     * setHintOn.
     */
    private boolean soundEnabled = true;
    private boolean vibrationEnabled = true;
    
    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static OptionsScreen getInstance() {
        if (instance == null) instance = new OptionsScreen();
        return instance;
    }
    
    /**
     * Expects 0, 24, 12 or -1. For any other value render draws nothing but still calls refresh,
     * and show refuses to open while the mode is -1.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }
    
    /**
     * Puts both highlights back on the first row; the scroll state is left as it is.
     */
    public final void resetSelection() {
        selectedIndex = 0;
        subSelectedIndex = 0;
    }
    
    /**
     * Only while active: draws the current view into the GameView's second graphics and ends with
     * refresh. Modes 0 and 24 call tick and initGraphics first; mode 12 skips both and draws its
     * background straight away.
     */
    public final void render() {
        if (!active) return;
        
        GameView view = GameView.getInstance();
        Graphics graphics = view.getGraphics2();
        
        /* 根据不同模式绘制内容 */
        switch (mode) {
            case 0:
            	// 游戏内菜单
            	GameView.getInstance().tick();
                GameView.getInstance().initGraphics();
                
            	int backgroundMenuWidth = view.getWidth();
                int backgroundMenuHeight = view.getHeight();
            	drawBackground(graphics);
            	
            	// 准备菜单项
                String soundStatus = MenuCanvas.getInstance().isSoundOn() ? GameStrings.OPTION_VALUES[0] : GameStrings.OPTION_VALUES[1];
                String hintStatus = MenuCanvas.getInstance().isHintOn() ? GameStrings.OPTION_VALUES[0] : GameStrings.OPTION_VALUES[1];
            	
            	// The two toggle rows are rebuilt on every draw from MenuCanvas's current
            	// settings, as label, a space, then OPTION_VALUES[0] when on or [1] when off. The
            	// result is written into the shared PAUSE_MENU_ITEMS array.
            	StringBuffer buf0 = new StringBuffer();
                buf0.append(GameStrings.OPTION_LABELS[0]);
                buf0.append(" ");
                buf0.append(soundStatus);
                GameStrings.PAUSE_MENU_ITEMS[1] = buf0.toString();
                StringBuffer buf2 = new StringBuffer();
                buf2.append(GameStrings.OPTION_LABELS[1]);
                buf2.append(" ");
                buf2.append(hintStatus);
                GameStrings.PAUSE_MENU_ITEMS[2] = buf2.toString();
            	
                // Row count and highlight both come from PAUSE_MENU_ITEMS, whose length handleKey
                // also uses for wrap-around.
                drawItemList(graphics, view, GameStrings.PAUSE_MENU_ITEMS, selectedIndex);
                break;
                
            case 24:
            	// 帮助页面
            	GameView.getInstance().tick();
                GameView.getInstance().initGraphics();
                
            	int gameCompleteMenuWidth = view.getWidth();
                int gameCompleteMenuHeight = view.getHeight();
            	drawBackground(graphics);
            	
            	// Drawing at the current scrollOffset also recomputes both scroll flags that the
            	// up and down keys check.
            	drawScrollableText(graphics, view, GameStrings.CONTROLS_HELP);
            	break;
                
            case 12:
            	// 游戏过关|挂掉菜单
            	int gameOverMenuWidth = view.getWidth();
                int gameOverMenuHeight = view.getHeight();
            	drawBackground(graphics);
                // Load phase 1 shows the passed screen and phase 2 the lost screen; other phases
                // get only the background. On the last level (index size - 1) the passed screen is
                // the ending text instead of a menu, and handleKey makes the same choice.
                if(GameFlow.getInstance().getLoadPhase() == 1){
                	//过关了
                	if(LevelManager.getInstance().getLevelIndex() == LevelManager.getInstance().getLevels().size() - 1){
                		//游戏结局
                		drawHelpText(graphics, view, GameStrings.ENDING_TEXTS);
                	}else{
                		//进下一级
                		drawItemList(graphics, view, GameStrings.WIN_MENU_ITEMS, subSelectedIndex);
                	}
                }else if(GameFlow.getInstance().getLoadPhase() == 2){
                	//挂掉了
                	drawItemList(graphics, view, GameStrings.LOSE_MENU_ITEMS, subSelectedIndex);
                }
                break;
        }
        // Runs for every mode, including unknown ones, so the frame is flushed even when the
        // switch drew nothing.
        view.refresh();
    }
    
    /**
     * Keys are matched on both raw number codes and game actions, so 2, 8, 4 and 6 behave like the
     * arrow keys. Does nothing while inactive.
     */
    public final void handleKey(int keyCode, GameView gameView) {
        if (!active) return;
        switch (mode) {
            case 0:
            	// 游戏内菜单
                // 上
                if (keyCode == Canvas.KEY_NUM2 || gameView.getGameAction(keyCode) == Canvas.UP) {
                    // Wrap-around: with five rows, up from index 0 goes to 4, and down from 4 goes
                    // back to 0.
                    if (selectedIndex == 0) {
                        selectedIndex = GameStrings.PAUSE_MENU_ITEMS.length - 1;
                    } else {
                        selectedIndex--;
                    }
                    render();
                }
                // 下
                else if (keyCode == Canvas.KEY_NUM8 || gameView.getGameAction(keyCode) == Canvas.DOWN) {
                	if (selectedIndex == GameStrings.PAUSE_MENU_ITEMS.length - 1) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex++;
                    }
                    render();
                }
                // 左
                else if (keyCode == Canvas.KEY_NUM4 || gameView.getGameAction(keyCode) == Canvas.LEFT) {
                    // Left and right do the same thing, so either direction flips the setting on
                    // row 1 or 2; other rows only re-render.
                    switch (selectedIndex) {
	                    case 1:
	                    	//开关音效
	                        soundEnabled = !soundEnabled;
	                        break;
	                    case 2:
	                    	//开关提示
	                        vibrationEnabled = !vibrationEnabled;
	                        break;
	                    default:
	                    	break;
	                	};
	                    // Both settings are pushed every time, even when only one or neither
	                    // changed.
	                    MenuCanvas.getInstance().setSoundOn(soundEnabled);
	                    MenuCanvas.getInstance().setHintOn(vibrationEnabled);
	                    render();
                }
                // 右
                else if (keyCode == Canvas.KEY_NUM6 || gameView.getGameAction(keyCode) == Canvas.RIGHT) {
                    switch (selectedIndex) {
	                    case 1:
	                    	//开关音效
	                        soundEnabled = !soundEnabled;
	                        break;
	                    case 2:
	                    	//开关提示
	                        vibrationEnabled = !vibrationEnabled;
	                        break;
	                    default:
	                    	break;
	                	};
	                    MenuCanvas.getInstance();
						MenuCanvas.getInstance().setSoundOn(soundEnabled);
	                    MenuCanvas.getInstance().setHintOn(vibrationEnabled);
	                    render();
                }
                // 确定
                else if (gameView.getGameAction(keyCode) == Canvas.FIRE) {
                    // FIRE is tested before the raw exit codes, so a key that maps to FIRE acts on
                    // the highlighted row instead of closing the menu.
                    switch (selectedIndex) {
                        // Row 0 only closes the overlay; row 4 closes it and also asks GameFlow
                        // for state 5, the same state every return to the main menu here uses.
                        case 0:
                            // 隐藏选项菜单，返回源画面
                            active = false;
                            break;
                        case 1:
                        	//开关音效
                            soundEnabled = !soundEnabled;
                            MenuCanvas.getInstance().setSoundOn(soundEnabled);
                            render();
                            break;
                        case 2:
                        	//开关提示
                            vibrationEnabled = !vibrationEnabled;
                            MenuCanvas.getInstance().setHintOn(vibrationEnabled);
                            render();
                            break;
                        case 3:
                        	// Entering help keeps selectedIndex; leaving help sets it back to 0.
                        	setMode(24); // 切换到帮助页面
                            render();
                            break;
                        case 4:
                            active = false;
                            GameFlow.getInstance().setState(5);
                            break;
                    }
                }
                // 退出
                else if (keyCode == -6 || keyCode == -21 || keyCode == -7 || keyCode == -22) {
                    active = false;
                }
                break;
            case 24:
            	// 游戏帮助
                if (keyCode == Canvas.KEY_NUM2 || gameView.getGameAction(keyCode) == Canvas.UP) {
                    // Up raises scrollOffset toward 0 and down lowers it. Each move is allowed
                    // only if the last draw found text hidden on that side, so from a start of 0
                    // the offset never goes above 0.
                    if (canScrollUp) scrollOffset++;
                    render();
                } else if (keyCode == Canvas.KEY_NUM8 || gameView.getGameAction(keyCode) == Canvas.DOWN) {
                    if (canScrollDown) scrollOffset--;
                    render();
                } else if (gameView.getGameAction(keyCode) != Canvas.FIRE && keyCode != -6 && keyCode != -21 &&
                           (keyCode == -6 || keyCode == -21 || keyCode == -7 || keyCode == -22)) {
                    // Only -7 or -22 reach here, since the earlier checks rule -6 and -21 out of
                    // the final group. Leaving resets the scroll to the top and marks both
                    // directions open until the next draw recomputes them. It then returns to the
                    // pause menu on its first row.
                    selectedIndex = 0;
                    scrollOffset = 0;
                    canScrollUp = true;
                    canScrollDown = true;
                    setMode(0); // 返回游戏内菜单
                    render();
                }
                break;
            case 12:
            	//游戏过关|挂掉菜单
            	String[] menuItems = null;
            	// menuItems stays null on the ending page and in any phase other than 1 or 2,
            	// which makes up and down do nothing there.
            	if(GameFlow.getInstance().getLoadPhase() == 1){
            		//过关
                	if(LevelManager.getInstance().getLevelIndex() != LevelManager.getInstance().getLevels().size() - 1){
                		//获取选项
                		menuItems = GameStrings.WIN_MENU_ITEMS;
                	}
                }else if(GameFlow.getInstance().getLoadPhase() == 2){
                	//挂掉
                	//获取选项
                	menuItems = GameStrings.LOSE_MENU_ITEMS;
                }
            	// 上
                if (keyCode == Canvas.KEY_NUM2 || gameView.getGameAction(keyCode) == Canvas.UP) {
                    if (menuItems != null) {
                    	if (subSelectedIndex == 0) {
                            subSelectedIndex = menuItems.length - 1;
                        } else {
                            subSelectedIndex--;
                        }
                        render();
                    }
                } 
                // 下
                else if (keyCode == Canvas.KEY_NUM8 || gameView.getGameAction(keyCode) == Canvas.DOWN) {
                	if (menuItems != null) {
                    	if (subSelectedIndex == menuItems.length - 1) {
                            subSelectedIndex = 0;
                        } else {
                            subSelectedIndex++;
                        }
                        render();
                    }
                } 
                // 确定
                else if (gameView.getGameAction(keyCode) == Canvas.FIRE ||
                         keyCode == -6 || keyCode == -21) {
                	// Confirm is FIRE or the codes -6 and -21. On the ending page it leaves for
                	// state 5 only when the last drawHelpText found that the text fit
                	// (canScrollDown false). handleKey never changes scrollOffset in this mode.
                	if(GameFlow.getInstance().getLoadPhase() == 1){
                		//过关
                		//是否是最后一关
                		if(LevelManager.getInstance().getLevelIndex() == LevelManager.getInstance().getLevels().size() - 1){
                			//游戏结局
                			if(!canScrollDown){
                				subSelectedIndex = 0;
                				GameFlow.getInstance().setState(5);
                			}
                		}else {
                			// subSelectedIndex is reset before each state change so the next
                			// passed/lost menu opens on its first row; any other index does
                			// nothing.
                			switch (subSelectedIndex) {
                			case 0:
                				// 回到游戏
                				subSelectedIndex = 0;
                				GameFlow.getInstance().setState(6);
                				break;
                			case 1:
                				// 返回菜单
                				subSelectedIndex = 0;
                				GameFlow.getInstance().setState(5);
                				break;
                			}
                		}
                	}else if(GameFlow.getInstance().getLoadPhase() == 2){
                		//挂掉
                		switch (subSelectedIndex) {
                        case 0:
                            // 重新开始
        		            subSelectedIndex = 0;
                			GameFlow.getInstance().setState(4);
                            break;
                        case 1:
                        	// 返回主菜单
        		            subSelectedIndex = 0;
                            GameFlow.getInstance().setState(5);
                            break;
                        }
                	}
                }
                // 结局页面读完后按右软键返回
                else if ((keyCode == -7 || keyCode == -22) && GameFlow.getInstance().getLoadPhase() == 1 && !canScrollDown
                        && LevelManager.getInstance().getLevelIndex() == LevelManager.getInstance().getLevels().size() - 1) {
                	// -7 and -22 act only on the ending page, under the same fit condition as
                	// confirm, and lead to the same state 5; the passed and lost menus ignore
                	// them.
                	GameFlow.getInstance().setState(5);
                }
            	break;
        }
    }
    
    // ========== 内部绘制 ==========
    
    private void drawBackground(Graphics g) {
        // 顶部位置
        int y = topOffsets[GameState.getInstance().getState()];
        // 页面高度
        int height = itemHeights[GameState.getInstance().getState()];
        // Mode 12 uses the middle half of the band: for state 1, y = 40 + 150 / 4 = 77 and height
        // = 75. The background image is drawn once per row from y to y + height - 1, then the
        // border image at both ends.
        if(mode == 12){
        	//游戏结束页面
        	y += (height / 4);
        	height /= 2;
        }
        // 绘制背景线
        for (int i = 0; i < height; i++) {
            // 重复背景线的image镜像，从上往下排列
        	g.drawImage(MenuCanvas.bgLineImage, 0, y + i, Graphics.LEFT | Graphics.TOP);
        }
        // 绘制边框线
        g.drawImage(MenuCanvas.borderLineImage, 0, y, Graphics.LEFT | Graphics.TOP);
        // The lower border sits at y + height, one row below the last background row.
        g.drawImage(MenuCanvas.borderLineImage, 0, y + height, Graphics.LEFT | Graphics.TOP);
    }
    
    private void drawScrollableText(Graphics graphics, GameView view, String[] texts) {
        int top = topOffsets[GameState.getInstance().getState()];
        // Worked example for state 0 with padding 3: areaTop = 30 + 3 = 33 and areaBottom = 30 +
        // 100 - 3 - charHeight. Each drawWrappedText call returns the y where the next paragraph
        // starts, and the value after the last paragraph decides canScrollDown.
        int height = itemHeights[GameState.getInstance().getState()];
        // 留边
        int[] paddings={3,7,10};
        // 字符高度
        int charHeight = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];
        // 文本最上方，canvas边框 + 留边
        int areaTop = top+paddings[GameState.getInstance().getState()];
        // 文本最下方，canvas边框 + canvas高度 - 留边 - 字符高度
        int areaBottom = top + height - paddings[GameState.getInstance().getState()] - charHeight;
        // 文本内容当前y坐标
        int nowTextY = areaTop + this.scrollOffset * charHeight;
        // 是否可以向上 向下滚动
        if (nowTextY < areaTop) {
            // True exactly when scrollOffset * charHeight is negative, that is, when the text has
            // been moved up past areaTop.
            canScrollUp = true;
        } else {
            canScrollUp = false;
        }
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            nowTextY = BitmapFont.drawWrappedText(text.toLowerCase(), text.length(), graphics, view.getWidth(), 0, nowTextY, areaTop, areaBottom, -1, 1, 2);
        }
        // True when the text ran past areaBottom, meaning some lines are still below the visible
        // area.
        if (nowTextY > areaBottom) {
            canScrollDown = true;
        } else {
            canScrollDown = false;
        }
        if (canScrollUp || canScrollDown) {
            // Both arrows are drawn only if some direction is open. They are stacked at the
            // horizontal center just under the text area, white when that direction is open and
            // 0x4A611D when not.
            int arrowX = view.getWidth() / 2;
            int arrowY = areaBottom + charHeight;
            // 上箭头 如果可以上滚，设置为白色，否则设置为暗色
            if (canScrollUp) {
                graphics.setColor(0xffffff);
            } else {
                graphics.setColor(0x4A611D);
            }
            // The up arrow is made of horizontal lines that widen downward: widths 1 and 3, plus 5
            // when the state is not 0, plus 7 in state 2.
            graphics.drawLine(arrowX, arrowY, arrowX, arrowY);
            graphics.drawLine(arrowX - 1, arrowY + 1, arrowX + 1, arrowY + 1);
            if(GameState.getInstance().getState() != 0){
            	graphics.drawLine(arrowX - 2, arrowY + 2, arrowX + 2, arrowY + 2);
            }
            if(GameState.getInstance().getState() == 2){
            	graphics.drawLine(arrowX - 3, arrowY + 3, arrowX + 3, arrowY + 3);
            }

            // 下箭头 如果可以向下滚动，设置为白色，否则设置为暗色
            if (canScrollDown) {
                graphics.setColor(0xffffff);
            } else {
                graphics.setColor(0x4A611D);
            }
            // The down arrow narrows downward to a single pixel. arrowY is shifted per state so it
            // sits a row or two below the up arrow: state 0 draws rows +3 and +4, state 1 rows +4
            // to +6, state 2 rows +6 to +9.
            if(GameState.getInstance().getState() == 2){
            	graphics.drawLine(arrowX - 3, arrowY+6, arrowX + 3, arrowY+6);
            }
            if(GameState.getInstance().getState() == 1){
            	arrowY -= 3;
            }
            if(GameState.getInstance().getState() != 0){
            	graphics.drawLine(arrowX - 2, arrowY+7, arrowX + 2, arrowY+7);
            }
            if(GameState.getInstance().getState() == 0){
            	arrowY -= 5;
            }
            graphics.drawLine(arrowX - 1, arrowY+8, arrowX + 1, arrowY+8);
            graphics.drawLine(arrowX, arrowY+9, arrowX, arrowY+9);
        }
    }
    
    /**
     * Ending-text variant: it halves the band as drawBackground does in mode 12 and keeps the same
     * margins. The shift is scrollOffset * charHeight / 10 with integer division, only
     * canScrollDown is updated, and no arrows are drawn.
     */
    private void drawHelpText(Graphics graphics, GameView view, String[] texts) {
        int top = topOffsets[GameState.getInstance().getState()];
        int height = itemHeights[GameState.getInstance().getState()];
        top += (height / 4);
    	height /= 2;
        // 留边
        int[] paddings={3,7,10};
        // 字符高度
        int charHeight = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];
        // 文本最上方，canvas边框 + 留边
        int areaTop = top + paddings[GameState.getInstance().getState()];
        // 文本最下方，canvas边框 + canvas高度 - 留边 - 字符高度
        int areaBottom = top + height - paddings[GameState.getInstance().getState()] - charHeight;
        // 文本内容当前y坐标
        int nowTextY = areaTop + this.scrollOffset * charHeight / 10;
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            nowTextY = BitmapFont.drawWrappedText(text.toLowerCase(), text.length(), graphics, view.getWidth(), 0, nowTextY, areaTop, areaBottom, -1, 1, 2);
        }
        // handleKey checks this flag before confirm or -7/-22 may leave the ending page.
        if (nowTextY > areaBottom) {
            canScrollDown = true;
        } else {
            canScrollDown = false;
        }
    }
    
    /**
     * Centers the rows vertically, passes each row's text with x 0 and the view width, and
     * underlines the selected row. Example with an assumed charHeight of 10 and three items in
     * state 0: textStartY = 30 + (100 - 30 - 6) / 2 = 62, so rows start at 62, 75 and 88.
     */
    private static void drawItemList(Graphics graphics, GameView view, String[] items, int selectedIndex) {
        // 顶部位置
        int top = topOffsets[GameState.getInstance().getState()];
        // 页面高度
        int height = itemHeights[GameState.getInstance().getState()];
        // 字符高度
        int charHeight = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];
        // 行间距
        int[] spaces={3, 7, 10};
        // 文本起始位置
        int textStartY = top + (height - charHeight * items.length - spaces[GameState.getInstance().getState()] * (items.length - 1)) / 2;
        // The full band is used even in mode 12, whose background covers only its middle half
        // around the same center, so the list stays centered on that background.
        for (int i = 0; i < items.length; i++) {
            // 绘制行 每行y坐标
            int lineY = textStartY + i * (charHeight + spaces[GameState.getInstance().getState()]);
            // 绘制每行文本
            BitmapFont.drawWrappedText(items[i].toLowerCase(), items[i].length(), graphics, view.getWidth(), 0, lineY, 0, 1000, -1, 0, 2);
            
            // 如果该行是选中行，绘制该行下方的下划线
            if (i == selectedIndex) {
                // 文本长度
                int menuWidth = BitmapFont.measureWidth(items[i], 0);
                // 空格长度
                int blankWidth = BitmapFont.measureWidth(" ", 0);
                // 绘制下划线 文本宽度 + 留边
                int lineWidth = menuWidth + 6;
                // 左间距 居中放置下划线
                int lineLeftGap = (view.getWidth() - lineWidth + blankWidth) / 2;
                // 间距
                int lineGap = lineY + charHeight;
                // The underline is two one-pixel lines just under the row, 0x90A100 above
                // 0x4A611D, spanning the text width plus 6. Adding the space width inside the
                // halving moves it right by half a space.
                graphics.setColor(0x90A100);
                graphics.drawLine(lineLeftGap, lineGap, lineLeftGap + lineWidth - 1, lineGap);
                graphics.setColor(0x4A611D);
                graphics.drawLine(lineLeftGap, lineGap+ 1, lineLeftGap + lineWidth - 1, lineGap + 1);
            }
        }
    }
    
    /**
     * Opens the overlay for the mode already set. It does nothing after hide until setMode picks a
     * view again, and it keeps the passed/lost highlight and scrollOffset.
     */
    public final void show() {
        if (mode == -1) return;
        // The toggles start from the settings in force, which the main menu may have changed.
        soundEnabled = MenuCanvas.getInstance().isSoundOn();
        vibrationEnabled = MenuCanvas.getInstance().isHintOn();
        selectedIndex = 0;
        active = true;
    }
    
    /**
     * Closing also sets the mode to -1, so a later show does nothing unless setMode is called
     * first.
     */
    public final void hide() {
        mode = -1;
        selectedIndex = 0;
        active = false;
    }
    
    /**
     * Turns false as soon as a key closes the overlay, so checking it after handleKey tells
     * whether the menu was left.
     */
    public final boolean isActive() {
        return active;
    }
}
