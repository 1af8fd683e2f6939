/*
 * Builds three ten-stage levels from fixed literal tables and passes each finished Level to
 * Level.addLevel. For each level, buildLevels sets the name and stage texts from GameText, a Role
 * placed at half the view size, optional level-wide sprites, ten LevelStage objects that each
 * carry a Role array and a Step array, and the start, mid and end Action arrays. Every coordinate
 * is an int worked out once from ScreenConfig's offsets and clamped sizes, so the positions are
 * fixed in pixels at the moment the method runs. Each Step gets a Trigger read by index from one
 * of Progress's three entry containers, and many stages read the same indices.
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
 * Declares no instance fields; the only field is the static singleton reference. All level content
 * comes from the static buildLevels, which never reads that reference, so callers can build the
 * levels without first calling getInstance. The class is final, so level content cannot be changed
 * by subclassing; it is changed by editing the literal values inside buildLevels.
 */
public final class LevelFactory2 
{
    /**
     * Starts as null, the Java default for a static reference field, and is set by getInstance on
     * its first call. Nothing in this class clears it afterwards.
     */
    private static LevelFactory2 instance;

    /**
     * Returns the one shared LevelFactory2. The first call creates it while the field is still
     * null, and every later call returns that same object. No other code in this class reads the
     * object, so calling this has no effect on what buildLevels produces.
     */
    public static LevelFactory2 getInstance() 
    {
        // Only the first call takes this branch. Every later call finds the field already set and
        // returns the stored object without building a new one.
        if (instance == null) 
        {
            instance = new LevelFactory2();
        }
        return instance;
    }
    
