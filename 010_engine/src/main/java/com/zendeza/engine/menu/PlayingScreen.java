/*
 * Draws the in-game HUD over the play area: health, a pause icon, the current weapon's clip and
 * counter, ejected casing animations, short-lived bullet holes, the crosshair, a status animation,
 * blinking hint or custom messages and a red hurt tint. One shared instance keeps animation state
 * between frames. The public trigger methods only set flags, slots or frame counters, and drawHud
 * consumes that state on each paint. drawHud relies on loadImages having filled the static images
 * and on reset having created casingFrames. Any exception during a draw is latched in err, after
 * which the HUD stays blank until reset; the weapon and ammo widget rectangles are published in
 * weaponBounds and ammoBounds.
 */
package com.zendeza.engine.menu;

import com.zendeza.util.RandomHolder;
import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.GameCanvasView;
import com.zendeza.engine.ScreenConfig;
import com.zendeza.engine.text.GameText;
import com.zendeza.engine.font.BitmapFont;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.progress.Trigger;
import com.zendeza.engine.progress.Weapon;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayingScreen {
	/**
	 * Created on the first getInstance call; reset, not a new instance, clears the per-level
	 * state.
	 */
	private static PlayingScreen _instance;

	/**
	 * -1 until start moves it to 0; reset returns it to -1, and no other value is assigned in this
	 * class.
	 */
	private int _phase = -1;

	public static PlayingScreen getInstance() {
		if (_instance == null)
			_instance = new PlayingScreen();
		return _instance;
	}

	/**
	 * Custom text from showMessage; it takes priority over the hint messages and is cleared by
	 * drawHud once _messageDuration has elapsed since _messageTime.
	 */
	private String _message = null;
	private long _messageTime = 0;
	/**
	 * Start of the current blink cycle in ms, with 0 meaning not started. One value is shared by
	 * every blinking element (clip silhouettes, ammo counter, message), so they blink in step; the
	 * first check in a frame that finds 0 sets it to the current time.
	 */
	private long blinkStart = 0;

	private int pendingState = -1;
	private static Image crosshairImage = null;
	public static Image crosshairMask = null;
	private static Image holeImage = null;
	private static Image healthImage = null;
	public static Image pauseImage = null;
	/**
	 * Frames of the status animation; loadImages creates two of them, ps_ws_0 and ps_ws_1.
	 */
	private static Image[] weaponStatusImages = null;
	private static Image weaponImage = null;
	/**
	 * Translucent gray copy of weaponImage built by toSilhouette, drawn under the colored sprites
	 * so the unfilled clip slots show.
	 */
	private static Image weaponGrayImage = null;

	/**
	 * Index into weaponStatusImages; any value at or above its length, such as 999 after reset,
	 * means no animation is playing.
	 */
	private int statusFrame = 999;
	/**
	 * Current column of the crosshair strip, advanced once per drawn frame and wrapped back to 0.
	 */
	private int crosshairFrame = 0;
	/**
	 * 0 selects the pistol's normal pose and round layout (weaponRects row 0), 1 selects the
	 * reload pose (row 1).
	 */
	private int reloadState = 0;
	/**
	 * Four slots for ejected casings: -1 is idle, and 0 to 3 is the animation frame to draw next.
	 * The array is null until reset creates it.
	 */
	private int[] casingFrames;

	/**
	 * Five hole slots of {x, y, spawn time in ms}; a slot is free when x and y are both -1. The
	 * array starts as zeros, which count as occupied but long expired, so the first
	 * drawBulletHoles call frees them if reset has not.
	 */
	private long[][] bulletHoles = new long[5][3];

	/**
	 * Screen rectangle {x, y, width, height} around the ammo icon. It is rewritten only on frames
	 * where the counter is visible, so it keeps the last drawn values while the counter blinks
	 * off.
	 */
	public int[] ammoBounds = new int[4];
	/**
	 * Screen rectangle {x, y, width, height} covering the weapon sprite or clip display, rewritten
	 * on every draw of a recognised weapon.
	 */
	public int[] weaponBounds = new int[4];

	/**
	 * How long the current message stays up after _messageTime: 3000 ms for showMessage text,
	 * Long.MAX_VALUE while a hint is shown.
	 */
	private long _messageDuration = 3000;
	/**
	 * Progress marker appended to err, so a caught exception tells how far the draw got: 0 before
	 * the layout lookups, 1 after the level role, 2 after the weapon record, 15 when finished.
	 */
	private int drawStep = 0;

	/**
	 * Non-null after drawHud caught an exception, holding the exception text and drawStep. While
	 * it is set, drawHud draws nothing except the state 1 fill. Only reset clears it.
	 */
	private String err = null;

	/**
	 * Set by showHurtEffect; the next HUD draw tints the play area red once.
	 */
	private boolean hurt = false;

	/**
	 * Paints one HUD frame and advances the frame-based animations (crosshair, status frames,
	 * casings, pistol reload pose), so their speed follows the call rate. Positions are relative
	 * to the ScreenConfig clamped area and are mostly anchored to its bottom edge.
	 */
	public final void drawHud(Graphics g, GameCanvasView gc) {
		if (MenuScreen.getInstance().isActive()) {
			return;
		}

		// States 1 and 3 replace the HUD with a full-canvas fill in the level's fade color. State
		// 3 is tested after err, so a latched error suppresses that fill but not the state 1 one.
		if (GameStateManager.getInstance().getState() == 1) {
			// 背景色で塗りつぶす
			int fillColor = Level.getCurrent().fadeColor;

			// 一行分の色配列を作成
			int[] lineColors = new int[gc.getWidth()];
			for (int x = 0; x < lineColors.length; x++) {
				lineColors[x] = fillColor;
			}

			// 画面全体を塗りつぶす
			for (int y = 0; y < gc.getHeight(); y++) {
				// drawRGB with processAlpha true blends the fill whenever its alpha is below 0xFF;
				// the one row array is reused for every y.
				g.drawRGB(lineColors, 0, gc.getWidth(), 0, y, gc.getWidth(), 1,
						true);
			}
			return;
		} else if (err != null) {
			// Only sets the color; nothing is drawn until reset clears err.
			g.setColor(0x000000);
			return;
		} else if (GameStateManager.getInstance().getState() == 3) {
			// 背景色で塗りつぶす
			int fillColor = Level.getCurrent().fadeColor;

			// 一行分の色配列を作成
			int[] lineColors = new int[gc.getWidth()];
			for (int x = 0; x < lineColors.length; x++) {
				lineColors[x] = fillColor;
			}

			// 画面全体を塗りつぶす
			for (int y = 0; y < gc.getHeight(); y++) {
				g.drawRGB(lineColors, 0, gc.getWidth(), 0, y, gc.getWidth(), 1,
						true);
			}
			return;
		}
		try {
			long ct = System.currentTimeMillis();

			drawStep = 0;
			// The size class, 0 to 4, indexes every per-size table below; a value outside that
			// range throws and latches err.
			int idx = ScreenConfig.getInstance().getSizeClass();
			// The level's mapLayer supplies the health value and the point where the crosshair and
			// status frames are centred.
			Role role = Level.getCurrent().mapLayer;
			drawStep = 1;
			// A null weapon, or one whose index is outside recordIndex, skips every weapon widget
			// as well as the bullet holes, crosshair, status frames and messages; only health,
			// pause and the hurt tint are drawn then.
			Weapon weapon = Progress.getInstance().getCurrentRecord();
			drawStep = 2;

			// gap is a fifth of font 0's line height, e.g. a 15 px line gives a 3 px margin.
			int ch = BitmapFont.lineHeight(0, g);

			int gap = ch / 5;

			// Health
			g.drawImage(healthImage, ScreenConfig.getInstance().getOffsetX()
					+ ((ScreenConfig.getInstance().getClampedWidth() / 3) << 1),
					ScreenConfig.getInstance().getOffsetY()
							+ ScreenConfig.getInstance().getClampedHeight(),
					Graphics.BOTTOM | Graphics.LEFT);
			// The health icon just drawn sits two thirds across the clamped width, e.g. a width of
			// 240 gives 240 / 3 << 1 = 160 px from offsetX.
			String str = new StringBuffer().append(role.getHp()).toString();
			// The y argument centres the text vertically on the health icon: bottom - line - (icon
			// - line) / 2, e.g. an icon of 20 and a line of 14 put the text top 17 px above the
			// bottom edge.
			BitmapFont
					.drawWrappedText(
							str,
							str.length(),
							g,
							((ScreenConfig.getInstance().getClampedWidth() / 3) << 1)
									+ healthImage.getWidth()
									+ BitmapFont.measureWidth(g, "100", 0),
							ScreenConfig.getInstance().getOffsetX(),
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance()
											.getClampedHeight()
									- BitmapFont.lineHeight(0, g)
									- (healthImage.getHeight() - BitmapFont
											.lineHeight(0, g)) / 2,
							0, 1000, 0, 0xFFFFD0D0, 0, 3);

			// Pause
			g.drawImage(pauseImage, ScreenConfig.getInstance().getOffsetX()
					+ ScreenConfig.getInstance().getClampedWidth(),
					ScreenConfig.getInstance().getOffsetY()
							+ ScreenConfig.getInstance().getClampedHeight(),
					Graphics.BOTTOM | Graphics.RIGHT);

			// 武器の状態
			if (weapon != null && weapon.index >= 0
					&& weapon.index < Progress.getInstance().recordIndex.length) {

				// Rows are the size classes 0 to 4, each holding nine {x, y, width, height}
				// regions of weaponImage. Regions 0 and 1 are the pistol in its two poses and 2 is
				// its per-round sprite; 3 and 4 are the submachine round and casing, 5 and 6 the
				// rifle's, 7 and 8 the shotgun's.
				int[][][] weaponRectsBySize = {
						{ { 0, 0, 22, 20 }, { 22, 0, 22, 20 },
								{ 72, 13, 6, 6 }, { 44, 14, 13, 3 },
								{ 44, 0, 9, 13 }, { 57, 14, 15, 3 },
								{ 53, 0, 6, 14 }, { 72, 0, 6, 13 },
								{ 59, 0, 13, 13 } }, // very small
						{ { 0, 0, 30, 28 }, { 30, 0, 30, 28 },
								{ 99, 18, 8, 8 }, { 60, 20, 19, 4 },
								{ 60, 0, 13, 19 }, { 79, 20, 20, 4 },
								{ 73, 0, 9, 20 }, { 99, 0, 8, 18 },
								{ 82, 0, 17, 16 } }, // small
						{ { 0, 0, 40, 37 }, { 40, 0, 40, 37 },
								{ 134, 24, 10, 10 }, { 80, 28, 26, 6 },
								{ 80, 0, 17, 25 }, { 106, 28, 28, 6 },
								{ 97, 0, 12, 28 }, { 134, 0, 10, 22 },
								{ 109, 0, 23, 23 } }, // normal
						{ { 0, 0, 53, 48 }, { 53, 0, 53, 48 },
								{ 178, 31, 14, 14 }, { 106, 37, 34, 8 },
								{ 107, 0, 22, 30 }, { 141, 37, 37, 8 },
								{ 129, 0, 15, 37 }, { 178, 0, 14, 30 },
								{ 146, 0, 31, 32 } }, // large
						{ { 0, 0, 60, 54 }, { 60, 0, 60, 54 },
								{ 199, 38, 16, 16 }, { 120, 44, 37, 10 },
								{ 120, 0, 26, 35 }, { 157, 44, 42, 10 },
								{ 146, 0, 16, 42 }, { 198, 0, 16, 34 },
								{ 162, 0, 35, 36 } } // very large
				};
				int[][] weaponRects = weaponRectsBySize[ScreenConfig
						.getInstance().getSizeClass()];

				// max is both the number of filled slots drawn and the first number of the
				// counter, and count is the second number; only both being 0 triggers the empty
				// blink and hint.
				int max = Progress.getInstance().getCurrentMax();
				int count = Progress.getInstance().getCurrentCount();
				// clipSize sets how many slots the clip display reserves (gray silhouettes and
				// weaponBounds), while max sets how many of them are filled.
				int cs = Progress.getInstance().getCurrentRecord().clipSize;

				if (weapon.name.equals("pistol")) {
					// Handgun

					boolean isPendingBlink = true;
					// While a shot is pending the sprite blinks: hidden for the first 500 ms after
					// blinkStart, shown from 500 to 1200 ms, then blinkStart restarts. E.g. with
					// blinkStart 1000, ct 1400 is hidden, ct 1800 is shown, and ct 2300 is hidden
					// and moves blinkStart to 2300.
					if (PlayerController.getInstance().isPendingShot()) {
						isPendingBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isPendingBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}

					if (isPendingBlink)
						g.drawRegion(weaponImage,
								weaponRects[reloadState][0],
								weaponRects[reloadState][1],
								weaponRects[reloadState][2],
								weaponRects[reloadState][3],
								Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + gap,
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance()
												.getClampedHeight() - gap,
								Graphics.BOTTOM | Graphics.LEFT);

					// The sprite's top-left is derived from its bottom-left anchor: the bottom
					// margin minus the height of the current pose.
					weaponBounds[0] = ScreenConfig.getInstance().getOffsetX()
							+ gap;
					weaponBounds[1] = ScreenConfig.getInstance().getOffsetY()
							+ ScreenConfig.getInstance().getClampedHeight()
							- gap - weaponRects[reloadState][3];
					weaponBounds[2] = weaponRects[reloadState][2];
					weaponBounds[3] = weaponRects[reloadState][3];

					// The counter starts one gap to the right of the weapon sprite, whose own left
					// edge is one gap in, hence 2 * gap + width. Its top sits one font-1 line
					// above the bottom margin.
					int x = (gap << 1) + weaponRects[reloadState][2];
					int y = ScreenConfig.getInstance().getClampedHeight() - gap
							- BitmapFont.lineHeight(1, g);
					boolean isAmmoBlink = true;
					// The counter uses the same 500/1200 ms blink cycle, but only when max and
					// count are both 0.
					if (max == 0 && count == 0) {
						isAmmoBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isAmmoBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					if (isAmmoBlink) {
						String ammoText = new StringBuffer().append(max)
								.append("/").append(count).toString();
						BitmapFont.drawWrappedText(ammoText, ammoText.length(), g,
								ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y,
								0, 1000, 0, 0xFFFFD0D0, 1, 1);
						// The icon region for the current weapon comes from its Trigger entry in
						// Progress.eventEntries, picked by size class. It is drawn with its bottom
						// edge on the counter's top y, so it sits directly above the text.
						int[] rect = ((Trigger) Progress.eventEntries
								.elementAt(weapon.index)).ranges[ScreenConfig
								.getInstance().getSizeClass()];
						g.drawRegion(Step.image, rect[0], rect[1], rect[2],
								rect[3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y
										- rect[3], Graphics.TOP
										| Graphics.LEFT);

						// For the pistol, ammoBounds is exactly the icon rectangle; the other
						// weapons pad it by a pixel and stretch it down toward the bottom.
						ammoBounds[0] = ScreenConfig.getInstance()
								.getOffsetX() + x;
						ammoBounds[1] = ScreenConfig.getInstance()
								.getOffsetY() + y - rect[3];
						ammoBounds[2] = rect[2];
						ammoBounds[3] = rect[3];
					}

					// Each table holds six round positions per size class, as offsets from the
					// weapon sprite's top-left, and the rounds are drawn centred on them. Row sets
					// differ for the two poses. max must be at most 6, and reloadState 0 or 1, for
					// these tables to apply.
					int[][] cxs = null;
					int[][] cys = null;
					if (reloadState == 0) {
						cxs = new int[][] { { 9, 14, 14, 9, 3, 3 },
								{ 12, 19, 19, 12, 5, 5 },
								{ 17, 27, 27, 17, 7, 7 },
								{ 23, 36, 36, 23, 11, 11 },
								{ 26, 40, 40, 26, 12, 12 } };
						cys = new int[][] { { 5, 7, 13, 16, 13, 7 },
								{ 7, 10, 18, 22, 18, 10 },
								{ 10, 15, 26, 31, 26, 15 },
								{ 13, 20, 34, 41, 34, 20 },
								{ 14, 22, 38, 46, 38, 22 } };
					} else if (reloadState == 1) {
						cxs = new int[][] { { 12, 15, 12, 6, 3, 0 },
								{ 16, 21, 16, 9, 4, 0 },
								{ 23, 30, 23, 13, 6, 0 },
								{ 31, 38, 31, 16, 8, 0 },
								{ 34, 44, 34, 19, 9, 0 } };
						cys = new int[][] { { 5, 10, 15, 15, 10, 0 },
								{ 8, 14, 21, 21, 14, 0 },
								{ 11, 20, 30, 30, 20, 0 },
								{ 14, 27, 40, 40, 27, 0 },
								{ 15, 29, 43, 43, 29, 0 } };
					}
					// Rounds are placed against the pose-0 sprite height, weaponRects[0][3], which
					// equals the pose-1 height in every size class.
					for (int i = 0; i < max; i++) {
						g.drawRegion(weaponImage, weaponRects[2][0],
								weaponRects[2][1], weaponRects[2][2],
								weaponRects[2][3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + gap
										+ cxs[idx][i],
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance()
												.getClampedHeight() - gap
										- weaponRects[0][3] + cys[idx][i],
								Graphics.HCENTER | Graphics.VCENTER);
					}
					// The reload pose lasts one HUD frame: startReload sets 1, this draw shows it,
					// and then it is put back to 0. Only this pistol branch clears it.
					if (reloadState == 1) {
						reloadState = 0;
					}
				} else if (weapon.name.equals("submachine")) {
					// Submachen Gun

					// Darw blinking casing.
					boolean isPendingBlink = true;
					// Same blink cycle as the pistol branch; here it hides the gray clip
					// silhouettes instead of the weapon.
					if (PlayerController.getInstance().isPendingShot()) {
						isPendingBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isPendingBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					if (isPendingBlink) {
						// Clip slots stack upward with a step of (height / 3) * 5 in integer
						// division: the normal class height of 6 gives 10 px, and the very small
						// height of 3 gives 5 px.
						for (int i = 0; i < cs; i++) {
							g.drawRegion(
									weaponGrayImage,
									weaponRects[3][0],
									weaponRects[3][1],
									weaponRects[3][2],
									weaponRects[3][3],
									Sprite.TRANS_NONE,
									ScreenConfig.getInstance().getOffsetX()
											+ gap,
									ScreenConfig.getInstance().getOffsetY()
											+ ScreenConfig.getInstance()
													.getClampedHeight()
											- gap
											- i
											* (weaponRects[3][3] / 3 * 5),
									Graphics.BOTTOM | Graphics.LEFT);
						}
					}
					// Filled rounds overdraw the first max silhouettes, so the slots from max up
					// to cs - 1 stay gray.
					for (int i = 0; i < max; i++) {
						g.drawRegion(weaponImage, weaponRects[3][0],
								weaponRects[3][1], weaponRects[3][2],
								weaponRects[3][3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + gap,
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance()
												.getClampedHeight() - gap
										- i * (weaponRects[3][3] / 3 * 5),
								Graphics.BOTTOM | Graphics.LEFT);
					}

					weaponBounds[0] = ScreenConfig.getInstance().getOffsetX()
							+ gap;
					// weaponBounds spans cs steps up from the bottom margin, and its height is cs
					// steps minus 2.
					weaponBounds[1] = ScreenConfig.getInstance().getOffsetY()
							+ ScreenConfig.getInstance().getClampedHeight()
							- gap - cs * (weaponRects[3][3] / 3 * 5);
					weaponBounds[2] = weaponRects[3][2];
					weaponBounds[3] = cs * (weaponRects[3][3] / 3 * 5) - 2;

					// Draw ammo counter.

					int x = (gap << 1) + weaponRects[3][2];
					int y = ScreenConfig.getInstance().getClampedHeight() - gap
							- BitmapFont.lineHeight(1, g);
					boolean isAmmoBlink = true;
					if (max == 0 && count == 0) {
						isAmmoBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isAmmoBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					if (isAmmoBlink) {
						String ammoText = new StringBuffer().append(max)
								.append("/").append(count).toString();
						BitmapFont.drawWrappedText(ammoText, ammoText.length(), g,
								ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y,
								0, 1000, 0, 0xFFFFD0D0, 1, 1);

						int[] sprite = ((Trigger) Progress.eventEntries
								.elementAt(weapon.index)).ranges[ScreenConfig
								.getInstance().getSizeClass()];
						g.drawRegion(Step.image, sprite[0], sprite[1],
								sprite[2], sprite[3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y
										- sprite[3], Graphics.TOP
										| Graphics.LEFT);

						// ammoBounds grows the icon rectangle by one pixel on the left, top and
						// right, and extends its height down to 5 px above the bottom of the
						// clamped area.
						ammoBounds[0] = ScreenConfig.getInstance()
								.getOffsetX() + x - 1;
						ammoBounds[1] = ScreenConfig.getInstance()
								.getOffsetY() + y - sprite[3] - 1;
						ammoBounds[2] = sprite[2] + 2;
						ammoBounds[3] = ScreenConfig.getInstance()
								.getOffsetY()
								+ ScreenConfig.getInstance()
										.getClampedHeight() - 5 - ammoBounds[1];
					}

					// Draw bullet cases
					for (int i = 0; i < casingFrames.length; i++) {
						// Each active casing draws its current frame at a fixed per-frame offset
						// plus random jitter, then advances. After frame 3 it reaches 4 and the
						// slot returns to -1, so a casing lives four HUD frames.
						if (casingFrames[i] != -1) {
							// Offsets scale with the round sprite, x by its height and y by its
							// width: the normal class (26 x 6) gives x of gap+12, gap+24, gap+30,
							// gap+30 and y of gg-26, gg-104, gg-52, gg.
							int[] gx = {
									gap + 2 * weaponRects[3][3],
									gap + 4 * weaponRects[3][3],
									gap + 5 * weaponRects[3][3],
									gap + 5 * weaponRects[3][3] };
							int gg = ScreenConfig.getInstance()
									.getClampedHeight() - gap - weaponRects[3][2];

							int[] gy = { gg - weaponRects[3][2],
									gg - 4 * weaponRects[3][2],
									gg - 2 * weaponRects[3][2],
									gg + 0 * weaponRects[3][2] };

							// The jitter is random in [0, 2 * height) horizontally and [0, 2 *
							// width) vertically, so the casing shifts on every frame.
							int xx = RandomHolder.random.nextInt(weaponRects[3][3] << 1);
							int yy = RandomHolder.random.nextInt(weaponRects[3][2] << 1);

							int fr = 0;
							switch (casingFrames[i]) {
							case 0:
								fr = Sprite.TRANS_MIRROR;
								break;
							case 1:
								fr = Sprite.TRANS_ROT90;
								break;
							case 2:
								fr = Sprite.TRANS_MIRROR_ROT180;
								break;
							case 3:
								fr = Sprite.TRANS_ROT180;
								break;
							}
							g.drawRegion(weaponImage, weaponRects[4][0],
									weaponRects[4][1], weaponRects[4][2],
									weaponRects[4][3], fr,
									ScreenConfig.getInstance().getOffsetX()
											+ gx[casingFrames[i]] + xx,
									ScreenConfig.getInstance().getOffsetY()
											+ gy[casingFrames[i]] + yy,
									Graphics.TOP | Graphics.LEFT);
							casingFrames[i] += 1;
						}
						// Tested outside the active check so that a slot which just reached 4 is
						// freed in the same frame.
						if (casingFrames[i] == 4) {
							casingFrames[i] = -1;
						}
					}
				} else if (weapon.name.equals("rifle")) {
					// Assult Rifile

					// Darw blinking casing.
					boolean isPendingBlink = true;
					if (PlayerController.getInstance().isPendingShot()) {
						isPendingBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isPendingBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					// The rifle clip uses region 5 with the same upward (height / 3) * 5 step; the
					// normal class height of 6 gives 10 px.
					if (isPendingBlink) {
						for (int i = 0; i < cs; i++) {
							g.drawRegion(
									weaponGrayImage,
									weaponRects[5][0],
									weaponRects[5][1],
									weaponRects[5][2],
									weaponRects[5][3],
									Sprite.TRANS_NONE,
									ScreenConfig.getInstance().getOffsetX()
											+ gap,
									ScreenConfig.getInstance().getOffsetY()
											+ ScreenConfig.getInstance()
													.getClampedHeight()
											- gap
											- i
											* (weaponRects[5][3] / 3 * 5),
									Graphics.BOTTOM | Graphics.LEFT);
						}
					}
					for (int i = 0; i < max; i++) {
						g.drawRegion(weaponImage, weaponRects[5][0],
								weaponRects[5][1], weaponRects[5][2],
								weaponRects[5][3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + gap,
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance()
												.getClampedHeight() - gap
										- i * (weaponRects[5][3] / 3 * 5),
								Graphics.BOTTOM | Graphics.LEFT);
					}

					weaponBounds[0] = ScreenConfig.getInstance().getOffsetX()
							+ gap;
					weaponBounds[1] = ScreenConfig.getInstance().getOffsetY()
							+ ScreenConfig.getInstance().getClampedHeight()
							- gap - cs * (weaponRects[5][3] / 3 * 5);
					weaponBounds[2] = weaponRects[5][2];
					weaponBounds[3] = cs * (weaponRects[5][3] / 3 * 5) - 2;

					// Draw ammo counter.
					int x = (gap << 1) + weaponRects[5][2];
					int y = ScreenConfig.getInstance().getClampedHeight() - gap
							- BitmapFont.lineHeight(1, g);
					boolean isAmmoBlink = true;
					if (max == 0 && count == 0) {
						isAmmoBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isAmmoBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					if (isAmmoBlink) {
						String ammoText = new StringBuffer().append(max)
								.append("/").append(count).toString();
						BitmapFont.drawWrappedText(ammoText, ammoText.length(), g,
								ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y,
								0, 1000, 0, 0xFFFFD0D0, 1, 1);

						int[] sprite = ((Trigger) Progress.eventEntries
								.elementAt(weapon.index)).ranges[ScreenConfig
								.getInstance().getSizeClass()];
						g.drawRegion(Step.image, sprite[0], sprite[1],
								sprite[2], sprite[3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y
										- sprite[3], Graphics.TOP
										| Graphics.LEFT);

						ammoBounds[0] = ScreenConfig.getInstance()
								.getOffsetX() + x - 1;
						ammoBounds[1] = ScreenConfig.getInstance()
								.getOffsetY() + y - sprite[3] - 1;
						ammoBounds[2] = sprite[2] + 2;
						ammoBounds[3] = ScreenConfig.getInstance()
								.getOffsetY()
								+ ScreenConfig.getInstance()
										.getClampedHeight() - 5 - ammoBounds[1];
					}

					// Draw bullet cases
					for (int i = 0; i < casingFrames.length; i++) {
						if (casingFrames[i] != -1) {
							// Rifle casing offsets also use the round's height for x and its width
							// for y, e.g. the normal class (28 x 6) gives y of gg-28, gg-112,
							// gg-56, gg.
							int[] gx = {
									gap + 2 * weaponRects[5][3],
									gap + 4 * weaponRects[5][3],
									gap + 5 * weaponRects[5][3],
									gap + 5 * weaponRects[5][3] };
							int gg = ScreenConfig.getInstance()
									.getClampedHeight() - gap - weaponRects[5][2];

							int[] gy = { gg - weaponRects[5][2],
									gg - 4 * weaponRects[5][2],
									gg - 2 * weaponRects[5][2],
									gg + 0 * weaponRects[5][2] };

							int xx = RandomHolder.random.nextInt(weaponRects[5][3] << 1);
							int yy = RandomHolder.random.nextInt(weaponRects[5][2] << 1);

							int fr = 0;
							switch (casingFrames[i]) {
							case 0:
								fr = Sprite.TRANS_MIRROR;
								break;
							case 1:
								fr = Sprite.TRANS_ROT90;
								break;
							case 2:
								fr = Sprite.TRANS_MIRROR_ROT180;
								break;
							case 3:
								fr = Sprite.TRANS_ROT180;
								break;
							}
							// Region 6 is the rifle casing; the frame value picks both the
							// transform and the offset entry.
							g.drawRegion(weaponImage, weaponRects[6][0],
									weaponRects[6][1], weaponRects[6][2],
									weaponRects[6][3], fr,
									ScreenConfig.getInstance().getOffsetX()
											+ gx[casingFrames[i]] + xx,
									ScreenConfig.getInstance().getOffsetY()
											+ gy[casingFrames[i]] + yy,
									Graphics.TOP | Graphics.LEFT);
							casingFrames[i] += 1;
						}
						if (casingFrames[i] == 4) {
							casingFrames[i] = -1;
						}
					}
				} else if (weapon.name.equals("shotgun")) {
					// Shotgun

					// Darw blinking casing.
					boolean isPendingBlink = true;
					// Same blink cycle as the other weapons, but here the silhouettes run
					// horizontally.
					if (PlayerController.getInstance().isPendingShot()) {
						isPendingBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isPendingBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					if (isPendingBlink)
						for (int i = 0; i < cs; i++) {
							g.drawRegion(
									weaponGrayImage,
									weaponRects[7][0],
									weaponRects[7][1],
									weaponRects[7][2],
									weaponRects[7][3],
									Sprite.TRANS_NONE,
									ScreenConfig.getInstance().getOffsetX()
											+ gap
											+ ((weaponRects[7][2] / 3) << 2)
											* i,
									ScreenConfig.getInstance().getOffsetY()
											+ ScreenConfig.getInstance()
													.getClampedHeight()
											- gap - weaponRects[7][3],
									Graphics.TOP | Graphics.LEFT);
						}
					// Shells run left to right with a step of (width / 3) * 4, e.g. width 10 in
					// the normal class gives 12 px. The counter x is placed after the last of
					// weapon.clipSize slots.
					for (int i = 0; i < max; i++) {
						g.drawRegion(
								weaponImage,
								weaponRects[7][0],
								weaponRects[7][1],
								weaponRects[7][2],
								weaponRects[7][3],
								Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX()
										+ gap
										+ ((weaponRects[7][2] / 3) << 2) * i,
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance()
												.getClampedHeight() - gap
										- weaponRects[7][3], Graphics.TOP
										| Graphics.LEFT);
					}

					weaponBounds[0] = ScreenConfig.getInstance().getOffsetX()
							+ gap;
					weaponBounds[1] = ScreenConfig.getInstance().getOffsetY()
							+ ScreenConfig.getInstance().getClampedHeight()
							- gap - weaponRects[7][3];
					// The width is one step per clip slot (12 * cs px in the normal class), and
					// the height is the shell height minus 2.
					weaponBounds[2] = ((weaponRects[7][2] / 3) << 2) * cs;
					weaponBounds[3] = weaponRects[7][3] - 2;

					// Draw ammo counter.
					int x = (gap << 1)
							+ (((weaponRects[7][2] / 3) << 2) * (weapon.clipSize - 1))
							+ weaponRects[7][2];
					// With the x computed above, a normal class clipSize of 6 puts the counter at
					// 2 * gap + 12 * 5 + 10 = 2 * gap + 70.
					int y = ScreenConfig.getInstance().getClampedHeight() - gap
							- BitmapFont.lineHeight(1, g);
					boolean isAmmoBlink = true;
					if (max == 0 && count == 0) {
						isAmmoBlink = false;
						if (ct - _messageTime < Long.MAX_VALUE) {
							if (blinkStart == 0)
								blinkStart = ct;
							if (ct - blinkStart > 500L) {
								if (ct - blinkStart < 1200L) {
									isAmmoBlink = true;
								} else {
									blinkStart = ct;
								}
							}
						}
					}
					if (isAmmoBlink) {
						String ammoText = new StringBuffer().append(max)
								.append("/").append(count).toString();
						BitmapFont.drawWrappedText(ammoText, ammoText.length(), g,
								ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y,
								0, 1000, 0, 0xFFFFD0D0, 1, 1);

						int[] sprite = ((Trigger) Progress.eventEntries
								.elementAt(weapon.index)).ranges[ScreenConfig
								.getInstance().getSizeClass()];
						g.drawRegion(Step.image, sprite[0], sprite[1],
								sprite[2], sprite[3], Sprite.TRANS_NONE,
								ScreenConfig.getInstance().getOffsetX() + x,
								ScreenConfig.getInstance().getOffsetY() + y
										- sprite[3], Graphics.TOP
										| Graphics.LEFT);

						ammoBounds[0] = ScreenConfig.getInstance()
								.getOffsetX() + x - 1;
						ammoBounds[1] = ScreenConfig.getInstance()
								.getOffsetY() + y - sprite[3] - 1;
						ammoBounds[2] = sprite[2] + 2;
						ammoBounds[3] = ScreenConfig.getInstance()
								.getOffsetY()
								+ ScreenConfig.getInstance()
										.getClampedHeight() - 5 - ammoBounds[1];
					}

					// Draw bullet cases
					for (int i = 0; i < casingFrames.length; i++) {
						if (casingFrames[i] != -1) {
							// Unlike the other two weapons, shotgun casing offsets use the shell's
							// width for x and its height for y: the normal class (10 x 10) gives x
							// of gap+20, gap+40, gap+50, gap+50 and jitter in [0, 20).
							int[] gx = {
									gap + 2 * weaponRects[7][2],
									gap + 4 * weaponRects[7][2],
									gap + 5 * weaponRects[7][2],
									gap + 5 * weaponRects[7][2] };
							int gg = ScreenConfig.getInstance()
									.getClampedHeight() - gap - weaponRects[7][3];
							int[] gy = { gg - weaponRects[7][3],
									gg - 4 * weaponRects[7][3],
									gg - 2 * weaponRects[7][3],
									gg + 0 * weaponRects[7][3] };
							int xx = RandomHolder.random.nextInt(weaponRects[7][2] << 1);
							int yy = RandomHolder.random.nextInt(weaponRects[7][3] << 1);
							int fr = 0;
							switch (casingFrames[i]) {
							case 0:
								fr = Sprite.TRANS_MIRROR;
								break;
							case 1:
								fr = Sprite.TRANS_ROT90;
								break;
							case 2:
								fr = Sprite.TRANS_MIRROR_ROT180;
								break;
							case 3:
								fr = Sprite.TRANS_ROT180;
								break;
							}
							// Region 8 is the shotgun casing.
							g.drawRegion(weaponImage, weaponRects[8][0],
									weaponRects[8][1], weaponRects[8][2],
									weaponRects[8][3], fr,
									ScreenConfig.getInstance().getOffsetX()
											+ gx[casingFrames[i]] + xx,
									ScreenConfig.getInstance().getOffsetY()
											+ gy[casingFrames[i]] + yy,
									Graphics.TOP | Graphics.LEFT);
							casingFrames[i] += 1;
						}
						if (casingFrames[i] == 4) {
							casingFrames[i] = -1;
						}
					}
				}

				// Draw bullet holes.
				this.drawBulletHoles(g);

				// 照準
				if (weapon != null && weapon.level != -1) {
					// The crosshair image is a horizontal strip of square frames whose side is the
					// image height; e.g. a 128 x 32 strip holds 4 frames, and crosshairFrame
					// cycles 0 to 3, one step per draw.
					int cs2 = crosshairImage.getHeight();
					g.drawRegion(crosshairImage, crosshairFrame * cs2, 0, cs2,
							cs2, Sprite.TRANS_NONE, role.getPosition()[0],
							role.getPosition()[1],
							Graphics.HCENTER | Graphics.VCENTER);
					int max2 = crosshairImage.getWidth() / cs2;
					if (crosshairFrame < max2 - 1)
						crosshairFrame++;
					else
						crosshairFrame = 0;
				}

				// Each status frame is shown for one draw, so with two images the animation lasts
				// two HUD frames after startStatusAnimation.
				if (statusFrame < weaponStatusImages.length) {
					g.drawImage(weaponStatusImages[statusFrame],
							role.getPosition()[0], role.getPosition()[1],
							Graphics.HCENTER | Graphics.VCENTER);
					statusFrame++;
				}

				boolean isDraw = false;
				String tmpMessage = null;

				// Message priority is custom text first, then the pending-shot hint, then the
				// empty-ammo hint. The hint index depends on whether the canvas reports pointer
				// events: 3 or 4 with them, 0 or 1 without.
				if (_message != null) {
					isDraw = true;
					tmpMessage = _message;
				} else if (PlayerController.getInstance().isPendingShot()) {

					isDraw = true;
					// Hints set the duration to Long.MAX_VALUE so they do not time out; a later
					// showMessage restores 3000 ms.
					_messageDuration = Long.MAX_VALUE;
					if (gc.hasPointerEvents()) {
						tmpMessage = GameText.hintMessages[3];
					} else {
						tmpMessage = GameText.hintMessages[0];
					}
				} else if (max == 0 && count == 0) {
					isDraw = true;
					_messageDuration = Long.MAX_VALUE;
					if (gc.hasPointerEvents()) {
						tmpMessage = GameText.hintMessages[4];
					} else {
						tmpMessage = GameText.hintMessages[1];
					}
				}

				if (isDraw) {

					// The message uses the shared blinkStart, so it blinks in phase with the
					// weapon widgets. Once a custom message outlives _messageDuration it is
					// cleared, and the next frame falls through to a hint or to the else branch.
					if (ct - _messageTime < _messageDuration) {
						if (blinkStart == 0)
							blinkStart = ct;
						// 点滅表示
						if (ct - blinkStart > 500L) {
							if (ct - blinkStart < 1200L) {
								int mx = ScreenConfig.getInstance().getOffsetX();
								// The message top is one font-1 line above five sixths of the
								// clamped height, e.g. a height of 320 gives 320 / 6 * 5 = 265,
								// minus the line height.
								int my = ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance()
												.getClampedHeight() / 6 * 5
										- BitmapFont.lineHeight(1, g);
								BitmapFont.drawWrappedText(tmpMessage,
										tmpMessage.length(), g, ScreenConfig
												.getInstance()
												.getClampedWidth(), mx, my,
										0, 1000, 0, 0xFFE99A00, 0, 2);
							} else {
								blinkStart = ct;
							}
						}
					} else {
						_message = null;
					}
				} else {
					// Nothing is left to blink, so the next blinking element starts its cycle from
					// the hidden phase.
					blinkStart = 0;
				}
			}
			// This runs outside the weapon block, so the tint shows even without a valid weapon.
			// The color has alpha 0x77 and is blended row by row over the clamped area only.
			if (hurt) {
				hurt = false;
				int[] tint = new int[ScreenConfig.getInstance().getClampedWidth()];
				for (int x = 0; x < tint.length; x++) {
					tint[x] = 0x778F0000;
				}
				for (int y = 0; y < ScreenConfig.getInstance().getClampedHeight(); y++) {
					g.drawRGB(tint, 0, tint.length, ScreenConfig.getInstance().getOffsetX(),
							ScreenConfig.getInstance().getOffsetY() + y, tint.length, 1, true);
				}
			}
			drawStep = 15;
		} catch (Exception ex) {
			// Any exception, such as a missing image or casingFrames used before reset, is printed
			// and latched together with drawStep; drawHud then stays blank until reset.
			ex.printStackTrace();
			err = new StringBuffer().append(ex.toString()).append(' ')
					.append(drawStep).toString();
		}
	}

	/**
	 * Places a hole at a random point within the clamped width and the upper five sixths of the
	 * height, in the first free slot; when all five slots are busy the hole is dropped. E.g. a
	 * clamped 240 x 320 area gives x in offsetX + 0..239 and y in offsetY + 0..264.
	 */
	public final void addBulletHole() {
		for (int i = 0; i < bulletHoles.length; i++) {
			if (bulletHoles[i][0] == -1 && bulletHoles[i][1] == -1) {
				bulletHoles[i][0] = ScreenConfig.getInstance().getOffsetX()
						+ RandomHolder.random.nextInt(ScreenConfig.getInstance().getClampedWidth());
				bulletHoles[i][1] = ScreenConfig.getInstance().getOffsetY()
						+ RandomHolder.random.nextInt(ScreenConfig.getInstance().getClampedHeight() / 6 * 5);
				bulletHoles[i][2] = System.currentTimeMillis();
				break;
			}
		}
	}

	/**
	 * Draws each hole for 2000 ms after its spawn time, then frees the slot by setting x and y to
	 * -1; the timestamp stays until the slot is reused.
	 */
	private void drawBulletHoles(Graphics g) {
		for (int i = 0; i < bulletHoles.length; i++) {
			if (bulletHoles[i][0] != -1 && bulletHoles[i][1] != -1) {
				if (System.currentTimeMillis() - bulletHoles[i][2] < 2000L) {
					g.drawImage(holeImage, (int) bulletHoles[i][0],
							(int) bulletHoles[i][1], Graphics.HCENTER
									| Graphics.VCENTER);
				} else {
					bulletHoles[i][0] = -1;
					bulletHoles[i][1] = -1;
				}
			}
		}
	}

	/**
	 * Resetting blinkStart makes the new text start in the hidden 500 ms phase, and the 3000 ms
	 * window counts from now.
	 */
	public final void showMessage(String message) {
		blinkStart = 0;
		_messageTime = System.currentTimeMillis();
		_message = message;
		_messageDuration = 3000;
	}

	/**
	 * Only the first call after reset changes _phase.
	 */
	public final void start() {
		if (_phase == -1) {
			_phase = 0;
		}
	}

	/**
	 * Restores the per-level HUD state and creates casingFrames, which the casing loops and
	 * ejectCasing need. Clearing err re-enables drawHud after a caught exception. Hole timestamps
	 * are kept, because x and y of -1 alone mark a slot free.
	 */
	public final void reset() {
		_phase = -1;
		blinkStart = 0;
		err = null;
		Level.getCurrent();
		_message = null;
		statusFrame = 999;
		crosshairFrame = 0;
		reloadState = 0;
		casingFrames = new int[] { -1, -1, -1, -1 };
		for (int i = 0; i < bulletHoles.length; i++) {
			bulletHoles[i][0] = -1;
			bulletHoles[i][1] = -1;
		}
		_messageDuration = 3000;
	}

	/**
	 * Loads the HUD images in order. If one fails, the exception is swallowed after a console
	 * line, leaving that image and every later one null, and drawHud then hits them as an
	 * exception.
	 */
	public static void loadImages() {
		try {
			crosshairImage = Image
					.createImage("/res/image2d/ps_crosshair_0.png");
			crosshairMask = Image
					.createImage("/res/image2d/ps_crosshair_mask.png");
			// weaponImage is assigned inside the argument, so the silhouette is built from that
			// same image.
			weaponGrayImage = toSilhouette(weaponImage = Image
					.createImage("/res/image2d/ps_weapon.png"));
			holeImage = Image.createImage("/res/image2d/ps_hole.png");
			healthImage = Image.createImage("/res/image2d/ps_health.png");
			pauseImage = Image.createImage("/res/image2d/ps_pause.png");
			weaponStatusImages = new Image[2];
			for (int i = 0; i < weaponStatusImages.length; i++) {
				weaponStatusImages[i] = Image
						.createImage(new StringBuffer()
								.append("/res/image2d/ps_ws_").append(
										i).append(".png")
								.toString());
			}
		} catch (Exception ex) {
			System.out.println("PlayingScreen:Failed to load 2D images");
		}
	}

	/**
	 * Drops the image references; a later full HUD draw throws on the first missing image and
	 * latches err until loadImages and reset run again.
	 */
	public static void unloadImages() {
		crosshairImage = null;
		crosshairMask = null;
		holeImage = null;
		healthImage = null;
		pauseImage = null;
		weaponStatusImages = null;
		weaponImage = null;
		weaponGrayImage = null;
	}

	// 各ピクセルをRGBの最大値による半透明のグレーに変換する
	private static Image toSilhouette(Image src) {
		int width = src.getWidth();
		int height = src.getHeight();

		try {
			// Each pixel becomes a gray whose level is the largest of its red, green and blue. A
			// fixed alpha of 0x44 replaces the source alpha, so fully transparent pixels also
			// become faintly visible. E.g. 0xFF336699 has a maximum of 0x99 and becomes
			// 0x44999999.
			int[] imgbuf = new int[width * height];
			src.getRGB(imgbuf, 0, width, 0, 0, width, height);

			for (int i = 0, len = imgbuf.length; i < len; i++) {
				int rgb = imgbuf[i];
				int r = 0xFF & (rgb >> 16);
				int g = 0xFF & (rgb >> 8);
				int b = 0xFF & (rgb);
				r = (r > g) ? r : g;
				r = (r > b) ? r : b;
				rgb = 0x44000000 + (r << 16) + (r << 8) + r;
				imgbuf[i] = rgb;
			}
			// On any failure, including an out-of-memory Error for the buffer, the source image is
			// returned unchanged.
			src = Image.createRGBImage(imgbuf, width, height, true);
		} catch (Error err) {
			err.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return src;
	}

	public final void showHurtEffect() {
		// Only sets the flag; the tint appears on the next drawHud call that gets past the early
		// returns.
		hurt = true;
	}

	public final void startStatusAnimation() {
		// Restarts the animation from frame 0 even while one is playing.
		statusFrame = 0;
	}

	public final void startReload() {
		// The pistol branch shows the reload pose on its next draw and then resets it.
		reloadState = 1;
	}

	public final void ejectCasing() {
		// Starts a casing in the first idle slot; if all four are busy the call is ignored.
		// Requires casingFrames from reset.
		for (int i = 0; i < casingFrames.length; i++) {
			if (casingFrames[i] == -1) {
				casingFrames[i] = 0;
				break;
			}
		}
	}

	public final void clearCasings() {
		// Stops every casing animation at once; this also requires casingFrames from reset.
		for (int i = 0; i < casingFrames.length; i++) {
			casingFrames[i] = -1;
		}
	}
}
