/*
 * Draws and drives the game's front-end menu screens on one full-screen GameCanvas singleton: the
 * main menu, level select, options, help, intro and controls text, about, a sound prompt and a
 * loading bar. A single int state decides what redrawScreen paints and how keyPressed and
 * pointerPressed read input. goTo is the usual way between screens: it locks input, repaints and
 * then unlocks. Drawing writes into the off-screen Graphics g and ends with flushGraphics, and the
 * layout positions computed while drawing are stored in menuItem and scrollBarArea for the pointer
 * hit tests, so a screen must be drawn before its taps are handled. Settings are edited as working
 * copies (soundOn, musicOn, difficulty, vibrationOn, volume) and are only copied into the saved
 * fields when the player confirms.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.ResourceLoader;
import com.zendeza.engine.ScreenConfig;
import com.zendeza.engine.font.BitmapFont;
import com.zendeza.engine.text.GameText;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.resource.MusicPlayer;

import java.util.Random;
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
 * 游戏主界面菜单
 */
public final class MenuCanvas extends GameCanvas implements Runnable {
	/**
	 * Created on the first getInstance call and returned unchanged on every later call.
	 */
	private static MenuCanvas instance = null;

	/**
	 * Used on each redraw to make this canvas the current displayable when another one is showing.
	 */
	private GameMIDlet midlet = GameMIDlet.getInstance();

	/**
	 * Off-screen buffer of this GameCanvas, fetched once in the constructor; nothing drawn through
	 * it is visible until flushGraphics runs.
	 */
	private Graphics g = null;

	/** 当前状态 */
	private int state;

	/** 选中的关卡 */
	private int curLevel = 0;

	/** 选中选项 */
	private int curOption = 0;

	/**
	 * The images are static, so every instance shares them; loadImages fills them, unloadImages
	 * clears them, and drawHeader reloads them all when bgImage is null. Most layout maths uses
	 * titleImage's width and height as the reference size.
	 */
	public static Image titleImage = null;
	public static Image bgImage = null;
	private static Image loadEmptyImage = null;
	private static Image loadFullImage = null;
	public static Image itemBgImage = null;
	public static Image itemLineImage = null;
	private static Image thumbImage = null;
	public static Image arrowImage = null;
	/** 关卡列表时显示的箭头图片 */
	public static Image arrowColorImage = null;
	public static Image optBgImage = null;
	public static Image optBarImage = null;
	public static Image optMarkImage = null;
	/**
	 * One picture holding a region for each level; the level-select screen cuts out a region whose
	 * position comes from the eight-row mapOffset table.
	 */
	private static Image mapImage = null;

	/** 已保存的声音设置 */
	private boolean savedSound = false;

	/**
	 * Working copy edited on the options screen; it starts equal to savedSound and is copied back
	 * to it only on confirm.
	 */
	protected boolean soundOn = savedSound;
	private boolean savedMusic = false;

	protected boolean musicOn = savedMusic;
	private int savedDifficulty = 1;

	private int difficulty = savedDifficulty;
	/**
	 * Music volume captured when the options screen opens, so that cancelling can restore it.
	 */
	protected int originalVolume;
	/**
	 * Working volume kept between 0 and 100; key presses step it by 5 and it is passed to the
	 * player at once as a preview.
	 */
	protected int volume;
	private boolean savedVibration = false;

	protected boolean vibrationOn = savedVibration;

	/** 当前选中的菜单 */
	private int curMenu = 0;

	/** 当前选中的子菜单 */
	private int curSubMenu = 0;
	/** 滚动列表当前偏移量行高 */
	private int scrollOffset = 0;
	/** 列表是否可以向上滚动 */
	private boolean canScrollUp = false;
	/** 列表是否可以向下滚动 */
	private boolean canScrollDown = false;

	/** 各菜单项位置及可点击区域 */
	private int[] menuItem = new int[8];

	/** 滚动栏两端图标点击区域 */
	private int[] scrollBarArea = new int[8];

	/**
	 * Divisor for the crosshair sizes on the level-select map; goTo draws that screen once with 2
	 * and then with 4, so the final picture uses 4.
	 */
	private int scale = 2;

	/** Canvas背景色 */
	private int bgColor = 0x000000;

	/** 锁定键盘事件，菜单状态改变时不处理 */
	private boolean lockKeyEvent = true;

	/**
	 * Passing false keeps ordinary key events flowing to keyPressed instead of suppressing them
	 * for getKeyStates polling.
	 */
	public MenuCanvas() {
		super(false);
		this.setFullScreenMode(true);
		g = super.getGraphics();
	}

	/**
	 * Not synchronized; the instance is built on the first call and the same object comes back
	 * afterwards.
	 */
	public static MenuCanvas getInstance() {
		if (instance == null) {
			instance = new MenuCanvas();
		}
		return instance;
	}

	/**
	 * Only stores the value; callers call redrawScreen themselves. Values drawn here: 0 main menu,
	 * 1 level select, 2 options, 3 help menu, 4 about, 5 sound prompt, 8 blank flush, 9 loading
	 * bar, 30 intro text, 34 controls help; 11 is handled only by keyPressed.
	 */
	public final void setState(int i) {
		state = i;
	}

	/**
	 * Paints the screen for the current state. Most branches draw the header and content, apply
	 * fillBackground, flush, and make this canvas current. Unknown states draw nothing.
	 */
	public final void redrawScreen() {
		int startY;
		StringBuffer buffer;
		String content;
		int curY;
		int mapItemWidth, mapItemHeight;
		int tempPx;
		int tempPx2;
		int crossLength;
		switch (state) {
		case 0:
			// 显示主菜单
			drawHeader(-1, 0);

			// 绘制标志图标
			int titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1)
					+ ((titleImage.getHeight() / 5) << 1);
			// The thumb's top sits at offsetY + title height + two steps of 2/5 title height; with
			// a title 50 high, 50/5 = 10, shifted left once = 20, so titleY = offsetY + 90.
			g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
					| Graphics.TOP);

