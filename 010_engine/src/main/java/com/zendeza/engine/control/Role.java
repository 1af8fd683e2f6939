/*
 * Models one on-screen combatant in a level, either the player (role type -1) or an enemy or
 * object of types 0 to 10, holding its health, shield, energy, position and current animation.
 * Frame images are shared statically per role type: loadImages must run after the current Level
 * exists, and before any draw or getCurrentImage, since both index the frames table directly. Each
 * tick, setAnimation chooses a row of animTable and advanceFrame steps through it while moving the
 * role by its velocity. When the player fires, attack hit-tests the crosshair against level and
 * stage roles and events, and passes hits into takeDamage. takeDamage applies the damage and can
 * also kill other roles, advance the active stage, or end the level through GameStateManager.
 */
package com.zendeza.engine.control;

import com.zendeza.util.RandomHolder;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.ScreenConfig;
import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.resource.SpritePool;
import com.zendeza.engine.text.GameText;
import com.zendeza.engine.font.BitmapFont;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayingScreen;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.progress.Weapon;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Role {
    /**
     * Health in the range 0..100 when set through setHp or reset; takeDamage also clamps it at 0.
     */
    private int hp;
    private int energy;
    /**
     * Shield points that takeDamage subtracts from first on the player's branch; activateShield
     * sets it to 100 and reset clears it.
     */
    private int shield;
    /**
     * Current facing used by draw: a negative value mirrors the image horizontally. Hit tests in
     * attack use baseFacing instead.
     */
    public int facing;
    /**
     * Facing given at construction; reset restores facing to this value.
     */
    public int baseFacing;
    public int moveCount = 0;
    /**
     * Index into frames[roleType] of the image to draw, computed by advanceFrame as the
     * animation's first frame plus frameTick.
     */
    private int frameIndex = 0;
    /**
     * Count of frames already shown in the current animation; isAnimationDone compares it with the
     * animation's frame count.
     */
    private int frameTick = 0;
    private long lastHitTime = 0; // For damage display
    /**
     * Row of animTable currently playing, or ANIM_NONE (-1); roles with -1 are not drawn and are
     * skipped as targets in attack.
     */
    private int animId = -1;
    /**
     * -1 marks the player; other values select frames[roleType] and the per-type rules in
     * takeDamage and draw.
     */
    private int roleType;
    public int team;
    /**
     * Total displacement to spread across the current animation, or null for no movement;
     * advanceFrame clears it once the animation ends.
     */
    protected int[] velocity;
    /**
     * Bottom-left anchor of the drawn image. getPosition returns this same array, so callers that
     * change it move the role.
     */
    private int[] position = new int[2];
    /**
     * Spawn point passed to the constructor; the array reference is stored, and reset copies its
     * values into position.
     */
    private int[] origin;
    /**
     * Only blocking roles of type 2 or lower keep a stage from advancing when a role dies in
     * takeDamage.
     */
    private boolean blocking;
    /**
     * Frame images indexed [roleType][frame], with 11 role types (0..10); each row holds one image
     * per frame listed in animTable.
     */
    private static Image[][] frames;
    /**
     * Three propeller images drawn over type 7 roles, selected by frameTick - 1.
     */
    private static Image[] propellerFrames = null;
    /**
     * Overlay drawn twice on type 7 roles while they play ANIM_FIRE.
     */
    private static Image fireImage = null;
    // {first frame, frame count} per animation; -1 means the animation has no frames
    private static int[][] animTable = {
        {6, 3},
        {0, 3},
        {-1, 5},
        {-1, 5},
        {-1, 5},
        {4, 2},
        {3, 1},
    };

    public Role(){}

    /**
     * Only roleType, origin, team and both facings are recorded; position stays at (0, 0) until
     * reset copies the origin into it.
     */
    public Role(int stageId, String name, int roleType, int[] origin, int team, int initialFacing) {
        this.roleType = roleType;
        this.origin = origin;
        this.team = team;
        this.baseFacing = initialFacing;
        this.facing = initialFacing;
    }

    /**
     * Delegates to the main constructor, then stores the blocking flag read by the stage-clear
     * check in takeDamage.
     */
    public Role(int stageId, String name, int roleType, int[] position, boolean isBlocking, float scale, int team, int initialFacing) {
        this(0, name, roleType, position, team, initialFacing);
        this.blocking = isBlocking;
    }

    /**
     * For the player, fires one shot: spends ammunition, then hit-tests the crosshair against
     * living roles and then active stage events, stopping at the first hit. For any other role it
     * starts the fire animation and may damage the map layer.
     */
    public final void attack() {
        if (roleType == -1) {
            // --- Player Fire Logic ---
            Progress.getInstance().decrementCurrent();
            Progress.getInstance().incrementFirst();
            PlayingScreen.getInstance().startStatusAnimation();
            // Retrieve active weapon record
            if (Progress.getInstance().getCurrentRecord().name.equals("pistol")) {
                PlayingScreen.getInstance().startReload();
            } else {
                PlayingScreen.getInstance().ejectCasing();
            }

            // --- Hit Detection (Shoot) ---
            // 1. Crosshair sprite centered on this role's position
            Sprite crosshair = new Sprite(PlayingScreen.crosshairMask);
            // The crosshair is centred on the player's position, which works as the aiming point.
            crosshair.setPosition(
                position[0] - PlayingScreen.crosshairMask.getWidth() / 2,
                position[1] - PlayingScreen.crosshairMask.getHeight() / 2
            );

            // 2. Gather Targets
            Level level = Level.getCurrent();

            // Only roles with an animation set (animId != -1) are targets
            Vector allRoles = new Vector();
            // From mainSprites array
            if (level.sprites != null) {
                // Targets come from the level-wide sprites and from the active stage's sprites;
                // any role whose animId is ANIM_NONE is left out.
                for (int i = 0; i < level.sprites.length; i++) {
                    Role r = level.sprites[i];
                    if (r.animId != -1) {
                        allRoles.addElement(level.sprites[i]);
                    }
                }

            }

            // From Sub-Sprites
            LevelStage activeStage = (level.stages != null) ? level.getActiveStage() : null;
            // Hit detection runs only while a stage is active; with no active stage the shot is
            // spent and nothing is hit.
            if (activeStage != null)
            {
                if (activeStage.stageSprites != null) {
                    for (int i = 0; i < activeStage.stageSprites.length; i++) {
                        Role r = activeStage.stageSprites[i];
                        if (r.animId != -1) {
                            allRoles.addElement(activeStage.stageSprites[i]);
                        }
                    }
                }

                // 3. Sort by Y descending, closest roles first
                Vector sortedRoles = sortByY(allRoles);
                // Sorting by y puts roles lower on screen first, so a nearer role hides one behind
                // it. For example, roles at y 120 and y 80 under the crosshair: only the one at
                // 120 is hit.
                int monstersBeforeTrap = sortedRoles.size();
                for (int i = 0; i < monstersBeforeTrap; i++) {
                    Role g = (Role)sortedRoles.elementAt(i);
                    // Dead roles stay in the list but cannot absorb shots.
                    if (g.hp <= 0) continue;

                    Image img = g.getCurrentImage();

                    int gx = g.getPosition()[0];
                    int gy = g.getPosition()[1];
                    Sprite targetSprite = new Sprite(img);
                    if (g.baseFacing < 0) targetSprite.setTransform(Sprite.TRANS_MIRROR);
                    // The sprite's top-left is placed at (x, y - height), matching draw's
                    // LEFT|BOTTOM anchor; mirroring follows baseFacing.
                    targetSprite.setPosition(gx, gy-img.getHeight());

                    // Pixel-level collision, so transparent parts of either image do not count as
                    // a hit.
                    if (crosshair.collidesWith(targetSprite, true)) {
                        // Hit!
                        int damage = g.takeDamage(-1, this, Progress.getInstance().getCurrentRecord());

                        // Score
                        if (g.roleType != 3 && g.roleType != 4) {
                            Progress.getInstance().incrementSecond();
                            Progress.getInstance().addScore(damage*damage);
                        }
                        // Return here so the event check below is skipped once a role has been
                        // hit.
                        return; // One bullet hits one target
                    }
                }

                // 4. Check events if no role was hit
                if (activeStage.events != null) {
                    // Events already done or already fired are skipped; a hit marks the event as
                    // fired, so each event triggers at most once.
                    for (int k=0; k<activeStage.events.length; k++) {
                        if (activeStage.events[k].isDone() || activeStage.events[k].fired) continue;

                        // Each event's hit area is the crosshair mask image placed with its
                        // top-left at the event's params[0], params[1].
                        Sprite trapSpr = new Sprite(PlayingScreen.crosshairMask);
                        trapSpr.setPosition(activeStage.events[k].params[0], activeStage.events[k].params[1]);

                        if (crosshair.collidesWith(trapSpr, true)) {
                            activeStage.events[k].fired = true;

                            PlayingScreen.getInstance();
                            // The fired event is handed to Progress to apply its effect.
                            Progress.getInstance().applyStep(activeStage.events[k]);
                            return; // Stop bullet
                        }
                    }
                }
            }

            return;
        }
        // Non-player roles show their firing animation without moving.
        setAnimation(Role.ANIM_FIRE, null);

        // While the map layer is alive, hit it with a 1 in 5 chance
        if (Level.getCurrent().mapLayer.hp > 0) {
            // nextInt(5) returns 0..4, so each non-player shot has a 1 in 5 chance to damage the
            // map layer, using the first weapon record.
            int r = RandomHolder.random.nextInt(5);
            if (r == 0) {
                Level.getCurrent().mapLayer.takeDamage(-1, this, (Weapon)Progress.records.elementAt(0));
            }
        }
    }

    /**
     * Exchange sort on position[1], in place: the same Vector is reordered and returned. Roles
     * with equal y are not swapped.
     */
    private static Vector sortByY(Vector list) {
        // Descending sort by y: index 0 holds the largest y
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                Role g1 = (Role)list.elementAt(i);
                Role g2 = (Role)list.elementAt(j);
                if (g1.position[1] < g2.position[1]) {
                    Object temp = list.elementAt(i);
                    list.setElementAt(list.elementAt(j), i);
                    list.setElementAt(temp, j);
                }
            }
        }
        return list;
    }


    /**
     * Applies damage and returns the amount actually removed. For roles other than the player, a
     * negative amount means the amount is computed, death effects run, and stage or level state is
     * updated. For the player, the shield absorbs part of the hit and hp reaching 0 ends the
     * level.
     */
    private int takeDamage(int amount, Role attacker, Weapon w) {
        int finalDamage = 0;

        if (roleType != -1) {
            // A dead role absorbs nothing, which also stops the chained kills below from reaching
            // the same role twice.
            if (hp <= 0) return 0;

            if (amount < 0) {
                // Base roll of 0..2, used only by the default case (type 7 keeps the roll as is);
                // the fixed cases overwrite it.
                amount = RandomHolder.random.nextInt(3);
                switch(roleType) {
                    case 3:
                    case 4:
                        amount = 50;
                        break;
                    case 7: amount = amount; break;
                    case 5: amount = 10; break;
                    case 8:
                    case 9:
                    case 10: amount = 15; break;
                    default:
                        // A roll of 0 is raised to 1 so the division below never divides by zero.
                        if (amount == 0) {
                            amount = 1;
                        }
                        // Weapon power divided by the roll, then by 1 + difficulty. Example: power
                        // 60, roll 2 gives 30; at difficulty 1 that becomes 15.
                        amount = w.power/amount;
                        amount = amount/(1+MenuCanvas.getInstance().getSavedDifficulty());
                }
            }

            // A computed amount of 0 or less, or a negative amount given directly, deals no
            // damage.
            finalDamage = (amount > 0) ? amount : 0;

            hp -= finalDamage;
            if (hp < 0) hp = 0;
            // Stamps the hit time that draw uses to show the hit message for 500 ms above type 3
            // and 4 roles.
            if (roleType == 3 || roleType == 4) lastHitTime = System.currentTimeMillis();

            if (hp <= 0){
                setAnimation(ANIM_DEATH, null);
                switch (roleType) {
                    case 7: // helicopter
                        // On death, type 7 obtains pooled sprite 0 centred on its run frame,
                        // passing half the frame height, 20, and this role.
                        SpritePool.getInstance().obtainSprite(0,
                            new int[]{
                                position[0] + frames[roleType][animTable[Role.ANIM_RUN][0]].getWidth()/2,
                                position[1] - frames[roleType][animTable[Role.ANIM_RUN][0]].getHeight()/2
                            },
                            frames[roleType][animTable[Role.ANIM_RUN][0]].getHeight()/2,
                            20, this);
                        break;
                    case 6:
                        // Type 6's death kills every level-wide role of type 4 or lower. Each kill
                        // calls takeDamage with 100000, so the death rules of those roles run in
                        // turn.
                        Role[] mlist = Level.getCurrent().sprites;
                        if (mlist != null) {
                            for (int i = 0; i < mlist.length; i++)
                            {
                                if ((mlist[i].roleType <= 2) || (mlist[i].roleType == 3) || (mlist[i].roleType == 4))
                                {
                                    mlist[i].takeDamage(100000, null, null);
                                }
                            }
                        }
                        LevelStage activeStage = (Level.getCurrent().stages != null) ? Level.getCurrent().getActiveStage() : null;
                        mlist = (activeStage != null) ? activeStage.stageSprites : null;
                        for (int i = 0; mlist != null && i < mlist.length; i++)
                        {
                            // In the active stage, only living roles of type 4 or lower whose x
                            // lies within the visible span, from offsetX minus the image width up
                            // to offsetX plus the screen width, are killed.
                            if (mlist[i].hp > 0 &&
                                    mlist[i].position[0] > ScreenConfig.getInstance().getOffsetX() - mlist[i].getCurrentImage().getWidth() && // in
                                    mlist[i].position[0] < ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() && // out
                                    (mlist[i].roleType <= 2 || mlist[i].roleType == 3 || mlist[i].roleType == 4))
                            {
                                mlist[i].takeDamage(100000, null, null);
                            }
                        }

                        // A pooled sprite is then centred on type 6's hurt frame, sized by that
                        // frame's full height.
                        SpritePool.getInstance().obtainSprite(0,
                        new int[]{
                            position[0] + frames[roleType][animTable[Role.ANIM_HURT][0]].getWidth()/2,
                            position[1] - frames[roleType][animTable[Role.ANIM_HURT][0]].getHeight()/2
                        },
                        frames[roleType][animTable[Role.ANIM_HURT][0]].getHeight(),
                        2, null);
                        break;
                    case 5:
                        // Type 5 obtains pooled effect 1 at the centre of its hurt frame and shows
                        // a hint message.
                        SpritePool.getInstance().obtainEffect(1,
                            new int[]{
                                position[0] + frames[roleType][animTable[Role.ANIM_HURT][0]].getWidth()/2,
                                position[1] - frames[roleType][animTable[Role.ANIM_HURT][0]].getHeight()/2
                            },
                            10);
                        PlayingScreen.getInstance().showMessage(GameText.hintMessages[2]);
                        break;

                    case 8:
                    case 9:
                    case 10:
                        SpritePool.getInstance().obtainSprite(0,
                        new int[]{
                            position[0] + frames[roleType][animTable[Role.ANIM_HURT][0]].getWidth()/2,
                            position[1] - frames[roleType][animTable[Role.ANIM_HURT][0]].getHeight()/2
                        },
                        frames[roleType][animTable[Role.ANIM_HURT][0]].getHeight(),
                        2, null);

                        // Types 8 to 10 kill every role in the active stage, without checking
                        // position or type.
                        activeStage = (Level.getCurrent().stages != null) ? Level.getCurrent().getActiveStage() : null;
                        mlist = (activeStage != null) ? activeStage.stageSprites : null;
                        for (int i = 0; mlist != null && i < mlist.length; i++)
                        {
                            mlist[i].takeDamage(100000, null, null);
                        }
                        break;

                    default:
                        break;
                }

                // Stage and level checks run only while the active stage is in state 2.
                LevelStage s = (Level.getCurrent().stages != null) ? Level.getCurrent().getActiveStage() : null;

                if (s != null && s.state == 2)
                {
                    if (roleType != 3 && roleType != 4) {
                        // Advance the stage once no blocking role of type <= 2 is alive
                        boolean cleared = true;
                        // The stage is cleared only when no living, blocking role of type 2 or
                        // lower remains; a non-blocking survivor does not hold it back.
                        if (s.stageSprites != null) {
                            for (int i = 0; i < s.stageSprites.length; i++) {
                                if (s.stageSprites[i].roleType <= 2 && s.stageSprites[i].hp > 0 && s.stageSprites[i].blocking) {
                                    cleared = false;
                                    break;
                                }
                            }
                        }
                        // advance is skipped if the stage has already reached state 5.
                        if (cleared && s.state != 5) {
                            s.advance();
                        }
                    }
                    else {
                        // Level is lost when more than half of the type 3/4 roles are dead
                        int total = 0;
                        // Counts type 3 and 4 roles level-wide and across every stage, not only
                        // the active one.
                        int alive = 0;

                        Level level = Level.getCurrent();
                        // Count mainSprites
                        if (level.sprites != null) {
                            for (int i = 0; i < level.sprites.length; i++) {
                                if (level.sprites[i].roleType == 3 || level.sprites[i].roleType == 4) {
                                    total++;
                                    if (level.sprites[i].hp > 0) alive++;
                                }
                            }
                        }
                        // Count stageSprites in all stages
                        LevelStage[] allStages = Level.getCurrent().stages;
                        if (allStages != null) {
                            for (int k = 0; k < allStages.length; k++) {
                                Role[] stageMonsters = allStages[k].stageSprites;
                                if (stageMonsters != null) {
                                    for (int m = 0; m < stageMonsters.length; m++) {
                                        if (stageMonsters[m].roleType == 3 || stageMonsters[m].roleType == 4) {
                                            total++;
                                            if (stageMonsters[m].hp > 0) alive++;
                                        }
                                    }
                                }
                            }
                        }

                        // Fraction of type 3 and 4 roles that are dead. For example, total 5 with
                        // 2 alive gives 0.6, so the level is lost; total 4 with 2 alive gives
                        // exactly 0.5, which does not end it.
                        float rate = (float)(total - alive)/(float)total;
                        if (rate > 0.5) {
                            Level.getCurrent().mapLayer.setHp(0);
                            MenuScreen.getInstance().setMessage(GameText.resultMessages[2]);
                            GameStateManager.getInstance().onLevelComplete(false);
                        }
                    }
                }
            }

        }
        else {

            // Player branch: a dead player takes no further damage, but the level-failure check
            // below still runs.
            if (hp > 0) {
                int shieldHit = 0;
                // A positive amount is used as is; otherwise, if there is an attacker, a random
                // 0..4 is rolled.
                if (amount > 0) {
                    finalDamage = amount;
                } else if (attacker != null){
                    finalDamage = RandomHolder.random.nextInt(5);
                }

                if (finalDamage <= 0) finalDamage = 0;

                shieldHit = finalDamage;
                // finalDamage temporarily holds the shield left after the hit, before it is reused
                // for the hp loss.
                finalDamage = shield - shieldHit; // remaining shield
                // An active shield reduces the hit to a quarter, at least 1
                if (shield > 0 && (shieldHit /= 4) <= 0) shieldHit = 1;
                shield = finalDamage<0? 0: finalDamage;
                finalDamage = shieldHit * (1+MenuCanvas.getInstance().getSavedDifficulty());
                // The loss is capped at the remaining hp, so the returned damage never exceeds the
                // health the player had.
                if (finalDamage > hp) finalDamage = hp;
                if (finalDamage > 0) {
                    PlayingScreen.getInstance().showHurtEffect();
                    // Vibration happens only when the saved music setting is on.
                    if (MenuCanvas.getInstance().getSavedMusic()) {
                        GameMIDlet.getInstance().getDisplay().vibrate(300);
                    }
                    hp -= finalDamage;
                }
            }

            // Runs even when no damage was dealt, so any call made while the player's hp is 0
            // reports the level as failed.
            if (hp <= 0) {
                MenuScreen.getInstance().setMessage(GameText.resultMessages[1]);
                GameStateManager.getInstance().onLevelComplete(false);
            }
        }
        return finalDamage;
    }

    /**
     * Loads frame images for every role type in the current level. Types 0..2 are loaded once,
     * when frames is first created. Types 3..10 are reloaded on each later call, so a new level
     * gets its own enemy art.
     */
    public static void loadImages() {

        // Frame count per type: the sum of counts for animTable rows that have frames, i.e. 3 + 3
        // + 2 + 1 = 9. Images are role_<type>_0.png to role_<type>_8.png.
        int frameTotal = 0;
        for (int i = 0; i < animTable.length; i++) {
            if (animTable[i][0] != -1) {
                frameTotal+=animTable[i][1];
            }
        }

        if (frames == null) {

            // 11 rows cover role types 0..10; a row stays null until that type is needed.
            frames = new Image[11][];

            // Each image is loaded on its own, and a missing file only leaves that slot null; draw
            // and getCurrentImage then fall back to the animation's first frame.
            for (int j = 0; j <= 2; j++)
            {
                frames[j] = new Image[frameTotal];

                for (int i = 0; i < frameTotal; i++) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("/res/role/role_").append(j).append("_").append(i).append(".png");
                    try {
                        frames[j][i] = Image.createImage(sb.toString());
                    } catch (IOException e) {
                    }
                }
            }

            // Collects the types above 2 used by level-wide and stage roles; the main loop below
            // loads each of them.
            Vector<Integer> roleTypeVec = new Vector<Integer>();
            Level curLevel = Level.getCurrent();
            // Add main sprites
            if (curLevel.sprites != null) {
                for (int i = 0; i < curLevel.sprites.length; i++) {
                    int levelType = curLevel.sprites[i].roleType;
                    if (levelType > 2) {
                        // Duplicate types are not filtered here; a type already loaded is skipped
                        // below.
                        roleTypeVec.addElement(new Integer(levelType));
                    }
                }
            }
            // Add all stage sprites
            LevelStage[] allStages = Level.getCurrent().stages;
            for (int k = 0; allStages != null && k < allStages.length; k++) {
                Role[] stageMonsters = allStages[k].stageSprites;
                if (stageMonsters != null) {
                    for (int m = 0; m < stageMonsters.length; m++) {
                        int levelType = stageMonsters[m].roleType;
                        if (levelType > 2) {
                            roleTypeVec.addElement(new Integer(levelType));
                        }
                    }
                }
            }

            for (int j = 0; j < roleTypeVec.size(); j++) {
                int k = ((Integer)(roleTypeVec.elementAt(j))).intValue();
                // A type listed more than once is loaded only once, because its row is already
                // filled.
                if (frames[k] != null) continue;
                frames[k] = new Image[frameTotal];

                for (int i = 0; i < frameTotal; i++) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("/res/role/role_").append(k).append("_").append(i).append(".png");
                    try {
                        frames[k][i] = Image.createImage(sb.toString());
                    } catch (IOException e) {
                    }
                }

                // loading extra assets
                if (k == 7 && propellerFrames==null) { // role 7 : helicopter
                    propellerFrames = new Image[3];
                    for (int i = 0; i < propellerFrames.length; i++) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("/res/role/propeller_").append(i).append(".png");
                        try {
                            propellerFrames[i] = Image.createImage(sb.toString());
                        } catch (IOException e) {
                        }
                    }

                    // reuse the run frame for these animations
                    frames[7][animTable[ANIM_DEATH][0]] = frames[7][animTable[ANIM_RUN][0]];
                    frames[7][animTable[ANIM_FIRE][0]] = frames[7][animTable[ANIM_RUN][0]];

                    try {
                        // fireImage is shared by every type 7 role and drawn during ANIM_FIRE.
                        fireImage = Image.createImage("/res/role/fire.png");
                    } catch (IOException e) {
                    }
                }
            }
        }
        else {
            // On later calls, rows 3..10 and the propeller frames are dropped before reloading,
            // while rows 0..2 are kept.
            for (int j = 0+3; j < 10+1; j++)
            {
                frames[j] = null;
            }
            propellerFrames = null;

            Vector<Integer> roleTypeVec = new Vector<Integer>();
            Level curLevel = Level.getCurrent();
            // Add main sprites
            if (curLevel.sprites != null) {
                for (int i = 0; i < curLevel.sprites.length; i++) {
                    int levelType = curLevel.sprites[i].roleType;
                    if (levelType > 2) {
                        roleTypeVec.addElement(new Integer(levelType));
                    }
                }
            }
            // Add all stage sprites
            LevelStage[] allStages = Level.getCurrent().stages;
            for (int k = 0; allStages != null && k < allStages.length; k++) {
                Role[] stageMonsters = allStages[k].stageSprites;
                if (stageMonsters != null) {
                    for (int m = 0; m < stageMonsters.length; m++) {
                        int levelType = stageMonsters[m].roleType;
                        if (levelType > 2) {
                            roleTypeVec.addElement(new Integer(levelType));
                        }
                    }
                }
            }

            for (int j = 0; j < roleTypeVec.size(); j++) {
                int k = ((Integer)(roleTypeVec.elementAt(j))).intValue();
                if (frames[k] != null) continue;
                frames[k] = new Image[frameTotal];

                for (int i = 0; i < frameTotal; i++) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("/res/role/role_").append(k).append("_").append(i).append(".png");
                    try {
                        frames[k][i] = Image.createImage(sb.toString());
                    } catch (IOException e) {
                    }
                }

                // loading extra assets
                if (k == 7 && propellerFrames==null) { // role 7 : helicopter
                    propellerFrames = new Image[3];
                    for (int i = 0; i < propellerFrames.length; i++) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("/res/role/propeller_").append(i).append(".png");
                        try {
                            propellerFrames[i] = Image.createImage(sb.toString());
                        } catch (IOException e) {
                        }
                    }

                    // reuse the run frame for these animations
                    frames[7][animTable[ANIM_DEATH][0]] = frames[7][animTable[ANIM_RUN][0]];
                    frames[7][animTable[ANIM_FIRE][0]] = frames[7][animTable[ANIM_RUN][0]];

                    try {
                        fireImage = Image.createImage("/res/role/fire.png");
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Drops every shared image reference; loadImages must run again before any role is drawn.
     */
    public static void releaseImages() {
        frames = null;
        propellerFrames = null;
        fireImage = null;
    }

    /**
     * Draws the current frame with its bottom-left at position, followed by type 7 overlays, the
     * health bar and the hit message.
     */
    public final void draw(Graphics g) {
        if (animId == -1) {
            return;
        }

        // A null slot left by a failed load falls back to the first frame of the animation; if
        // that is also null, nothing is drawn.
        Image currentImg = frames[roleType][frameIndex];
        if (currentImg == null) { // fall back to the animation's first frame
            currentImg = frames[roleType][animTable[animId][0]];
        }

        if (currentImg == null) {
            return;
        }

        if (facing >= 0) {
            g.drawImage(currentImg, position[0], position[1], Graphics.LEFT|Graphics.BOTTOM);

            if (roleType == 7) { // helicopter: propeller and fire effects
                // Type 7 draws its propeller centred on the top edge of the body, picking the
                // image by frameTick - 1.
                g.drawImage(propellerFrames[frameTick-1], position[0] + currentImg.getWidth()/2, position[1] - currentImg.getHeight(), Graphics.HCENTER|Graphics.TOP);

                if (animId == Role.ANIM_FIRE) {
                    // The two fire overlays sit at 2/11 and 10/11 of the body width. Their heights
                    // (2/5 and 1/3 up from the bottom) swap sides when the role is mirrored.
                    g.drawImage(fireImage, position[0] + currentImg.getWidth()/11*2, position[1] - currentImg.getHeight()/5*2, Graphics.HCENTER|Graphics.VCENTER);
                    g.drawImage(fireImage, position[0] + currentImg.getWidth()/11*10, position[1] - currentImg.getHeight()/3, Graphics.HCENTER|Graphics.VCENTER);
                }
            }
        }
        else {
            // drawRegion with TRANS_MIRROR over the whole image draws it flipped, with the same
            // bottom-left anchor.
            g.drawRegion(currentImg, 0, 0, currentImg.getWidth(), currentImg.getHeight(), Sprite.TRANS_MIRROR, position[0], position[1], Graphics.LEFT|Graphics.BOTTOM);

            if (roleType == 7) { // helicopter: propeller and fire effects
                g.drawRegion(propellerFrames[frameTick-1], 0, 0, propellerFrames[frameTick-1].getWidth(), propellerFrames[frameTick-1].getHeight(), Sprite.TRANS_MIRROR, position[0] + currentImg.getWidth()/2, position[1] - currentImg.getHeight(), Graphics.HCENTER|Graphics.TOP);

                if (animId == Role.ANIM_FIRE) {
                    g.drawImage(fireImage, position[0] + currentImg.getWidth()/11*2, position[1] - currentImg.getHeight()/3, Graphics.HCENTER|Graphics.VCENTER);
                    g.drawImage(fireImage, position[0] + currentImg.getWidth()/11*10, position[1] - currentImg.getHeight()/5*2, Graphics.HCENTER|Graphics.VCENTER);
                }
            }
        }

        // Green above 70 hp, yellow above 40, dark red otherwise.
        if ((roleType <= 2 || roleType == 7) && hp > 0) { // health bar for roles of type <= 2 and 7
            int currentHp = hp;
            int maxHp = 100;
            if (currentHp > 70) g.setColor(0x00FF00);
            else if (currentHp > 40) g.setColor(0xFFFF00);
            else g.setColor(0xC30000);

            // The bar's full width and its height offset come from the type's fire frame, not from
            // the frame being shown.
            Image hpImg = frames[roleType][animTable[Role.ANIM_FIRE][0]];
            int fullW = hpImg.getWidth();
            // Width grows with hp out of 100: a 40-pixel frame at hp 50 gives a 20-pixel bar,
            // while the border always spans the full 40.
            int barW = (int)(fullW * ((float)currentHp / (float)maxHp));
            // Bar height is a quarter of the line height of font 0.
            int barH = BitmapFont.lineHeight(0, g)/4;

            // Draw Bar above head
            g.fillRect(position[0], position[1] - hpImg.getHeight() - barH -2, barW, barH);
            // Draw Border
            g.setColor(0x222222);
            g.drawRect(position[0], position[1] - hpImg.getHeight() - barH-2, fullW, barH);
        }

        if(lastHitTime != 0){
            // The hit message is centred on the run frame's top edge; after 500 ms the stamp is
            // cleared, so the check stops running.
            if(System.currentTimeMillis() - lastHitTime < 500){ // stay 500ms
                Image imgRef = frames[roleType][animTable[1][0]];
                int ox = position[0] + imgRef.getWidth() / 2;
                int oy = position[1] - imgRef.getHeight();
                BitmapFont.drawWrappedText (GameText.hintMessages[5], GameText.hintMessages[5].length(), g,
                        ScreenConfig.getInstance().getClampedWidth(),
                        ox, oy,
                        0, 1000,
                        0, 0xFFFFD0D0, 1, 1);
            }
            else{
                lastHitTime = 0; // stop
            }
        }
    }

    /**
     * Clamps the value to 0..100.
     */
    public final void setHp(int hp) {
        this.hp = hp;
        if (this.hp > 100) {
            this.hp = 100;
        }else if (this.hp < 0) {
            this.hp = 0;
        }
    }

    public final int getHp() {
        return hp;
    }

    /**
     * Starts animation id with the given total movement. For ANIM_NONE, or for a row with no
     * frames, only animId changes: frameTick and velocity keep their previous values.
     */
    public final void setAnimation(int id, int[] vel) {
        this.animId = id;
        if (id == -1) {
            return;
        }
        else if (animTable[id][0] == -1) {
            return;
        }
        else {
            this.velocity = vel;
        }

        frameTick = 0;
    }

    /**
     * Moves the role by one share of its velocity and picks the next frame; once the animation is
     * done, it clears velocity and changes nothing else.
     */
    public final void advanceFrame(){
        if (isAnimationDone()) {
            velocity = null;
            return;
        }

        if (velocity != null) {
            final int steps = animTable[animId][1];
            // Integer division drops remainders: a velocity of 10 over 3 frames moves 3 per frame,
            // 9 in total.
            position[0]+=(velocity[0]/steps);
            position[1]+=(velocity[1]/steps);
        }

        // frameIndex is set from frameTick before the increment. For ANIM_RUN, three calls show
        // frames 0, 1 and 2, and frameTick then reaches 3, which ends the animation.
        int lastIdx = animTable[animId][0];
        frameIndex = lastIdx + frameTick;
        frameTick++;
    }

    /**
     * ANIM_NONE counts as finished, so advanceFrame does nothing for it.
     */
    public final boolean isAnimationDone() {
        if (animId == -1) {
            return true;
        }

        return frameTick >= animTable[animId][1];
    }

    public final int getAnimId() {
        return animId;
    }

    /**
     * Same frame choice as draw, including the fallback to the animation's first frame; attack
     * uses it for hit tests.
     */
    public final Image getCurrentImage() {
        Image currentImg = frames[roleType][frameIndex];
        if (currentImg == null) { // fall back to the animation's first frame
            currentImg = frames[roleType][animTable[animId][0]];
        }
        return currentImg;
    }

    /**
     * reset all..
     */
    public final void reset() {
        // Copies values from origin, so later moves never change the spawn point.
        position[0] = origin[0];
        position[1] = origin[1];

        if (roleType == -1) {
            //bonus hp
            int hp2 = Progress.getInstance().getRecordIndex()!=0? Progress.getInstance().getRecordIndex(): 100;
            hp = hp2+20*Progress.getInstance().getBonus();
            if (hp > 100) {
                hp = 100;
            }
        }
        else {
            hp = 100;
        }

        moveCount = 0;
        facing = baseFacing;
        // Energy is refilled to its maximum of 2000, the same bound setEnergy enforces.
        energy = 2000;
        shield = 0;
        velocity = null;
        // With ANIM_NONE the role is neither drawn nor targeted until an animation is set.
        animId = Role.ANIM_NONE;
        frameIndex = 0;
        frameTick = 0;
    }

    /**
     * Adds v to position directly, without the per-frame split that advanceFrame applies to
     * velocity.
     */
    public final void translate(int[] v) {
        position[0]+=v[0];
        position[1]+=v[1];
    }

    public final int[] getPosition() {
        return position;
    }

    public final int[] getOrigin() {
        return origin;
    }

    public final int getRoleType() {
        return roleType;
    }

    public final int getEnergy() {
        return energy;
    }

    /**
     * Clamps the value to 0..2000.
     */
    public final void setEnergy(int energy) {
        this.energy = energy;
        if (this.energy > 2000) {
            this.energy = 2000;
        }else if (this.energy < 0) {
            this.energy = 0;
        }
    }

    /**
     * Sets the shield to a full 100 points, which takeDamage drains before the player's hp.
     */
    public final void activateShield(int shields) {
        shield = 100;
    }

    public final boolean isBlocking() {
        return blocking;
    }

    public final void setPosition2(int x, int y) {
        position[0] = x;
        position[1] = y;
    }

    /**
     * Animation ids are row indexes into animTable: DEATH uses frames 6..8, RUN 0..2, FIRE 4..5
     * and HURT 3; rows 2 to 4 have no frames.
     */
    public static final int ANIM_NONE = -1;
    public static final int ANIM_DEATH = 0;
    public static final int ANIM_RUN = 1;
    public static final int ANIM_FIRE = 5;
    public static final int ANIM_HURT = 6;
}