    /**
     * Builds three levels of ten stages each and registers them with Level.addLevel in the order
     * newLevel, newLevel2, newLevel3. Before calling, ScreenConfig must already report its final
     * offsets and sizes, GameText.missionNames and GameText.missionDetails must have at least
     * eight entries, and Progress.eventEntries, triggerEntries and rewardEntries must hold Trigger
     * objects at every index read below: 1 to 3, 1 to 3 and 0 to 1. Each call builds and registers
     * new objects; nothing here checks whether these levels were added before.
     */
    public static void buildLevels()
    {
        // Build levels
        Level newLevel, newLevel2, newLevel3;

        // Ten locals serve the first level. Each is assigned once and copied into newLevel.stages
        // near the end of this block, so stage1 becomes index 0 and stage10 becomes index 9. The
        // second and third levels declare their own locals, stage11 to stage30, instead of reusing
        // these, so a stage object never ends up in two levels.
        LevelStage stage1, stage2, stage3, stage4, stage5, stage6, stage7, stage8, stage9, stage10;
        // A fresh Level is created on every call. Its fields are set directly below rather than
        // through constructor arguments, so any field not assigned here keeps whatever value Level
        // gives it on its own.
        newLevel = new Level();
        // Index 5 of both GameText arrays feeds the first level, index 6 the second and index 7
        // the third. That is why those arrays need at least eight entries, as stated above.
        newLevel.name = GameText.missionNames[5];
        // stageNames takes the whole missionDetails[5] element as one value rather than copying
        // items out of it. Its type therefore has to match what missionDetails holds for each
        // level.
        newLevel.stageNames = GameText.missionDetails[5];
        // Player marker centered in the view
        newLevel.mapLayer = new Role(1, "Me", -1, new int[] {ScreenConfig.getInstance().getViewX()/2, ScreenConfig.getInstance().getViewY()/2}, 0, 0);
        // The first level gets three level-wide entries in sprites, kept apart from each stage's
        // stageSprites. They use the eight-argument Role form with true and 10000, and pass zeros
        // as the last two arguments. Their third arguments, 8, 10 and 9, appear in no stage array
        // in this method; the third level adds one more such entry with 7.
        newLevel.sprites = new Role[3];
        // Take offsetX 40, offsetY 20, clamped width 480 and clamped height 320. This entry then
        // sits at x = 40 + 480/20 = 64 and y = 20 + 320/10*7 = 20 + 32*7 = 244. The division runs
        // before the multiply, so with a height of 325 the y part is still 32*7 = 224, not the 227
        // that 325*7/10 would give.
        newLevel.sprites[0] = new Role(0, "0", 8, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/20, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*7} ,true , 10000, 0, 0);
        // This entry is placed at the middle of the clamped area: with the sizes above, x = 40 +
        // 240 = 280 and y = 20 + 160 = 180. The mapLayer Role halves getViewX and getViewY and
        // adds no offset, whereas this point is measured from the offsets plus half the clamped
        // sizes.
        newLevel.sprites[1] = new Role(0, "0", 10, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/2} ,true , 10000, 0, 0);
        // w/5*3 gives three fifths across and h/4*3 gives three quarters down. For width 480 and
        // height 320 the point is x = 40 + 96*3 = 328 and y = 20 + 80*3 = 260. With a width of 482
        // it stays 96*3 = 288, because 482/5 truncates to 96.
        newLevel.sprites[2] = new Role(0, "0", 9, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/5*3, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3} ,true , 10000, 0, 0);
       
        // Create 10 stages
        stage1 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        // Each stageSprites array has exactly as many slots as the lines that fill it, five here.
        // To add a Role, raise this size too, or the new assignment throws
        // ArrayIndexOutOfBoundsException. A size larger than the number of assignments leaves null
        // slots at the end of the array.
        stage1.stageSprites = new Role[5];
        // Each stage entry starts either at offsetX + 0, the left edge of the clamped area, or at
        // offsetX + clampedWidth, the right edge. With offsetX 40, width 480, offsetY 20 and
        // height 320, this one starts at (40, 260) and takes 480/8 = 60 as its last argument.
        stage1.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/8);
        // In every stage of this method, right-edge entries pass a negated width fraction as the
        // last argument and left-edge entries pass a positive one, so the sign matches the
        // starting side. Here x = 40 + 480 = 520, y = 20 + 320/9*8 = 20 + 35*8 = 300, and the last
        // argument is -120. Unary minus binds before the division, but Java integer division
        // truncates toward zero, so (-w)/4 equals -(w/4) for any width.
        stage1.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 20, -ScreenConfig.getInstance().getClampedWidth()/4);
        // The string argument does not decide the side. This entry carries "1", like the
        // right-edge entries next to it, but starts at the left edge with a positive half width,
        // 240 for width 480.
        stage1.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/2);
        // In the first two levels, entries whose third argument is 3 take false as the fifth
        // argument and come after the entries that take true. The third level's stages have no
        // such entries. Their last argument is a small width fraction, between a tenth and a
        // thirteenth, here -(480/10) = -48 because this one starts at the right edge.
        stage1.stageSprites[3] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, false, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/10);
        // The seventh argument rises within each group in this stage: 10, 20, 30 for the true
        // entries, then 50 and 120 for the false ones. Nothing here sorts or checks these values,
        // so they reach the Role objects exactly as written, and the array order is the order
        // given.
        stage1.stageSprites[4] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 120, ScreenConfig.getInstance().getClampedWidth()/12);

        // Like stageSprites, events is sized to the exact number of Step assignments that follow.
        // The size and the assignments must be changed together, or the build throws or leaves
        // null slots.
        stage1.events = new Step[2];
        
        // Each Step takes a Trigger read by index, a new two-element position array, null, false
        // and an int. The cast shows that the container returns a plain Object, so an element of
        // another type fails here with ClassCastException while the levels are being built. With
        // the example sizes this point is (40 + 160, 20 + 320/6) = (200, 73), and the final value
        // is 50.
        stage1.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                                        null, 
                                        false, 
                                        50);
        
        // Within every stage, Steps from eventEntries come first, then those from triggerEntries,
        // then those from rewardEntries. Twenty-eight of the thirty stages end on a rewardEntries
        // Step; stage18 and stage25 have none. Here the point is (40 + 60, 20 + 32) = (100, 52)
        // for the example sizes, and the final value is 60.
        stage1.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10},
                                        null, 
                                        false, 
                                        60);

        // All thirty stages in this method are built with the same LevelStage arguments: true, 2,
        // a new {0, 0} array and 20. Only their stageSprites and events differ. Each call
        // allocates its own {0, 0} array, so no two stages share that array object, and a change
        // to one stage's array does not reach another.
        stage2 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage2.stageSprites = new Role[7];
        stage2.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/5);
        stage2.stageSprites[1] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/4);
        stage2.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, true, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/3);
        stage2.stageSprites[3] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*3}, true, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage2.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 20, -ScreenConfig.getInstance().getClampedWidth()/12);
        stage2.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/13);
        // This entry has the same start point, side, third argument and width step as index 5. The
        // two differ only in the seventh argument, 50 against 90, so they stay as two separate
        // Role objects placed at the same pixel.
        stage2.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/13);
       
        // Four Steps for this stage: one from eventEntries, two from triggerEntries at indices 2
        // and 3, and one from rewardEntries at index 0. The array size has to stay at four to
        // match these assignments.
        stage2.events = new Step[4];
        
        stage2.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4*3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10},
                                        null, 
                                        false, 
                                        60);
        
        // triggerEntries is read only at indices 1 to 3 in this method; index 0 is never taken.
        // With width 480 and height 320 this point is (40 + 240, 20 + 64) = (280, 84), and the
        // final value is 40.
        stage2.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                                        null, 
                                        false, 
                                        40);
        
        // w/4 and h/10*3 put this Step at (40 + 120, 20 + 96) = (160, 116) for the example sizes.
        // With a height of 325 the y part is still 32*3 = 96, because 325/10 truncates to 32, so
        // small size changes can leave this point where it is.
        stage2.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*3},
                null, 
                false, 
                70);
        
        // For the example sizes the final rewardEntries Step lands at (40 + 60, 20 + 45) = (100,
        // 65), since 320/7 truncates to 45. Its final value is 30.
        stage2.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                30);
        
        // Stage 3 has six entries: three true ones, one from the left edge and two from the right,
        // then three false entries with third argument 3, which alternate left, right, left.
        stage3 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage3.stageSprites = new Role[6];
        stage3.stageSprites[0] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/5);
        stage3.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/4);
        stage3.stageSprites[2] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 70, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage3.stageSprites[3] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/12);
        stage3.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, false, 10000, 70, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage3.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, false, 10000, 130, ScreenConfig.getInstance().getClampedWidth()/10);
       
        // Three Steps, one from each container, in the fixed order eventEntries, triggerEntries,
        // rewardEntries.
        stage3.events = new Step[3];
        
        // With the example sizes this Step sits at (40 + 240, 20 + 64) = (280, 84). That is the
        // same point as stage2's triggerEntries Step, but here it is built from eventEntries index
        // 3 and has the final value 30.
        stage3.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                30);
        
        stage3.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                40);
        
        stage3.events[2] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                50);

        // Stage 4 has six entries and only one Step. Its first entry takes 15 as the seventh
        // argument, so these values do not all fall on multiples of ten.
        stage4 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage4.stageSprites = new Role[6];
        stage4.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 15, ScreenConfig.getInstance().getClampedWidth()/5);
        stage4.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, true, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/4);
        stage4.stageSprites[2] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, true, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/3);
        stage4.stageSprites[3] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*9}, true, 10000, 65, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage4.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, false, 10000, 45, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage4.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 96, ScreenConfig.getInstance().getClampedWidth()/10);
       
        // A one-slot events array. The only Step uses rewardEntries index 1 at (40 + 240, 20 + 53)
        // = (280, 73) for the example sizes, with final value 30.
        stage4.events = new Step[1];
        
        stage4.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                30);
        
        // Seven entries: two true entries from the left edge, then two true entries from the
        // right, then three false ones. The widths used as last arguments here range from w/3 down
        // to w/11.
        stage5 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage5.stageSprites = new Role[7];
        stage5.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/7);
        stage5.stageSprites[1] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/3);
        stage5.stageSprites[2] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage5.stageSprites[3] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 90, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage5.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/12);
        stage5.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/11);
        // Same start point, third argument and last argument as index 5. Only the seventh argument
        // differs, 50 against 90, the same pairing as stage2's last two entries.
        stage5.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, false, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/11);
        // Four Steps. Three of them share the final value 20 and only the third uses 70, so a
        // final value can repeat within a stage.
        stage5.events = new Step[4];
        
        stage5.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8},
                null, 
                false, 
                20);
        
        stage5.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10},
                null, 
                false, 
                20);
        
        stage5.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                70);
        
        // With the example sizes this rewardEntries Step sits at (40 + 60, 20 + 45) = (100, 65),
        // the same point as stage2's closing Step, also built from rewardEntries index 0.
        stage5.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                20);

        // Stage 6 opens with two true entries from the right edge. Their x is offsetX +
        // clampedWidth and their last arguments are -w/2 and -w/5, which are -240 and -96 for
        // width 480.
        stage6 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage6.stageSprites = new Role[5];
        stage6.stageSprites[0] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage6.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage6.stageSprites[2] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, true, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/6);
        stage6.stageSprites[3] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/10);
        stage6.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, false, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/10);
        
        stage6.events = new Step[2];
        
        // For width 480 and height 320 this Step sits at (40 + 80, 20 + 53) = (120, 73). It
        // carries 10, the smallest final value any Step in this method uses.
        stage6.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                10);
        
        // w/6*5 gives five sixths across: 80*5 = 400, so x = 440. With a width of 484 it stays
        // 400, because 484/6 truncates to 80.
        stage6.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                30);

        // Seven entries. The first two start from the right edge at two thirds and seven eighths
        // of the height, which is 20 + 106*2 = 232 and 20 + 40*7 = 300 for height 320.
        stage7 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage7.stageSprites = new Role[7];
        stage7.stageSprites[0] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage7.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage7.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, true, 10000, 70, ScreenConfig.getInstance().getClampedWidth()/6);
        stage7.stageSprites[3] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*9}, true, 10000, 120, ScreenConfig.getInstance().getClampedWidth()/3);
        stage7.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 20, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage7.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/12);
        stage7.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, false, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/12);
       
        // Four Steps: eventEntries 3, triggerEntries 2 and 3, then rewardEntries 0, in the same
        // container order used in every other stage.
        stage7.events = new Step[4];
        
        stage7.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                30);
        
        stage7.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9},
                null, 
                false, 
                10);
        
        stage7.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4*3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                70);
        
        // w/7*5 = 68*5 = 340 gives x = 380 for width 480, while the exact five sevenths would be
        // about 342. y = 20 + 32 = 52.
        stage7.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/7*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10},
                null, 
                false, 
                50);
        
        // Stage 8 holds seven entries and, like stage4, only one Step, which comes from
        // rewardEntries.
        stage8 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage8.stageSprites = new Role[7];
        stage8.stageSprites[0] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/4);
        stage8.stageSprites[1] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/3);
        stage8.stageSprites[2] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 70, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage8.stageSprites[3] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 90, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage8.stageSprites[4] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, false, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/12);
        stage8.stageSprites[5] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage8.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, false, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/10);
    
        stage8.events = new Step[1];
            
        // For the example sizes this Step sits at (40 + 240, 20 + 80) = (280, 100), with final
        // value 70.
        stage8.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4},
                null, 
                false, 
                70);

        // Stage 9 twice pairs a left and a right entry at the same height: indices 0 and 1 at
        // seven eighths, indices 2 and 3 at two thirds. Each pair shares its seventh argument, 10
        // and then 50.
        stage9 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage9.stageSprites = new Role[7];
        stage9.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/6);
        stage9.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage9.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/4);
        stage9.stageSprites[3] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage9.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, false, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage9.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/12);
        // 145 is the largest seventh argument in this method. Nothing here limits these values, so
        // a larger number would pass straight through to Role.
        stage9.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, false, 10000, 145, ScreenConfig.getInstance().getClampedWidth()/11);
            
        stage9.events = new Step[2];
            
        // With the example sizes this Step sits at (40 + 160, 20 + 64) = (200, 84). It has final
        // value 20, like the rewardEntries Step that follows.
        stage9.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                20);
        
        stage9.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3*2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4},
                null, 
                false, 
                20);

        // Stage 10 is the last stage of the first level: seven entries and two Steps.
        stage10 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage10.stageSprites = new Role[7];
        stage10.stageSprites[0] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/2);
        stage10.stageSprites[1] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, true, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/6);
        stage10.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage10.stageSprites[3] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 120, ScreenConfig.getInstance().getClampedWidth()/3);
        stage10.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 35, -ScreenConfig.getInstance().getClampedWidth()/10);
        stage10.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, false, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/12);
        stage10.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*5}, false, 10000, 80, ScreenConfig.getInstance().getClampedWidth()/12);
    
        stage10.events = new Step[2];
            
        // This stage has no eventEntries Step, so its first Step comes from triggerEntries index
        // 3, at (40 + 96, 20 + 96) = (136, 116) for the example sizes.
        stage10.events[0] = new Step((Trigger)Progress.triggerEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*3},
                null, 
                false, 
                60);
        
        stage10.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8},
                null, 
                false, 
                20);
        
        // The stages array is created only after all ten LevelStage objects are complete. Each
        // slot is filled from the matching local, and this index order is the stage order the
        // Level carries. Any slot left unassigned would hold null.
        newLevel.stages = new LevelStage[10];
        newLevel.stages[0] = stage1;
        newLevel.stages[1] = stage2;
        newLevel.stages[2] = stage3;
        newLevel.stages[3] = stage4;
        newLevel.stages[4] = stage5;
        newLevel.stages[5] = stage6;
        newLevel.stages[6] = stage7;
        newLevel.stages[7] = stage8;
        newLevel.stages[8] = stage9;
        newLevel.stages[9] = stage10;

        // Add Actions
        Action startAction = new Action(-1, newLevel.mapLayer.getOrigin(), 0, 0);
        // The start Action built just above reads newLevel.mapLayer.getOrigin(), so mapLayer has
        // to be assigned before it. That Action is then stored as the only element of
        // startActions.
        newLevel.startActions = new Action[1];
        newLevel.startActions[0] = startAction;
        // Created but never attached to the level
        Action midAction = new Action(9, null, 0, 0);
        // This Action and the next two pass null as the second argument, with first arguments -2,
        // -2 and -1. Only these three are placed into the arrays below.
        Action endAction = new Action(-2, null, 0, 0);
        Action endAction2 = new Action(-2, null, 0, 0);
        Action midAction2 = new Action(-1, null, 0, 0);
        // midActions holds endAction2 (-2) at index 0 and then midAction2 (-1). The order is kept
        // exactly as written, so swapping the lines changes which Action sits at index 0.
        newLevel.midActions = new Action[2];
        newLevel.midActions[0] = endAction2;
        newLevel.midActions[1] = midAction2;
        // endActions holds endAction (-2) and then the same midAction2 object already stored in
        // midActions, not a second Action. Any change made to that object through one array shows
        // up through the other.
        newLevel.endActions = new Action[2];
        newLevel.endActions[0] = endAction;
        newLevel.endActions[1] = midAction2;
        // Add to static list
        Level.addLevel(newLevel);

        // The second level repeats the first level's build steps with its own ten stages, stage11
        // to stage20, and takes its texts from index 6.
        LevelStage stage11, stage12, stage13, stage14, stage15, stage16, stage17, stage18, stage19, stage20;
        // This is a separate Level object; nothing built for newLevel is shared with it.
        newLevel2 = new Level();
        newLevel2.name = GameText.missionNames[6];
        newLevel2.stageNames = GameText.missionDetails[6];
        // The second level uses the same centered mapLayer construction. It assigns no sprites
        // array, so its sprites field keeps whatever Level gives it on its own, unlike the first
        // and third levels.
        newLevel2.mapLayer = new Role(1, "Me", -1, new int[] {ScreenConfig.getInstance().getViewX()/2, ScreenConfig.getInstance().getViewY()/2}, 0, 0);
        
        // Create 10 stages
        stage11 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        // Stage 11 has seven entries, four true and three false, and a single Step.
        stage11.stageSprites = new Role[7];
        stage11.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*5}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/6);
        stage11.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*5}, true, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage11.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 60, ScreenConfig.getInstance().getClampedWidth()/3);
        // The parentheses in (h/9)*8 do not change the result: / and * have the same precedence
        // and group left to right, so h/9*8 is already computed this way. For height 320 both give
        // 35*8 = 280. The space after the minus sign is only layout; the value is -(480/3) = -160.
        stage11.stageSprites[3] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 90, - ScreenConfig.getInstance().getClampedWidth()/3);
        stage11.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, false, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/10);
        stage11.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, false, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/12);
        stage11.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, false, 10000, 120, ScreenConfig.getInstance().getClampedWidth()/12);

        // One Step, from rewardEntries index 0, at (40 + 240, 20 + 53) = (280, 73) for the example
        // sizes.
        stage11.events = new Step[1];
        
        stage11.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                70);

        // Stage 12 is the largest stage in this method, with nine entries: five true ones, then
        // four false ones with third argument 3.
        stage12 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage12.stageSprites = new Role[9];
        stage12.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*5}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/6);
        stage12.stageSprites[1] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3*2}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage12.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*7}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage12.stageSprites[3] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, true, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/4);
        stage12.stageSprites[4] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 120, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage12.stageSprites[5] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, false, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/12);
        stage12.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/13);
        // Index 7 repeats index 5's start point and last argument with a larger seventh argument,
        // 80 against 30. Index 8 does the same for index 6, 120 against 50.
        stage12.stageSprites[7] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, false, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/12);
        stage12.stageSprites[8] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, false, 10000, 120, ScreenConfig.getInstance().getClampedWidth()/13);
       
        // Four Steps: eventEntries 1, triggerEntries 1 and 2, then rewardEntries 1.
        stage12.events = new Step[4];
        
        stage12.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                                        null, 
                                        false, 
                                        30);
        
        stage12.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                                        null, 
                                        false, 
                                        50);
        
        stage12.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10},
                null, 
                false, 
                70);
        
        // w/8*7 and h/10*3 give (40 + 60*7, 20 + 32*3) = (460, 116) for width 480 and height 320.
        // The final value 65 is one of only four Step values in the method that are not a multiple
        // of ten.
        stage12.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8*7,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*3},
                null, 
                false, 
                65);
        
        // Stage 13 has seven entries, four true and three false, and four Steps.
        stage13 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage13.stageSprites = new Role[7];
        // Here the parenthesized (h/5)*4 is 64*4 = 256 for height 320, so this right-edge entry
        // starts at (520, 276).
        stage13.stageSprites[0] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*4}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage13.stageSprites[1] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8*5}, true, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/5);
        stage13.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage13.stageSprites[3] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/6);
        stage13.stageSprites[4] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, false, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/12);
        stage13.stageSprites[5] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, false, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/12);
        stage13.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, false, 10000, 60, ScreenConfig.getInstance().getClampedWidth()/13);
       
        stage13.events = new Step[4];
        
        // For the example sizes this Step sits at (40 + 80*5, 20 + 45) = (440, 65), with final
        // value 50.
        stage13.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                50);
        
        stage13.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4},
                null, 
                false, 
                30);
        
        stage13.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9},
                null, 
                false, 
                70);
        
        stage13.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4*3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                60);
        
        // Stage 14's first entry takes 5 as the seventh argument. That is the smallest such value
        // in the method, and it appears again only in stage26.
        stage14 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage14.stageSprites = new Role[7];
        stage14.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*5}, true, 10000, 5, ScreenConfig.getInstance().getClampedWidth()/5);
        stage14.stageSprites[1] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*5}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage14.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, true, 10000, 70, ScreenConfig.getInstance().getClampedWidth()/3);
        stage14.stageSprites[3] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*7}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage14.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, false, 10000, 35, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage14.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, false, 10000, 56, ScreenConfig.getInstance().getClampedWidth()/10);
        stage14.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, false, 10000, 76, ScreenConfig.getInstance().getClampedWidth()/10);
       
        // Two Steps, eventEntries 3 and then rewardEntries 0.
        stage14.events = new Step[2];
            
        stage14.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                35);
        
        // (w/4)*3 gives 120*3 = 360, so x = 400, and y = 20 + 320/8 = 60 for the example sizes.
        stage14.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/4)*3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8},
                null, 
                false, 
                70);
        
        // Stage 15 has eight entries. Indices 3 and 4 start at the same height from opposite edges
        // with matching magnitudes, -w/3 and +w/3, which is -160 and 160 for width 480, and both
        // take 100 as the seventh argument.
        stage15 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage15.stageSprites = new Role[8];
        stage15.stageSprites[0] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*5}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage15.stageSprites[1] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*5}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/5);
        stage15.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage15.stageSprites[3] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 100, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage15.stageSprites[4] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/3);
        stage15.stageSprites[5] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, false, 10000, 20, -ScreenConfig.getInstance().getClampedWidth()/12);
        stage15.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/11);
        stage15.stageSprites[7] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, false, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/12);
        // All of the first three Steps come from triggerEntries, at indices 1, 2 and 3 in turn,
        // and this stage has no eventEntries Step.
        stage15.events = new Step[4];
        
        stage15.events[0] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                10);
        
        stage15.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8},
                null, 
                false, 
                30);
        
        stage15.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9},
                null, 
                false, 
                70);
        
        stage15.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/5)*4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                50);
        
        // Stage 16 has eight entries: five true ones, whose third argument is 1, 2 or 0, then
        // three false ones.
        stage16 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage16.stageSprites = new Role[8];
        stage16.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*9}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/4);
        stage16.stageSprites[1] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/3);
        stage16.stageSprites[2] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage16.stageSprites[3] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/6);
        stage16.stageSprites[4] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage16.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, false, 10000, 20, ScreenConfig.getInstance().getClampedWidth()/10);
        stage16.stageSprites[6] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*7}, false, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/10);
        stage16.stageSprites[7] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*4}, false, 10000, 70, -ScreenConfig.getInstance().getClampedWidth()/10);
        
        // Three Steps: two from eventEntries, at indices 1 and 2, then rewardEntries 0.
        stage16.events = new Step[3];
        
        stage16.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                30);
        
        stage16.events[1] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4},
                null, 
                false, 
                50);
        
        stage16.events[2] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8*7,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                70);
        
        // Stage 17 has seven entries and two Steps. Its first entry takes half the width as the
        // last argument, 240 for width 480.
        stage17 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage17.stageSprites = new Role[7];
        stage17.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/2);
        stage17.stageSprites[1] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*4}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/6);
        stage17.stageSprites[2] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage17.stageSprites[3] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 100, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage17.stageSprites[4] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, false, 10000, 20, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage17.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*5}, false, 10000, 50, ScreenConfig.getInstance().getClampedWidth()/12);
        stage17.stageSprites[6] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, false, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/12);
        
        stage17.events = new Step[2];
        
        stage17.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/5)*4,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*3},
                null, 
                false, 
                30);
        
        // (h/10)*2 is 32*2 = 64 for height 320, the same as h/5. For height 325 it is still 64
        // while 325/5 is 65, so the written form decides the pixel. x = 40 + 60 = 100.
        stage17.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/8,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*2},
                null, 
                false, 
                70);
        
        // Stage 18 has eight entries, five true and three false, and three Steps.
        stage18 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage18.stageSprites = new Role[8];
        stage18.stageSprites[0] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*5}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/4);
        stage18.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage18.stageSprites[2] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*4}, true, 10000, 60, ScreenConfig.getInstance().getClampedWidth()/5);
        stage18.stageSprites[3] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 80, ScreenConfig.getInstance().getClampedWidth()/6);
        stage18.stageSprites[4] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, true, 10000, 100, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage18.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, false, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/12);
        stage18.stageSprites[6] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, false, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage18.stageSprites[7] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, false, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/10);
    
        // All three Steps in this stage come from eventEntries, at indices 1, 2 and 3. This stage
        // and stage25 are the only two with no rewardEntries Step.
        stage18.events = new Step[3];
            
        stage18.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6},
                null, 
                false, 
                30);
        
        stage18.events[1] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/8},
                null, 
                false, 
                60);
        
        stage18.events[2] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5},
                null, 
                false, 
                70);
        
        // Stage 19 has six entries, three true and three false, and a single rewardEntries Step.
        stage19 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage19.stageSprites = new Role[6];
        stage19.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/2);
        stage19.stageSprites[1] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/6);
        stage19.stageSprites[2] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage19.stageSprites[3] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, false, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/11);
        stage19.stageSprites[4] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, false, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/12);
        stage19.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, false, 10000, 60, ScreenConfig.getInstance().getClampedWidth()/11);
                    
        stage19.events = new Step[1];
            
        stage19.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7},
                null, 
                false, 
                70);

        // Stage 20 closes the second level with eight entries. Indices 0 and 1 start at the same
        // height from opposite edges, and so do indices 2 and 3.
        stage20 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage20.stageSprites = new Role[8];
        stage20.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*5}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/6);
        stage20.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*5}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage20.stageSprites[2] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*4}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/5);
        stage20.stageSprites[3] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*4}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/4);
        stage20.stageSprites[4] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 70, ScreenConfig.getInstance().getClampedWidth()/2);
        stage20.stageSprites[5] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, false, 10000, 30, ScreenConfig.getInstance().getClampedWidth()/12);
        stage20.stageSprites[6] = new Role(0, "1", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, false, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/10);
        stage20.stageSprites[7] = new Role(0, "0", 3, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, false, 10000, 80, ScreenConfig.getInstance().getClampedWidth()/12);
             
        stage20.events = new Step[1];
        
        // (w/8)*5 = 60*5 = 300 gives x = 340, and h/4 = 80 gives y = 100 for the example sizes.
        // The final value is 10.
        stage20.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/8)*5, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4},
                                        null, 
                                        false, 
                                        10);
        
        // Stages 11 to 20 fill indices 0 to 9 of the second level, in order.
        newLevel2.stages = new LevelStage[10];
        newLevel2.stages[0] = stage11;
        newLevel2.stages[1] = stage12;
        newLevel2.stages[2] = stage13;
        newLevel2.stages[3] = stage14;
        newLevel2.stages[4] = stage15;
        newLevel2.stages[5] = stage16;
        newLevel2.stages[6] = stage17;
        newLevel2.stages[7] = stage18;
        newLevel2.stages[8] = stage19;
        newLevel2.stages[9] = stage20;

        // Add Actions
        Action startAction2 = new Action(-1, newLevel2.mapLayer.getOrigin(), 0, 0);
        // startAction2 reads newLevel2.mapLayer, so the same ordering rule as in the first level
        // applies: mapLayer has to be set before the start Action is built.
        newLevel2.startActions = new Action[1];
        newLevel2.startActions[0] = startAction2;
        // Created but never attached to the level
        Action midAction42 = new Action(9, null, 0, 0);
        Action endAction42 = new Action(-2, null, 0, 0);
        Action endAction22 = new Action(-2, null, 0, 0);
        Action midAction22 = new Action(-1, null, 0, 0);
        // Same layout as the first level: endAction22 (-2) at index 0, then midAction22 (-1).
        newLevel2.midActions = new Action[2];
        newLevel2.midActions[0] = endAction22;
        newLevel2.midActions[1] = midAction22;
        // endActions holds endAction42 (-2) and then the same midAction22 object already placed in
        // midActions, so both arrays point to that one Action.
        newLevel2.endActions = new Action[2];
        newLevel2.endActions[0] = endAction42;
        newLevel2.endActions[1] = midAction22;
        // Add to static list
        Level.addLevel(newLevel2);

        // The third level follows the same sequence with stage21 to stage30 and text index 7. Its
        // stages are smaller, with three or four entries each, and none of them has false entries.
        LevelStage stage21, stage22, stage23, stage24, stage25, stage26, stage27, stage28, stage29, stage30;
        newLevel3 = new Level();
        newLevel3.name = GameText.missionNames[7];
        newLevel3.stageNames = GameText.missionDetails[7];
        newLevel3.mapLayer = new Role(1, "Me", -1, new int[] {ScreenConfig.getInstance().getViewX()/2, ScreenConfig.getInstance().getViewY()/2}, 0, 0);
        // A one-element sprites array for this level, filled on the next line.
        newLevel3.sprites = new Role[1];
        // x is offsetX alone, which equals the offsetX + 0 form used by the stage entries. y is
        // the middle of the clamped height, 20 + 160 = 180 for the example sizes, and the last
        // argument is 480/12 = 40. Unlike the first level's sprites, the last two arguments here
        // are not zero.
        newLevel3.sprites[0] = new Role(0, "0", 7, new int[] {ScreenConfig.getInstance().getOffsetX(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/2}, true, 10000, 60, ScreenConfig.getInstance().getClampedWidth()/12);
       
        // Create 10 stages 
        stage21 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        // Three entries, all with true, and in this level the third arguments come only from 0, 1
        // and 2.
        stage21.stageSprites = new Role[3];
        stage21.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, true, 10000, 20, ScreenConfig.getInstance().getClampedWidth()/2);
        stage21.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/6*5}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage21.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*8}, true, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/6);
        // Five Steps, the most of any stage, matched only by stage27. They run eventEntries 1 to
        // 3, then triggerEntries 1, then rewardEntries 0.
        stage21.events = new Step[5];
        
        stage21.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3},
                null, 
                false, 
                30);
        
        stage21.events[1] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*3},
                null, 
                false, 
                50);
        
        // h/10*5 is written where h/2 would also work. For height 320 both give 160, but for 325
        // this form gives 32*5 = 160 while 325/2 is 162.
        stage21.events[2] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() +ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/10*5},
                null, 
                false, 
                60);
        
        stage21.events[3] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4*3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*3},
                null, 
                false, 
                80);
        
        stage21.events[4] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/2},
                null, 
                false, 
                90);
        
        // Stage 22 has three entries and four Steps.
        stage22 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage22.stageSprites = new Role[3];
        stage22.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, true, 10000, 20, ScreenConfig.getInstance().getClampedWidth()/3);
        stage22.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*6}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage22.stageSprites[2] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/9*7}, true, 10000, 120, -ScreenConfig.getInstance().getClampedWidth()/2);
       
        stage22.events = new Step[4];
        
        stage22.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*4},
                                        null, 
                                        false, 
                                        40);
        
        stage22.events[1] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*3},
                                        null, 
                                        false, 
                                        50);
        
        // (h/3)*2 puts this Step at y = 20 + 106*2 = 232 for height 320, the largest y among this
        // stage's Steps. x = 40 + 240 = 280.
        stage22.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(3), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2},
                                        null, 
                                        false, 
                                        70);
        
        stage22.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                                        new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*4},
                                        null, 
                                        false, 
                                        55);
        
        // Stage 23 has three entries and two Steps. All three entries take 2 as the third
        // argument.
        stage23 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage23.stageSprites = new Role[3];
        stage23.stageSprites[0] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage23.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage23.stageSprites[2] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, true, 10000, 100, ScreenConfig.getInstance().getClampedWidth()/4);
        
        stage23.events = new Step[2];
        
        // For the example sizes this Step sits at (40 + 80*5, 20 + 35*4) = (440, 160).
        stage23.events[0] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*4},
                null, 
                false, 
                50);
        
        stage23.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*3},
                null, 
                false, 
                40);
        
        // Stage 24 has four entries in two left-and-right pairs at the same heights, five sixths
        // and eight ninths of the way down.
        stage24 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage24.stageSprites = new Role[4];
        stage24.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, true, 10000, 15, ScreenConfig.getInstance().getClampedWidth()/7);
        stage24.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, true, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage24.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/4);
        // 140 is the second-largest seventh argument in the method, after stage9's 145.
        stage24.stageSprites[3] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 140, -ScreenConfig.getInstance().getClampedWidth()/3);
       
        stage24.events = new Step[4];
            
        stage24.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/5,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*2},
                null, 
                false, 
                10);
        
        stage24.events[1] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/5)*4,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/3},
                null, 
                false, 
                45);
        
        stage24.events[2] = new Step((Trigger)Progress.triggerEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/2,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*4},
                null, 
                false, 
                60);
        
        stage24.events[3] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6*5,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/7*3},
                null, 
                false, 
                70);
        
        // Stage 25 has three entries and two Steps.
        stage25 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage25.stageSprites = new Role[3];
        stage25.stageSprites[0] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/5);
        stage25.stageSprites[1] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/4*3}, true, 10000, 20, ScreenConfig.getInstance().getClampedWidth()/6);
        stage25.stageSprites[2] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/2);
        // Both Steps come from triggerEntries, at indices 1 and 2, so this stage has no
        // eventEntries or rewardEntries Step.
        stage25.events = new Step[2];
        
        stage25.events[0] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*2},
                null, 
                false, 
                10);
        
        stage25.events[1] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/4)*3,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*3},
                null, 
                false, 
                50);
        
        // Stage 26 has three entries. Its first takes 5 as the seventh argument, as stage14's
        // first entry does.
        stage26 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage26.stageSprites = new Role[3];
        stage26.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, true, 10000, 5, ScreenConfig.getInstance().getClampedWidth()/2);
        stage26.stageSprites[1] = new Role(0, "0", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/5*4}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/5);
        stage26.stageSprites[2] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*5}, true, 10000, 60, -ScreenConfig.getInstance().getClampedWidth()/6);
        // A single Step, at (40 + 480/7, 20 + 45*3) = (108, 155) for the example sizes.
        stage26.events = new Step[1];
        
        stage26.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/7,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*3},
                null, 
                false, 
                30);
        
        // Stage 27 has four entries and five Steps.
        stage27 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage27.stageSprites = new Role[4];
        stage27.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*4}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/3);
        stage27.stageSprites[1] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 40, ScreenConfig.getInstance().getClampedWidth()/6);
        stage27.stageSprites[2] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, true, 10000, 80, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage27.stageSprites[3] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 120, -ScreenConfig.getInstance().getClampedWidth()/3);
        // Five Steps in the order eventEntries 1, 2 and 3, then triggerEntries 1, then
        // rewardEntries 1.
        stage27.events = new Step[5];
        
        stage27.events[0] = new Step((Trigger)Progress.eventEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/10)*3},
                null, 
                false, 
                40);
        
        stage27.events[1] = new Step((Trigger)Progress.eventEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*3},
                null, 
                false, 
                70);
        
        // (w/7)*6 = 68*6 = 408 gives x = 448 for width 480, while 480*6/7 would be 411. y = 20 +
        // 64*2 = 148.
        stage27.events[2] = new Step((Trigger)Progress.eventEntries.elementAt(3), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/7)*6,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*2},
                null, 
                false, 
                80);
        
        stage27.events[3] = new Step((Trigger)Progress.triggerEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/4)*3,  ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()/2},
                null, 
                false, 
                30);
        
        stage27.events[4] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/6,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*5},
                null, 
                false, 
                50);
        
        // Stage 28 has four entries and two Steps.
        stage28 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage28.stageSprites = new Role[4];
        stage28.stageSprites[0] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/5)*3}, true, 10000, 10, -ScreenConfig.getInstance().getClampedWidth()/6);
        stage28.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/3)*2}, true, 10000, 50, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage28.stageSprites[2] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 90, ScreenConfig.getInstance().getClampedWidth()/3);
        stage28.stageSprites[3] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, true, 10000, 120, ScreenConfig.getInstance().getClampedWidth()/6);
        
        stage28.events = new Step[2];
            
        stage28.events[0] = new Step((Trigger)Progress.triggerEntries.elementAt(2), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/4)*3,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*3},
                null, 
                false, 
                20);
        
        // (h/6)*3 differs from h/2 in integer math: for height 320 it is 53*3 = 159 against 160,
        // so this Step's y is 179, one less than the exact middle plus offset. x = 40 + 160 = 200.
        stage28.events[1] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/3,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*3},
                null, 
                false, 
                50);
        
        // Stage 29 has three entries and one rewardEntries Step.
        stage29 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage29.stageSprites = new Role[3];
        stage29.stageSprites[0] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*7}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/4);
        stage29.stageSprites[1] = new Role(0, "1", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 40, -ScreenConfig.getInstance().getClampedWidth()/2);
        stage29.stageSprites[2] = new Role(0, "1", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*6}, true, 10000, 70, -ScreenConfig.getInstance().getClampedWidth()/6);
                    
        stage29.events = new Step[1];
            
        stage29.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(0), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()/4,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/7)*3},
                null, 
                false, 
                70);

        // Stage 30, the last of the third level, has four entries that alternate between the left
        // and right edges.
        stage30 = new LevelStage(true, 2, new int[] {0, 0}, 20);
        stage30.stageSprites = new Role[4];
        stage30.stageSprites[0] = new Role(0, "0", 0, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*7}, true, 10000, 10, ScreenConfig.getInstance().getClampedWidth()/5);
        stage30.stageSprites[1] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/6)*5}, true, 10000, 30, -ScreenConfig.getInstance().getClampedWidth()/3);
        stage30.stageSprites[2] = new Role(0, "0", 1, new int[] {ScreenConfig.getInstance().getOffsetX() + 0, ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/9)*8}, true, 10000, 70, ScreenConfig.getInstance().getClampedWidth()/2);
        stage30.stageSprites[3] = new Role(0, "1", 2, new int[] {ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/4)*3}, true, 10000, 110, -ScreenConfig.getInstance().getClampedWidth()/6);
    
        stage30.events = new Step[1];
            
        // (w/8)*6 equals w/4*3 for width 480, both 360, so x = 400. For width 500 it gives 62*6 =
        // 372 against 125*3 = 375. y = 20 + 40*3 = 140.
        stage30.events[0] = new Step((Trigger)Progress.rewardEntries.elementAt(1), 
                new int[] {ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth()/8)*6,  ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight()/8)*3},
                null, 
                false, 
                20);
        
        // Stages 21 to 30 fill indices 0 to 9 of the third level, in order.
        newLevel3.stages = new LevelStage[10];
        newLevel3.stages[0] = stage21;
        newLevel3.stages[1] = stage22;
        newLevel3.stages[2] = stage23;
        newLevel3.stages[3] = stage24;
        newLevel3.stages[4] = stage25;
        newLevel3.stages[5] = stage26;
        newLevel3.stages[6] = stage27;
        newLevel3.stages[7] = stage28;
        newLevel3.stages[8] = stage29;
        newLevel3.stages[9] = stage30;

        // Add Actions
        Action startAction3 = new Action(-1, newLevel3.mapLayer.getOrigin(), 0, 0);
        // startAction3 is built from newLevel3.mapLayer's origin and is the only start Action.
        newLevel3.startActions = new Action[1];
        newLevel3.startActions[0] = startAction3;
        // Created but never attached to the level
        Action midAction43 = new Action(9, null, 0, 0);
        Action endAction43 = new Action(-2, null, 0, 0);
        Action endAction23 = new Action(-2, null, 0, 0);
        Action midAction23 = new Action(-1, null, 0, 0);
        // endAction23 (-2) at index 0, then midAction23 (-1).
        newLevel3.midActions = new Action[2];
        newLevel3.midActions[0] = endAction23;
        newLevel3.midActions[1] = midAction23;
        // endActions holds endAction43 (-2) and then the same midAction23 object used in
        // midActions. Once this array is set, the third level is passed to Level.addLevel as the
        // last of the three registrations.
        newLevel3.endActions = new Action[2];
        newLevel3.endActions[0] = endAction43;
        newLevel3.endActions[1] = midAction23;
        // Add to static list
        Level.addLevel(newLevel3);
       
    }
}