			// 游戏内字号为0字号
			startY = titleY + thumbImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1);
			// Besides drawing, drawMenuItems writes each row's y into menuItem, which
			// pointerPressed later tests against.
			drawMenuItems(GameText.mainMenuItems, curMenu, startY);

			// Runs after the content. With the normal bgColor, whose alpha byte is zero, it leaves
			// the picture unchanged; during goTo's first pass bgColor is opaque black and covers
			// everything drawn above.
			fillBackground();
			this.flushGraphics();
			// setCurrent is only called when another displayable is showing, so repeated redraws
			// of the same screen skip it.
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		case 1:
			// 选关界面
			Level lr = (Level) Level.getLevels().elementAt(
					curLevel);
			// The right soft key label (index 0) appears only when the selected level is
			// completed; completed is what makes a level playable here.
			int rightIndex = -1;
			if (lr.completed)
				rightIndex = 0;
			drawHeader(2, rightIndex);
			// Builds the header as level count, dash, 1-based position and name; with 8 levels,
			// curLevel 2 and name N the text is "8-3 N".
			buffer = new StringBuffer();
			buffer.append(Level.getLevels().size());
			buffer.append("-");
			buffer.append(curLevel + 1);
			buffer.append(" ");
			buffer.append(lr.name);
			content = buffer.toString();
			// Header line y is offsetY + title height + three fifths of the title height (2/5 from
			// the shift plus 1/5).
			curY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1)
					+ titleImage.getHeight() / 5;
			BitmapFont.drawWrappedText(content,
					content.length(), g, this.getWidth(), 0, curY, 0,
					1000, 0, 0xffe99a00, 0, 2);
			g.drawImage(itemLineImage, this.getWidth() / 2, curY
					+ BitmapFont.lineHeight(0, g),
					Graphics.HCENTER | Graphics.TOP);
			// Each level's map region is 5/8 of the map width and 2/5 of its height; a 160x200 map
			// gives 100x80 regions.
			mapItemWidth = mapImage.getWidth() / 8 * 5;
			mapItemHeight = mapImage.getHeight() / 5 << 1;
			// One {x, y} origin per level, indexed by curLevel, so curLevel must stay below the
			// table's eight rows.
			int[][] mapOffset = new int[][] {
					new int[] { 0, mapImage.getHeight() / 40 * 3 },
					new int[] { 0, mapImage.getHeight() / 9 << 2 },
					new int[] { mapImage.getWidth() - mapItemWidth,
							mapImage.getHeight() / 25 << 2 },
					new int[] { mapImage.getWidth() - mapItemWidth,
							mapImage.getHeight() / 2 },
					new int[] { mapImage.getWidth() / 10,
							mapImage.getHeight() / 4 },
					new int[] { mapImage.getWidth() - mapItemWidth, 0 },
					new int[] { mapImage.getWidth() / 3,
							mapImage.getHeight() / 3 },
					new int[] {
							mapImage.getWidth() / 6,
							mapImage.getHeight() - mapItemHeight } };
			// Moves down by five half line heights of font 1; with lineHeight 12 that is 12/2*5 =
			// 30 pixels.
			curY += BitmapFont.lineHeight(1, g) / 2 * 5;
			g.drawRegion(mapImage, mapOffset[curLevel][0],
					mapOffset[curLevel][1], mapItemWidth, mapItemHeight,
					Sprite.TRANS_NONE, this.getWidth() / 2, curY,
					Graphics.HCENTER | Graphics.TOP);

			// Two nested rectangles give a two-pixel frame, darker outside and lighter inside.
			g.setColor(0x141414);
			g.drawRect(this.getWidth() / 2 - mapItemWidth / 2, curY,
					mapItemWidth, mapItemHeight);
			g.setColor(0x232323);
			g.drawRect(this.getWidth() / 2 - mapItemWidth / 2 + 1, curY + 1,
					mapItemWidth - 2, mapItemHeight - 2);
			g.setColor(0xffff00);
			// The cross arm is the arrow width divided by scale, raised to odd when even and to at
			// least 3, so the centre pixel has equal arms; arrow width 12 gives 3 at scale 4 and 7
			// at scale 2.
			crossLength = (arrowImage.getWidth() / scale) % 2 == 0 ? (arrowImage
					.getWidth() / scale) + 1 : arrowImage.getWidth() / scale;
			crossLength = crossLength < 3 ? 3 : crossLength;
			// Size of the square framed by the corner brackets, taken from the map height so that
			// it shrinks as scale grows.
			tempPx = mapItemHeight / scale;
			tempPx2 = mapItemHeight / scale;
			// Horizontal and then vertical stroke of the centre cross, both through the middle of
			// the map region.
			g.drawLine(this.getWidth() / 2 - crossLength / 2 - 1, curY
					+ mapItemHeight / 2, this.getWidth() / 2 - crossLength / 2
					+ crossLength, curY + mapItemHeight / 2);
			g.drawLine(this.getWidth() / 2, curY + mapItemHeight / 2
					- crossLength / 2 - 1, this.getWidth() / 2, curY
					+ mapItemHeight / 2 - crossLength / 2 + crossLength);
			// 绘制左上
			g.drawLine(this.getWidth() / 2 - tempPx / 2 - 1, curY
					+ mapItemHeight / 2 - tempPx2 / 2 - 1, this.getWidth() / 2
					- tempPx / 2 - 1 + tempPx / 2 - crossLength, curY
					+ mapItemHeight / 2 - tempPx2 / 2 - 1);
			// Each corner gets two strokes, a horizontal and a vertical, running from the corner
			// of the tempPx square towards the centre and stopping crossLength short of it.
			g.drawLine(this.getWidth() / 2 - tempPx / 2 - 1, curY
					+ mapItemHeight / 2 - tempPx2 / 2 - 1, this.getWidth() / 2
					- tempPx / 2 - 1, curY + mapItemHeight / 2 - tempPx2 / 2
					- 1 + tempPx2 / 2 - crossLength);
			// 绘制右上
			g.drawLine(this.getWidth() / 2 - tempPx / 2 + tempPx / 2
					+ crossLength, curY + mapItemHeight / 2 - tempPx2 / 2 - 1,
					this.getWidth() / 2 + tempPx / 2, curY + mapItemHeight / 2
							- tempPx2 / 2 - 1);
			g.drawLine(this.getWidth() / 2 + tempPx / 2, curY + mapItemHeight
					/ 2 - tempPx2 / 2 - 1, this.getWidth() / 2 + tempPx / 2,
					curY + mapItemHeight / 2 - tempPx2 / 2 - 1 + tempPx2 / 2
							- crossLength);
			// 绘制左下
			g.drawLine(this.getWidth() / 2 - tempPx / 2 - 1, curY
					+ mapItemHeight / 2 + tempPx2 / 2, this.getWidth() / 2
					- tempPx / 2 - 1 + tempPx / 2 - crossLength, curY
					+ mapItemHeight / 2 + tempPx2 / 2);
			// 绘制左下
			g.drawLine(this.getWidth() / 2 - tempPx / 2 - 1, curY
					+ crossLength + 1 + mapItemHeight / 2, this.getWidth() / 2
					- tempPx / 2 - 1, curY + mapItemHeight / 2 - tempPx2 / 2
					+ tempPx2);
			// 绘制右下
			g.drawLine(this.getWidth() / 2 - tempPx / 2 + tempPx / 2
					+ crossLength, curY + mapItemHeight / 2 + tempPx2 / 2,
					this.getWidth() / 2 + tempPx / 2, curY + mapItemHeight / 2
							+ tempPx2 / 2);
			g.drawLine(this.getWidth() / 2 + tempPx / 2, curY + crossLength
					+ 1 + mapItemHeight / 2, this.getWidth() / 2 + tempPx / 2,
					curY + mapItemHeight / 2 - tempPx2 / 2 + tempPx2);

			// Both arrows are centred vertically on the middle of the map region.
			startY = curY + mapItemHeight / 2;
			Image tmp = arrowImage;
			// The coloured left arrow marks the first level, where moving left does nothing.
			if (curLevel == 0)
				tmp = arrowColorImage;
			g.drawImage(tmp, ScreenConfig.getInstance().getOffsetX()
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2,
					startY, Graphics.LEFT | Graphics.VCENTER);
			// menuItem[0] and [1] are reused here as the left arrow's hit origin: x at the left
			// edge of the title-width column and y 1.5 arrow heights above the arrow's centre.
			// pointerPressed tests a box three arrow sizes wide and high from there.
			menuItem[0] = ScreenConfig.getInstance().getOffsetX()
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2;
			menuItem[1] = startY - arrowImage.getHeight() / 2 * 3;
			arrowImage.getWidth();
			arrowImage.getHeight();

			// firstLock becomes the index of the first level that is not completed, or the level
			// count when all are completed; moving right is allowed only up to firstLock - 1.
			int firstLock = Level.getLevels().size();
			for (int i = 0; i < Level.getLevels().size(); i++) {
				Level l = (Level) Level.getLevels().elementAt(
						i);
				if (!l.completed) {
					firstLock = i;
					break;
				}
			}
			tmp = arrowImage;
			// The coloured right arrow marks the last level the player can reach.
			if (curLevel == firstLock - 1) {
				tmp = arrowColorImage;
			}
			// The arrow image is mirrored to point right and right-aligned to the column's right
			// edge.
			g.drawRegion(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(),
					Sprite.TRANS_MIRROR, ScreenConfig.getInstance().getOffsetX()
							+ ScreenConfig.getInstance().getClampedWidth()
							- (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2, startY,
					Graphics.RIGHT | Graphics.VCENTER);
			// menuItem[2] holds the right edge of the arrow column; the pointer test subtracts
			// three arrow widths from it to get the box's left side.
			menuItem[2] = ScreenConfig.getInstance().getOffsetX()
					+ ScreenConfig.getInstance().getClampedWidth()
					- (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2;
			menuItem[3] = startY - arrowImage.getHeight() / 2 * 3;
			arrowImage.getWidth();
			arrowImage.getWidth();
			arrowImage.getHeight();
			// The stage list starts half a map region below the centre plus two line heights.
			startY += (mapItemHeight / 2 + (BitmapFont.lineHeight(1, g) << 1));
			// Bottom of the list area: four half line heights of font 1 above the clamped bottom
			// edge.
			int ySmall = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
					- (BitmapFont.lineHeight(1, g) / 2 << 2);

			// List left edge: half the gap between the clamped width and the title width, plus a
			// quarter of that gap. Width 240 and title 200 give a gap of 40, so x = offsetX + 20 +
			// 10.
			int x = ScreenConfig.getInstance().getOffsetX()
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 4;
			// Despite its name this is the list's right edge, offsetX + clampedWidth - gap/2; in
			// the example above, offsetX + 220.
			int width = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()
					- (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2;
			// Also recomputes canScrollUp, canScrollDown and scrollBarArea, which the scroll key
			// and tap handlers rely on.
			drawScrollList(lr.stageNames, startY, ySmall, x, width,
					false);
			fillBackground();
			this.flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		case 2:
			drawOptionsMenu();
			break;
		case 3:
			// 显示帮助菜单
			drawHeader(2, 0);

			titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1)
					+ ((titleImage.getHeight() / 5) << 1);
			g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
					| Graphics.TOP);

			startY = titleY + thumbImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1);
			// Same layout as the main menu, but the highlighted row follows curSubMenu and the
			// labels come from the help tabs.
			drawMenuItems(GameText.helpTabs, curSubMenu, startY);

			fillBackground();
			this.flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		case 34:
			// 显示操作说明
			drawHeader(-1, 0);

			// 绘制标志图标
			titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1)
					+ ((titleImage.getHeight() / 5) << 1);
			g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
					| Graphics.TOP);

			// The list begins below the thumb, three fifths of a title height plus half a font-0
			// line lower, leaving room for the section title drawn above it.
			startY = titleY + thumbImage.getHeight() + titleImage.getHeight()
					/ 5 * 3 + BitmapFont.lineHeight(0, g) / 2;
			ySmall = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
					- (BitmapFont.lineHeight(0, g) << 1);
			x = ScreenConfig.getInstance().getOffsetX()
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 4;
			width = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()
					- (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2;
			// Touch devices get the touch controls text and others get the key controls text; true
			// alternates the colours of the entries.
			drawScrollList(this.hasPointerEvents() ? GameText.touchControlsHelp
					: GameText.keyControlsHelp, startY, ySmall, x,
					width, true);
			// Section title placed 1.5 font-0 line heights above the list's top edge.
			BitmapFont.drawWrappedText(GameText.screenTitles[7],
					GameText.screenTitles[7].length(), g,
					ScreenConfig.getInstance().getClampedWidth(), x, startY
							- BitmapFont.lineHeight(0, g) / 2 * 3, 0,
					1000, 0, 0xffe99a00, 0, 1);
			fillBackground();
			this.flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		case 4:
			drawAboutScreen();
			break;
		case 5:
			// 询问是否开启声音
			drawHeader(7, 6);
			titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1)
					+ ((titleImage.getHeight() / 5) << 1);
			g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
					| Graphics.TOP);

			// The prompt sits at four fifths of the clamped height; the header shows labels 7 and
			// 6 as the two soft-key answers.
			BitmapFont.drawWrappedText("Do you want sound?",
					"Do you want sound?".length(), g,
					this.getWidth(), 0, ScreenConfig.getInstance().getOffsetY()
							+ (ScreenConfig.getInstance().getClampedHeight() / 5 << 2), 0, 1000, 0,
					0xffffd0d0, 1, 2);

			fillBackground();
			this.flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		case 9:
			// The loading bar draws and flushes by itself; it neither applies fillBackground nor
			// sets the displayable.
			drawLoadingBar();
			break;
		case 8:
			// Draws nothing of its own; it applies fillBackground and flushes the buffer as it
			// stands.
			fillBackground();
			this.flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		case 30:
			// 显示游戏说明
			drawHeader(-1, 0);
			titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
					+ ((titleImage.getHeight() / 5) << 1)
					+ ((titleImage.getHeight() / 5) << 1);
			g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
					| Graphics.TOP);

			startY = titleY + thumbImage.getHeight() + titleImage.getHeight()
					/ 5 * 3 + BitmapFont.lineHeight(0, g) / 2;
			ySmall = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
					- (BitmapFont.lineHeight(0, g) << 1);
			x = ScreenConfig.getInstance().getOffsetX()
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2
					+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 4;
			width = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()
					- (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2;
			// Same list layout as the controls screen, with single-coloured intro text.
			drawScrollList(GameText.introText, startY, ySmall, x,
					width, false);
			BitmapFont.drawWrappedText(GameText.screenTitles[5],
					GameText.screenTitles[5].length(), g,
					ScreenConfig.getInstance().getClampedWidth(), x, startY
							- BitmapFont.lineHeight(0, g) / 2 * 3, 0,
					1000, 0, 0xffe99a00, 0, 1);
			fillBackground();
			this.flushGraphics();
			if (midlet.getDisplay().getCurrent() != this) {
				midlet.getDisplay().setCurrent(this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Ignored while lockKeyEvent is set, which holds from construction until the first goTo
	 * finishes and again during each goTo. ScreenConfig.currentInput or FIRE confirms and
	 * ScreenConfig.lastInput goes back; the numeric keys 2, 8, 4 and 6 mirror up, down, left and
	 * right.
	 */
	protected final void keyPressed(int i) {
		if (lockKeyEvent) {
			return;
		}
		switch (state) {
		case 0:
			// The back key does nothing on the main menu.
			if (i != ScreenConfig.lastInput) {
				if (i == ScreenConfig.currentInput || getGameAction(i) == Canvas.FIRE) { // 确定
					switch (curMenu) {
					case 0:
						// Starting a new game wipes the saved progress state and snapshot, then
						// opens level select at the first level.
						Progress.clearState();
						Progress.clearSnapshot();
						curLevel = 0;
						goTo(1, -1);
						break;
					case 1:
						// The current player volume is kept so that cancelling the options screen
						// can put it back.
						originalVolume = MusicPlayer.getInstance().getVolume();
						volume = originalVolume;
						goTo(2, -1);
						break; // 选项
					case 2:
						curSubMenu = 0;
						goTo(3, -1);
						break;
					case 3:
						goTo(4, -1);
						break; // 关于
					case 4:
						// The game shuts down: loader modules are restored, images dropped and
						// destroyApp(false) called; notifyDestroyed runs even when destroyApp
						// throws, because the exception is caught first.
						try {
							ResourceLoader.getInstance();
							ResourceLoader.restoreModules();
							MenuCanvas.unloadImages();
							GameMIDlet.getInstance().destroyApp(false);
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						GameMIDlet.getInstance().notifyDestroyed();
						break;
					}
				} else if (i == '2' || getGameAction(i) == Canvas.UP) { // 上移
					// Up from the first item wraps to the last, and down from the last wraps to
					// the first.
					if (curMenu == 0) {
						curMenu = GameText.mainMenuItems.length - 1;
					} else {
						curMenu--;
					}
					redrawScreen();
				} else if (i == '8' || getGameAction(i) == Canvas.DOWN) { // 下移
					if (curMenu == GameText.mainMenuItems.length - 1) {
						curMenu = 0;
					} else {
						curMenu++;
					}
					redrawScreen();
				}
			}
			break;
		case 1: {
			// Going back clears the scroll state so that the next list starts at its top.
			if (i == ScreenConfig.lastInput) {
				curMenu = 0;
				scrollOffset = 0;
				canScrollUp = false;
				canScrollDown = false;
				goTo(0, -1);
			} else if (i == ScreenConfig.currentInput || getGameAction(i) == Canvas.FIRE) { // 确定
				// 获取选中关卡
				Level selectedLevel = (Level) Level.getLevels()
						.elementAt(curLevel);
				// The level's own index field, not its position curLevel, is what gets passed to
				// startLevel.
				int selectedLevelId = selectedLevel.index;
				// Confirming on a level that is not completed is ignored.
				if (selectedLevel.completed) {
					// 进入游戏
					scrollOffset = 0;
					canScrollUp = false;
					canScrollDown = false;
					startLevel(selectedLevelId);
				}
			} else if (i == '2' || getGameAction(i) == Canvas.UP) { // 上移
				// scrollOffset is never positive: drawScrollList shifts text by scrollOffset
				// lines, so raising it towards 0 reveals earlier lines and lowering it reveals
				// later ones.
				if (canScrollUp) {
					scrollOffset++;
					redrawScreen();
				}
			} else if (i == '8' || getGameAction(i) == Canvas.DOWN) { // 下移
				if (canScrollDown) {
					scrollOffset--;
					redrawScreen();
				}
			} else if (i == '4' || getGameAction(i) == Canvas.LEFT) { // 左移
				// Changing level resets the scroll and redraws through goTo, so input stays locked
				// while the screen is rebuilt.
				if (curLevel > 0) {
					curLevel--;
					scrollOffset = 0;
					goTo(1, -1);
				}
			} else if (i == '6' || getGameAction(i) == Canvas.RIGHT) { // 右移
				int firstLock = Level.getLevels().size();
				for (int j = 0; j < Level.getLevels().size(); j++) {
					Level l = (Level) Level.getLevels().elementAt(
							j);
					if (!l.completed) {
						// 找到第一个未解锁的
						firstLock = j;
						break;
					}
				}
				// Stops at firstLock - 1, the last unlocked level; with levels 0 to 2 completed
				// and 3 not, curLevel can reach 2.
				if (curLevel < firstLock - 1) {
					curLevel++;
					scrollOffset = 0;
					goTo(1, -1);
				}
			}
		}
			break;
		case 4: {
			// Confirm leaves the about screen; left and right have no effect there.
			if (i == ScreenConfig.currentInput || getGameAction(i) == Canvas.FIRE) { // 退出
				curMenu = 0;
				scrollOffset = 0;
				canScrollUp = false;
				canScrollDown = false;
				goTo(0, -1);
			} else if (i == '2' || getGameAction(i) == Canvas.UP) { // 上移
				if (canScrollUp) {
					scrollOffset++;
					redrawScreen();
				}
			} else if (i == '8' || getGameAction(i) == Canvas.DOWN) { // 下移
				if (canScrollDown) {
					scrollOffset--;
					redrawScreen();
				}
			} else if (i == '4' || getGameAction(i) == Canvas.LEFT) { // 左移
			} else if (i == '6' || getGameAction(i) == Canvas.RIGHT) { // 右移
			}
		}
			break;
		case 2: {
			// Cancel throws away the working values: each is reset from its saved copy and the
			// player volume is restored.
			if (i == ScreenConfig.lastInput) {
				// 取消设置
				soundOn = savedSound;
				MusicPlayer.getInstance().setVolume(originalVolume);
				musicOn = savedMusic;
				difficulty = savedDifficulty;
				vibrationOn = savedVibration;
				curMenu = 0;
				curOption = 0;
				goTo(0, -1);
			} else if (i == ScreenConfig.currentInput || getGameAction(i) == Canvas.FIRE) {
				// 保存设置
				if (savedSound != soundOn) {
					if (soundOn) {
						MusicPlayer.getInstance().play(0);
					} else
						try {
							MusicPlayer.getInstance().stop();
						} catch (Exception e) {
						}
				}
				savedSound = soundOn;
				savedMusic = musicOn;
				savedDifficulty = difficulty;
				savedVibration = vibrationOn;
				curMenu = 0;
				curOption = 0;
				goTo(0, -1);
			} else if (i == '2' || getGameAction(i) == Canvas.UP) { // 上移
				if (curOption == 0) {
					// Option rows wrap around the same way as the main menu.
					curOption = GameText.optionLabels.length - 1;
				} else {
					curOption--;
				}
				redrawScreen();
			} else if (i == '8' || getGameAction(i) == Canvas.DOWN) { // 下移
				if (curOption == GameText.optionLabels.length - 1) {
					curOption = 0;
				} else {
					curOption++;
				}
				redrawScreen();
			} else if (i == '4' || getGameAction(i) == Canvas.LEFT) { // 左移
				// Left flips the toggles, lowers the volume by 5 down to a floor of 0 with
				// immediate playback, and cycles difficulty 2→1→0→2.
				switch (curOption) {
				case 0:
					soundOn = !soundOn;
					break;
				case 1:
					volume -= 5;
					volume = volume < 0 ? 0 : volume;
					MusicPlayer.getInstance().setVolume(volume);
					break; // 音量
				case 2:
					musicOn = !musicOn;
					break;
				case 3:
					vibrationOn = !vibrationOn;
					break;
				case 4:
					if (difficulty == 0) {
						difficulty = 2;
					} else {
						difficulty--;
					}
				}
				redrawScreen();
			} else if (i == '6' || getGameAction(i) == Canvas.RIGHT) { // 右移
				// Right mirrors the left key: the volume rises by 5 up to 100, and difficulty
				// cycles 0→1→2→0.
				switch (curOption) {
				case 0:
					soundOn = !soundOn;
					break;
				case 1:
					volume += 5;
					volume = volume > 100 ? 100 : volume;
					MusicPlayer.getInstance().setVolume(volume);
					break; // 音量
				case 2:
					musicOn = !musicOn;
					break;
				case 3:
					vibrationOn = !vibrationOn;
					break;
				case 4:
					if (difficulty == 2) {
						difficulty = 0;
					} else {
						difficulty++;
					}
				}
				redrawScreen();
			}
		}
			break;
		case 9:
			break;
		case 8:
			break;
		case 5:
			// This prompt matches raw soft-key codes rather than ScreenConfig.lastInput and
			// currentInput. It hands the pressed code to ScreenConfig.setInputKeys before
			// returning to the main menu. The left key leaves the sound settings unchanged.
			if (i == -6 || i == -21 || i == 21) {
				// 左软键：不开启声音
				ScreenConfig.getInstance();
				ScreenConfig.setInputKeys(i);
				goTo(0, -1);
			} else if (i == -7 || i == -22 || i == 22) {
				// 右软键：开启声音
				ScreenConfig.getInstance();
				ScreenConfig.setInputKeys(i);
				savedSound = true;
				soundOn = savedSound;
				MusicPlayer.getInstance().play(0);
				goTo(0, -1);
			}
			break;
		case 3:
			// The help menu's back key returns to the main menu; confirm opens the intro text (tab
			// 0) or the controls help (tab 1).
			if (i == ScreenConfig.lastInput) {
				curMenu = 0;
				curSubMenu = 0;
				goTo(0, -1);
			} else if (i == ScreenConfig.currentInput || getGameAction(i) == Canvas.FIRE) {
				switch (curSubMenu) {
				case 0:
					goTo(30, -1);
					break;
				case 1:
					goTo(34, -1);
					break;
				}
			} else if (i == '2' || getGameAction(i) == Canvas.UP) { // 上移
				if (curSubMenu == 0) {
					curSubMenu = GameText.helpTabs.length - 1;
				} else {
					curSubMenu--;
				}
				redrawScreen();
			} else if (i == '8' || getGameAction(i) == Canvas.DOWN) { // 下移
				if (curSubMenu == GameText.helpTabs.length - 1) {
					curSubMenu = 0;
				} else {
					curSubMenu++;
				}
				redrawScreen();
			}
			break;
		case 11:
			// In this state the back key starts the current level, but only if it is completed,
			// and it passes the position curLevel rather than the level's index. Confirm returns
			// to level select at the first level.
			if (i == ScreenConfig.lastInput) {
				Level current = (Level) Level.getLevels()
						.elementAt(curLevel);
				if (current.completed) {
					startLevel(curLevel);
				}
			} else if (i != ScreenConfig.currentInput && getGameAction(i) != Canvas.FIRE) {
				if (i == '2' || getGameAction(i) == Canvas.UP) {
					if (canScrollUp) {
						scrollOffset++;
						redrawScreen();
					}
				} else if (i == '8' || getGameAction(i) == Canvas.DOWN) {
					if (canScrollDown) {
						scrollOffset--;
						redrawScreen();
					}
				} else if (i == '4' || getGameAction(i) == Canvas.LEFT) { // 左移
				} else if (i == '6' || getGameAction(i) == Canvas.RIGHT) { // 右移
				}
			} else {
				curLevel = 0;
				goTo(1, -1);
			}
			break;
		case 34:
			// Any key other than confirm only scrolls; confirm returns to the help menu. Both
			// scroll flags are set true until the next drawScrollList recomputes them.
			if (i != ScreenConfig.currentInput && getGameAction(i) != Canvas.FIRE) {
				if (i == '2' || getGameAction(i) == Canvas.UP) {
					if (canScrollUp) {
						scrollOffset++;
						redrawScreen();
					}
				} else if (i == '8' || getGameAction(i) == Canvas.DOWN) {
					if (canScrollDown) {
						scrollOffset--;
						redrawScreen();
					}
				} else if (i == '4' || getGameAction(i) == Canvas.LEFT) { // 左移
				} else if (i == '6' || getGameAction(i) == Canvas.RIGHT) { // 右移
				}
			} else {
				curSubMenu = 0;
				scrollOffset = 0;
				canScrollUp = true;
				canScrollDown = true;
				goTo(3, -1);
			}
			break;
		case 30:
			if (i != ScreenConfig.currentInput && getGameAction(i) != Canvas.FIRE) {
				if (i == '2' || getGameAction(i) == Canvas.UP) {
					if (canScrollUp) {
						scrollOffset++;
						redrawScreen();
					}
				} else if (i == '8' || getGameAction(i) == Canvas.DOWN) {
					if (canScrollDown) {
						scrollOffset--;
						redrawScreen();
					}
				} else if (i == '4' || getGameAction(i) == Canvas.LEFT) { // 左移
				} else if (i == '6' || getGameAction(i) == Canvas.RIGHT) { // 右移
				}
			} else {
				curSubMenu = 0;
				scrollOffset = 0;
				canScrollUp = true;
				canScrollDown = true;
				goTo(3, -1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Like keyPressed, ignored while lockKeyEvent is set. Areas are tested in a fixed order, and
	 * hasArea stops later areas and the soft keys from also acting on the same tap.
	 */
	public final void pointerPressed(int x, int y) {
		if (lockKeyEvent) {
			return;
		}
		switch (state) {
		case 0: {
			boolean hasArea = false;

			// A tap on a row only selects it; the choice is carried out by a tap on the right soft
			// key. Each row's box is the highlight image's width, centred, and one font-0 line
			// high.
			for (int i = 0; i < GameText.mainMenuItems.length; i++) {
				if (isPointInRect(x, y, ScreenConfig.getInstance().getOffsetX()
						+ (ScreenConfig.getInstance().getClampedWidth() - itemLineImage.getWidth()) / 2,
						menuItem[i], itemLineImage.getWidth(),
						BitmapFont.lineHeight(0, g))) {
					curMenu = i;
					hasArea = true;
					redrawScreen();
				}
			}
			if (!hasArea) {
				// An index of -1 means no left label, so only the right soft key can return 1.
				int f = hitTestSoftKeys(x, y, -1, 0);
				if (f == 1) {
					switch (curMenu) {
					case 0:
						Progress.clearState();
						Progress.clearSnapshot();
						curLevel = 0;
						goTo(1, -1);
						break;
					case 1:
						originalVolume = MusicPlayer.getInstance().getVolume();
						volume = originalVolume;
						goTo(2, -1);
						break;
					case 2:
						curSubMenu = 0;
						goTo(3, -1);
						break;
					case 3:
						goTo(4, -1);
						break;
					case 4:
						try {
							ResourceLoader.getInstance();
							ResourceLoader.restoreModules();
							MenuCanvas.unloadImages();
							GameMIDlet.getInstance().destroyApp(false);
						} catch (MIDletStateChangeException e) {
							e.printStackTrace();
						}
						GameMIDlet.getInstance().notifyDestroyed();
						break;
					}
				}
			}
		}
			break;
		case 1: {
			boolean hasArea = false;
			// Left-arrow box from menuItem[0..1], three arrow widths by three arrow heights.
			if (isPointInRect(x, y, menuItem[0], menuItem[1], arrowImage
					.getWidth() * 3, arrowImage.getHeight() * 3)) {
				hasArea = true;
				if (curLevel > 0) {
					curLevel--;
					scrollOffset = 0;
					goTo(1, -1);
				}
			}
			// next
			if (!hasArea
					&& isPointInRect(x, y, menuItem[2] - arrowImage.getWidth() * 3,
							menuItem[3], arrowImage.getWidth() * 3,
							arrowImage.getHeight() * 3)) {
				hasArea = true;
				int firstLock = Level.getLevels().size();
				for (int i = 0; i < Level.getLevels().size(); i++) {
					Level l = (Level) Level.getLevels().elementAt(
							i);
					if (!l.completed) {
						firstLock = i;
						break;
					}
				}
				if (curLevel < firstLock - 1) {
					curLevel++;
					scrollOffset = 0;
					goTo(1, -1);
				}
			}
			// up
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[0],
							scrollBarArea[1], scrollBarArea[2],
							scrollBarArea[3])) {
				hasArea = true;
				if (canScrollUp) {
					scrollOffset++;
					redrawScreen();
				}
			}
			// down
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[4],
							scrollBarArea[5], scrollBarArea[6],
							scrollBarArea[7])) {
				hasArea = true;
				if (canScrollDown) {
					scrollOffset--;
					redrawScreen();
				}
			}
			if (!hasArea) {
				// 获取选中关卡
				Level selectedLevel = (Level) Level.getLevels()
						.elementAt(curLevel);

				int f;
				// The right soft-key area exists only when the level is completed, matching the
				// label drawn by the header.
				if (selectedLevel.completed) {
					f = hitTestSoftKeys(x, y, 2, 0);
				} else {
					f = hitTestSoftKeys(x, y, 2, -1);
				}
				if (f == 0) {
					curMenu = 0;
					scrollOffset = 0;
					canScrollUp = false;
					canScrollDown = false;
					goTo(0, -1);
				} else if (f == 1) {
					int selectedLevelId = selectedLevel.index;
					if (selectedLevel.completed) {
						// 进入游戏
						scrollOffset = 0;
						canScrollUp = false;
						canScrollDown = false;
						startLevel(selectedLevelId);
					}
				}
			}
		}
			break;
		case 4: {
			boolean hasArea = false;

			// up
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[0],
							scrollBarArea[1], scrollBarArea[2],
							scrollBarArea[3])) {
				hasArea = true;
				if (canScrollUp) {
					scrollOffset++;
					redrawScreen();
				}
			}
			// down
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[4],
							scrollBarArea[5], scrollBarArea[6],
							scrollBarArea[7])) {
				hasArea = true;
				if (canScrollDown) {
					scrollOffset--;
					redrawScreen();
				}
			}
			if (!hasArea) {
				// The about screen has only the right soft key, which returns to the main menu; f
				// == 0 cannot happen because no left label is passed.
				int f = hitTestSoftKeys(x, y, -1, 0);
				if (f == 0) {
				} else if (f == 1) {
					// 返回主菜单
					curMenu = 0;
					scrollOffset = 0;
					canScrollUp = false;
					canScrollDown = false;
					goTo(0, -1);
				}
			}
		}
			break;
		case 2: {
			boolean hasArea = false;
			// Here scrollBarArea[0] and [1] hold the left-arrow x and right-arrow x that
			// drawOptionsMenu stored, not scroll-bar data. Each arrow box is two arrow widths by
			// one arrow height at the row's y from menuItem.
			for (int i = 0; i < GameText.optionLabels.length; i++) {
				if (i != 1) {
					if (isPointInRect(x, y, scrollBarArea[0] ,
							this.menuItem[i] , arrowImage.getWidth() << 1, arrowImage
									.getHeight())) {
						curOption = i;
						hasArea = true;
						switch (curOption) {
						case 0:
							soundOn = !soundOn;
							break;
						case 1:
							break; // 音量
						case 2:
							musicOn = !musicOn;
							break;
						case 3:
							vibrationOn = !vibrationOn;
							break;
						case 4:
							if (difficulty == 0) {
								difficulty = 2;
							} else {
								difficulty--;
							}
						}
						redrawScreen();
						break;
					}
				} else {
					if (isPointInRect(x, y, scrollBarArea[0], this.menuItem[i], optBarImage.getWidth(), arrowImage.getHeight()) ) {
						System.out.println("-----------");
						System.out.println("x="+x);
						System.out.println("y="+y);
						System.out.println("areaX="+scrollBarArea[0]);
						System.out.println("areaY="+this.menuItem[i]);
						System.out.println("areaW="+optBarImage.getWidth());
						System.out.println("areaH="+arrowImage.getHeight());
						// Volume is the tap's fraction of the bar width; a bar 100 wide tapped 37
						// pixels from its left end gives 37, and the result is clamped to 0..100.
						volume = (int)((float)(x - scrollBarArea[0]) / (float)optBarImage.getWidth() * 100f);
						System.out.println("volume_tmp="+volume);
						volume = volume > 100 ? 100 : volume;
						volume = volume < 0 ? 0 : volume;
						System.out.println("final volume="+volume);
						MusicPlayer.getInstance().setVolume(volume);
						redrawScreen();
						break;
					}
				}
			}
			// Second pass for the right arrows, which step forward; difficulty cycles 0→1→2→0.
			if (!hasArea)
				for (int i = 0; i < GameText.optionLabels.length; i++) {
					if (i != 1) {
						if (isPointInRect(x, y, scrollBarArea[1] ,
								this.menuItem[i] , arrowImage.getWidth() << 1, arrowImage
										.getHeight())) {
							curOption = i;
							hasArea = true;
							switch (curOption) {
							case 0:
								soundOn = !soundOn;
								break;
							case 1:
								break; // 音量
							case 2:
								musicOn = !musicOn;
								break;
							case 3:
								vibrationOn = !vibrationOn;
								break;
							case 4:
								if (difficulty == 2) {
									difficulty = 0;
								} else {
									difficulty++;
								}
							}
							redrawScreen();
							break;
						}
					} else {
						if (isPointInRect(x, y, scrollBarArea[0], this.menuItem[i], optBarImage.getWidth(), arrowImage.getHeight()) ) {
							volume = (int)((float)(x - scrollBarArea[0]) / (float)optBarImage.getWidth() * 100f);
							volume = volume > 100 ? 100 : volume;
							volume = volume < 0 ? 0 : volume;
							MusicPlayer.getInstance().setVolume(volume);
						}
					}
				}
			// A tap anywhere on a row's band only selects that option; the band spans 8/10 of the
			// clamped width from its first tenth.
			if (!hasArea) {
				for (int i = 0; i < GameText.optionLabels.length; i++) {
					if (isPointInRect(x, y, ScreenConfig.getInstance().getOffsetX()
							+ ScreenConfig.getInstance().getClampedWidth() / 10, this.menuItem[i], ScreenConfig.getInstance()
							.getClampedWidth() / 10 << 3, BitmapFont.lineHeight(
							0, g))) {
						curOption = i;
						hasArea = true;
						redrawScreen();
					}
				}
			}
			if (!hasArea) {
				// Soft keys follow the same cancel and confirm rules as the back and confirm keys.
				int f = hitTestSoftKeys(x, y, 2, 0);
				if (f == 0) {
					// 取消设置
					soundOn = savedSound;
					MusicPlayer.getInstance().setVolume(originalVolume);
					musicOn = savedMusic;
					difficulty = savedDifficulty;
					vibrationOn = savedVibration;
					curMenu = 0;
					curOption = 0;
					goTo(0, -1);

				} else if (f == 1) {
					// 保存设置
					if (savedSound != soundOn) {
						if (soundOn) {
							MusicPlayer.getInstance().play(0);
						} else
							try {
								MusicPlayer.getInstance().stop();
							} catch (Exception e) {
							}
					}
					savedSound = soundOn;
					savedMusic = musicOn;
					savedDifficulty = difficulty;
					savedVibration = vibrationOn;
					curMenu = 0;
					curOption = 0;
					goTo(0, -1);
				}
			}
		}
			break;
		case 3:
			handleHelpMenuPointer(x, y);
			break;
		case 5: {
			// Unlike the key version, the tap version of the sound prompt does not call
			// ScreenConfig.setInputKeys.
			int f = hitTestSoftKeys(x, y, 7, 6);
			if (f == 0) {
				goTo(0, -1);
			} else if (f == 1) {
				savedSound = true;
				soundOn = savedSound;
				MusicPlayer.getInstance().play(0);
				goTo(0, -1);
			}
		}
			break;
		case 34: {
			boolean hasArea = false;

			// up
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[0],
							scrollBarArea[1], scrollBarArea[2],
							scrollBarArea[3])) {
				hasArea = true;
				if (canScrollUp) {
					scrollOffset++;
					redrawScreen();
				}
			}
			// down
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[4],
							scrollBarArea[5], scrollBarArea[6],
							scrollBarArea[7])) {
				hasArea = true;
				if (canScrollDown) {
					scrollOffset--;
					redrawScreen();	
				}
			}
			if (!hasArea) {
				int f = hitTestSoftKeys(x, y, -1, 0);
				if (f == 0) {
				} else if (f == 1) {
					// 返回帮助菜单
					curSubMenu = 0;
					scrollOffset = 0;
					canScrollUp = true;
					canScrollDown = true;
					goTo(3, -1);
				}
			}
		}
			break;
		case 30: {
			boolean hasArea = false;
			// up
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[0],
							scrollBarArea[1], scrollBarArea[2],
							scrollBarArea[3])) {
				hasArea = true;
				if (canScrollUp) {
					scrollOffset++;
					redrawScreen();
				}
			}
			// down
			if (!hasArea
					&& isPointInRect(x, y, scrollBarArea[4],
							scrollBarArea[5], scrollBarArea[6],
							scrollBarArea[7])) {
				hasArea = true;
				if (canScrollDown) {
					scrollOffset--;
					redrawScreen();
				}
			}
			if (!hasArea) {
				int f = hitTestSoftKeys(x, y, -1, 0);
				if (f == 0) {
				} else if (f == 1) {
					// 返回帮助菜单
					curSubMenu = 0;
					scrollOffset = 0;
					canScrollUp = true;
					canScrollDown = true;
					goTo(3, -1);
				}
			}
		}
			break;
		default:
			break;
		}
	}

	public final void pointerReleased(int x, int y) {
	}

	public final void pointerDragged(int x, int y) {
	}

	/**
	 * The inequalities are strict, so edges miss: for rectX 10 and rectW 20, px 11 to 29 hit and
	 * 10 or 30 do not.
	 */
	private static boolean isPointInRect(int px, int py, int rectX,
			int rectY, int rectW, int rectH) {
		if (px > rectX && px < rectX + rectW && py > rectY
				&& py < rectY + rectH) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns 0 for the left soft key, 1 for the right and -1 otherwise. Each box is two font-1
	 * lines high, starting 1.5 lines above the clamped bottom, and 1.5 times the label's width;
	 * with lineHeight 12 and a label 40 wide the box is 60x24, starting 18 above the bottom.
	 */
	private int hitTestSoftKeys(int x, int y, int leftIndex,
			int rightIndex) {
		int startY = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
				- (BitmapFont.lineHeight(1, g) * 3) / 2;
		int h = BitmapFont.lineHeight(1, g) << 1;
		if (leftIndex != -1) {
			String str = GameText.buttonLabels[leftIndex];
			int w = BitmapFont.measureWidth(g, str, 1) * 3 / 2;
			if (isPointInRect(x, y, ScreenConfig.getInstance().getOffsetX(), startY, w, h)) {
				return 0;
			}
		}
		if (rightIndex != -1) {
			String str = GameText.buttonLabels[rightIndex];
			int w = BitmapFont.measureWidth(g, str, 1) * 3 / 2;
			if (isPointInRect(x, y, ScreenConfig.getInstance().getOffsetX()
					+ ScreenConfig.getInstance().getClampedWidth() - w, startY, w, h)) {
				return 1;
			}
		}
		return -1;
	}

	/**
	 * On a first run it creates 12 random lowercase letters and stores them as a record; the value
	 * from Math.abs(n % 25) lies in 0..24, so the letters are 'a' to 'y'. Later runs read the
	 * record with id getNextRecordID() - 1. Record store errors are only printed, and the method
	 * always ends on the sound prompt.
	 */
	public final void checkRegistration() {
		String registrationCode = null;
		try {
			RecordStore recordStore = RecordStore.openRecordStore(
					"M3GWORKSREGCODEDB", true);
			if (recordStore.getNumRecords() == 0) {
				// Generate random string
				Random random = new Random();
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < 12; i++) {
					int number = random.nextInt();

					int k = Math.abs(number % 25) + 'a';

					sb.append((char) k);
				}
				registrationCode = sb.toString();
				byte[] b = registrationCode.getBytes();
				recordStore.addRecord(b, 0, b.length);
			} else {
				byte[] b = recordStore
						.getRecord(recordStore.getNextRecordID() - 1);
				if (b != null) {
					registrationCode = new String(b);
					registrationCode.equals("SAMPLEUSER");
				}
			}
			recordStore.closeRecordStore();

		} catch (RecordStoreFullException ex) {
			ex.printStackTrace();
		} catch (RecordStoreNotFoundException ex) {
			ex.printStackTrace();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		goTo(5, -1);
	}

	/**
	 * Loads every image on demand when bgImage is null, draws the centred background and the
	 * title, then the soft-key labels at the bottom corners inset by a fifth of a line height; an
	 * index of -1 leaves that corner empty.
	 */
	private void drawHeader(int leftIndex, int rightIndex) {
		if (bgImage == null) {
			loadImages();
		}
		Image tmpImage = bgImage;
		g.drawImage(tmpImage, this.getWidth() / 2, this.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(titleImage, this.getWidth() / 2, ScreenConfig.getInstance().getOffsetY() + (titleImage
				.getHeight() / 5 << 1), Graphics.HCENTER | Graphics.TOP);
		int border = BitmapFont.lineHeight(1, g) / 5;
		if (leftIndex != -1) {
			String str = GameText.buttonLabels[leftIndex];
			BitmapFont.drawWrappedText(str, str.length(), g, ScreenConfig.getInstance().getClampedWidth(),
					ScreenConfig.getInstance().getOffsetX() + border,
					ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
							- BitmapFont.lineHeight(1, g), 0, 1000, 0,
					0xffe99a00, 1, 1);
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			BitmapFont.lineHeight(1, g);
			BitmapFont.measureWidth(g, str, 1);
			BitmapFont.lineHeight(1, g);
		}
		if (rightIndex != -1) {
			String str = GameText.buttonLabels[rightIndex];
			int w = BitmapFont.measureWidth(g, str, 1);
			BitmapFont.drawWrappedText(str, str.length(), g, ScreenConfig.getInstance().getClampedWidth(),
					ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() - w - border,
					ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
							- BitmapFont.lineHeight(1, g), 0, 1000, 0,
					0xffe99a00, 1, 1);
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			BitmapFont.lineHeight(1, g);
			BitmapFont.measureWidth(g, str, 1);
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			BitmapFont.lineHeight(1, g);
		}
	}

	/**
	 * Draws text entries from up to down between left and right, keeping room for a scroll bar one
	 * arrow wide at the right. drawWrappedText receives up and down as its visible band and
	 * returns the next y and the line count; these decide the scroll flags and the thumb size, and
	 * the tap zones end up in scrollBarArea.
	 */
	private void drawScrollList(String[] list, int up, int down, int left,
			int right, boolean drawSeparator) {
		int charHeight = BitmapFont.lineHeight(1, g);
		int startY = up;
		// With up 100, lineHeight 12 and scrollOffset -2, the text starts at 76, above the visible
		// top, so canScrollUp becomes true.
		int offset = up + scrollOffset * charHeight;
		int width = right - left - arrowColorImage.getWidth();
		int endY = offset;
		if (offset < up) {
			canScrollUp = true;
		} else {
			canScrollUp = false;
		}
		int totalLines = 0;
		for (int i = 0; i < list.length; i++) {
			int color = 0xffffd0d0;
			if (drawSeparator) {
				color = i % 2 == 0 ? 0xffffd0d0 : 0xffe99a00;
			}
			int[] lines = BitmapFont.drawWrappedText(list[i],
					list[i].length(), g, width, left, endY, startY, down,
					0, color, 1, 1);
			endY = lines[0];
			totalLines += lines[1];
		}
		// canScrollDown holds while the last entry ends below the visible bottom.
		if (endY > down) {
			canScrollDown = true;
		} else {
			canScrollDown = false;
		}
		g.setColor(0x353535);
		g.drawLine(right - arrowColorImage.getWidth(), up
				- arrowColorImage.getHeight() / 2, right
				- arrowColorImage.getWidth(), down + arrowColorImage.getHeight() / 2
				- arrowColorImage.getHeight());
		g.drawLine(right - 1, up - arrowColorImage.getHeight() / 2, right - 1, down
				+ arrowColorImage.getHeight() / 2 - arrowColorImage.getHeight());
		// The same arrow image rotated 90 and 270 degrees serves as the up and down caps of the
		// scroll bar.
		g.drawRegion(arrowColorImage, 0, 0, arrowColorImage.getWidth(),
				arrowColorImage.getHeight(), Sprite.TRANS_ROT90, right, up
						- arrowColorImage.getHeight() / 2, Graphics.RIGHT
						| Graphics.TOP);
		g.drawRegion(arrowColorImage, 0, 0, arrowColorImage.getWidth(),
				arrowColorImage.getHeight(), Sprite.TRANS_ROT270, right, down
						+ arrowColorImage.getHeight() / 2, Graphics.RIGHT
						| Graphics.BOTTOM);
		g.drawRect(left - (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 4, up
				- arrowColorImage.getHeight() / 2, right
				- (left - (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 4)
				- arrowColorImage.getWidth() - 2, down - up
				+ arrowColorImage.getHeight() - 1);
		int textHeight = totalLines * charHeight;
		// 滚动条轨道高度
		int trackHeight = down - up - (arrowColorImage.getHeight() << 1)
				+ arrowColorImage.getHeight();
		int scrollBarHeight;
		// The thumb fills the track when all text fits; otherwise it is scaled by visible/total
		// height. A track of 80, a visible height of 100 and text 200 high give a thumb of 40.
		if (textHeight <= trackHeight) {
			scrollBarHeight = trackHeight;
		} else {
			scrollBarHeight = (int) (trackHeight * ((float) (down - up) / (float) textHeight));
		}
		// The denominator reduces to textHeight and startY - offset equals -scrollOffset *
		// charHeight; scrollOffset -3, charHeight 12, textHeight 200 and track 80 give 36 * 80 /
		// 200 = 14.
		int offsetScrollY = (int) (trackHeight
				* ((float) (startY - offset) / (float) (offset + textHeight - offset)));
		// When nothing more lies below, the thumb is pinned to the bottom of the track.
		if (!canScrollDown) {
			offsetScrollY = down - up - (arrowColorImage.getHeight() << 1)
					+ arrowColorImage.getHeight() - scrollBarHeight;
		}
		g.setColor(0x1c1c1c);
		int scrollRectX = right - arrowColorImage.getWidth() + 1;
		int scrollRectY = up - arrowColorImage.getHeight() / 2
				+ arrowColorImage.getHeight() + offsetScrollY;
		g
				.fillRect(scrollRectX, scrollRectY,
						arrowColorImage.getWidth() - 2, scrollBarHeight);

		// The up zone runs from the track top to the thumb's top and the down zone from the
		// thumb's bottom to the track end, each two arrow widths wide.
		scrollBarArea[0] = right - arrowColorImage.getWidth();
		scrollBarArea[1] = up - arrowColorImage.getHeight() / 2;
		scrollBarArea[2] = arrowColorImage.getWidth() << 1;
		scrollBarArea[3] = scrollRectY - scrollBarArea[1];
		scrollBarArea[4] = right - arrowColorImage.getWidth();
		scrollBarArea[5] = scrollRectY + scrollBarHeight;
		scrollBarArea[6] = arrowColorImage.getWidth() << 1;
		scrollBarArea[7] = down + arrowColorImage.getHeight() / 2
				- scrollBarArea[5];

	}

	/**
	 * The parameter curMenu shadows the field, so the help menu can pass curSubMenu. Rows are two
	 * font-0 lines apart and each row's y goes into menuItem[i], so there can be at most eight
	 * items.
	 */
	private void drawMenuItems(String[] items, int curMenu, int startY) {
		int charHeight = BitmapFont.lineHeight(0, g);
		for (int i = 0; i < items.length; i++) {
			int y = startY
					+ i
					* ((charHeight) + 
							charHeight);

			menuItem[i] = y;
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			itemLineImage.getWidth();
			itemLineImage.getWidth();
			BitmapFont.lineHeight(0, g);
			String str = items[i];
			int color = 0xffffd0d0;
			if (i == curMenu) {
				color = 0xffe99a00;

				// The highlight band is 5/3 line heights tall, centred on the text; its first two
				// and last two pixel rows use the line image and the rest the background image.
				// charHeight 12 gives a band of 20 starting 4 above y.
				int itemH = charHeight * 5 / 3;
				for (int j = 0; j < itemH; j++) {
					if (j < 2) {
						g
								.drawImage(itemLineImage, this.getWidth() / 2, y
										- (itemH - charHeight) / 2 + j, Graphics.HCENTER
										| Graphics.TOP);
					} else if (j >= itemH - 2) {
						g
								.drawImage(itemLineImage, this.getWidth() / 2, y
										- (itemH - charHeight) / 2 + j, Graphics.HCENTER
										| Graphics.TOP);
					} else {
						g.drawImage(itemBgImage, this.getWidth() / 2, y
								- (itemH - charHeight) / 2 + j,
								Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
			BitmapFont.drawWrappedText(str, str.length(), g, ScreenConfig.getInstance()
					.getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), y, 0, 1000, 0, color,
					0, 2);
		}
	}

	/**
	 * 切换到指定界面
	 */
	public final void goTo(int nextState, int curLevel) {
		// Input stays locked while the screen changes. Because bgColor is first opaque black, the
		// first redraw of the old state ends up as a black screen; the curLevel argument, when not
		// -1, also updates Level's current index. The new state is then drawn with a transparent
		// fill, and level select is drawn a second time so that its final crosshair uses scale 4.
		lockKeyEvent = true;
		bgColor = 0xff000000;
		redrawScreen();
		if (curLevel != -1) {
			this.curLevel = curLevel;
			Level.setCurrentIndex(this.curLevel);
		}
		setState(nextState);
		bgColor = 0x000000;
		if (nextState == 1) {
			scale = 2;
		}
		redrawScreen();
		if (nextState == 1) {
			scale = 4;
		}
		redrawScreen();
		lockKeyEvent = false;
	}

	/**
	 * 填充当前背景颜色
	 */
	private void fillBackground() {
		// One row of bgColor is drawn per screen line with alpha processing on, so the alpha byte
		// decides the result: 0xff000000 paints opaque black and 0x000000 leaves the buffer
		// unchanged.
		int[] colors = new int[this.getWidth()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = bgColor;
		for (int j = 0; j < this.getHeight(); j++)
			g.drawRGB(colors, 0, this.getWidth(), 0, j, this.getWidth(), 1, true);
	}

	/**
	 * Shows the loading bar once at 0 progress, then hands off to ResourceLoader; the level is
	 * selected in Level before loading starts.
	 */
	private void startLevel(int selectedLevelId) {
		curLevel = selectedLevelId;
		Level.setCurrentIndex(curLevel);
		setState(9);
		redrawScreen();
		// 加载关卡
		ResourceLoader.getInstance();
		ResourceLoader.startLoading();
	}

	/**
	 * Options screen: each row shows a label and either left/right arrows around a value or, for
	 * row 1, a volume bar. Rows step by fontHeight + fontHeight/3*4; with fontHeight 12 that is 12
	 * + 16 = 28. Values come from optionValues: 0/1 for on/off, 5/6 for vibration and 2 +
	 * difficulty for the difficulty names.
	 */
	private void drawOptionsMenu() {
		drawHeader(2, 0);

		// 绘制标志图标
		int titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
				+ ((titleImage.getHeight() / 5) << 1)
				+ ((titleImage.getHeight() / 5) << 1);
		g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
				| Graphics.TOP);
		int startY = titleY + thumbImage.getHeight() + ((titleImage.getHeight() / 5) << 1);
		String o1 = soundOn ? GameText.optionValues[0]
				: GameText.optionValues[1];
		String o2 = musicOn ? GameText.optionValues[0]
				: GameText.optionValues[1];
		String o4 = vibrationOn ? GameText.optionValues[5]
				: GameText.optionValues[6];
		String o5 = GameText.optionValues[2 + difficulty];

		for (int i = 0; i < GameText.optionLabels.length; i++) {
			int fontHeight = BitmapFont.lineHeight(1, g);
			int border = fontHeight / 3 << 2;
			int y = startY + i * (fontHeight + border);
			menuItem[i] = y;
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			ScreenConfig.getInstance();
			BitmapFont.lineHeight(0, g);
			String comboKey = GameText.optionLabels[i];

			int color1 = 0xffffd0d0;
			int h = fontHeight * 5 / 3;
			if (i == curOption) {
				color1 = 0xffe99a00;
				// The highlight is centred on a quarter of the clamped width: a strip a sixth of
				// the width drawn to the left and its mirror to the right, with two line rows at
				// the top and two at the bottom.
				int tmpx = ScreenConfig.getInstance().getClampedWidth() / 4;
				int tmpy = y;
				for (int j = 0; j < h; j++) {
					g.drawRegion(itemBgImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6,
							itemBgImage.getHeight(), Sprite.TRANS_NONE,
							ScreenConfig.getInstance().getOffsetX() + tmpx, tmpy
									- (h - fontHeight) / 2 + j,
							Graphics.RIGHT | Graphics.TOP);
					g.drawRegion(itemBgImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6,
							itemBgImage.getHeight(), Sprite.TRANS_MIRROR,
							ScreenConfig.getInstance().getOffsetX() + tmpx, tmpy
									- (h - fontHeight) / 2 + j,
							Graphics.LEFT | Graphics.TOP);
				}
				for (int j = 0; j < 2; j++) {
					g.drawRegion(itemLineImage, 0, 0,
									ScreenConfig.getInstance().getClampedWidth() / 6,
									itemLineImage.getHeight(),
									Sprite.TRANS_NONE, ScreenConfig.getInstance().getOffsetX() + tmpx, tmpy
									- (h - fontHeight) / 2 + j,
							Graphics.RIGHT | Graphics.TOP);
					g.drawRegion(itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6,
							itemLineImage.getHeight(), Sprite.TRANS_MIRROR,
							ScreenConfig.getInstance().getOffsetX() + tmpx, tmpy
									- (h - fontHeight) / 2 + j,
							Graphics.LEFT | Graphics.TOP);
				}
				for (int j = 0; j < 2; j++) {
					g
							.drawRegion(itemLineImage, 0, 0,
									ScreenConfig.getInstance().getClampedWidth() / 6,
									itemLineImage.getHeight(),
									Sprite.TRANS_NONE, ScreenConfig.getInstance().getOffsetX() + tmpx, tmpy
											+ fontHeight + (h - fontHeight) / 2
											- 1 - j, Graphics.RIGHT
											| Graphics.TOP);
					g.drawRegion(itemLineImage, 0, 0,
							ScreenConfig.getInstance().getClampedWidth() / 6, itemLineImage.getHeight(),
							Sprite.TRANS_MIRROR, ScreenConfig.getInstance().getOffsetX() + tmpx, tmpy
									+ fontHeight + (h - fontHeight) / 2 - 1
									- j, Graphics.LEFT | Graphics.TOP);
				}
			}
			int widthTxt = (ScreenConfig.getInstance().getClampedWidth() / 5 << 1);
			BitmapFont.drawWrappedText(comboKey, comboKey.length(), g,
					widthTxt, ScreenConfig.getInstance().getOffsetX(), y, 0, 1000, 0, color1,
					1, 3);
			// Controls start after the label column (2/5 of the clamped width) plus one line
			// height of gap.
			int arrowX = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() / 5 << 1)
					+ fontHeight;
			int arrowY = y - (h - fontHeight) / 2 + h / 2;
			// 右箭头的横坐标，音量条时为0
			int rightArrowX = 0;
			String param = null;
			if (i != 1) {
				g.drawImage(arrowImage, arrowX, arrowY, Graphics.LEFT
						| Graphics.VCENTER);
				g.drawImage(optBgImage, arrowX + arrowImage.getWidth() + 1,
						arrowY, Graphics.LEFT | Graphics.VCENTER);
				if (i == 0) {
					param = o1;
				} else if (i == 2) {
					param = o2;
				} else if (i == 3) {
					param = o4;
				} else if (i == 4) {
					param = o5;
				}
				// param is null only for row 1, which never reaches this branch, so the five-row
				// layout must keep volume at index 1.
				BitmapFont.drawWrappedText(param, param.length(), g,
						optBgImage.getWidth(), arrowX + arrowImage.getWidth() + 1, y,
						0, 1000, 0, 0xffffd0d0, 1, 2);
				rightArrowX = arrowX + arrowImage.getWidth() + 1
						+ optBgImage.getWidth() + 1;
				g.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(),
						arrowImage.getHeight(), Sprite.TRANS_MIRROR, rightArrowX,
						arrowY, Graphics.LEFT | Graphics.VCENTER);
			} else {
				g.drawImage(optBarImage, arrowX, arrowY, Graphics.LEFT
						| Graphics.VCENTER);
				// The mark travels over the bar width minus its own width, using the player's live
				// volume: bar 100, mark 10 and volume 50 give arrowX + 45.
				int markX = arrowX
						+ (optBarImage.getWidth() - optMarkImage.getWidth())
						* MusicPlayer.getInstance().getVolume() / 100;
				g.drawImage(optMarkImage, markX, arrowY, Graphics.LEFT
						| Graphics.VCENTER);
			}
			// The arrow x positions are stored for the option taps; every row overwrites them, so
			// the last row's values remain.
			scrollBarArea[0] = arrowX;
			scrollBarArea[1] = rightArrowX - arrowImage.getWidth();
			if (i != 1) {
				arrowImage.getWidth();
				arrowImage.getHeight();
				arrowImage.getWidth();
				arrowImage.getHeight();
			} else {
				optBarImage.getWidth();
				arrowImage.getHeight();
			}
		}

		fillBackground();
		this.flushGraphics();
		if (midlet.getDisplay().getCurrent() != this) {
			midlet.getDisplay().setCurrent(this);
		}
	}

	/**
	 * A tap on a help tab only selects it; the right soft key opens the selected tab and the left
	 * one returns to the main menu.
	 */
	private void handleHelpMenuPointer(int x, int y) {
		boolean hasArea = false;
		for (int i = 0; i < GameText.helpTabs.length; i++) {
			if (isPointInRect(x, y, ScreenConfig.getInstance().getOffsetX()
					+ (ScreenConfig.getInstance().getClampedWidth() - itemLineImage.getWidth()) / 2,
					menuItem[i], itemLineImage.getWidth(),
					BitmapFont.lineHeight(0, g))) {
				curSubMenu = i;
				hasArea = true;
				redrawScreen();
			}
		}
		if (!hasArea) {
			int f = hitTestSoftKeys(x, y, 2, 0);
			if (f == 0) {
				curMenu = 0;
				curSubMenu = 0;
				goTo(0, -1);
			} else if (f == 1) {
				switch (curSubMenu) {
				case 0:
					goTo(30, -1);
					break;
				case 1:
					goTo(34, -1);
					break;
				default:
					break;
				}
			}
		}
	}

	private void drawAboutScreen() {
		drawHeader(-1, 0);
		// On size class 0, one exact about line gets a space inserted so the wrapper can break it;
		// the change is written into the shared array, so it lasts for the rest of the run.
		if (ScreenConfig.getInstance().getSizeClass() == 0) {
			for (int i = 0; i < GameText.aboutLines.length; i++) {
				if (GameText.aboutLines[i].equals("support@studio.example")) {
					GameText.aboutLines[i] = "support@ studio.example";
				}
			}
		}
		int titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
				+ ((titleImage.getHeight() / 5) << 1)
				+ ((titleImage.getHeight() / 5) << 1);
		g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
				| Graphics.TOP);

		int startY = titleY + thumbImage.getHeight() + titleImage.getHeight()
				/ 5 * 3 + BitmapFont.lineHeight(0, g) / 2;
		int ySmall = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()
				- (BitmapFont.lineHeight(0, g) << 1);
		int x = ScreenConfig.getInstance().getOffsetX()
				+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2
				+ (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 4;
		int width = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()
				- (ScreenConfig.getInstance().getClampedWidth() - titleImage.getWidth()) / 2;
		drawScrollList(GameText.aboutLines, startY, ySmall, x,
				width, false);

		BitmapFont.drawWrappedText(GameText.screenTitles[4],
				GameText.screenTitles[4].length(), g,
				ScreenConfig.getInstance().getClampedWidth(), x, startY - BitmapFont.lineHeight(0, g) / 2 * 3, 0,
				1000, 0, 0xffe99a00, 0, 1);
		fillBackground();
		this.flushGraphics();
		if (midlet.getDisplay().getCurrent() != this) {
			midlet.getDisplay().setCurrent(this);
		}
	}

	private void drawLoadingBar() {
		drawHeader(-1, -1);
		int titleY = ScreenConfig.getInstance().getOffsetY() + titleImage.getHeight()
				+ ((titleImage.getHeight() / 5) << 1)
				+ ((titleImage.getHeight() / 5) << 1);
		g.drawImage(thumbImage, this.getWidth() / 2, titleY, Graphics.HCENTER
				| Graphics.TOP);

		int loadY = ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 5 << 2);
		// Number of bar cells: the clamped width less four cells' width, divided by the cell
		// width. Width 240 and cells 10 wide give 20 cells, centred with loadX = offsetX + 20.
		int width = (ScreenConfig.getInstance().getClampedWidth() - (loadFullImage.getWidth() << 2)) / loadFullImage.getWidth();
		int loadX = ScreenConfig.getInstance().getOffsetX()
				+ (ScreenConfig.getInstance().getClampedWidth() - width * loadFullImage.getWidth()) / 2;
		BitmapFont.drawWrappedText(GameText.screenTitles[8],
				GameText.screenTitles[8].length(), g,
				ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), loadY, 0, 1000, 0,
				0xffffd0d0, 0, 2);
		loadY += BitmapFont.lineHeight(0, g);
		for (int i = 0; i < width; i++) {
			g.drawImage(loadEmptyImage, loadX + i * loadFullImage.getWidth()
					+ loadFullImage.getWidth() / 2, loadY + loadFullImage.getHeight()
					/ 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		// Loader progress is a percentage; at 45% of 20 cells, 9 full cells are drawn over the
		// empty ones.
		int realLoadWidth = (int) (width * (ResourceLoader.getInstance().getProgress() / 100f));
		for (int i = 0; i < realLoadWidth; i++) {
			g.drawImage(loadFullImage, loadX + i * loadFullImage.getWidth()
					+ loadFullImage.getWidth() / 2, loadY + loadFullImage.getHeight()
					/ 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		this.flushGraphics();
	}

	/**
	 * Clears the whole canvas to black and draws the message wrapped to the full width, then shows
	 * it.
	 */
	public final void showMessage(String message) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(255, 255, 255);
		BitmapFont.drawWrappedText(message, message.length(), g, this.getWidth(), 0,
				0, 0, this.getHeight(), 0, 0xffffd0d0,
				0, 1);
		this.flushGraphics();
		if (midlet.getDisplay().getCurrent() != this) {
			midlet.getDisplay().setCurrent(this);
		}
	}

	/**
	 * Reads saved progress: a first run creates a marker record and a "0" record, and a store
	 * holding one record gets the "0" record added. Otherwise record 2 is parsed as the highest
	 * reached level index. Levels 0 through that index are marked completed, so the first level is
	 * always unlocked. Parse or index errors skip the rest of the outer try, including loadImages.
	 */
	public static void loadProgress() {
		try {
			int level = 0;
			try {
				RecordStore progressDb = RecordStore.openRecordStore(
						"m3gworksSpecialPoliceDB", true);
				try {
				byte[] b;
				if (progressDb.getNumRecords() == 0) {
					b = "notreged".getBytes();
					progressDb.addRecord(b, 0, b.length);
					b = "0".getBytes();
					progressDb.addRecord(b, 0, b.length);
					level = 0;
				} else if (progressDb.getNumRecords() == 1) {
					b = "0".getBytes();
					progressDb.addRecord(b, 0, b.length);
					level = 0;
				} else {
					b = progressDb.getRecord(2);
					if (b == null) {
						level = 0;
					} else {
						String lvl = new String(b);
						level = Integer.parseInt(lvl);
					}
				}
				} finally {
					progressDb.closeRecordStore();
				}
			} catch (RecordStoreFullException ex) {
				ex.printStackTrace();
			} catch (RecordStoreNotFoundException ex) {
				ex.printStackTrace();
			} catch (RecordStoreException ex) {
				ex.printStackTrace();
			}

			Vector vector = Level.getLevels();
			int count = level;
			for (int i = 0; i < count + 1; i++) {
				Level l = (Level) vector.elementAt(i);
				l.completed = true;
			}
			loadImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads in this order; an exception stops the remaining loads, while the images already loaded
	 * stay set.
	 */
	public static void loadImages() {
		try {
			titleImage = Image.createImage("/res/image2d/menu_title.png");
			bgImage = Image.createImage("/res/image2d/menu_bg.png");
			loadEmptyImage = Image.createImage("/res/image2d/menu_load_0.png");
			loadFullImage = Image.createImage("/res/image2d/menu_load_1.png");
			itemBgImage = Image.createImage("/res/image2d/menu_item_bg.png");
			itemLineImage = Image.createImage("/res/image2d/menu_item_line.png");
			thumbImage = Image.createImage("/res/image2d/menu_thumb.png");
			arrowImage = Image.createImage("/res/image2d/menu_arrow.png");
			arrowColorImage = Image.createImage("/res/image2d/menu_arrow_color.png");

			optBgImage = Image.createImage("/res/image2d/menu_opt_bg.png");
			optBarImage = Image.createImage("/res/image2d/menu_opt_bar.png");
			optMarkImage = Image.createImage("/res/image2d/menu_opt_mark.png");
			mapImage = Image.createImage("/res/image2d/menu_map.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * After this, the next drawHeader reloads every image because bgImage is null.
	 */
	public static void unloadImages() {
		titleImage = null;
		bgImage = null;
		loadEmptyImage = null;
		loadFullImage = null;
		itemBgImage = null;
		itemLineImage = null;
		thumbImage = null;
		arrowImage = null;
		arrowColorImage = null;

		optBgImage = null;
		optBarImage = null;
		optMarkImage = null;
		mapImage = null;
	}

	public final void run() {
	}

	protected final void sizeChanged(int w, int h) {
	}

	public final boolean getSavedSound() {
		return savedSound;
	}

	public final void setSavedSound(boolean savedSound) {
		// Sets the saved value and the working copy together, so a later options cancel keeps this
		// value.
		this.savedSound = this.soundOn = savedSound;
	}

	public final boolean getSavedMusic() {
		return savedMusic;
	}

	public final void setSavedMusic(boolean savedMusic) {
		this.savedMusic = this.musicOn = savedMusic;
	}

	/**
	 * Difficulty lies in 0..2 and indexes optionValues after an offset of 2.
	 */
	public final int getSavedDifficulty() {
		return savedDifficulty;
	}

	public final boolean getSavedVibration() {
		return savedVibration;
	}

	public final void setSavedVibration(boolean savedVibration) {
		this.savedVibration = this.vibrationOn = savedVibration;
	}
}
