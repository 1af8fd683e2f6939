/*
 * Builds the content of three levels and registers each with Level.addLevel, in the order of
 * GameText indexes 2, 3 and 4. Each level gets a map layer Role centred on the view, level-wide
 * sprites in the first and third levels, ten LevelStage objects with their own sprite and Step
 * arrays, and start, mid and end Action arrays. Every sprite and step position is computed once,
 * as an integer, from ScreenConfig: an offset plus an integer fraction of the clamped width or
 * height, so positions follow the screen size in effect when buildLevels runs. Steps take their
 * Trigger objects from the Progress collections by fixed index, so what a step does depends on
 * what those collections hold at that index. The singleton accessor and the static builder are
 * independent, and buildLevels touches no instance state.
 */
package com.zendeza.engine;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.level.action.Action;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.progress.Trigger;
import com.zendeza.engine.text.GameText;

/**
 * Holds no level data itself: the one field is the lazily created instance, and all level content
 * comes from the static buildLevels, so a caller can build levels without first calling
 * getInstance.
 */
public final class LevelFactory {

	/**
	 * Null until the first getInstance call. It is assigned once there and then returned unchanged
	 * by every later call.
	 */
	private static LevelFactory instance;

	/**
	 * Creates the instance on the first call and returns that same object on every call after it.
	 * The instance carries no fields, so the object mainly gives callers one shared reference.
	 */
	public static LevelFactory getInstance() {
		// Only the first call finds null here. Each later call skips the constructor and returns
		// the stored reference.
		if (instance == null) {
			instance = new LevelFactory();
		}
		return instance;
	}

