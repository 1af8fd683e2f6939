/*
 * Draws and drives a full-screen menu state machine on one MIDP GameCanvas, where the integer
 * state picks what render() paints and how keyPressed() reacts. Most screens share the same layout
 * helpers. drawHeader paints the background, title and soft-key labels, then drawMenuList or
 * drawTextBlock draws the body inside a frame whose side margin comes from the title image's
 * width, and fillBackground and flushGraphics finish the frame. changeState renders the outgoing
 * state, switches, renders the new one, and unlocks input. loadResources must run before any
 * screen that uses drawHeader or getContentTop renders, because their layout reads titleImage.
 * Settings keep an edited copy and a saved copy of sound, vibrate and level.
 */
package com.zendeza.engine.hud;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.BitmapFontRenderer;
import com.zendeza.engine.GameLoader;
import com.zendeza.engine.GameText;
import com.zendeza.engine.fx.MusicPlayer;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import java.util.Random;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * 游戏菜单。
 */
public final class MenuCanvas extends GameCanvas {
	/**
	 * 引用游戏MIDLET实例。
	 */
	private GameMIDlet midlet = GameMIDlet.getInstance();
	
	/**
	 * 缓存Graphics对象。
	 */
	private Graphics graphics = null;

    /**
     * 当前菜单状态。0：刚进入游戏显示出的菜单；1：关卡选择菜单；2：设置子菜单；3：帮助菜单；4：公司信息。
     */
	private int state;
    
    /**
     * 当前选中的关卡索引。
     */
	private int selectedIndex = 0;
    
    /**
     * 设置子菜单标记。
     */
	private int settingsCursor = 0;
    
    /**
     * 音效选项标记。
     */
	private boolean savedSound = false;
    /**
     * sound, vibrate and level are the values being edited on the settings screen, and the saved*
     * fields hold the committed values. Field initializers run top to bottom, so each working copy
     * starts equal to its saved value. The settings back key copies saved into working, and the
     * confirm key copies working into saved.
     */
    private boolean sound = this.savedSound;
    private boolean savedVibrate = false;
    private boolean vibrate = this.savedVibrate;
    private int savedLevel = 0;
    private int level = this.savedLevel;
    
    /**
     * 刚进入游戏时主菜单的标记。
     */
	private int menuCursor = 0;
    
    /**
     * 帮助菜单标记。
     */
    private int modeCursor = 0;
    
    /**
     * 广告索引。从0开始。
     */
	private int adIndex = 0;
    
    /**
     * 滚动偏移量。
     */
	private int scrollOffset = 0;
	
    /**
     * 是否可以向上滚动。
     */
	private boolean canScrollUp = false;
	
    /**
     * 是否可以向下滚动。
     */
	private boolean canScrollDown = false;

    /**
     * 标题背景图片。
     */
	public static Image menuBackground = null;
	
    /**
     * 顶部图标。
     */
	private static Image titleImage = null;
	
    /**
     * 缩略图。
     */
	private static Image thumbnailImage = null;
	
    /**
     * 顶部图标(部分)Y坐标偏移。
     */
	private static final int[] titleOffsets = {3, 5, 10};
	
	/**
	 * ARGB value that fillBackground blends over the whole screen. 0x000000 has alpha zero and
	 * leaves the picture as drawn. changeState briefly sets 0xff000000, which is opaque black, for
	 * the render of the outgoing state.
	 */
	private int fillColor = 0x000000;

	/**
	 * 是否锁定按键输入。
	 */
	private boolean inputLocked = true;

	/**
	 * 实例。
	 */
	private static MenuCanvas instance;
	
	/**
	 * 无参构造函数。
	 */
	public MenuCanvas() {
		// false keeps game-action key events flowing to keyPressed instead of suppressing them.
		super(false);
		setFullScreenMode(true);
		// On a GameCanvas this is the off-screen buffer that flushGraphics copies to the display.
		// sizeChanged fetches it again.
		graphics = getGraphics();
	}
	
	/**
	 * 获取实例。
	 * 
	 * @return 菜单实例
	 */
	public static MenuCanvas getInstance() {
		// Created lazily on the first call, and every later call returns that same canvas.
		if (instance == null) {
			instance = new MenuCanvas();
		}
		return instance;
	}
	
	/**
	 * 设置状态。
	 * 
	 * @param state 状态
	 */
	public final void setState(int state) {
		// Only stores the state. Unlike changeState it neither renders nor unlocks input.
		this.state = state;
	}
	
