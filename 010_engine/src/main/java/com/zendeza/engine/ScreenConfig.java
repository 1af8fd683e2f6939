/*
 * Holds the screen layout for a 240 by 320 design area and seeds the game's static data from it. A
 * caller passes the real screen size to updateViewport, which caps the area at 240 by 320, centres
 * it with offsets and picks a size class. initGameData then registers four weapons, their
 * triggers, two rewards and several pending entries with Progress. It next calls initStages, which
 * builds two levels whose roles and steps are placed at fractions of the clamped area, and finally
 * sets up the level factories and the sprite and image pools. Positions are computed once, from
 * whatever layout is stored when initStages runs, so updateViewport has to come first for them to
 * match the screen. The two static key fields and setInputKeys work apart from the layout and keep
 * a soft-key pair consistent.
 */
package com.zendeza.engine;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.resource.ImageLoader;
import com.zendeza.engine.resource.SpritePool;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.level.action.Action;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.progress.Trigger;
import com.zendeza.engine.progress.Weapon;
import com.zendeza.engine.text.GameText;

/**
 * The private constructor means the single shared instance is reached only through getInstance.
 * The key fields and setInputKeys are static and need no instance at all.
 */
public final class ScreenConfig {
	/**
	 * currentInput is the right soft key (confirm) and lastInput the left one (back). The starting
	 * values -7 and -6 are the pair setInputKeys stores for -6 or -7, so the fields agree with it
	 * before the first key arrives.
	 */
	public static int
		currentInput = -7,
		lastInput = -6;
	/**
	 * Created lazily by the first getInstance call and then returned by every later call. Every
	 * layout read in initStages goes through it.
	 */
	private static ScreenConfig instance;
	/**
	 * The value is 2 from the constructor until updateViewport first runs, and afterwards whatever
	 * updateViewport chose.
	 */
	private int sizeClass;
	/**
	 * The raw screen width from the last updateViewport call, not capped. Unlike the clamped
	 * fields, it can exceed originWidth.
	 */
	private int viewX;
	/**
	 * The raw screen height from the last updateViewport call, not capped.
	 */
	private int viewY;
	/**
	 * The design width, 240. It is the cap for clampedWidth and the reference for horizontal
	 * centring.
	 */
	private int originWidth;
	/**
	 * The design height, 320. It is the cap for clampedHeight and the reference for vertical
	 * centring.
	 */
	private int originHeight;
	/**
	 * Half the spare width when the screen is at least originWidth wide, otherwise 0, so it is
	 * never negative.
	 */
	private int offsetX;
	/**
	 * Half the spare height when the screen is at least originHeight tall, otherwise 0.
	 */
	private int offsetY;
	/**
	 * Always the smaller of viewX and originWidth.
	 */
	private int clampedWidth;
	/**
	 * Always the smaller of viewY and originHeight.
	 */
	private int clampedHeight;
	/**
	 * Only sizeClass and the origin size are set here. View, offset and clamped fields stay 0
	 * until updateViewport runs, so any position computed from them before then collapses to the
	 * origin.
	 */
	private ScreenConfig () {
		sizeClass = 2;
		originWidth = 240;
		originHeight = 320;
	}
	/**
	 * The first call creates the instance with the constructor defaults, and each later call
	 * returns that same object.
	 */
	public static ScreenConfig getInstance() {
		if (instance == null)
			instance = new ScreenConfig();
		return instance;
	}
	/**
	 * Reports the class from the last updateViewport call, or 2 if it never ran.
	 */
	public final int getSizeClass() {
		return sizeClass;
	}
	/**
	 * Stores the raw size and caps each axis at the design size, centring the capped area when the
	 * screen is larger. On a 176 by 208 screen both axes are smaller, so the offsets are 0, the
	 * clamped size is 176 by 208 and the size class is 1. On a 360 by 640 screen the clamped size
	 * is 240 by 320, the offsets are 60 and 160, and the class is 2. Because clampedWidth never
	 * exceeds originWidth (240), this yields 0, 1 or 2; the 320 and 360 thresholds come into play
	 * only with a larger originWidth.
	 */
	public final void updateViewport(int nWidth, int nHeight) {
		viewX = nWidth;
		viewY = nHeight;
		// Because the test is >=, a screen exactly 240 wide takes this branch with offset 0 and
		// the full 240 width.
		if (viewX >= originWidth) {
			clampedWidth = originWidth;
			// Integer division drops an odd pixel. A 241-wide screen gives offset 0, and the spare
			// column ends up on the right.
			offsetX = (viewX - originWidth) / 2;
		} else {
			// On a narrow screen the area takes the whole width with no margin, and positions
			// scale down with it.
			clampedWidth = viewX;
			offsetX = 0;
		}
		// The height gets the same treatment as the width, with its own cap of originHeight.
		if (viewY >= originHeight) {
			clampedHeight = originHeight;
			// For a screen 400 tall the offset is (400 - 320) / 2 = 40, so the area spans rows 40
			// to 360.
			offsetY = (viewY - originHeight) / 2;
		} else {
			clampedHeight = viewY;
			offsetY = 0;
		}
		// size class is chosen from the clamped width
		sizeClass = (clampedWidth < 130 ? 0
			: clampedWidth < 240 ? 1
			: clampedWidth < 320 ? 2
			: clampedWidth < 360 ? 3 : 4);
	}
	/**
	 * Returns the raw, uncapped width. initStages halves it for the map layer, so that point is
	 * the centre of the whole screen rather than of the clamped area.
	 */
	public final int getViewX() {
		return viewX;
	}
	/**
	 * Returns the raw, uncapped height. Like getViewX, it is halved in initStages for the map
	 * layer's vertical coordinate.
	 */
	public final int getViewY() {
		return viewY;
	}
	/**
	 * Returns the horizontal offset of the clamped game area.
	 * The game content spans [offsetX, offsetX + clampedWidth], centered on the screen.
	 */
	public final int getOffsetX() {
		// The value is 0 before updateViewport runs and never negative afterwards, since the
		// subtraction happens only when viewX is at least originWidth.
		return offsetX;
	}
	/**
	 * The vertical counterpart of getOffsetX. Every role and step y in initStages starts from this
	 * value, so on tall screens the content shifts down by it.
	 */
	public final int getOffsetY() {
		return offsetY;
	}
	/**
	 * Never above originWidth. initStages divides it by numbers from 2 to 13, so on a very narrow
	 * area small fractions round down; a width of 10 divided by 12 gives 0.
	 */
	public final int getClampedWidth() {
		return clampedWidth;
	}
	/**
	 * Never above originHeight. Fractions are taken before scaling, so with 320 the expression
	 * (320 / 9 << 3) gives 35 * 8 = 280.
	 */
	public final int getClampedHeight() {
		return clampedHeight;
	}
	/**
	 * Stores a soft-key code and derives the code of its paired key.
	 */
	public static void setInputKeys(int keyCode) {
		// Keys come in fixed (left, right) pairs: (-6, -7), (-21, -22) and (21, 22). After any
		// recognised key, lastInput holds the first code of its pair and currentInput holds the
		// second, whichever of the two was pressed.
		if (keyCode != -6 && keyCode != -21 && keyCode != 21) {
			// A second-of-pair code is stored as currentInput, and its partner is derived from it.
			// For example, 22 gives lastInput 21, and -7 gives -6.
			if (keyCode == -7 || keyCode == -22 || keyCode == 22) {
				currentInput = keyCode;
				lastInput = keyCode == 22 ? currentInput - 1 : currentInput + 1;
			}
			// Any code outside the six listed, such as 0, leaves both fields exactly as they were.
			return;
		}
		// Only -6, -21 or 21, the first code of each pair, reach this point.
		lastInput = keyCode;
		// For example, 21 gives currentInput 22, -6 gives -7, and -21 gives -22. Only 21 steps
		// upward, because its partner is the larger number.
		currentInput = keyCode == 21 ? lastInput + 1 : lastInput - 1;
	}
	/**
	 * Populates Progress first, then builds the levels, then the factories and resource pools, in
	 * that order. initStages reads Progress vectors by index, so moving it above the add calls
	 * would break its lookups. Layout values come from the singleton as it stands at call time, so
	 * updateViewport should already have run.
	 */
	public static void initGameData() {
		// Ensures the singleton exists before any later code reads layout values through it.
		getInstance();
		Weapon w1, w2, w3, w4;
		Trigger t;
		(w1 = new Weapon()).name = "pistol";
		w1.clipSize = 6;
		// The pistol's stock is 6 * 10000 = 60000, while each of the other three weapons gets
		// three clips' worth.
		w1.ammo = w1.clipSize * 10000;
		w1.power = 40;
		w1.automatic = false;
		w1.enabled = true;
		w1.status = -1;
		w1.level = 0;
		// There are three frame entries, each a single array of four ints, and the third and
		// fourth numbers grow from one entry to the next.
		w1.frames = new int[][][] {{{0, 81, 35, 45}}, {{0, 111, 48, 62}}, {{0, 152, 65, 84}}};
		Progress.addRecord(w1);
		(t = new Trigger()).owner = w1;
		t.ranges = new int[][] {{1, 2, 3, 4}, {1, 2, 3, 4}, {1, 2, 3, 4}, {1, 2, 3, 4}, {1, 2, 3, 4}};
		Progress.addTrigger(t);
		(t = new Trigger()).owner = w1;
		// The event trigger also belongs to w1, and its five rows grow steadily in every column
		// except the first.
		t.ranges = new int[][] {{0, 27, 18, 10}, {0, 36, 25, 14}, {0, 44, 31, 17}, {0, 58, 42, 21}, {0, 66, 47, 24}};
		Progress.addEvent(t);
		(w2 = new Weapon()).name = "submachine";
		w2.clipSize = 12;
		w2.ammo = w2.clipSize * 3;
		w2.power = 65;
		w2.automatic = true;
		w2.enabled = true;
		w2.status = 0;
		w2.level = 0;
		w2.frames = new int[][][] {{{0, 0, 52, 34}}, {{0, 0, 71, 46}}, {{0, 0, 97, 62}}};
		Progress.addRecord(w2);
		(t = new Trigger()).owner = w2;
		t.ranges = new int[][] {{19, 0, 15, 12}, {26, 1, 20, 15}, {32, 0, 24, 19}, {43, 0, 32, 25}, {48, 0, 36, 27}};
		Progress.addTrigger(t);
		(t = new Trigger()).owner = w2;
		t.ranges = new int[][] {{0, 0, 19, 10}, {0, 0, 26, 15}, {0, 0, 32, 18}, {0, 0, 43, 24}, {0, 0, 48, 27}};
		Progress.addEvent(t);
		(w3 = new Weapon()).name = "rifle";
		w3.clipSize = 15;
		w3.ammo = w3.clipSize * 3;
		w3.power = 80;
		w3.automatic = true;
		w3.enabled = true;
		w3.status = 0;
		w3.level = 0;
		w3.frames = new int[][][] {{{0, 0, 52, 34}}, {{0, 0, 71, 46}}, {{0, 0, 97, 62}}};
		Progress.addRecord(w3);
		(t = new Trigger()).owner = w3;
		t.ranges = new int[][] {{34, 0, 19, 14}, {46, 0, 22, 17}, {56, 0, 27, 20}, {75, 0, 38, 26}, {84, 0, 42, 30}};
		Progress.addTrigger(t);
		(t = new Trigger()).owner = w3;
		t.ranges = new int[][] {{0, 12, 26, 8}, {0, 16, 35, 12}, {0, 19, 44, 14}, {0, 25, 59, 18}, {0, 29, 66, 21}};
		Progress.addEvent(t);
		(w4 = new Weapon()).name = "shotgun";
		w4.clipSize = 6;
		w4.ammo = w4.clipSize * 3;
		w4.power = 150;
		w4.automatic = false;
		w4.enabled = true;
		w4.level = 0;
		w4.frames = new int[][][] {{{0, 34, 63, 34}}, {{0, 46, 87, 46}}, {{0, 62, 119, 62}}};
		Progress.addRecord(w4);
		(t = new Trigger()).owner = w4;
		// Both shotgun triggers are built the same way as the others, with five rows of four ints
		// each.
		t.ranges = new int[][] {{31, 14, 18, 14}, {42, 17, 22, 15}, {53, 21, 28, 18}, {69, 26, 39, 24}, {78, 30, 45, 27}};
		Progress.addTrigger(t);
		(t = new Trigger()).owner = w4;
		t.ranges = new int[][] {{0, 20, 31, 7}, {0, 27, 42, 8}, {0, 33, 52, 11}, {0, 43, 69, 15}, {0, 50, 78, 16}};
		Progress.addEvent(t);
		getInstance();
		(t = new Trigger()).value = 100;
		t.ranges = new int[][] {{36, 25, 13, 15}, {48, 32, 19, 20}, {60, 38, 23, 25}, {80, 50, 31, 33}, {90, 57, 35, 38}};
		Progress.addReward(t);
		(t = new Trigger()).value = 20;
		t.ranges = new int[][] {{18, 27, 18, 9}, {25, 36, 23, 13}, {31, 44, 29, 15}, {42, 58, 38, 20}, {47, 66, 43, 23}};
		Progress.addReward(t);
		getInstance();
		(t = new Trigger()).value = 300;
		Progress.addPendingRecord(t);
		getInstance();
		(t = new Trigger()).value = 100;
		Progress.addPendingEvent(t);
		getInstance();
		(t = new Trigger()).value = 1;
		Progress.addPendingTrigger(t);
		(t = new Trigger()).value = 1;
		Progress.addPendingTrigger(t);
		(t = new Trigger()).value = 1;
		Progress.addPendingTrigger(t);
		(t = new Trigger()).value = 1;
		Progress.addPendingTrigger(t);
		getInstance();
		// Runs after every Progress add call because its Step tables fetch entries from
		// eventEntries, triggerEntries and rewardEntries by index. Vector.elementAt throws
		// ArrayIndexOutOfBoundsException for an index at or past the size, and an element that is
		// not a Trigger fails the cast.
		initStages();
		// Each factory is obtained and then asked to build, the first before the second. Both
		// calls come after the two levels from initStages have been added.
		LevelFactory.getInstance();
		LevelFactory.buildLevels();
		LevelFactory2.getInstance();
		LevelFactory2.buildLevels();
		getInstance();
		// Each of the three arrays has two elements, one for each path prefix.
		SpritePool.init(new int[]{3, 2}, new boolean[]{true, true},
			new String[]{"/res/image2d/eff_explo_", "/res/image2d/eff_gold_"});
		getInstance();
		// Has the same two-entry shape as the sprite pool plus a fourth boolean array, and all
		// four arrays have two elements.
		ImageLoader.init(new int[]{2, 2}, new boolean[]{false, false},
			new String[]{"/res/image2d/eff_bullet_mf_", "/res/image2d/eff_laser_mf_"},
			new boolean[]{true, false});
	}
	/**
	 * Builds two levels of ten stages each, plus start, mid and end actions, and registers each
	 * level with Level.addLevel. Every position is computed now from offsets and fractions of the
	 * clamped size, so later viewport changes do not alter these numbers. Each stage gets an array
	 * of roles and, for most stages, an array of Steps that reference Trigger objects already
	 * stored in Progress. The same local variables are reused for the second level.
	 */
	private static void initStages() {
		Level l0 = new Level();
		// The second level reads index 1, so GameText.missionNames and missionDetails each need at
		// least two entries.
		l0.name = GameText.missionNames[0];
		l0.stageNames = GameText.missionDetails[0];
		// The map layer sits at the centre of the raw screen. On a 360 by 640 screen that is (180,
		// 320), while the clamped area spans x 60 to 300.
		l0.mapLayer = new Role(1, "Me", -1, new int[]{getInstance().getViewX() / 2, getInstance().getViewY() / 2}, 0, 0);
		// All twenty stages are made with the same constructor arguments and differ only in their
		// roles and events.
		LevelStage s1 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Each role's pair starts at offsetX (the left edge) or offsetX + clampedWidth (the right
		// edge), and its y is a fraction of clampedHeight of 3/5 or more. In these tables a
		// left-edge role gets a positive last argument and a right-edge role a negative one. With
		// a 240 by 320 area at offset 0, the first role here is at (0, 64 * 3 = 192) with last
		// argument 80, and the second is at (240, 53 * 5 = 265) with -120.
		s1.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, true, 10000f, 60, getInstance().getClampedWidth() / 3),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 80, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 50, -getInstance().getClampedWidth() / 10),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, false, 10000f, 90, getInstance().getClampedWidth() / 12)
		};
		// Five roles, three of them with true as the fifth argument, placed and signed the same
		// way as in stage one.
		LevelStage s2 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s2.stageSprites=new Role[] {
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 10, getInstance().getClampedWidth() / 5),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 50, -getInstance().getClampedWidth() / 4),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, true, 10000f, 60, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 30, -getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 50, getInstance().getClampedWidth() / 13)
		};
		// Step pairs sit near the top, with y at most 3/10 of clampedHeight. With a 240 by 320
		// area, the first step is at (120, 32) and the second at (30, 96).
		s2.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10}, null, false, 30),
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 3}, null, false, 45)
		};
		// Three roles: two entering from the right edge with negative last arguments and one from
		// the left.
		LevelStage s3 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s3.stageSprites=new Role[] {
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, true, 10000f, 10, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 50, -getInstance().getClampedWidth() / 5),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 30, getInstance().getClampedWidth() / 12)
		};
		// Steps share Trigger objects with other stages, because elementAt returns the stored
		// reference itself. A change to one of these triggers is seen by every stage that uses it.
		s3.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4, getInstance().getOffsetY() + getInstance().getClampedHeight() / 9}, null, false, 20),
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 8}, null, false, 30),
			new Step((Trigger) Progress.rewardEntries.elementAt(0), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8 * 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 12}, null, false, 50)
		};
		LevelStage s4 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Division binds tighter than the shift, and + binds tighter than <<, so the parentheses
		// are needed to shift only the fraction. With 320, (320 / 3 << 1) gives 106 * 2 = 212, two
		// short of two thirds because the division truncates first.
		s4.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 5, getInstance().getClampedWidth() / 5),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 40, -getInstance().getClampedWidth() / 3),
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, true, 10000f, 70, getInstance().getClampedWidth() / 3),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 5}, true, 10000f, 80, -getInstance().getClampedWidth() / 5),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 35, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 76, getInstance().getClampedWidth() / 10)
		};
		// Four steps, the last reading rewardEntries index 0, which is the reward with value 100.
		s4.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 3}, null, false, 15),
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4 * 3, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10}, null, false, 40),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 6 * 5, getInstance().getOffsetY() + getInstance().getClampedHeight() / 9}, null, false, 70),
			new Step((Trigger) Progress.rewardEntries.elementAt(0), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10}, null, false, 90)
		};
		// Five roles: three with true and two with false as the fifth argument.
		LevelStage s5 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s5.stageSprites=new Role[] {
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 5}, true, 10000f, 10, -getInstance().getClampedWidth() / 5),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 20, getInstance().getClampedWidth() / 5),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 60, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 20, -getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 50, getInstance().getClampedWidth() / 11)
		};
		// Uses triggerEntries indices 2 and 3 together with eventEntries 1 and rewardEntries 1.
		s5.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8 * 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 4}, null, false, 20),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 3 << 1), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 30),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 5, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 3}, null, false, 45),
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 60)
		};
		LevelStage s6 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Two of the five roles start from the left edge with true as the fifth argument.
		s6.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 5, getInstance().getClampedWidth() / 4),
			new Role(0, "0", 2, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, true, 10000f, 30, getInstance().getClampedWidth() / 3),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 5}, true, 10000f, 40, -getInstance().getClampedWidth() / 5),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 20, getInstance().getClampedWidth() / 10),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, false, 10000f, 40, -getInstance().getClampedWidth() / 10)
		};
		// Here y is (h / 9 << 1), which with 320 gives 35 * 2 = 70.
		s6.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + (getInstance().getClampedHeight() / 9 << 1)}, null, false, 10),
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10}, null, false, 40),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4 * 3, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 50)
		};
		LevelStage s7 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// The largest of the first level's stages, with seven roles.
		s7.stageSprites=new Role[] {
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, true, 10000f, 10, getInstance().getClampedWidth() / 3),
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 5}, true, 10000f, 40, getInstance().getClampedWidth() / 6),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, true, 10000f, 80, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 120, -getInstance().getClampedWidth() / 4),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 20, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 50, getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 100, getInstance().getClampedWidth() / 12)
		};
		// Four steps; the last sits at x = (240 / 3 << 1) = 160 for a 240-wide area.
		s7.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 4}, null, false, 20),
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 9, getInstance().getOffsetY() + getInstance().getClampedHeight() / 8}, null, false, 40),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 9 * 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 60),
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 3 << 1), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 9 << 1)}, null, false, 70)
		};
		LevelStage s8 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Seven roles, with y fractions running from 3/5 to 7/8 of clampedHeight.
		s8.stageSprites=new Role[] {
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, true, 10000f, 10, -getInstance().getClampedWidth() / 3),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, true, 10000f, 30, -getInstance().getClampedWidth() / 2),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 90, getInstance().getClampedWidth() / 3),
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 110, getInstance().getClampedWidth() / 6),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 30, getInstance().getClampedWidth() / 12),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 60, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 100, getInstance().getClampedWidth() / 10)
		};
		// A single step, using reward index 1 at y (320 / 10 << 1) = 64.
		s8.events = new Step[] {
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + (getInstance().getClampedHeight() / 10 << 1)}, null, false, 50)
		};
		LevelStage s9 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Six roles; y fractions such as 9 * 7 reach 35 * 7 = 245 for a height of 320.
		s9.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 9 * 7}, true, 10000f, 10, getInstance().getClampedWidth() / 4),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 40, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 50, -getInstance().getClampedWidth() / 6),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, false, 10000f, 30, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 40, getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 45, getInstance().getClampedWidth() / 11)
		};
		// This stage's steps use only triggerEntries, at indices 1, 2 and 3.
		s9.events = new Step[] {
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 8}, null, false, 30),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 50),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 5 << 2), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 65)
		};
		LevelStage s10 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Here (h / 9 << 3) is 35 * 8 = 280 for a height of 320.
		s10.stageSprites=new Role[] {
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 10, getInstance().getClampedWidth() / 5),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 30, -getInstance().getClampedWidth() / 3),
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 9 << 3)}, true, 10000f, 40, getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 35, -getInstance().getClampedWidth() / 10),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, false, 10000f, 40, getInstance().getClampedWidth() / 12)
		};
		// A single step, at x 240 / 3 = 80 and y (320 / 9 << 1) = 70.
		s10.events = new Step[] {
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 3, getInstance().getOffsetY() + (getInstance().getClampedHeight() / 9 << 1)}, null, false, 30)
		};
		// The stage order in this array is s1 to s10, as declared.
		l0.stages = new LevelStage[] {s1, s2, s3, s4, s5, s6, s7, s8, s9, s10};
		// The start action takes the map layer's position, the centre of the raw screen computed
		// above.
		Action a0 = new Action(-1, l0.mapLayer.getPosition(), 0.0F, 0.0F);
		l0.startActions = new Action[] {a0};
		new Action(9, null, 0.0F, 0.0F);
		// midActions and endActions each hold a distinct code -2 action followed by the same nil
		// object. That nil is shared by both arrays of this level only.
		Action endAction = new Action(-2, null, 0.0F, 0.0F);
		Action midAction = new Action(-2, null, 0.0F, 0.0F);
		Action nil = new Action(-1, null, 0.0F, 0.0F);
		l0.midActions = new Action[]{midAction, nil};
		l0.endActions = new Action[]{endAction, nil};
		// The first level is complete once its stages and action arrays are assigned, and only
		// then is it added.
		Level.addLevel(l0);
		// The second level repeats the first level's setup, with index 1 for its text.
		Level l1 = new Level();
		l1.name = GameText.missionNames[1];
		l1.stageNames = GameText.missionDetails[1];
		// Like the first level's, this map layer sits at the centre of the raw screen.
		l1.mapLayer = new Role(1, "Me", -1, new int[]{getInstance().getViewX() / 2, getInstance().getViewY() / 2}, 0, 0);
		// Only this level sets sprites: three roles with zero last two arguments, at x 24, 120 and
		// 180 for a 240-wide area.
		l1.sprites = new Role[] {
			new Role(0, "0", 6, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth() / 10, getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, true, 10000f, 0, 0),
			new Role(0, "0", 6, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, true, 10000f, 0, 0),
			new Role(0, "0", 6, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth() / 4 * 3, getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 5}, true, 10000f, 0, 0)
		};
		// Reassigning s1 to s10 creates new objects. l0.stages still refers to the first level's
		// stages, so those are unaffected.
		s1 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// The first three roles have 0 as the second-to-last argument, unlike the first level's
		// stage one. Note the second role: a "1" role at the left edge with a positive last
		// argument.
		s1.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 0, getInstance().getClampedWidth() / 10),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 6 << 2)}, true, 10000f, 0, getInstance().getClampedWidth() / 2),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 6}, true, 10000f, 0, -getInstance().getClampedWidth() / 4),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 50, -getInstance().getClampedWidth() / 10),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, false, 10000f, 90, getInstance().getClampedWidth() / 12)
		};
		s1.events = new Step[] {
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 60)
		};
		// Five roles, following the same left-positive, right-negative pattern.
		s2 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s2.stageSprites=new Role[] {
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 10, getInstance().getClampedWidth() / 10),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 6 << 2)}, true, 10000f, 10, getInstance().getClampedWidth() / 2),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 6}, true, 10000f, 10, -getInstance().getClampedWidth() / 4),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 30, -getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 50, getInstance().getClampedWidth() / 13)
		};
		// Four steps, two of them from triggerEntries at indices 1 and 3.
		s2.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 30),
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 75),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8 * 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 3}, null, false, 70),
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4 * 3, getInstance().getOffsetY() + getInstance().getClampedHeight() / 4}, null, false, 55)
		};
		// Six roles, three of them with false as the fifth argument.
		s3 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s3.stageSprites=new Role[] {
			new Role(0, "0", 2, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 20, getInstance().getClampedWidth() / 5),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 20, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 30, -getInstance().getClampedWidth() / 5),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 30, getInstance().getClampedWidth() / 12),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 60, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 100, getInstance().getClampedWidth() / 10)
		};
		// Here y is (h / 10 << 1), which with 320 gives 64.
		s3.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10}, null, false, 20),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 5 * 3, getInstance().getOffsetY() + (getInstance().getClampedHeight() / 10 << 1)}, null, false, 30),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 3}, null, false, 70),
			new Step((Trigger) Progress.rewardEntries.elementAt(0), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8 * 7, getInstance().getOffsetY() + (getInstance().getClampedHeight() / 10 << 1)}, null, false, 50)
		};
		// (h / 9 << 3) places the third role at 280 for a height of 320.
		s4 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s4.stageSprites=new Role[] {
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 6}, true, 10000f, 5, getInstance().getClampedWidth() / 5),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 20, -getInstance().getClampedWidth() / 5),
			new Role(0, "0", 2, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 9 << 3)}, true, 10000f, 50, getInstance().getClampedWidth() / 7),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, true, 10000f, 70, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 35, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 76, getInstance().getClampedWidth() / 10)
		};
		// Two steps, using event 3 and reward index 0.
		s4.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8 * 6, getInstance().getOffsetY() + getInstance().getClampedHeight() / 8}, null, false, 15),
			new Step((Trigger) Progress.rewardEntries.elementAt(0), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 70)
		};
		// Six roles; the third has y h / 10 * 9, which is 288 for a height of 320.
		s5 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s5.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 9 << 3)}, true, 10000f, 10, getInstance().getClampedWidth() / 7),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 30, getInstance().getClampedWidth() / 3),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 9}, true, 10000f, 60, -getInstance().getClampedWidth() / 5),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 5}, true, 10000f, 90, -getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 20, -getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 50, getInstance().getClampedWidth() / 11)
		};
		// Three of the four steps read eventEntries, at indices 1, 2 and 3.
		s5.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 3, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 20),
			new Step((Trigger) Progress.eventEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 5, getInstance().getOffsetY() + getInstance().getClampedHeight() / 7}, null, false, 40),
			new Step((Trigger) Progress.eventEntries.elementAt(3), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 3 << 1), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 60),
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 5 << 2), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4}, null, false, 30)
		};
		// Five roles, like the first level's sixth stage.
		s6 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		s6.stageSprites=new Role[] {
			new Role(0, "0", 2, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 20, getInstance().getClampedWidth() / 6),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, true, 10000f, 50, -getInstance().getClampedWidth() / 3),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 70, -getInstance().getClampedWidth() / 2),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 20, getInstance().getClampedWidth() / 10),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, false, 10000f, 40, -getInstance().getClampedWidth() / 10)
		};
		// An empty array rather than null, so this stage has no steps while code that loops over
		// events still finds an array.
		s6.events = new Step[0];
		s7 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Seven roles, with a shared layout for the last three.
		s7.stageSprites=new Role[] {
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 10, -getInstance().getClampedWidth() / 5),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 50, -getInstance().getClampedWidth() / 3),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 70, getInstance().getClampedWidth() / 5),
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 9 * 7}, true, 10000f, 80, getInstance().getClampedWidth() / 3),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 20, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 50, getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 100, getInstance().getClampedWidth() / 12)
		};
		// The last step uses reward index 1 and is placed at x 30 for a width of 240.
		s7.events = new Step[] {
			new Step((Trigger) Progress.triggerEntries.elementAt(1), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 5 << 2), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 30),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 50),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 5 << 1), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7}, null, false, 70),
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 8, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 10)
		};
		s8 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Six roles, three entering from each edge.
		s8.stageSprites=new Role[] {
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 10, -getInstance().getClampedWidth() / 4),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 9 * 7}, true, 10000f, 40, getInstance().getClampedWidth() / 4),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 70, -getInstance().getClampedWidth() / 2),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 30, getInstance().getClampedWidth() / 12),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, false, 10000f, 60, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 5 * 3}, false, 10000f, 100, getInstance().getClampedWidth() / 10)
		};
		// A single step, using reward index 0.
		s8.events = new Step[] {
			new Step((Trigger) Progress.rewardEntries.elementAt(0), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 70)
		};
		s9 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Seven roles, four from the left edge and three from the right.
		s9.stageSprites=new Role[] {
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, true, 10000f, 10, getInstance().getClampedWidth() / 4),
			new Role(0, "1", 0, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 40, -getInstance().getClampedWidth() / 2),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 40, getInstance().getClampedWidth() / 7),
			new Role(0, "1", 1, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, true, 10000f, 60, -getInstance().getClampedWidth() / 5),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, false, 10000f, 30, -getInstance().getClampedWidth() / 11),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6 * 5}, false, 10000f, 40, getInstance().getClampedWidth() / 12),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 45, getInstance().getClampedWidth() / 11)
		};
		// Three steps: two triggers and reward index 1.
		s9.events = new Step[] {
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 4, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 50),
			new Step((Trigger) Progress.triggerEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 8}, null, false, 75),
			new Step((Trigger) Progress.rewardEntries.elementAt(1), new int[] {getInstance().getOffsetX() + (getInstance().getClampedWidth() / 3 << 1), getInstance().getOffsetY() + getInstance().getClampedHeight() / 6}, null, false, 20)
		};
		s10 = new LevelStage(true, 2, new int[]{0,0}, 20f);
		// Two roles share the y h / 8 * 7, which is 280 for a height of 320.
		s10.stageSprites=new Role[] {
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 3 << 1)}, true, 10000f, 10, getInstance().getClampedWidth() / 4),
			new Role(0, "0", 0, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 50, getInstance().getClampedWidth() / 4),
			new Role(0, "1", 2, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 7 * 6}, true, 10000f, 60, -getInstance().getClampedWidth() / 4),
			new Role(0, "0", 1, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 8 * 7}, true, 10000f, 80, getInstance().getClampedWidth() / 2),
			new Role(0, "1", 3, new int[]{getInstance().getOffsetX() + getInstance().getClampedWidth(), getInstance().getOffsetY() + getInstance().getClampedHeight() / 4 * 3}, false, 10000f, 35, -getInstance().getClampedWidth() / 10),
			new Role(0, "0", 3, new int[]{getInstance().getOffsetX(), getInstance().getOffsetY() + (getInstance().getClampedHeight() / 5 << 2)}, false, 10000f, 40, getInstance().getClampedWidth() / 12)
		};
		// Three steps with no reward entry.
		s10.events = new Step[] {
			new Step((Trigger) Progress.eventEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 10, getInstance().getOffsetY() + getInstance().getClampedHeight() / 5}, null, false, 20),
			new Step((Trigger) Progress.eventEntries.elementAt(3), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 2, getInstance().getOffsetY() + getInstance().getClampedHeight() / 10 * 3}, null, false, 50),
			new Step((Trigger) Progress.triggerEntries.elementAt(2), new int[] {getInstance().getOffsetX() + getInstance().getClampedWidth() / 10 * 7, getInstance().getOffsetY() + getInstance().getClampedHeight() / 7}, null, false, 30)
		};
		// Holds this level's new stage objects, independent of l0.stages.
		l1.stages = new LevelStage[]{s1, s2, s3, s4, s5, s6, s7, s8, s9, s10};
		// Reassigned to a new action built from l1's own map layer position.
		a0 = new Action(-1, l1.mapLayer.getPosition(), 0.0F, 0.0F);
		l1.startActions = new Action[] {a0};
		new Action(9, null, 0.0F, 0.0F);
		// Fresh objects, so l1's action arrays share nothing with l0's.
		endAction = new Action(-2, null, 0.0F, 0.0F);
		midAction = new Action(-2, null, 0.0F, 0.0F);
		nil = new Action(-1, null, 0.0F, 0.0F);
		l1.midActions = new Action[]{midAction, nil};
		l1.endActions = new Action[]{endAction, nil};
		// Registered after l0, once all its stages and actions are assigned.
		Level.addLevel(l1);
	}
}