	/**
	 * Builds three levels and registers them in one pass. It reads Progress.eventEntries,
	 * triggerEntries and rewardEntries, GameText.missionNames and missionBriefings, and
	 * ScreenConfig, so all of them must be populated first. Each call constructs new Level objects
	 * and passes them to Level.addLevel again.
	 */
	public static void buildLevels() {
		{
			// A fresh Level is filled in field by field and handed to Level.addLevel only at the
			// end of this block, so registration happens after its stages and actions exist. The
			// enclosing braces scope level, the stage variables and the step variables, which lets
			// the next two level blocks reuse exactly the same local names without clashing.
			Level level = new Level();

			// GameText.missionNames and missionBriefings need at least five entries. This method
			// reads only indexes 2, 3 and 4, one per level, using the same index for name and
			// briefing.
			level.name = GameText.missionNames[2];
			// stageNames reads GameText.missionDetails at the same index as the name. The two
			// arrays must therefore stay aligned entry for entry. missionDetails also needs at
			// least five entries, because the third level reads index 4.
			level.stageNames = GameText.missionDetails[2];
			// The map layer is placed at half of getViewX and getViewY, not at the
			// offset-plus-clamped positions that the sprites use. With a 480 by 320 view it sits
			// at (240, 160). Integer division truncates, so an odd width such as 481 still yields
			// 240. This is the six-argument Role constructor, unlike the eight-argument one used
			// for all sprites below.
			level.mapLayer = new Role(1, "Me", -1,
					new int[] { ScreenConfig.getInstance().getViewX() / 2,
							ScreenConfig.getInstance().getViewY() / 2 },
					0, 0);

			// A level-wide sprite at one third of the clamped width and three fifths of the
			// clamped height. Each division runs before its multiplication, so on a 480 by 320
			// clamped area with zero offsets x = 480 / 3 = 160 and y = 320 / 5 * 3 = 64 * 3 = 192.
			// Its last argument is 0, while the stage sprites below carry a signed horizontal
			// value instead.
			Role me1 = new Role(0, "0", 5,
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
					true, 10000.0F, 0, 0);
			// Sits at two thirds of the width, where me1 sits at one third. The y fraction 4/7
			// shows why the order of operations matters: with height 320, 320 / 7 = 45, times 4
			// gives 180, whereas 320 * 4 / 7 would give 182. Rewriting these expressions as
			// multiply-then-divide would shift sprites by a few pixels.
			Role me2 = new Role(0, "0", 5,
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3 * 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 * 4 },
					true, 10000.0F, 0, 0);
			// Of the three levels built here, only the first and third assign level.sprites. This
			// array holds the two Roles above in the order me1, me2.
			level.sprites = new Role[] { me1, me2 };

			// Each of the thirty stages in this method is constructed with the same arguments,
			// (true, 2, {0, 0}, 20.0F); only the sprites and events attached afterwards tell the
			// stages apart. Every stage gets its own new int array here, so no two stages share
			// that array object.
			LevelStage stage1 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// The braces around this group scope the Role locals a to e, so every stage can
				// reuse the same short names. Sprite a starts at the left edge, x = offsetX, at
				// four sixths of the height: 320 / 6 = 53, times 4 = 212 on a 480 by 320 area. Its
				// last argument, width / 5 * 2 = 192, is positive, as it is for each stage sprite
				// in this method that starts at the left edge.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 4 },
						true, 10000.0F, 0,
						ScreenConfig.getInstance().getClampedWidth() / 5 * 2);
				// b also starts at the left edge, at five eighths of the height (320 / 8 * 5 =
				// 200). Its positive last argument is three quarters of the width, 480 / 4 * 3 =
				// 360. The largest horizontal value in this stage belongs to this sprite.
				Role b = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 5 },
						true, 10000.0F, 0,
						ScreenConfig.getInstance().getClampedWidth() / 4 * 3);
				// c is the third left-edge sprite in this stage, at seven eighths of the height
				// (280 for a height of 320). Its last argument is a fifth of the width, 96 for a
				// width of 480.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 0,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// d is the first sprite in this stage to start at the right edge, x = offsetX +
				// clamped width. Its last argument is negative, as for each right-edge stage
				// sprite here. The unary minus applies before the division, so -480 / 10 = -48.
				// Integer division truncates toward zero, which makes this equal to -(480 / 10).
				// The sprites d and e both take third argument 3 and are passed false, where a, b
				// and c are passed true.
				Role d = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						false, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 10);
				// e starts from the left edge again, at four fifths of the height (256 for 320).
				// It takes a positive twelfth of the width, 480 / 12 = 40. Its sixth argument, 90,
				// is the largest in this stage.
				Role e = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 4 },
						false, 10000.0F, 90,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage holds the sprites in the array order a to e. Inserting a sprite in the
				// middle shifts the index of every sprite after it.
				stage1.stageSprites = new Role[] { a, b, c, d, e };
			}

			// Steps take a Trigger by fixed index from the Progress collections; this one reads
			// eventEntries index 2. The cast requires the stored element to be a Trigger, and any
			// other type throws ClassCastException while the level is being built. The point is
			// one third of the width and two tenths of the height: on 480 by 320 with zero
			// offsets, x = 160 and y = 32 * 2 = 64.
			Step nstep11 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 2 },
					null, false, 40);
			// Across this method triggerEntries and eventEntries are each read at indexes 1, 2 and
			// 3, so each must hold at least four elements; index 0 of either is never read here.
			// rewardEntries is read at 0 and 1 only. This step sits at three quarters of the width
			// and one tenth of the height, (360, 32) on a 480 by 320 area.
			Step nstep12 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 70);
			// events keeps the order nstep11, nstep12. Every Step in this method passes null and
			// false as its third and fourth arguments, so the steps differ only in trigger,
			// position and the final int.
			stage1.events = new Step[] { nstep11, nstep12 };

			// Stage 2 has six sprites. Of these, b, d and e start at the right edge with negative
			// last arguments, and a, c and f start at the left edge with positive ones.
			LevelStage stage2 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a sits at seven eighths of the height, 320 / 8 * 7 = 280. It takes a fifth of
				// the width, 96 for 480, as its last argument.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts at the right edge at two thirds of the height. 320 / 3 truncates to
				// 106, and times 2 that gives 212, just under the exact 213.3. Its last argument
				// is minus a third of the width, -160 for 480.
				Role b = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c uses the same two-thirds height as b but starts on the left. Its last argument
				// is plus two fifths of the width, 192 for 480.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 5 * 2);
				// d repeats b's first three arguments, 0, "1" and 1. It sits lower, at five
				// sevenths of the height (320 / 7 * 5 = 45 * 5 = 225), and takes minus a fifth of
				// the width.
				Role d = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 5 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// e starts from exactly the same right-edge point as b but is passed false, with a
				// smaller magnitude of width / 12. That gives -40 for a width of 480.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						false, 10000.0F, 30,
						-ScreenConfig.getInstance().getClampedWidth() / 12);
				// f divides the width by 13. With 480 the value 36.9 truncates to 36, so a change
				// in width moves this sprite's value in steps rather than smoothly.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 13);
				stage2.stageSprites = new Role[] { a, b, c, d, e, f };
			}

			// Reads eventEntries index 3 and places the step at half the width and three tenths of
			// the height: 240 and 32 * 3 = 96 on a 480 by 320 area.
			Step nstep21 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 50);
			// Reads triggerEntries index 2 and sits near the top-left, at an eighth of the width
			// (60) and a quarter of the height (80) on 480 by 320.
			Step nstep22 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 4 },
					null, false, 70);
			// rewardEntries index 0 is read for several steps across the three levels. Each such
			// Step receives whatever element is stored there, so they all depend on that one
			// entry. The position is width / 5 * 4 = 384 and height / 6 = 53 on 480 by 320.
			Step nstep23 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 5 * 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 20);
			// This is one of the three-step stages. The steps keep the order event, trigger,
			// reward.
			stage2.events = new Step[] { nstep21, nstep22, nstep23 };

			// Stage 3 has seven sprites: a, c, e and g start at the left edge and b, d and f start
			// at the right edge. The sign of each last argument follows that side.
			LevelStage stage3 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a sits at five sixths of the height, 320 / 6 * 5 = 53 * 5 = 265. It takes a
				// sixth of the width, 80 for 480.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// b is a right-edge sprite at five sevenths of the height (225 for 320). It moves
				// back a third of the width, -160 for 480.
				Role b = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 5 },
						true, 10000.0F, 30,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c sits at three quarters of the height (240 for 320) and takes plus two fifths
				// of the width, 192. It is passed 50 where b is passed 30.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 5 * 2);
				// d is another right-edge sprite with the same first three arguments as b. It sits
				// at seven eighths of the height (280) with minus a quarter of the width (-120 for
				// 480).
				Role d = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// e, f and g take third argument 3 and are passed false, like the false-flagged
				// sprites in the earlier stages. e sits at three quarters of the height with plus
				// width / 12 = 40.
				Role e = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						false, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// f mirrors e from the right edge at two thirds of the height. Its last argument
				// is -480 / 11, which truncates toward zero to -43.
				Role f = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						false, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// g is passed 100 as its sixth argument, the largest value in this stage. It
				// starts at the left edge at three fifths of the height (192 for 320).
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// The stage lists its seven sprites in the order a to g.
				stage3.stageSprites = new Role[] { a, b, c, d, e, f, g };
			}

			// eventEntries index 1 is read here and again by the first step of stage 6 in this
			// level, which places it at a different point. Here the step sits at (240, 80) on a
			// 480 by 320 area.
			Step nstep31 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 4 },
					null, false, 40);
			// rewardEntries index 1 at an eighth of the width and a fifth of the height, (60, 64)
			// on 480 by 320. Stage 3 therefore pairs one event entry with one reward entry.
			Step nstep32 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 50);
			// Two steps, kept in the order event then reward.
			stage3.events = new Step[] { nstep31, nstep32 };

			// Stage 4 has six sprites. a and c start on the left, b and d on the right, and e
			// (right) and f (left) are the two passed false.
			LevelStage stage4 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a sits at eight ninths of the height. 320 / 9 truncates to 35, times 8 that
				// gives 280, while the exact value would be 284.4. Its last argument is a sixth of
				// the width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// b starts at the right edge and takes minus half the width, -240 for 480. Its y
				// is seven ninths of the height, 35 * 7 = 245 for 320.
				Role b = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 7 },
						true, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// c starts on the left at three fifths of the height with plus three fifths of the
				// width. For 480 that is 96 * 3 = 288.
				Role c = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 5 * 3);
				// d is a right-edge sprite at seven eighths of the height (280) with minus a fifth
				// of the width (-96).
				Role d = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// e starts from the right edge at two thirds of the height with -width / 11, which
				// is -43 for 480.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						false, 10000.0F, 35,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// f is passed 76 as its sixth argument, the largest in this stage. It starts on
				// the left at three fifths of the height with plus a tenth of the width.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 76,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				stage4.stageSprites = new Role[] { a, b, c, d, e, f };
			}

			// This step has exactly the same trigger (triggerEntries index 3), position and final
			// value 60 as the only step of stage 10 in this level. Each is still a separate Step
			// object.
			Step nstep41 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 60);
			// The x here is width / 8 * 6, which for 480 equals width / 4 * 3 = 360. For a width
			// of 484 the two differ: 60 * 6 = 360 against 121 * 3 = 363. Rewriting one fraction as
			// the other can therefore move the step.
			Step nstep42 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8 * 6,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 2 },
					null, false, 30);
			// Two steps: one trigger entry followed by one reward entry.
			stage4.events = new Step[] { nstep41, nstep42 };

			// Stage 5 has five sprites and, unlike every other stage in this method, no steps.
			LevelStage stage5 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the left edge at three quarters of the height, 240 for 320. It takes
				// plus a third of the width, 160 for 480.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// b starts at the right edge at seven ninths of the height (245 for 320) with
				// minus a sixth of the width (-80).
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 7 },
						true, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 6);
				// c starts on the left at five sixths of the height (265) with plus half the
				// width, 240.
				Role c = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 2);
				// d starts at the right edge at the same five-sixths height as c. It takes minus a
				// twelfth of the width (-40) and is passed false.
				Role d = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 12);
				// e starts at the left edge at the same y as c and d and is passed false. Its last
				// argument is width / 11 = 43 for 480.
				Role e = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 11);
				// The stage keeps its five sprites in the order a to e.
				stage5.stageSprites = new Role[] { a, b, c, d, e };
			}
			// An empty array, not null, so a loop over events runs zero times and events.length
			// reads 0 instead of throwing NullPointerException.
			stage5.events = new Step[0];

			// Stage 6 has five sprites: a and d start on the left edge, and b, c and e start on
			// the right edge.
			LevelStage stage6 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a sits at eight ninths of the height (280 for 320) with plus a quarter of the
				// width, 120 for 480.
				Role a = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 20,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// b starts at the right edge at nine tenths of the height, 32 * 9 = 288. It takes
				// minus half the width.
				Role b = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// c starts at the right edge, a little higher than b at seven eighths (280), and
				// moves back a sixth of the width, -80.
				Role c = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 6);
				// d starts on the left at three fifths of the height with plus a tenth of the
				// width, 48 for 480.
				Role d = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 20,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// e starts at the right edge at four fifths of the height (256) with minus a tenth
				// of the width. Apart from its sign, its last argument is the same as d's.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 4 },
						false, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 10);
				// The stage keeps its five sprites in the order a to e.
				stage6.stageSprites = new Role[] { a, b, c, d, e };
			}

			// eventEntries index 1 with final value 10, at a third of the width and a seventh of
			// the height. For 480 by 320 that is 160 and 320 / 7 = 45.
			Step nstep61 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 10);
			// eventEntries index 3 at (240, 96) on 480 by 320. This is the same trigger index and
			// position as the first step of stage 2, but the final value here is 40.
			Step nstep62 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 40);
			// rewardEntries index 0 at three quarters of the width and an eighth of the height,
			// (360, 40) on 480 by 320.
			Step nstep63 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 70);
			// Three steps, kept in the order event, event, reward.
			stage6.events = new Step[] { nstep61, nstep62, nstep63 };

			// Stage 7 has seven sprites: a, b, f and g start on the left, and c, d and e start on
			// the right.
			LevelStage stage7 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a sits at five eighths of the height (200 for 320) and takes plus a sixth of the
				// width, 80.
				Role a = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 5 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// b starts on the left, lower than a at eight ninths of the height (280). It takes
				// plus a third of the width.
				Role b = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts at the right edge at nine tenths of the height (288) with minus a third
				// of the width, -160 for 480.
				Role c = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts at the right edge at the same five-eighths height as a. Its sixth
				// argument, 90, is the largest among this stage's true-flagged sprites.
				Role d = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 5 },
						true, 10000.0F, 90,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// e starts from the right edge at five sixths of the height with -width / 11 and
				// is passed false.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// f starts from the left edge at three quarters of the height with plus a twelfth
				// of the width, 40 for 480.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						false, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// g repeats f's horizontal value, width / 12, at two thirds of the height. It is
				// passed 100 as its sixth argument.
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						false, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage keeps its seven sprites in the order a to g.
				stage7.stageSprites = new Role[] { a, b, c, d, e, f, g };
			}

			// The first of three steps that read triggerEntries at indexes 1, 2 and 3 in turn. It
			// sits at a seventh of the width (480 / 7 = 68) and a fifth of the height (64).
			Step nstep71 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 7,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 30);
			// triggerEntries index 2 at the centre column and a quarter of the height, (240, 80)
			// on 480 by 320.
			Step nstep72 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 4 },
					null, false, 50);
			// triggerEntries index 3 at six sevenths of the width, 68 * 6 = 408 for 480, and an
			// eighth of the height, 40.
			Step nstep73 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 7 * 6,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 70);
			// All three steps of this stage come from triggerEntries. The stage reads no event
			// entry and no reward entry.
			stage7.events = new Step[] { nstep71, nstep72, nstep73 };

			// Stage 8 has five sprites. Its first sprite, a, starts at the right edge, while a and
			// c are right-edge and b, d and e are left-edge.
			LevelStage stage8 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the right edge at seven eighths of the height (280) and takes minus
				// a fifth of the width, -96 for 480.
				Role a = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts on the left at seven ninths of the height (245) with plus a fifth of
				// the width.
				Role b = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 7 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// c starts at the right edge at eight ninths of the height (280) with minus half
				// the width, -240.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 70,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// d and e both start at the left edge at three fifths of the height and are passed
				// false. Only their sixth argument and last argument differ.
				Role d = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// e is passed 100 where d is passed 30, and it takes a tenth of the width (48)
				// rather than d's twelfth (40).
				Role e = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// The stage keeps its five sprites in the order a to e.
				stage8.stageSprites = new Role[] { a, b, c, d, e };
			}

			// eventEntries index 2 at four fifths of the width and a seventh of the height: 96 * 4
			// = 384 and 45 on 480 by 320.
			Step nstep81 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 5 * 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 40);
			// rewardEntries index 0 at an eighth of the width and a fifth of the height, (60, 64).
			Step nstep82 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 70);
			// Two steps: one event entry, then one reward entry.
			stage8.events = new Step[] { nstep81, nstep82 };

			// Stage 9 has seven sprites and a single step.
			LevelStage stage9 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at five sevenths of the height (225) with plus half the
				// width, 240 for 480.
				Role a = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 5 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 2);
				// b starts at the right edge at two thirds of the height (212) with minus a third
				// of the width.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						true, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts on the left at nine tenths of the height (288) with plus a sixth of the
				// width, 80.
				Role c = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// d starts at the right edge at eight ninths of the height (280) with minus a
				// sixth of the width. Among the true-flagged sprites here, a, b, c and d all share
				// third argument 2.
				Role d = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 6);
				// e starts from the right edge at seven eighths of the height and is passed false,
				// with -480 / 11 = -43.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 30,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// f starts from the left edge at five sixths of the height and is passed false,
				// with plus a twelfth of the width.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// g differs from f only in its height (three quarters), its sixth argument (45)
				// and its use of width / 11 instead of width / 12.
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						false, 10000.0F, 45,
						ScreenConfig.getInstance().getClampedWidth() / 11);
				// The stage keeps its seven sprites in the order a to g.
				stage9.stageSprites = new Role[] { a, b, c, d, e, f, g };
			}

			// The only step of stage 9 reads rewardEntries index 1, at (60, 53) on a 480 by 320
			// area.
			Step nstep91 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 20);
			// A one-element array, so this stage holds exactly one step.
			stage9.events = new Step[] { nstep91 };

			// Stage 10 has six sprites: four start at the right edge (b, c, d and e) and two on
			// the left (a and f).
			LevelStage stage10 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at five sixths of the height (265) with plus a fifth of the
				// width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts at the right edge at nine tenths of the height (288) with minus half
				// the width, -240.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// c starts at the right edge at six sevenths of the height, 45 * 6 = 270, and
				// takes minus a quarter of the width.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 6 },
						true, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// d starts at the right edge at seven ninths of the height (245). It is passed 80,
				// the largest sixth argument in this stage.
				Role d = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 7 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// e starts from the right edge at three quarters of the height and is passed
				// false, with minus a tenth of the width.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						false, 10000.0F, 35,
						-ScreenConfig.getInstance().getClampedWidth() / 10);
				// f starts from the left edge at four fifths of the height and is passed false,
				// with plus a twelfth of the width.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 4 },
						false, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage keeps its six sprites in the order a to f.
				stage10.stageSprites = new Role[] { a, b, c, d, e, f };
			}

			// triggerEntries index 3 at (240, 96) with final value 60. These are the same
			// arguments as the first step of stage 4.
			Step nstep101 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 60);
			// A single step for the last stage of this level.
			stage10.events = new Step[] { nstep101 };

			// The array order fixes the stage numbering, with stage1 at index 0 and stage10 at
			// index 9. Each of the three levels built here gets exactly ten stages.
			level.stages = new LevelStage[] {
					stage1,
					stage2,
					stage3,
					stage4,
					stage5,
					stage6,
					stage7,
					stage8,
					stage9,
					stage10
					};

			// Reads level.mapLayer.getOrigin(), so it has to run after mapLayer is assigned above
			// and must use the Role built for this level. The start action is the only Action here
			// that is given a non-null origin.
			Action startAction = new Action(-1, level.mapLayer.getOrigin(), 0.0F, 0.0F);
			level.startActions = new Action[] { startAction };

			// built but never used
			new Action(9, null, 0.0F, 0.0F);

			// endLead and midLead take identical arguments but are separate objects, so each
			// sequence starts with its own Action instance.
			Action endLead = new Action(-2, null, 0.0F, 0.0F);
			Action midLead = new Action(-2, null, 0.0F, 0.0F);
			// closingAction goes into both midActions and endActions, so both arrays hold the very
			// same object, and any state it carries is shared between the two sequences.
			Action closingAction = new Action(-1, null, 0.0F, 0.0F);
			level.midActions = new Action[] { midLead, closingAction };
			level.endActions = new Action[] { endLead, closingAction };

			// As the last statement of this block, this call registers a level whose fields are
			// all set. Blocks run in source order, so this level is added before the levels built
			// from indexes 3 and 4.
			Level.addLevel(level);
		}

		{
			// The second level block repeats the same construction pattern with its own stage
			// data. It assigns no level-wide sprites, so level.sprites keeps whatever value Level
			// gives it.
			Level level = new Level();

			// The second level reads index 3 of both missionNames and missionDetails.
			level.name = GameText.missionNames[3];
			level.stageNames = GameText.missionDetails[3];
			// The map layer is at the centre of the view, computed the same way as in the first
			// level: with a 480 by 320 view it sits at (240, 160).
			level.mapLayer = new Role(1, "Me", -1,
					new int[] { ScreenConfig.getInstance().getViewX() / 2,
							ScreenConfig.getInstance().getViewY() / 2 },
					0, 0);

			// Stage 1 of this level has seven sprites: a, c, f and g start on the left, and b, d
			// and e start on the right.
			LevelStage stage1 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the left edge at eight ninths of the height (280) with plus a
				// seventh of the width, 68 for 480.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 20,
						ScreenConfig.getInstance().getClampedWidth() / 7);
				// b starts at the right edge at the same eight-ninths height with minus a third of
				// the width, -160.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts on the left at three quarters of the height (240) with plus a third of
				// the width.
				Role c = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts at the right edge at two fifths of the height, 64 * 2 = 128, the
				// highest point on screen for a sprite in this stage. It is passed 100.
				Role d = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 2 },
						true, 10000.0F, 100,
						-ScreenConfig.getInstance().getClampedWidth() / 7);
				// e starts from the right edge at five sixths of the height and is passed false,
				// with minus a tenth of the width.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 10);
				// f starts from the left edge at the same five-sixths height and is passed false
				// with width / 12, the same as g.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 90,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// g differs from f only in its sixth argument, 180, the largest value passed to
				// any Role in this method.
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 180,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage keeps its seven sprites in the order a to g.
				stage1.stageSprites = new Role[] { a, b, c, d, e, f, g };
			}

			// The only step of this stage reads rewardEntries index 1, at (160, 64) on 480 by 320.
			Step nstep11 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 30);
			// A one-element step array.
			stage1.events = new Step[] { nstep11 };

			// Stage 2 of this level has five sprites: a, b and e on the left, and c and d on the
			// right.
			LevelStage stage2 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at three quarters of the height with plus a fifth of the
				// width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts on the left at seven eighths of the height (280) with plus a third of
				// the width.
				Role b = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts at the right edge at the same seven-eighths height as b, with minus a
				// quarter of the width.
				Role c = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// d starts from the right edge at six sevenths of the height (270) and is passed
				// false, with -width / 12.
				Role d = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 6 },
						false, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 12);
				// e uses width / 13, which is 36 for 480, and starts from the left edge at seven
				// eighths of the height.
				Role e = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 70,
						ScreenConfig.getInstance().getClampedWidth() / 13);
				// The stage keeps its five sprites in the order a to e.
				stage2.stageSprites = new Role[] { a, b, c, d, e };
			}

			// The single step reads eventEntries index 1 at (240, 53) on 480 by 320.
			Step nstep21 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 50);
			// One step for this stage.
			stage2.events = new Step[] { nstep21 };

			// Stage 3 of this level has five sprites. Its first two, a and b, start at the right
			// edge.
			LevelStage stage3 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the right edge at nine tenths of the height (288) with minus half
				// the width.
				Role a = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// b starts at the right edge at eight ninths of the height (280) with minus a
				// quarter of the width.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts on the left at seven eighths of the height with plus a fifth of the
				// width.
				Role c = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// d and e both sit at nine tenths of the height and are passed false. d starts on
				// the left with +width / 12 and e on the right with -width / 12.
				Role d = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						false, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// e mirrors d: it uses the same height and the same magnitude with the opposite
				// sign, and is passed 40 where d is passed 50.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						false, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage keeps its five sprites in the order a to e.
				stage3.stageSprites = new Role[] { a, b, c, d, e };
			}

			// eventEntries index 2 with final value 20, at (240, 64) on 480 by 320.
			Step nstep31 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 20);
			// triggerEntries index 1 at a seventh of the width (68) and a sixth of the height
			// (53).
			Step nstep32 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 7,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 40);
			// rewardEntries index 0 at five sixths of the width and a ninth of the height: 80 * 5
			// = 400 and 35.
			Step nstep33 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 6 * 5,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 9 },
					null, false, 60);
			// Three steps, kept in the order event, trigger, reward.
			stage3.events = new Step[] { nstep31, nstep32, nstep33 };

			// Stage 4 of this level has six sprites, with a, c and f on the left and b, d and e on
			// the right.
			LevelStage stage4 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at three quarters of the height with plus a sixth of the
				// width, 80.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// b starts at the right edge at seven eighths of the height with minus a quarter
				// of the width.
				Role b = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts on the left at eight ninths of the height (280) with plus a third of
				// the width.
				Role c = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 90,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts at the right edge at two fifths of the height (128) and is passed 120,
				// the largest sixth argument in this stage.
				Role d = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 2 },
						true, 10000.0F, 120,
						-ScreenConfig.getInstance().getClampedWidth() / 7);
				// e starts from the right edge at two thirds of the height and is passed false,
				// with -width / 11.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						false, 10000.0F, 35,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// f is built with the same arguments as the last sprite of stage 4 in the first
				// level, but as a separate object.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 76,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// The stage keeps its six sprites in the order a to f.
				stage4.stageSprites = new Role[] { a, b, c, d, e, f };
			}

			// eventEntries index 3 at three fifths of the width and three tenths of the height,
			// (288, 96). Its final value, 15, is the lowest among this stage's steps.
			Step nstep41 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 5 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 15);
			// triggerEntries index 1 at a quarter of the width and two tenths of the height, (120,
			// 64).
			Step nstep42 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 2 },
					null, false, 40);
			// triggerEntries index 2 at an eighth of the width and an eighth of the height, (60,
			// 40).
			Step nstep43 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 70);
			// rewardEntries index 1 at two thirds of the width and an eleventh of the height. On
			// 480 by 320 that is 160 * 2 = 320 and 320 / 11 = 29.
			Step nstep44 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3 * 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 11 },
					null, false, 20);
			// This is one of the four-step stages: an event entry, two trigger entries and then a
			// reward entry.
			stage4.events = new Step[] { nstep41, nstep42, nstep43, nstep44 };

			// Stage 5 of this level has seven sprites. All four of its true-flagged sprites take
			// third argument 2.
			LevelStage stage5 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the right edge at eight ninths of the height with minus a sixth of
				// the width.
				Role a = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 6);
				// b starts on the left at two thirds of the height (212) with plus a sixth of the
				// width.
				Role b = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						true, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// c starts at the right edge at nine tenths of the height (288) with minus half
				// the width.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// d starts on the left at five sevenths of the height (225) with plus a third of
				// the width.
				Role d = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 5 },
						true, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// e starts from the right edge at seven eighths of the height and is passed false,
				// with -width / 12.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 12);
				// f and g both start from the left edge at seven eighths of the height with width
				// / 11. Only their sixth arguments, 50 and 100, differ.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 11);
				// g repeats f's position and horizontal value and is passed 100.
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 11);
				// The stage keeps its seven sprites in the order a to g.
				stage5.stageSprites = new Role[] { a, b, c, d, e, f, g };
			}

			// eventEntries index 1 at the centre column and a seventh of the height, (240, 45).
			Step nstep51 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 20);
			// triggerEntries index 2 at a tenth of the width and a quarter of the height, (48,
			// 80).
			Step nstep52 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 10,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 4 },
					null, false, 40);
			// triggerEntries index 3 at five sixths of the width and an eighth of the height,
			// (400, 40).
			Step nstep53 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 6 * 5,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 50);
			// Three steps: one event entry followed by two trigger entries.
			stage5.events = new Step[] { nstep51, nstep52, nstep53 };

			// Stage 6 of this level has five sprites, with a, b and d on the left and c and e on
			// the right.
			LevelStage stage6 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at three quarters of the height with plus half the width.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 2);
				// b starts on the left at nine tenths of the height with plus a fifth of the
				// width.
				Role b = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// c starts at the right edge at two fifths of the height (128) with minus a
				// seventh of the width, -68.
				Role c = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 2 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 7);
				// d starts from the left edge at eight ninths of the height and is passed false,
				// with plus a tenth of the width.
				Role d = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// e starts from the right edge at seven eighths of the height and is passed false,
				// with minus a tenth of the width.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 90,
						-ScreenConfig.getInstance().getClampedWidth() / 10);
				// The stage keeps its five sprites in the order a to e.
				stage6.stageSprites = new Role[] { a, b, c, d, e };
			}

			// eventEntries index 2 with final value 10, at (240, 32) on 480 by 320.
			Step nstep61 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 10);
			// triggerEntries index 1 at (120, 40) on 480 by 320.
			Step nstep62 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 40);
			// triggerEntries index 3 at the same x as the step before it, a quarter of the width,
			// but lower at three tenths of the height (96).
			Step nstep63 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 50);
			// rewardEntries index 0 at five sixths of the width and a sixth of the height, (400,
			// 53).
			Step nstep64 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 6 * 5,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 30);
			// Four steps: an event entry, two trigger entries and a reward entry.
			stage6.events = new Step[] { nstep61, nstep62, nstep63, nstep64 };

			// Stage 7 of this level has eight sprites: a, b, e, g and h on the left, and c, d and
			// f on the right.
			LevelStage stage7 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at seven eighths of the height with plus a sixth of the
				// width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// b starts on the left at three quarters of the height with plus a quarter of the
				// width.
				Role b = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts at the right edge at seven eighths of the height with minus a sixth of
				// the width.
				Role c = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 6);
				// d starts at the right edge at nine tenths of the height with minus half the
				// width.
				Role d = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 90,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// e starts on the left at three fifths of the height with plus half the width. It
				// is passed 130.
				Role e = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						true, 10000.0F, 130,
						ScreenConfig.getInstance().getClampedWidth() / 2);
				// f starts from the right edge at eight ninths of the height and is passed false,
				// with -width / 11.
				Role f = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 30,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// g and h both start from the left edge at eight ninths of the height and are
				// passed false. g takes a tenth of the width (48) and h a twelfth (40).
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// h is the eighth sprite of this stage, passed 80.
				Role h = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage keeps its eight sprites in the order a to h.
				stage7.stageSprites = new Role[] { a, b, c, d, e, f, g, h };
			}

			// eventEntries index 3 at (240, 96) with final value 30.
			Step nstep71 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 30);
			// triggerEntries index 1 at a quarter of the width and a tenth of the height, (120,
			// 32).
			Step nstep72 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 50);
			// triggerEntries index 2 at three quarters of the width and two tenths of the height,
			// (360, 64).
			Step nstep73 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 2 },
					null, false, 70);
			// Three steps: one event entry followed by two trigger entries.
			stage7.events = new Step[] { nstep71, nstep72, nstep73 };

			// Stage 8 of this level has seven sprites; its first two, a and b, start at the right
			// edge.
			LevelStage stage8 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the right edge at nine tenths of the height with minus a fifth of
				// the width.
				Role a = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts at the right edge at two fifths of the height (128) with minus a
				// seventh of the width.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 2 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 7);
				// c starts on the left at seven eighths of the height with plus a third of the
				// width.
				Role c = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// d is passed 80, the same as c, and starts on the left at three fifths of the
				// height with plus a sixth of the width.
				Role d = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// e starts from the left edge at eight ninths of the height and is passed false,
				// with plus a twelfth of the width.
				Role e = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// f starts from the right edge at the same height as e and is passed false, with
				// -width / 11.
				Role f = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// g starts from the left edge at eight ninths of the height and is passed 100,
				// with plus a tenth of the width.
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 10);
				// The stage keeps its seven sprites in the order a to g.
				stage8.stageSprites = new Role[] { a, b, c, d, e, f, g };
			}

			// The only step of this stage reads rewardEntries index 0 at (240, 53).
			Step nstep81 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 70);
			// One step for this stage.
			stage8.events = new Step[] { nstep81 };

			// Stage 9 of this level has nine sprites, the most of any stage built in this method.
			LevelStage stage9 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at seven eighths of the height with plus a fifth of the
				// width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts at the right edge at the same height as a and is passed the same 10,
				// with minus a third of the width.
				Role b = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts on the left at three quarters of the height with plus a seventh of the
				// width.
				Role c = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 50,
						ScreenConfig.getInstance().getClampedWidth() / 7);
				// d starts at the right edge at nine tenths of the height with minus a sixth of
				// the width.
				Role d = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 90,
						-ScreenConfig.getInstance().getClampedWidth() / 6);
				// e starts on the left at five sevenths of the height (225) with plus a third of
				// the width.
				Role e = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 5 },
						true, 10000.0F, 110,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// f starts from the right edge at eight ninths of the height and is passed false,
				// with -width / 11.
				Role f = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 30,
						-ScreenConfig.getInstance().getClampedWidth() / 11);
				// g, h and i all start from the left edge at eight ninths of the height and are
				// passed false. Their sixth arguments are 80, 115 and 145.
				Role g = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// h uses width / 11 = 43 for 480, where g uses width / 12 = 40.
				Role h = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 115,
						ScreenConfig.getInstance().getClampedWidth() / 11);
				// i repeats h's position and horizontal value and is passed 145.
				Role i = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 145,
						ScreenConfig.getInstance().getClampedWidth() / 11);
				// The stage keeps its nine sprites in the order a to i.
				stage9.stageSprites = new Role[] { a, b, c, d, e, f, g, h, i };
			}

			// triggerEntries index 1 at an eighth of the width and an eighth of the height, (60,
			// 40).
			Step nstep91 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 30);
			// triggerEntries index 2 at (120, 64) on 480 by 320.
			Step nstep92 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 50);
			// triggerEntries index 3 at the centre column and a tenth of the height, (240, 32).
			// Its final value is 65.
			Step nstep93 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 65);
			// rewardEntries index 1 at three quarters of the width and a seventh of the height,
			// (360, 45).
			Step nstep94 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 30);
			// Four steps: three trigger entries followed by a reward entry.
			stage9.events = new Step[] { nstep91, nstep92, nstep93, nstep94 };

			// Stage 10 of this level has six sprites in pairs: a and b, then c and d, share a
			// height and a sixth argument.
			LevelStage stage10 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at seven eighths of the height with plus a sixth of the
				// width.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 20,
						ScreenConfig.getInstance().getClampedWidth() / 6);
				// b starts at the right edge at the same seven-eighths height with minus a fifth
				// of the width.
				Role b = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 20,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// c starts on the left at nine tenths of the height with plus a third of the
				// width.
				Role c = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 60,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts at the right edge at the same nine-tenths height with minus half the
				// width.
				Role d = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 9 },
						true, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// e starts from the right edge at eight ninths of the height and is passed false,
				// with minus a tenth of the width.
				Role e = new Role(0, "1", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 55,
						-ScreenConfig.getInstance().getClampedWidth() / 10);
				// f starts from the left edge at eight ninths of the height and is passed false,
				// with plus a twelfth of the width.
				Role f = new Role(0, "0", 3,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 9 * 8 },
						false, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 12);
				// The stage keeps its six sprites in the order a to f.
				stage10.stageSprites = new Role[] { a, b, c, d, e, f };
			}

			// The single step reads rewardEntries index 1 at (60, 64) on 480 by 320.
			Step nstep101 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 2 },
					null, false, 30);
			// One step for the last stage of this level.
			stage10.events = new Step[] { nstep101 };

			// Ten stages, numbered by their array position as in the first level.
			level.stages = new LevelStage[] {
					stage1,
					stage2,
					stage3,
					stage4,
					stage5,
					stage6,
					stage7,
					stage8,
					stage9,
					stage10
					};

			// Must follow the mapLayer assignment above, since it reads this level's map layer
			// origin.
			Action startAction = new Action(-1, level.mapLayer.getOrigin(), 0.0F, 0.0F);
			level.startActions = new Action[] { startAction };

			// built but never used
			new Action(9, null, 0.0F, 0.0F);

			// Two separate Action objects built with identical arguments, one leading each
			// sequence.
			Action endLead = new Action(-2, null, 0.0F, 0.0F);
			Action midLead = new Action(-2, null, 0.0F, 0.0F);
			// As in the first level, one closing Action object is shared by midActions and
			// endActions.
			Action closingAction = new Action(-1, null, 0.0F, 0.0F);
			level.midActions = new Action[] { midLead, closingAction };
			level.endActions = new Action[] { endLead, closingAction };

			// Registers the second level after the first, since the blocks run in source order.
			Level.addLevel(level);
		}

		{
			// The third level block adds five level-wide sprites before its stages.
			Level level = new Level();

			// The third level reads index 4, which is why missionNames and missionDetails need at
			// least five entries.
			level.name = GameText.missionNames[4];
			level.stageNames = GameText.missionDetails[4];
			// Centred on the view like the other two levels: (240, 160) for a 480 by 320 view.
			level.mapLayer = new Role(1, "Me", -1,
					new int[] { ScreenConfig.getInstance().getViewX() / 2,
							ScreenConfig.getInstance().getViewY() / 2 },
					0, 0);

			{
				// Unlike the first level's two sprites, which sit at interior points with true and
				// a last argument of 0, these level-wide sprites start at an edge, are passed
				// false and carry a signed horizontal value. All five take third argument 4. me1
				// sits at three fifths of the height with plus half the width.
				Role me1 = new Role(0, "0", 4,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 2);
				// me2 starts from the same left-edge point as me1 with plus a fifth of the width
				// and is passed 20.
				Role me2 = new Role(0, "0", 4,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 5 * 3 },
						false, 10000.0F, 20,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// me3 starts from the left edge at five sixths of the height with plus a seventh
				// of the width, 68 for 480.
				Role me3 = new Role(0, "0", 4,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 60,
						ScreenConfig.getInstance().getClampedWidth() / 7);
				// me4 starts from the left edge at seven eighths of the height with plus half the
				// width and is passed 85.
				Role me4 = new Role(0, "0", 4,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						false, 10000.0F, 85,
						ScreenConfig.getInstance().getClampedWidth() / 2);
				// me5 is the only level-wide sprite here that starts at the right edge, and its
				// last argument is negative: minus a fifth of the width.
				Role me5 = new Role(0, "1", 4,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 6 * 5 },
						false, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// The five level-wide sprites are kept in the order me1 to me5.
				level.sprites = new Role[] { me1, me2, me3, me4, me5 };
			}

			// The stages of this level hold between two and four sprites each, fewer than in the
			// first two levels.
			LevelStage stage1 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at six sevenths of the height (270) with plus a fifth of
				// the width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 6 },
						true, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts at the right edge at the same six-sevenths height with minus a third of
				// the width.
				Role b = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 6 },
						true, 10000.0F, 30,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts on the left at five sevenths of the height with plus a third of the
				// width.
				Role c = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 5 },
						true, 10000.0F, 60,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts at the right edge at three quarters of the height with minus half the
				// width.
				Role d = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 2);
				// The stage keeps its four sprites in the order a to d.
				stage1.stageSprites = new Role[] { a, b, c, d };
			}

			// eventEntries index 1 at an eighth of the width and a seventh of the height, (60,
			// 45).
			Step nstep11 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 20);
			// eventEntries index 2 at the centre column and a ninth of the height, (240, 35).
			Step nstep12 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 9 },
					null, false, 70);
			// rewardEntries index 0 at five sixths of the width and a sixth of the height, (400,
			// 53).
			Step nstep13 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 6 * 5,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 50);
			// Three steps: two event entries followed by a reward entry.
			stage1.events = new Step[] { nstep11, nstep12, nstep13 };

			// Stage 2 of this level has three sprites.
			LevelStage stage2 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at two thirds of the height (212) with plus a third of the
				// width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// b starts on the left at seven eighths of the height with the same horizontal
				// value as a.
				Role b = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 7 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts at the right edge at six sevenths of the height with minus a third of
				// the width.
				Role c = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 6 },
						true, 10000.0F, 70,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// The stage keeps its three sprites in the order a to c.
				stage2.stageSprites = new Role[] { a, b, c };
			}

			// eventEntries index 2 at three quarters of the width and a tenth of the height, (360,
			// 32).
			Step nstep21 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 40);
			// eventEntries index 3 at (60, 96) on 480 by 320.
			Step nstep22 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 70);
			// rewardEntries index 1 at (160, 64) with final value 65.
			Step nstep23 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 65);
			// Three steps: two event entries and a reward entry.
			stage2.events = new Step[] { nstep21, nstep22, nstep23 };

			// Stage 3 of this level has three sprites.
			LevelStage stage3 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at three quarters of the height with plus an eighth of the
				// width, 60.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 8);
				// b starts on the left at six sevenths of the height with plus a quarter of the
				// width.
				Role b = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 7 * 6 },
						true, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts at the right edge at two thirds of the height with minus a quarter of
				// the width.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 3 * 2 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// The stage keeps its three sprites in the order a to c.
				stage3.stageSprites = new Role[] { a, b, c };
			}

			// triggerEntries index 1 at an eighth of the width and a sixth of the height, (60,
			// 53).
			Step nstep31 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 30);
			// triggerEntries index 2 at the centre column and an eighth of the height, (240, 40).
			Step nstep32 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 70);
			// rewardEntries index 1 at six sevenths of the width and a ninth of the height, (408,
			// 35).
			Step nstep33 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 7 * 6,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 9 },
					null, false, 50);
			// Three steps: two trigger entries and a reward entry.
			stage3.events = new Step[] { nstep31, nstep32, nstep33 };

			// Stage 4 of this level has two sprites, the fewest of any stage in this method.
			LevelStage stage4 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at three quarters of the height with plus a quarter of the
				// width. It is passed 15.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 15,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// b starts at the right edge at the same height as a with minus a third of the
				// width.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// The stage keeps its two sprites in the order a, b.
				stage4.stageSprites = new Role[] { a, b };
			}

			// eventEntries index 3 at (60, 32) with final value 15.
			Step nstep41 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 15);
			// triggerEntries index 2 at (240, 40). Its final value, 10, is lower than that of the
			// step before it, so the final values in this array are not in ascending order.
			Step nstep42 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 10);
			// triggerEntries index 3 at three quarters of the width and a fifth of the height,
			// (360, 64).
			Step nstep43 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 60);
			// rewardEntries index 1 at (120, 96) on 480 by 320.
			Step nstep44 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 30);
			// Four steps: an event entry, two trigger entries and a reward entry.
			stage4.events = new Step[] { nstep41, nstep42, nstep43, nstep44 };

			// Stage 5 of this level puts all three sprites at the same height, seventeen
			// twentieths.
			LevelStage stage5 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// The height fraction 17/20 works out on a 320 height as 320 / 20 = 16, times 17 =
				// 272. a starts at the right edge with minus a third of the width.
				Role a = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// b starts at the left edge at the same height with plus a quarter of the width.
				Role b = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 20,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts at the right edge at the same height with minus a seventh of the width,
				// -68 for 480.
				Role c = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 7);
				// The stage keeps its three sprites in the order a to c.
				stage5.stageSprites = new Role[] { a, b, c };
			}

			// triggerEntries index 1 at a sixth of the width and a seventh of the height, (80,
			// 45).
			Step nstep51 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 6,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 40);
			// rewardEntries index 0 at four fifths of the width and an eighth of the height, (384,
			// 40).
			Step nstep52 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 5 * 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 70);
			// Two steps: a trigger entry, then a reward entry.
			stage5.events = new Step[] { nstep51, nstep52 };

			// Stage 6 of this level has three sprites.
			LevelStage stage6 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at seven tenths of the height (224 for 320) with plus a
				// quarter of the width.
				Role a = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 7 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// b starts at the right edge at three quarters of the height with minus a third of
				// the width.
				Role b = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts on the left at seventeen twentieths of the height (272) with plus a
				// third of the width.
				Role c = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// The stage keeps its three sprites in the order a to c.
				stage6.stageSprites = new Role[] { a, b, c };
			}

			// eventEntries index 1 at (360, 80) on 480 by 320.
			Step nstep61 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 4 },
					null, false, 40);
			// triggerEntries index 3 at (120, 96) on 480 by 320.
			Step nstep62 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 50);
			// Two steps: an event entry, then a trigger entry.
			stage6.events = new Step[] { nstep61, nstep62 };

			// Stage 7 of this level has four sprites: a and b on the left, c and d on the right.
			LevelStage stage7 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at seven tenths of the height (224) with plus a third of
				// the width.
				Role a = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 7 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// b starts on the left at seventeen twentieths of the height (272) with plus a
				// quarter of the width.
				Role b = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 40,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts at the right edge at three quarters of the height with minus a third of
				// the width.
				Role c = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 80,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts at the right edge at seventeen twentieths of the height and is passed
				// 120.
				Role d = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 120,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// The stage keeps its four sprites in the order a to d.
				stage7.stageSprites = new Role[] { a, b, c, d };
			}

			// eventEntries index 2 at five sixths of the width and a fifth of the height, (400,
			// 64).
			Step nstep71 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 6 * 5,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 50);
			// rewardEntries index 1 at (60, 45) on 480 by 320.
			Step nstep72 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 70);
			// Two steps: an event entry, then a reward entry.
			stage7.events = new Step[] { nstep71, nstep72 };

			// Stage 8 of this level has four sprites; its first two start at the right edge.
			LevelStage stage8 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts at the right edge at seventeen twentieths of the height with minus a
				// fifth of the width.
				Role a = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 10,
						-ScreenConfig.getInstance().getClampedWidth() / 5);
				// b starts at the right edge at seven tenths of the height with minus a quarter of
				// the width.
				Role b = new Role(0, "1", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 10 * 7 },
						true, 10000.0F, 40,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts on the left at five eighths of the height (200) with plus a third of
				// the width.
				Role c = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 5 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// d starts on the left at seventeen twentieths of the height with plus a quarter
				// of the width, and is passed 100.
				Role d = new Role(0, "0", 0,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 100,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// The stage keeps its four sprites in the order a to d.
				stage8.stageSprites = new Role[] { a, b, c, d };
			}

			// The single step reads rewardEntries index 0 at (240, 40).
			Step nstep81 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(0),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 50);
			// One step for this stage.
			stage8.events = new Step[] { nstep81 };

			// Stage 9 of this level has three sprites.
			LevelStage stage9 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at five eighths of the height with plus a quarter of the
				// width.
				Role a = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 8 * 5 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// b starts on the left at three quarters of the height with plus a third of the
				// width.
				Role b = new Role(0, "0", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 30,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// c starts at the right edge at the same height as b with minus a third of the
				// width.
				Role c = new Role(0, "1", 1,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 60,
						-ScreenConfig.getInstance().getClampedWidth() / 3);
				// The stage keeps its three sprites in the order a to c.
				stage9.stageSprites = new Role[] { a, b, c };
			}

			// triggerEntries index 1 at (360, 45) on 480 by 320.
			Step nstep91 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 7 },
					null, false, 40);
			// triggerEntries index 2 at (240, 64) on 480 by 320.
			Step nstep92 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 5 },
					null, false, 60);
			// triggerEntries index 3 at (120, 32). Its final value, 80, is the highest in this
			// stage.
			Step nstep93 = new Step(
					(Trigger) Progress.triggerEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 80);
			// rewardEntries index 1 at (60, 96) on 480 by 320.
			Step nstep94 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 8,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 * 3 },
					null, false, 20);
			// Four steps: three trigger entries followed by a reward entry.
			stage9.events = new Step[] { nstep91, nstep92, nstep93, nstep94 };

			// The last stage built in this method has three sprites, all with third argument 2.
			LevelStage stage10 = new LevelStage(true, 2, new int[] { 0, 0 }, 20.0F);
			{
				// a starts on the left at seventeen twentieths of the height with plus a third of
				// the width.
				Role a = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 10,
						ScreenConfig.getInstance().getClampedWidth() / 3);
				// b starts at the right edge at the same height with minus a quarter of the width.
				Role b = new Role(0, "1", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX()
										+ ScreenConfig.getInstance().getClampedWidth(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 20 * 17 },
						true, 10000.0F, 50,
						-ScreenConfig.getInstance().getClampedWidth() / 4);
				// c starts on the left at three quarters of the height with plus a quarter of the
				// width.
				Role c = new Role(0, "0", 2,
						new int[] { ScreenConfig.getInstance().getOffsetX(),
								ScreenConfig.getInstance().getOffsetY()
										+ ScreenConfig.getInstance().getClampedHeight() / 4 * 3 },
						true, 10000.0F, 80,
						ScreenConfig.getInstance().getClampedWidth() / 4);
				// The stage keeps its three sprites in the order a to c.
				stage10.stageSprites = new Role[] { a, b, c };
			}

			// The first of three steps that read eventEntries at indexes 1, 2 and 3 in turn. It
			// sits at (160, 32).
			Step nstep101 = new Step(
					(Trigger) Progress.eventEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 10 },
					null, false, 20);
			// eventEntries index 2 at (240, 53) on 480 by 320.
			Step nstep102 = new Step(
					(Trigger) Progress.eventEntries.elementAt(2),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 2,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 6 },
					null, false, 50);
			// eventEntries index 3 at six sevenths of the width and a quarter of the height, (408,
			// 80).
			Step nstep103 = new Step(
					(Trigger) Progress.eventEntries.elementAt(3),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 7 * 6,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 4 },
					null, false, 70);
			// rewardEntries index 1 at (360, 40) on 480 by 320.
			Step nstep104 = new Step(
					(Trigger) Progress.rewardEntries.elementAt(1),
					new int[] {
							ScreenConfig.getInstance().getOffsetX()
									+ ScreenConfig.getInstance().getClampedWidth() / 4 * 3,
							ScreenConfig.getInstance().getOffsetY()
									+ ScreenConfig.getInstance().getClampedHeight() / 8 },
					null, false, 30);
			// Four steps: three event entries followed by a reward entry.
			stage10.events = new Step[] { nstep101, nstep102, nstep103, nstep104 };

			// Ten stages, numbered by their array position as in the other two levels.
			level.stages = new LevelStage[] {
					stage1,
					stage2,
					stage3,
					stage4,
					stage5,
					stage6,
					stage7,
					stage8,
					stage9,
					stage10
				};

			// actions
			{
				// The extra braces around this group only scope the action locals; the actions and
				// their order are the same as in the first two levels. This line still has to
				// follow the mapLayer assignment, since it reads the map layer origin.
				Action startAction = new Action(-1, level.mapLayer.getOrigin(), 0.0F, 0.0F);
				level.startActions = new Action[] { startAction };

				// built but never used
				new Action(9, null, 0.0F, 0.0F);

				// endLead and midLead are separate objects built with identical arguments.
				Action endLead = new Action(-2, null, 0.0F, 0.0F);
				Action midLead = new Action(-2, null, 0.0F, 0.0F);
				// The one closingAction object ends both the mid sequence and the end sequence.
				Action closingAction = new Action(-1, null, 0.0F, 0.0F);
				level.midActions = new Action[] { midLead, closingAction };
				level.endActions = new Action[] { endLead, closingAction };
			}

			// Registers the third and final level, after the two built from indexes 2 and 3.
			Level.addLevel(level);
		}
	}
}