	/**
	 * 渲染菜单内容。
	 */
	public final void render() {
		// Each case paints into the off-screen buffer, and most then run fillBackground,
		// flushGraphics and make this canvas the current Displayable if it is not already. States
		// 4 and 9 delegate to helpers. Any other state value paints nothing.
		switch (state) {
        case 0:{ // 主菜单
			// Left soft key shows shortMenuItems[0], and -1 suppresses the right label.
			drawHeader(GameText.optionsMenu_1[0], 0, -1);
	        drawMenuList(GameText.mainMenu, menuCursor);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 1:{ // 关卡选择
	        Vector levels = LevelManager.getInstance().getLevels();
	        // keyPressed keeps selectedIndex between 0 and the last unlocked level, so this lookup
	        // stays inside the vector.
	        LevelData levelData = (LevelData) levels.elementAt(selectedIndex);
	        int type = -1;
	        // The left soft-key label appears only when the selected level is active.
	        if (levelData.active) {
	        	type = 0;
	        }
	        drawHeader(GameText.optionsMenu_1[9], type, 2);
	        
	        String text = levelData.name;
	        int top = getContentTop();
			int height = BitmapFontRenderer.getLineHeight(0);
			// (height / 2 << 1) rounds the line height down to an even number, so 13 becomes 12,
			// and the thumbnail starts that far below the content top.
			int imageY = top + (height / 2 << 1);
			int size = levels.size();
			Graphics tempGraphics = graphics;
			// thumbnailImage is a vertical strip holding one equal-height frame per level. For
			// example, a 300-pixel strip with 5 levels gives h = 60, and selectedIndex 2 is cut
			// from y = 120.
			int h = thumbnailImage.getHeight() / size;
			tempGraphics.drawRegion(thumbnailImage, 0, selectedIndex * h, thumbnailImage.getWidth(), h, 0, getWidth() / 2, imageY, Graphics.TOP | Graphics.HCENTER);
	        int outlayer = (getWidth() - titleImage.getWidth()) / 2;
	        int inlayer = (getWidth() - thumbnailImage.getWidth()) / 2;
	        int arrowWidth = inlayer - outlayer;
	        // The arrows sit halfway between the frame edge and the thumbnail edge. For example,
	        // width 176, title width 160 and thumbnail width 100 give outlayer 8, inlayer 38,
	        // arrowWidth 30 and leftPadding 23.
	        int leftPadding = (outlayer + arrowWidth / 2);
	        // The left arrow takes 0xFFAD0000, the colour of unselected menu items, when the first
	        // level is selected and it cannot move further. Otherwise it takes the highlight
	        // colour 0xFFFFD0D0.
	        if (selectedIndex == 0) {
	        	tempGraphics.setColor(0xFFAD0000);
	        } else {
	        	tempGraphics.setColor(0xFFFFD0D0);
	        }
	        // Three vertical lines of growing length form a left-pointing triangle centred on the
	        // thumbnail's middle. On the largest layout, two more lines enlarge it.
	        for (int i = 0; i <= 2; i++) {
	        	tempGraphics.drawLine(leftPadding + i, imageY + h / 2 - i, leftPadding + i, imageY + h / 2 + i);
	        }
			if (LevelProgress.getInstance().getLevel() == 2) {
	        	tempGraphics.drawLine(leftPadding + 3, imageY + h / 2 - 3, leftPadding + 3, imageY + h / 2 + 3);
	        	tempGraphics.drawLine(leftPadding + 4, imageY + h / 2 - 4, leftPadding + 4, imageY + h / 2 + 4);
			}
	        // 第一个未解锁关卡的位置
	        int index = levels.size();
			// Finds the first inactive level. index stays at levels.size() when all levels are
			// active, so the right arrow dims at the last unlocked level.
			for (int i = 0; i < levels.size(); i++) {
				LevelData data = (LevelData) levels.elementAt(i);
				if (!data.active) {
					index = i;
					break;
				}
			}
	        if (selectedIndex == (index - 1)) {
	        	tempGraphics.setColor(0xFFAD0000);
	        } else {
	        	tempGraphics.setColor(0xFFFFD0D0);
	        }
	        // Mirrors leftPadding across the screen so the right arrow points outward
	        // symmetrically.
	        int anotherPadding = (getWidth() - leftPadding);
	        for (int i = 0; i <= 2; i++) {
	        	tempGraphics.drawLine(anotherPadding - i, imageY + h / 2 - i, anotherPadding - i, imageY + h / 2 + i);
	        }
			if (LevelProgress.getInstance().getLevel() == 2) {
	        	tempGraphics.drawLine(anotherPadding - 3, imageY + h / 2 - 3, anotherPadding - 3, imageY + h / 2 + 3);
	        	tempGraphics.drawLine(anotherPadding - 4, imageY + h / 2 - 4, anotherPadding - 4, imageY + h / 2 + 4);
			}
			// The level name sits half a line below the thumbnail frame.
			imageY = imageY + h + height / 2;
			
	        BitmapFontRenderer.drawText(text, text.length(), graphics, getWidth(), 0, imageY, 0, 1000, 0, 0xFFAD0000, 0, 2);
	        
	        // The frame's bottom edge is 4 * (height / 2) pixels below the name, closing the box
	        // that drawHeader's top rule opens.
	        int bottomLayer = imageY + (height / 2 << 2);
	        int left = (getWidth() - titleImage.getWidth()) / 2;

	        graphics.setColor(0xAD0000);
	        graphics.drawLine(left, top, left, bottomLayer);
	        graphics.drawLine(getWidth() - left, top, getWidth() - left, bottomLayer);
	        graphics.drawLine(left, bottomLayer, getWidth() - left, bottomLayer);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 2:{ // 设置
	        drawHeader(GameText.optionsMenu_1[1], 0, 2);
	        // Sound and vibrate rows show difficultyMarkers[0] when on and [1] when off. The level
	        // row uses index 2 + level, so level 0 shows [2] and level 1 shows [3].
	        String str = sound ? GameText.difficultyMarkers[0] : GameText.difficultyMarkers[1];
			String str0 = vibrate ? GameText.difficultyMarkers[0] : GameText.difficultyMarkers[1];
			StringBuffer buffer = new StringBuffer();
			int divOffset0 = 2;
			buffer.append(GameText.difficultyMarkers[divOffset0 + level]);
			String str1 = buffer.toString();
			String str2;
			// When the third option's label is empty, the row shows only the level marker.
			// Otherwise it shows the label, a space, then the marker.
			if (GameText.optionsMenu[2].equals("")) {
				str2 = str1;
			} else {
				buffer = new StringBuffer();
				buffer.append(GameText.optionsMenu[divOffset0]).append(" ").append(str1);
				str2 = buffer.toString();
			}
	        // Builds the three rows fresh on each render so they reflect the unsaved working
	        // values.
	        String[] news = {GameText.optionsMenu[0] + " " + str, GameText.optionsMenu[1] + " " + str0, str2};
	        drawMenuList(news, settingsCursor);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 3:{ // 帮助
	        drawHeader(GameText.mainMenu[2], 0, 2);
	        drawMenuList(GameText.descriptionMenu, modeCursor);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 4:{ // 公司信息
	        drawSupportScreen();
		}
		break;
        case 8:{ // 更多游戏
	        // No left soft-key label here, and the right one is shortMenuItems[2].
	        drawHeader(GameText.optionsMenu_1[3], -1, 2);
	        int top = getContentTop();
			int height = BitmapFontRenderer.getLineHeight(0);
			int imageY = top + height;
			int textY = getHeight() / 2 + (height * 3);
			if (adIndex != ((Object[]) null).length - 1) {
				Image image = null;
				try {
					StringBuffer buffer = new StringBuffer();
					// The ad image path is built from adIndex and loaded again on every render.
					buffer.append("/res/image2d/ad_");
					buffer.append(adIndex);
					buffer.append(".png");
					image = Image.createImage(buffer.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
		        graphics.drawImage(image, getWidth() / 2, imageY, Graphics.HCENTER | Graphics.TOP);
		        // Text starts half a line below the ad image.
		        textY = imageY + image.getHeight() + height / 2;
			} else {
		        String url = "www.studio.example";
				BitmapFontRenderer.drawText(url, url.length(), graphics, getWidth() - 4, 0, getHeight() / 2 - height / 2, 0, 1000, 0, 0xFFFFD0D0, 0, 2);
			}

			int divOffset0 = 8;
	        int[] margins = {5, divOffset0, divOffset0};
	        // margins is indexed by the layout level 0 to 2 from updateLayout, and it shifts the
	        // arrows inward from the frame edge.
	        int leftPadding = (getWidth() - titleImage.getWidth()) / 2 + margins[LevelProgress.getInstance().getLevel()];
	        if (selectedIndex == 0) {
	        	graphics.setColor(0xFFAD0000);
	        } else {
	        	graphics.setColor(0xFFFFD0D0);
	        }
	        for (int i = 0; i <= 2; i++) {
	        	graphics.drawLine(leftPadding + i, getHeight() / 2 - i, leftPadding + i, getHeight() / 2 + i);
	        }
			if (LevelProgress.getInstance().getLevel() == 2) {
	        	graphics.drawLine(leftPadding + 3, getHeight() / 2 - 3, leftPadding + 3, getHeight() / 2 + 3);
	        	graphics.drawLine(leftPadding + 4, getHeight() / 2 - 4, leftPadding + 4, getHeight() / 2 + 4);
			}
	        Vector levels = LevelManager.getInstance().getLevels();
			// The right arrow's colour depends on selectedIndex against the level count.
			if (selectedIndex == levels.size() - 1) {
	        	graphics.setColor(0xFFAD0000);
	        } else {
	        	graphics.setColor(0xFFFFD0D0);
	        }
	        int anotherPadding = getWidth() - leftPadding;
	        for (int i = 0; i <= 2; i++) {
	        	graphics.drawLine(anotherPadding - i, getHeight() / 2 - i, anotherPadding - i, getHeight() / 2 + i);
	        }
			if (LevelProgress.getInstance().getLevel() == 2) {
	        graphics.drawLine(anotherPadding - 3, getHeight() / 2 - 3, anotherPadding - 3, getHeight() / 2 + 3);
	        graphics.drawLine(anotherPadding - 4, getHeight() / 2 - 4, anotherPadding - 4, getHeight() / 2 + 4);
			}

	        String text = null;
	        int textLeft = height + 4;
	        BitmapFontRenderer.drawText(text, text.length(), graphics, getWidth() - (textLeft << 1), textLeft, textY, 0, 1000, 0, 0xFFFFD0D0, 1, 2);
	        
	        // This frame reaches down to the screen height minus the side margin instead of
	        // following the text length.
	        int bottomLayer0 = (getWidth() - titleImage.getWidth()) / 2;
			int bottomLayer = getHeight() - bottomLayer0;
	        graphics.setColor(0xAD0000);
	        graphics.drawLine(bottomLayer0, top, bottomLayer0, bottomLayer);
	        graphics.drawLine(getWidth() - bottomLayer0, top, getWidth() - bottomLayer0, bottomLayer);
	        graphics.drawLine(bottomLayer0, bottomLayer, getWidth() - bottomLayer0, bottomLayer);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 9:{ // 加载中
	        drawProgressBar();
		}
		break;
        case 11:{ // 关卡说明
			drawHeader(GameText.optionsMenu_1[10], 3, 2);
	        LevelManager lev = LevelManager.getInstance();
	        // Shows the selected level's description in the scrollable text block. scrollOffset
	        // was reset to 0 when this state was entered from level select.
	        LevelData level = lev.getLevel(selectedIndex);
	        String text = level.description;

	        String[] news = {text};
	        drawTextBlock(news, false);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 30:{ // 故事
	        drawHeader(GameText.optionsMenu_1[5], -1, 2);
	
	        drawTextBlock(GameText.storyText, false);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
        case 34:{ // 操作说明
			drawHeader(GameText.optionsMenu_1[7], -1, 2);

	        drawTextBlock(GameText.controlsText, true);
	        
			fillBackground();
	        flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
		case 901:{ // 品牌画面
			Graphics tempGraphics = graphics;
	        tempGraphics.setColor(0, 0, 0);
	        tempGraphics.fillRect(0, 0, getWidth(), getHeight());
	        Image image = null;
			try {
				// The brand image is centred horizontally at one third of the screen height on a
				// black fill.
				image = Image.createImage("/res/image2d/brand.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			tempGraphics.drawImage(image, getWidth()/2, getHeight()/3, Graphics.HCENTER | Graphics.VCENTER);
	        int[] tempRgb = new int[getWidth()];
	        for (int i = 0; i < tempRgb.length; i++) {
	        	tempRgb[i] = 0x000000;
	        }
	        for (int i = 0; i < getHeight(); i++) {
	            tempGraphics.drawRGB(tempRgb, 0, getWidth(), 0, i, getWidth(), 1, true);
	        }
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
		case 902:{ // 标志画面
	        Image image = null;
			try {
				// The logo image is loaded on each render and centred on the screen.
				image = Image.createImage("/res/image2d/logo.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			graphics.drawImage(image, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
	        
			fillBackground();
	        flushGraphics();
	        if (midlet.getDisplay().getCurrent() != this) {
	        	midlet.getDisplay().setCurrent(this);
	        }
		}
		break;
		}
	}
	
	/**
	 * 处理按键事件。
	 * @param keyCode 按键代码
	 */
	protected final void keyPressed(int keyCode) {
		// Keys are ignored while inputLocked is set. It starts true and first clears when
		// changeState finishes, so nothing reacts before the first changeState.
		if (inputLocked) {
			return;
		}
		switch (state) {
        case 0:{
			// Number keys 2 and 8 act as UP and DOWN. The cursor wraps from the first item to the
			// last and back.
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
		        if (menuCursor == 0) {
		        	menuCursor = GameText.mainMenu.length - 1;
				} else {
					menuCursor--;
				}
		        render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
		        if (menuCursor == GameText.mainMenu.length - 1) {
		        	menuCursor = 0;
				} else {
					menuCursor++;
				}
		        render();
			} else if (getGameAction(keyCode) == Canvas.FIRE || keyCode == -6 || keyCode == -21) {
				switch (menuCursor) {
				case 0:
			        selectedIndex = 0;
			        changeState(1, -1);
					break;
				case 1:
					changeState(2, -1);
					break;
				case 2:
			        modeCursor = 0;
					changeState(3, -1);
					break;
				case 3:
					changeState(4, -1);
					break;
				// The last main-menu item exits. It restores loader state, drops the static
				// images, calls destroyApp, and then calls notifyDestroyed even if destroyApp
				// threw.
				case 4:
					try {
						GameLoader.getInstance().restoreAll();
						releaseResources();
						GameMIDlet.getInstance().destroyApp(false);
					} catch (MIDletStateChangeException e) {
						e.printStackTrace();
					}
					GameMIDlet.getInstance().notifyDestroyed();
					break;
				}
			}
        }
        	break;
        case 1:{
			Vector levels = LevelManager.getInstance().getLevels();
			// Up and down do nothing in level select.
			if (keyCode != '8' && getGameAction(keyCode) != Canvas.UP && keyCode != '2' && getGameAction(keyCode) != Canvas.DOWN) {
				if (keyCode == '4' || getGameAction(keyCode) == Canvas.LEFT) {
					// Left stops at the first level without wrapping.
					if (selectedIndex > 0) {
						selectedIndex--;
					}
					render();
				} else if (keyCode == '6' || getGameAction(keyCode) == Canvas.RIGHT) {
					// Right stops at the last unlocked level. With active flags true, true, false,
					// size becomes 2, so selectedIndex can reach 1 but not 2.
					int size = levels.size();
					for (int i = 0; i < levels.size(); i++) {
						LevelData data = (LevelData) levels.elementAt(i);
						if (!data.active) {
							size = i;
							break;
						}
					}
					if (selectedIndex < size - 1) {
						selectedIndex++;
					}
					render();
				} else if (getGameAction(keyCode) == Canvas.FIRE || keyCode == -6 || keyCode == -21) {
			        // Resets scrolling so the description opens at its first line.
			        scrollOffset = 0;
					changeState(11, -1);
				} else if (keyCode == -7 || keyCode == -22) {
			        menuCursor = 0;
			        changeState(0, -1);
				}
			}
        }
        	break;
        case 11:{
			// UP raises scrollOffset toward 0, which moves the text down to reveal earlier lines.
			// drawTextBlock sets canScrollUp only while the offset is negative. When a scroll
			// direction is blocked, the method returns without repainting.
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
				if (canScrollUp) {
					scrollOffset++;
				} else {
					return;
				}
				render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
				if (canScrollDown) {
					scrollOffset--;
				} else {
					return;
				}
				render();
			} else if (keyCode != '4' && getGameAction(keyCode) != Canvas.LEFT && keyCode != '6' && getGameAction(keyCode) != Canvas.RIGHT) {
				if (getGameAction(keyCode) == Canvas.FIRE || keyCode == -6 || keyCode == -21) {
					LevelData data = (LevelData) LevelManager.getInstance().getLevels().elementAt(selectedIndex);
					// Only an unlocked level starts loading. Confirming on an inactive one does
					// nothing.
					if (data.active) {
						selectLevel(selectedIndex);
					}
				} else if (keyCode == -7 || keyCode == -22) {
			        // Back returns to level select with the first level selected.
			        selectedIndex = 0;
			        changeState(1, -1);
				}
			}
        }
        	break;
        case 2:{
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
		        if (settingsCursor == 0) {
		        	// The cursor wraps over GameText.optionsMenu's length.
		        	settingsCursor = GameText.optionsMenu.length-1;
				} else {
					settingsCursor--;
				}
		        render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
		        if (settingsCursor == GameText.optionsMenu.length - 1) {
		        	settingsCursor = 0;
				} else {
					settingsCursor++;
				}
		        render();
			} else if (keyCode == '4' || getGameAction(keyCode) == Canvas.LEFT) {
		        switch (settingsCursor) {
				case 0:
					sound = !sound;
					break;
				case 1:
					vibrate = !vibrate;
					break;
				case 2:
					// level only takes 0 or 1 here, so left, right and FIRE each flip it. Left
					// maps 0 to 1 and 1 to 0, and right maps 1 to 0 and 0 to 1.
					level = level == 0 ? 1 : level - 1;
					break;
				}
		        render();
			} else if (keyCode == '6' || getGameAction(keyCode) == Canvas.RIGHT) {
				switch (settingsCursor) {
				case 0:
					sound = !sound;
					break;
				case 1:
					vibrate = !vibrate;
					break;
				case 2:
					level = level == 1 ? 0 : level + 1;
					break;
				}
				render();
			} else if (getGameAction(keyCode) == Canvas.FIRE) {
		        switch (settingsCursor) {
				case 0:
					sound = !sound;
					break;
				case 1:
					vibrate = !vibrate;
					break;
				case 2:
					level = level == 1 ? 0 : level + 1;
					break;
				}
		        render();
			} else if (keyCode == -7 || keyCode == -22) {
		        // Back discards edits by restoring the saved values, then resets both cursors so
		        // the next visit starts at the top.
		        sound = savedSound;
		        vibrate = savedVibrate;
		        level = savedLevel;
		        menuCursor = 0;
		        settingsCursor = 0;
		        changeState(0, -1);
			} else if (keyCode == -6 || keyCode == -21) {
				// Confirm starts or stops music only when the sound setting actually changed. Any
				// exception from stop is swallowed. The working values then become the saved ones.
				if (savedSound != sound) {
					if (sound) {
						MusicPlayer.getInstance().play();
					} else {
						try {
							MusicPlayer.getInstance().stop();
						} catch (Exception e) {
							
						}
					}
				}
				savedSound = sound;
				savedVibrate = vibrate;
				savedLevel = level;
				menuCursor = 0;
				settingsCursor = 0;
				changeState(0, -1);
			}
        }
        	break;
        case 3:{
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
		        if (modeCursor == 0) {
					modeCursor = GameText.descriptionMenu.length-1;
				} else {
					modeCursor--;
				}
		        render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
		        if (modeCursor == GameText.descriptionMenu.length - 1) {
					modeCursor = 0;
				} else {
					modeCursor++;
				}
		        render();
			} else if (getGameAction(keyCode) == Canvas.FIRE || keyCode == -6 || keyCode == -21) {
		        // Help entry 0 opens the story text (state 30) and entry 1 opens the controls text
		        // (state 34).
		        switch(modeCursor) {
		        case 0:
		            changeState(30, -1);
		            break;
		        case 1:
		            changeState(34, -1);
		            break;
		        }
			} else if (keyCode == -7 || keyCode == -22) {
		        menuCursor = 0;
		        modeCursor = 0;
		        changeState(0, -1);
			}
        }
        	break;
        case 30:{
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
				if (canScrollUp) {
					scrollOffset++;
				} else {
					return;
				}
				render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
		    	if (canScrollDown) {
					scrollOffset--;
				} else {
					return;
				}
				render();
			} else if (keyCode != '4' && getGameAction(keyCode) != Canvas.LEFT && keyCode != '6' && getGameAction(keyCode) != Canvas.RIGHT
					&& (keyCode == -7 || keyCode == -22)) {
		        modeCursor = 0;
		        scrollOffset = 0;
		    	canScrollUp = true;
		    	canScrollDown = true;
		        changeState(3, -1);
			}
        }
        	break;
        case 34:{
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
				if (canScrollUp) {
					scrollOffset++;
				} else {
					return;
				}
				render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
		    	if (canScrollDown) {
					scrollOffset--;
				} else {
					return;
				}
				render();
			} else if (keyCode != '4' && getGameAction(keyCode) != Canvas.LEFT && keyCode != '6' && getGameAction(keyCode) != Canvas.RIGHT
					&& (keyCode == -7 || keyCode == -22)) {
		        modeCursor = 0;
		        scrollOffset = 0;
		    	canScrollUp = true;
		    	canScrollDown = true;
		        changeState(3, -1);
			}
        }
        	break;
        case 4:{
			if (keyCode == '2' || getGameAction(keyCode) == Canvas.UP) {
				if (canScrollUp) {
					scrollOffset++;
				} else {
					return;
				}
				render();
			} else if (keyCode == '8' || getGameAction(keyCode) == Canvas.DOWN) {
		    	if (canScrollDown) {
					scrollOffset--;
				} else {
					return;
				}
				render();
			} else if (keyCode != '4' && getGameAction(keyCode) != Canvas.LEFT && keyCode != '6' && getGameAction(keyCode) != Canvas.RIGHT
					&& (keyCode == -7 || keyCode == -22)) {
		        menuCursor = 0;
		    	scrollOffset = 0;
		    	// Leaving the credits screen clears both scroll flags, unlike the help subpages,
		    	// which set them.
		    	canScrollUp = false;
		    	canScrollDown = false;
		        changeState(0, -1);
			}
        }
        	break;
        case 8:{
			// Up and down are ignored. Left and right step adIndex, and back returns to the main
			// menu.
			if (keyCode != '2' && getGameAction(keyCode) != Canvas.UP && keyCode != '8' && getGameAction(keyCode) != Canvas.DOWN) {
				if (keyCode == '4' || getGameAction(keyCode) == Canvas.LEFT) {
					if (adIndex == 0) {
				        adIndex = ((Object[]) null).length-1;
					} else {
						adIndex--;
					}
			        render();
				} else if (keyCode == '6' || getGameAction(keyCode) == Canvas.RIGHT) {
					if (adIndex == ((Object[]) null).length-1) {
				        adIndex = 0;
					} else {
						adIndex++;
					}
			        render();
				} else if (keyCode == -7 || keyCode == -22) {
			        menuCursor = 0;
			        changeState(0, -1);
				}
			}
        }
        	break;
        // Loading, brand and logo states ignore every key.
        case 9:
        	break;
        case 901:
        	break;
        case 902:
        	break;
		}
	}
    
    /**
     * 更新显示。
     */
    public final void updateLayout() {
        int w = getWidth();
        // Picks the layout level from the screen width: below 130 gives 0, 130 to 239 gives 1, and
        // 240 or more gives 2, so 176 gives 1. Every per-layout array here (titleOffsets, margins,
        // paddings, pitches, rs) has three entries indexed by this value.
        if (w < 130) {
        	LevelProgress.getInstance().setLevel(0);
		} else if (w < 240) {
        	LevelProgress.getInstance().setLevel(1);
		} else {
			LevelProgress.getInstance().setLevel(2);
		}
    }
    
    /**
     * 校验注册码。
     */
    public static void checkRegistration() {
	    // Opens the registration record store and creates it if absent.
	    try {  
    		//初始化游戏注册码管理记录集。
	    	RecordStore rsRC = RecordStore.openRecordStore("M3GWORKSREGCODEDB", true);
	    	int count = rsRC.getNumRecords();
	    	if (count == 0) { //还没有生成注册码，生成之。
	    		//create register code
	    		Random random = new Random();
	    		StringBuffer b = new StringBuffer();
	    		// On an empty store it generates a 12-character code. nextInt(25) yields 0 to 24,
	    		// so each character falls between 'a' and 'y'.
	    		for (int i = 0; i < 12; i++) {
					b.append((char)(97 + random.nextInt(25)));
				}
	    		String regCode = b.toString();
	
		        byte[] temp = regCode.getBytes();
		        rsRC.addRecord(temp, 0, temp.length);
			} else {	    					         
		        // Reads the record whose id is one below the next id to be assigned.
		        byte[] b = rsRC.getRecord(rsRC.getNextRecordID()-1);
		        if (b != null) {
					// 比较结果未被使用
					new String(b).equals("SAMPLEUSER");
				}
			}
	    	rsRC.closeRecordStore();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		
		// After the store work, music is loaded and started only if sound is saved as on. The main
		// menu is then entered through changeState, which also unlocks input.
		MusicPlayer.getInstance().load();
		MenuCanvas m = getInstance();
		if (m.savedSound) {
			MusicPlayer.getInstance().play();
		}
        getInstance().changeState(0, -1);
    }
    
	/**
	 * Clears to black, centres menuBackground, and draws the title image with its top at the same
	 * distance from the top edge as its side margin.
	 */
	private void drawHeader(String name, int leftButton, int rightButton) {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.drawImage(menuBackground, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
		int left = (getWidth() - titleImage.getWidth()) / 2;
        Graphics g = graphics;
		LevelProgress.getInstance();
		g.drawImage(titleImage, getWidth() / 2, left, Graphics.HCENTER | Graphics.TOP);
        
        int top = getContentTop();
		int height = BitmapFontRenderer.getLineHeight(1);
        
		// The screen title is centred and straddles the content-top line by half a line height.
		BitmapFontRenderer.drawText(name, name.length(), graphics, getWidth(), 0, top - height / 2, 0, 1000, 0, 0xFFAD0000, 1, 2);
        int textWidth = BitmapFontRenderer.measureText(name, 1);
        
        int outlayer = (getWidth() - titleImage.getWidth()) / 2;
        graphics.setColor(0xAD0000);
        // The rule at content top runs from each frame edge to the title text, leaving a gap
        // exactly the text's measured width.
        graphics.drawLine(outlayer, top, (getWidth() - textWidth) / 2, top);
        graphics.drawLine((getWidth() - textWidth) / 2 + textWidth, top, getWidth() - outlayer, top);
        
		int[] margins = {1, 2, 3};
        // Soft-key labels are inset from the screen sides by 1, 2 or 3 pixels, depending on the
        // layout level.
        int offs = LevelProgress.getInstance().getLevel();
        offs = margins[offs];
        
        // An argument of -1 omits that label. The left label is drawn at the inset, and the right
        // label is right-aligned using its measured width. Both sit one line height above the
        // bottom edge.
        if (leftButton != -1) {
	        String str = GameText.shortMenuItems[leftButton];
			BitmapFontRenderer.drawText(str, str.length(), graphics, getWidth(), offs, getHeight() - BitmapFontRenderer.getLineHeight(0), 0, 1000, 0, 0xFFFFD0D0, 0, 1);
		}
        if (rightButton != -1) {
	        String str0 = GameText.shortMenuItems[rightButton];
	        textWidth = BitmapFontRenderer.measureText(GameText.shortMenuItems[rightButton], 0);
			BitmapFontRenderer.drawText(str0, str0.length(), graphics, getWidth(), getWidth() - textWidth - offs, getHeight() - BitmapFontRenderer.getLineHeight(0), 0, 1000, 0, 0xFFFFD0D0, 0, 1);
		}
	}
	
	/**
	 * Draws each string in turn. drawText's return value is taken as the y where the next string
	 * starts, and offset and bottom bound the visible window. scrollOffset shifts the start by
	 * whole lines: with line height 12 and scrollOffset -2, text starts 24 pixels above the window
	 * top, so canScrollUp becomes true. canScrollDown is true when the text ends below bottom.
	 */
	private void drawTextBlock(String[] news, boolean useIndex) {
        int top = getContentTop();
		int[] paddings = {1, 2, 3};
        int height = BitmapFontRenderer.getLineHeight(1);
        int offset = top + (height / 4 * 3);
        int bottom = getHeight() - height / 2 - (height << 1);

        int padding = (getWidth() - titleImage.getWidth()) / 2;
        int startOffset = offset + scrollOffset * height;
        int width = getWidth() - (padding << 1);
        int lineOffset = startOffset;
        if (startOffset < offset) {
        	canScrollUp = true;
		} else {
			canScrollUp = false;
		}
		for (int i = 0; i < news.length; i++) {
			int color = 0xFFFFD0D0;
			if (useIndex) {
				// When useIndex is set, even-numbered strings and odd-numbered strings alternate
				// between two colours.
				color = (i % 2 == 0) ? 0xFFFFD0D0 : 0xFFAD0000;
			}
			lineOffset = BitmapFontRenderer.drawText(news[i], news[i].length(), graphics, width, padding, lineOffset, offset, bottom, 0, color, 1, 2);
		}
		if (lineOffset > bottom) {
			canScrollDown = true;
		} else {
			canScrollDown = false;
		}
		// Scroll indicators are two stacked triangles at the bottom centre, lit when that
		// direction can scroll and drawn in 0x4A611D when it cannot. With num = 3, the up triangle
		// covers rows height-8 to height-6 widening downward, and the down triangle covers
		// height-4 to height-2 narrowing downward.
		if (canScrollUp || canScrollDown) {
			int[] rs = {2, 3, 4};
			int num = rs[LevelProgress.getInstance().getLevel()];
			int ox = getWidth() / 2;
			int oy1 = getHeight() - ((num << 1) + 1 + 1);
			if (canScrollUp) {
				graphics.setColor(0xFFFFD0D0);
			} else {
				graphics.setColor(0x4A611D);
			}
			for (int i = 0; i < num; i++) {
				graphics.drawLine(ox - i, oy1 + i, ox + i, oy1 + i);
			}
			oy1 += num + 1;
			if (canScrollDown) {
				graphics.setColor(0xFFFFD0D0);
			} else {
				graphics.setColor(0x4A611D);
			}
			for (int i = num - 1; i >= 0; i--) {
				graphics.drawLine(ox - i, oy1 + (num - 1 - i), ox + i, oy1 + (num - 1 - i));
			}
		}
		padding = (getWidth() - titleImage.getWidth()) / 2;
		// The frame's bottom sits one line below the text window's bottom.
		int frameBottom = bottom + height;
        graphics.setColor(0xAD0000);
        graphics.drawLine(padding, top, padding, frameBottom);
        graphics.drawLine(getWidth() - padding, top, getWidth() - padding, frameBottom);
        graphics.drawLine(padding, frameBottom, getWidth() - padding, frameBottom);
	}
	
	/**
	 * Items are centred horizontally and spaced by line height plus a per-layout pitch. On layout
	 * 1 (pitch 4), the first item starts at top + 5 + 16 and each next one is height + 4 lower.
	 */
	private void drawMenuList(String[] news, int cursor) {
        int top = getContentTop();
        int height = BitmapFontRenderer.getLineHeight(0);
        
		int[] paddings = {3, 4, 6};
		int[] pitches = {1, 4, 6};
		int pitch = pitches[LevelProgress.getInstance().getLevel()];
		int offset = top + 5;
		offset += ((pitch <= 0 ? 1 : pitch) << 2);
		int lastOffset = 0;
		for (int i = 0; i < news.length; i++) {
			int color = 0xFFAD0000;
			if (i == cursor) {
				color = 0xFFFFD0D0;
			}
			lastOffset = offset + i * (height + pitch);
			BitmapFontRenderer.drawText(news[i], news[i].length(), graphics, getWidth(), 0, lastOffset, 0, 1000, 0, color, 0, 2);
			if (i == cursor) {
				// The cursor box is the text width plus four times the layout padding, capped at
				// the title width, and is drawn as two nested rectangles for a two-pixel outline.
				int sw = BitmapFontRenderer.measureText(news[i], 0) + (paddings[LevelProgress.getInstance().getLevel()] << 2);
				if (sw > titleImage.getWidth()) {
					sw = titleImage.getWidth();
				}
				int outlayer = (getWidth() - sw) / 2;
				int outTop = lastOffset - 2;
				int h = (height + 4);
				graphics.setColor(0xff0000);
				graphics.drawRect(outlayer, outTop - 1, sw, h);
				graphics.drawRect(outlayer + 1, outTop, sw - 2, h - 2);
			}
		}
		int padding = (getWidth() - titleImage.getWidth()) / 2;
		// The frame closes below the last item with room proportional to the pitch.
		offset = lastOffset + height + 2 + (pitch << 2);
        
        graphics.setColor(0xAD0000);
        graphics.drawLine(padding, top, padding, offset);
        graphics.drawLine(getWidth() - padding, top, getWidth() - padding, offset);
        graphics.drawLine(padding, offset, getWidth() - padding, offset);
	}
	
	/**
	 * 改变菜单状态。 
	 * 
	 * @param state 状态
	 * @param type 绘制类型
	 */
	public final void changeState(int state, int type) {
		// Locks input, then renders the current state once with an opaque black overlay so that
		// frame shows black. It then switches state, renders the new screen with the transparent
		// overlay, and unlocks. Both renders run synchronously, and keys arriving meanwhile are
		// dropped by keyPressed.
		inputLocked = true;
        fillColor = 0xff000000;
        render();
        this.state = state;
        fillColor = 0x000000;
        render();
		inputLocked = false;
    }
	
    /**
     * Blends one row of fillColor per screen line with alpha processing. Alpha zero leaves the
     * drawing visible, and alpha 0xff paints the screen black. The cost is one drawRGB call per
     * row.
     */
    private void fillBackground() {
        int[] tempRgb = new int[getWidth()];
        for (int i = 0; i < tempRgb.length; i++) {
        	tempRgb[i] = fillColor;
        }
        for (int i = 0; i < getHeight(); i++) {
            graphics.drawRGB(tempRgb, 0, getWidth(), 0, i, getWidth(), 1, true);
        }
    }

    /**
     * 选择关卡。
     * 
     * @param index 关卡索引
     */
	public final void selectLevel(int index) {
		// Records the choice in LevelManager and sets state 9 directly, without changeState. It
		// paints the progress screen once before handing off to the loader.
		this.selectedIndex = index;
        LevelManager.getInstance().setCurrentIndex(index);
        state = 9;
        render();
		GameLoader.getInstance().start2();
	}
	
	/**
	 * Renders state 4: the credits lines in the scrollable text block under a header with only the
	 * right soft-key label.
	 */
	private void drawSupportScreen() {
        drawHeader(GameText.optionsMenu_1[4], -1, 2);
		if (LevelProgress.getInstance().getLevel() == 0) {
	        for (int i = 0; i < GameText.creditsLines.length; i++) {
				if (GameText.creditsLines[i].equals("support@studio.example")) {
					// At the smallest layout, the matching aboutInfo entry is rewritten with a
					// space so it can wrap. The rewrite changes the shared GameText array for
					// the rest of the run.
					GameText.creditsLines[i] = "support@studio .example";
				}
			}
		}
        drawTextBlock(GameText.creditsLines, false);
        
        fillBackground();
        flushGraphics();
        if (midlet.getDisplay().getCurrent() != this) {
        	midlet.getDisplay().setCurrent(this);
        }
	}
	
	/**
	 * Draws the loading progress as a row of segments. Segment width, bar height and total length
	 * come from the layout level. This path only flushes, so it relies on the canvas already being
	 * shown.
	 */
	private void drawProgressBar() {
        drawHeader(GameText.optionsMenu_1[8], -1, -1);
        
		int[] rs = {3, 4, 6};
		int len = rs[LevelProgress.getInstance().getLevel()];
		int[] rs1 = {12, 14, 17};
		int height = rs1[LevelProgress.getInstance().getLevel()];
		int[] rs2 = {60, 84, 102};
		int totalLen = rs2[LevelProgress.getInstance().getLevel()];
        
        int top = getContentTop();
        int left = (getWidth() - totalLen) / 2;
        int top1 = top + height * 3 / 2;
        // Segments are len pixels wide with 2-pixel gaps. On layout 1, len 4 and totalLen 84 give
        // 14 segments at a 6-pixel pitch. At progress 50 the threshold is 42, so segments 0 to 6
        // use the first colour and the rest use the second.
        int length = totalLen / (len + 2);
        for (int i = 0; i < length; i++) {
			if (i * (len + 2) < (int) (totalLen * (GameLoader.getInstance().getProgress() / 100.0F))) {
				graphics.setColor(0xFFAD0000);
				graphics.fillRect(left + i * (len + 2), top1, len, height);
			} else {
				graphics.setColor(0xFFFFD0D0);
				graphics.fillRect(left + i * (len + 2), top1, len, height);
			}
		}
		// The frame bottom leaves one and a half bar heights of space below the bar, matching the
		// space above it.
		int bottom1 = top1 + height + height * 3 / 2;
        int outlayer = (getWidth() - titleImage.getWidth()) / 2;
        graphics.setColor(0xAD0000);
        graphics.drawLine(outlayer, top, outlayer, bottom1);
        graphics.drawLine(getWidth() - outlayer, top, getWidth() - outlayer, bottom1);
        graphics.drawLine(outlayer, bottom1, getWidth() - outlayer, bottom1);
        
        flushGraphics();
	}
	
	private int getContentTop() {
		// Content starts below the title image: side margin plus title height plus a per-layout
		// offset. Width 176, a 160 by 40 title and layout 1 give 8 + 40 + 5 = 53.
		int pt = (getWidth() - titleImage.getWidth()) / 2;
		LevelProgress.getInstance();
		return pt + titleImage.getHeight() + titleOffsets[LevelProgress.getInstance().getLevel()];
	}
	
    /**
     * 显示提示消息。
     * 
     * @param message 要显示的提示消息
     */
	public final void showMessage(String message) {
        // Replaces the whole screen with the message on black, bypassing the state machine. The
        // current state is left unchanged, so the next render redraws that state.
        Graphics tempGraphics = graphics;
        tempGraphics.setColor(0, 0, 0);
        tempGraphics.fillRect(0, 0, getWidth(), getHeight());
        tempGraphics.setColor(255, 255, 255);
        BitmapFontRenderer.drawText(message, message.length(), tempGraphics, getWidth(), 0, 0, 0, getHeight(), 0, 0xFFFFD0D0, 0, 1);
        flushGraphics();
        if (midlet.getDisplay().getCurrent() != this) {
        	midlet.getDisplay().setCurrent(this);
        }
    }

	/**
	 * Loads saved progress and the shared menu images.
	 */
	public static void loadResources() {
		try {
	        int lastLevelIndex = 0;
			try {  
				//初始化关卡进度记录集。
		    	RecordStore rsRC = RecordStore.openRecordStore("m3gworksQuakePlusDB", true);
		    	try {
		    	int count = rsRC.getNumRecords();
		    	switch (count) {
	    		case 0:
	    	        byte[] temp3 = "notreged".getBytes();
	    	        rsRC.addRecord(temp3, 0, temp3.length);
	    	        
			        byte[] temp6 = "0".getBytes();
			        rsRC.addRecord(temp6, 0, temp6.length);
			        lastLevelIndex =  0;
					break;
				case 1:
			        byte[] temp5 = "0".getBytes();
			        rsRC.addRecord(temp5, 0, temp5.length);
			        lastLevelIndex =  0;
					break;
				default:
			        byte[] b = rsRC.getRecord(2);
		            if (b == null) {
		            	lastLevelIndex = 0;
		            } else {
				        String str = new String(b);
				        lastLevelIndex = Integer.parseInt(str);
					}
					break;
				}
		    	} finally {
		    		// The store is closed whether the reads and writes succeed or throw.
		    		rsRC.closeRecordStore();
		    	}
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			Vector levels = LevelManager.getInstance().getLevels();
			// Unlocks levels 0 through lastLevelIndex inclusive, so "2" activates levels 0, 1 and
			// 2. A NumberFormatException or an index past the level list is caught by the outer
			// handler, and the images below are then not loaded.
			for (int i = 0; i < lastLevelIndex + 1; i++) {
				LevelData data = (LevelData) levels.elementAt(i);
				data.active = true;
			}
			menuBackground = Image.createImage("/res/image2d/menu_bg.png");
			titleImage = Image.createImage("/res/image2d/title.png");
			thumbnailImage = Image.createImage("/res/image2d/thumbnail.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the static image references. loadResources must run again before any screen that uses
	 * the title image renders.
	 */
	public static void releaseResources() {
		menuBackground = null;
		titleImage = null;
		thumbnailImage = null;
	}
	
	protected final void sizeChanged(int w, int h) {
		// The off-screen buffer may change with the canvas size, so the cached Graphics is fetched
		// again before repainting.
		graphics = getGraphics();
		// 重新render页面内容
		render();
	}

	public final boolean isSound() {
		// Returns the committed value, not the one being edited on the settings screen.
		return savedSound;
	}

	public final void setSound(boolean sound0) {
		// Sets both copies so the settings screen shows the new value and back does not revert it.
		this.savedSound = sound0;
		this.sound = sound0;
	}

	public final boolean isVibrate() {
		return savedVibrate;
	}

	public final void setVibrate(boolean vibrate0) {
		// Sets both copies, as setSound does.
		this.savedVibrate = vibrate0;
		this.vibrate = vibrate0;
	}

	public final int getLevel() {
		// Returns the committed level, which the settings screen keeps at 0 or 1.
		return savedLevel;
	}
}
