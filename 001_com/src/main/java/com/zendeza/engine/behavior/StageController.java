/*
 * Drives the player each frame from nine input flags, and restarts the level once its camera
 * sequences finish. update first handles a pending dialog raised by onEventReceived. Then, while
 * the game loop is in state 1, it plays the level's camera sequences and resets every actor, prop,
 * scene object, the camera and the controller fields before switching to state 2. In other states
 * it applies pitch, turn, movement, weapon cooldown and firing. Movement goes through
 * triggerEncounter, which also opens a scene when the player walks into it. Input arrives through
 * setInputFlag or the array from getInputFlags.
 */
package com.zendeza.engine.behavior;

import app.sms.AppController;
import com.zendeza.core.Rng;
import com.zendeza.engine.Debug;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameView;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Targetable;
import com.zendeza.engine.actor.TransformActor;
import com.zendeza.engine.menu.Cursor;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.MenuResources;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.Prop;
import com.zendeza.engine.script.Scene;
import com.zendeza.engine.script.SceneObject;
import com.zendeza.engine.script.CameraSequence;
import com.zendeza.effects.SoundPlayer;

import javax.microedition.m3g.Background;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transformable;

public final class StageController {
    private static StageController instance = null;
    /**
     * Read by update as 0 fire, 1 to 4 the movement directions passed to triggerEncounter, 5 pitch
     * up, 6 pitch down, 7 turn right and 8 turn left.
     */
    private boolean[] inputFlags;
    /**
     * Set when fire is pressed through setInputFlag; in weapon mode 1, a fire frame that finds it
     * false only sets it and fires nothing.
     */
    private boolean triggered;
    /**
     * Counts the shots since fire was last pressed; it scales the mode 1 recoil turn and is zeroed
     * by setInputFlag(0, true).
     */
    private int burst;
    /**
     * A triangle counter from 0 to 3 that advances while any movement flag is held and falls back
     * to 0 when none is; direction holds its current sign.
     */
    private int step;
    private int direction;
    /**
     * The same 0 to 3 triangle as step, but driven by shots in weapon modes 0 to 2; swingDirection
     * holds its sign.
     */
    private int swing;
    private int swingDirection;
    /**
     * True during the 1500 ms firing pause that starts when the ammo count reaches a new multiple
     * of the item's baseCount.
     */
    private boolean cooldownActive;
    private long cooldownStart;
    /**
     * Also sets the movement step in triggerEncounter: 1.0 in mode 1, 0.2 in any other mode.
     */
    private int mode;
    /**
     * Set by onEventReceived and consumed by the next update before anything else runs.
     */
    private boolean resetPending;
    /**
     * Only ever set to 0, so the dialog in update is shown for every pending event.
     */
    private int resetStep;

    /**
     * These values match the ones the level reset in update restores. The flag array is created
     * here once and never replaced.
     */
    public StageController() {
        this.triggered = false;
        this.burst = 0;
        this.step = 0;
        this.direction = 1;
        this.swing = 0;
        this.swingDirection = 1;
        this.cooldownActive = false;
        this.cooldownStart = 0L;
        this.mode = 1;
        this.resetPending = false;
        this.resetStep = 0;
        this.inputFlags = new boolean[9];
    }

    /**
     * Creates the instance lazily on the first call; the level reset in update writes its fields
     * through this instance.
     */
    public static StageController getInstance() {
        if (instance == null) {
            instance = new StageController();
        }
        return instance;
    }

    public final void update() {
        Actor plr;
        plr = GameState.getInstance().getLevel().player;
        // A pending event takes the whole frame: the dialog runs and update returns, with no input
        // or sequence handling.
        if (this.resetPending) {
            // Both conditions compare two constant strings, so each code always takes the same one
            // of its two values.
            int btnA = ("NO".equals("MO")) ? -21 : -6;
            int btnB = ("NO".equals("MO")) ? -22 : -7;
            if (resetStep == 0) {
                AppController app;
                (app = AppController.create(GameMIDlet.getInstance(), "068001")).prepare();
                boolean ok = false;
                try {
                    ok = app.show(
                            GameView.getInstance(),
                            "获得余下的所有关卡",
                            "0",
                            2,
                            btnA,
                            btnB
                    );
                } catch (Exception ex) {
                    ok = false;
                }
                // Confirmation switches the game loop to state 6; otherwise the menu is
                // reactivated. In both cases resetPending is cleared, so each event shows the
                // dialog once.
                if (ok) {
                    GameLoop.getInstance().setState(6);
                    this.resetPending = false;
                    return;
                }
                MenuScreen.getInstance().activate();
            }
            this.resetPending = false;
            return;
        }
        // In state 1 the level's camera sequences play and the player takes no input.
        if (GameLoop.getInstance().getState() == 1) {
            boolean allDone = true;
            CameraSequence[] triggers;
            if ((triggers = GameState.getInstance().getLevel().triggers) != null) {
                // Only the first unfinished sequence is updated per frame, so the sequences run
                // one after another in array order.
                for (int i = 0; i < triggers.length; i++) {
                    if (!triggers[i].done) {
                        triggers[i].update();
                        break;
                    }
                }
                // A null trigger array leaves allDone true, so the reset below runs on the first
                // frame in state 1.
                for (int i = 0; i < triggers.length; i++) {
                    if (!triggers[i].done) {
                        allDone = false;
                        break;
                    }
                }
            }
            if (allDone) {
                // restore the level to its initial state
                LevelEntry level;
                GameLoop.getInstance();
                Debug.clear();
                level = GameState.getInstance().getLevel();
                // Every scene is reset, not just the current one: the player, the optional sentry,
                // and each scene's actors and enemies lists.
                level.player.reset();
                if (level.sentry != null) {
                    level.sentry.reset();
                }
                for (int la = 0; la < level.scenes.length; la++) {
                    Actor[] actors;
                    if ((actors = level.scenes[la].actors) != null) {
                        for (int i = 0; i < actors.length; i++) {
                            actors[i].reset();
                        }
                    }
                    Actor[] reserves;
                    if ((reserves = level.scenes[la].enemies) != null) {
                        for (int i = 0; i < reserves.length; i++) {
                            reserves[i].reset();
                        }
                    }
                }
                level = GameState.getInstance().getLevel();
                {
                    int bi = 0;
                    while (bi < level.scenes.length) {
                        Prop[] props;
                        if ((props = level.scenes[bi].props) != null) {
                            for (int i = 0; i < props.length; i++) {
                                // Swaps each prop back to its intact model: the broken node is
                                // hidden and unpickable, the intact node shown and pickable.
                                props[i].destroyed = false;
                                ((Node) props[i].brokenNode).setRenderingEnable(false);
                                ((Node) props[i].brokenNode).setPickingEnable(false);
                                ((Node) props[i].intactNode).setRenderingEnable(true);
                                ((Node) props[i].intactNode).setPickingEnable(true);
                            }
                        }
                        bi++;
                    }
                }
                level = GameState.getInstance().getLevel();
                {
                    for (int ii = 0; ii < level.scenes.length; ii++) {
                        SceneObject[] sceneObjects;
                        if ((sceneObjects = level.scenes[ii].objects) != null) {
                            for (int i = 0; i < sceneObjects.length; i++) {
                                // Collected objects are shown again and moved back to their stored
                                // position.
                                sceneObjects[i].collected = false;
                                ((Node) sceneObjects[i].node).setRenderingEnable(true);
                                ((Node) sceneObjects[i].node).setPickingEnable(true);
                                ((Transformable) sceneObjects[i].node).setTranslation(
                                        sceneObjects[i].position[0],
                                        sceneObjects[i].position[1],
                                        sceneObjects[i].position[2]
                                );
                            }
                        }
                    }
                }
                level = GameState.getInstance().getLevel();
                if (level.scenes != null) {
                    // sceneIndex returns to 0 and every scene's entered flag is cleared, so
                    // triggerEncounter can open each scene again.
                    level.sceneIndex = 0;
                    for (int i = 0; i < level.scenes.length; i++) {
                        level.scenes[i].entered = false;
                    }
                }
                GameState.getInstance().getLevel();
                Transformable camera;
                // The camera returns to cameraHome only when a camera node exists.
                if ((camera = GameState.getInstance().cameraNode) != null) {
                    float[] v = GameState.getInstance().cameraHome;
                    camera.setTranslation(v[0], v[1], v[2]);
                }
                Cursor.getInstance().reset();
                // The controller fields go back to their constructor values, while inputFlags and
                // resetStep keep their current contents.
                StageController self = getInstance();
                self.triggered = false;
                self.burst = 0;
                self.step = 0;
                self.direction = 1;
                self.swing = 0;
                self.swingDirection = 1;
                self.cooldownActive = false;
                self.cooldownStart = 0L;
                self.mode = 1;
                self.resetPending = false;
                // State 2 ends the sequence phase; the done flags of the camera sequences are not
                // touched here.
                GameLoop.getInstance().setState(2);
            }
            return;
        }
        Targetable mount = (Targetable) plr;
        // plr.state counts consecutive frames with a pitch or turn key held and drops to 0 on
        // release. turnRate = weight × frames therefore grows until it is capped at maxSpeed. For
        // example, with weight 0.5 and maxSpeed 2, holding a key gives 0.5, 1, 1.5, 2, 2 and so
        // on.
        if (this.inputFlags[5] | this.inputFlags[6] | this.inputFlags[7] | this.inputFlags[8]) {
            plr.state = plr.state + 1;
        } else {
            plr.state = 0;
        }
        float turnRate;
        if ((turnRate = Actor.weight * (float) plr.state) >= Actor.maxSpeed) {
            turnRate = Actor.maxSpeed;
        }
        // Each axis takes one direction, 1 before 2 and 3 before 4. One direction from each axis
        // can still apply in the same frame, which gives two movement steps.
        if (this.inputFlags[1]) {
            this.triggerEncounter(plr, 1);
        } else if (this.inputFlags[2]) {
            this.triggerEncounter(plr, 2);
        }
        if (this.inputFlags[3]) {
            this.triggerEncounter(plr, 3);
        } else if (this.inputFlags[4]) {
            this.triggerEncounter(plr, 4);
        }
        // While moving, step runs 0, 1, 2, 3, 2, 1, 0, 1 and so on; once all movement keys are
        // released it counts down by one per frame to 0.
        if (this.inputFlags[1] | this.inputFlags[2] | this.inputFlags[3] | this.inputFlags[4]) {
            if (this.step == 0) {
                this.direction = 1;
            } else if (this.step == 3) {
                this.direction = -1;
            }
            this.step += this.direction;
        } else if (this.step != 0) {
            this.step--;
        }
        // The trajectory is updated against the world every frame, before the pitch and turn below
        // change the player's heading.
        mount.getBounds().getTrajectory().update(GameState.getInstance().getWorld());
        if (this.inputFlags[5]) {
            plr.pitchUp(turnRate);
        } else if (this.inputFlags[6]) {
            plr.pitchDown(turnRate);
        }
        if (this.inputFlags[7]) {
            float turned = plr.turnRight(turnRate);
            Background bg;
            if ((bg = GameState.getInstance().getWorld().getBackground()) != null) {
                // scroll the background along with the turn
                int offset = (int) (turned * (bg.getCropWidth() / 60.0F));
                bg.setCrop(
                        bg.getCropX() - offset,
                        bg.getCropY(),
                        bg.getCropWidth(),
                        bg.getCropHeight()
                );
            }
        } else if (this.inputFlags[8]) {
            float turned = plr.turnLeft(turnRate);
            Background bg;
            if ((bg = GameState.getInstance().getWorld().getBackground()) != null) {
                int offset = (int) (turned * (bg.getCropWidth() / 60.0F));
                bg.setCrop(
                        bg.getCropX() + offset,
                        bg.getCropY(),
                        bg.getCropWidth(),
                        bg.getCropHeight()
                );
            }
        }
        // Weapon modes 0 to 2 share the ammo cooldown; any other mode cancels it.
        int cur = mount.getBounds().mode;
        if (cur == 0 || cur == 1 || cur == 2) {
            int remaining = mount.getBounds().remaining();
            int rem = remaining % mount.getBounds().currentItem().baseCount;
            int best = mount.getBounds().limits[cur];
            // limits rises only when remaining goes up. It is also lowered to the count that
            // started a pause, so each multiple starts the pause only once.
            if (best < remaining) {
                mount.getBounds().limits[cur] = remaining;
            }
            // Worked example with baseCount 30. When remaining drops from 31 to 30, 30 % 30 is 0
            // and 30 is below the limit, so the limit becomes 30 and the pause starts. On the next
            // frame 30 is no longer below 30, so the pause does not restart.
            if (remaining != 0 && rem == 0 && remaining < mount.getBounds().limits[cur]) {
                mount.getBounds().limits[cur] = remaining;
                this.cooldownActive = true;
                this.cooldownStart = System.currentTimeMillis();
            }
            // cooldownStart is 0 at start and after a reset, so the elapsed time is far above 1500
            // and no pause is active until a multiple is reached.
            if (System.currentTimeMillis() - this.cooldownStart > 1500L) {
                this.cooldownActive = false;
            }
            // While paused, the fire flag is cleared every frame, so a fire press in that time is
            // dropped, not queued.
            if (this.cooldownActive) {
                this.setInputFlag(0, false);
            }
        } else {
            this.cooldownActive = false;
        }
        if (this.inputFlags[0]) {
            // In mode 1 this frame only marks the trigger and returns, skipping the rest of the
            // firing code.
            if (cur == 1 && !this.triggered) {
                this.triggered = true;
                return;
            }
            // Modes 0, 2 and 3 fire once per press because the flag is cleared here; modes 1 and 4
            // keep firing while it stays set.
            if (cur == 0 || cur == 2 || cur == 3) {
                this.setInputFlag(0, false);
            }
            if (mount.getBounds().remaining() > 0) {
                if (cur == 1) {
                    // recoil grows with each shot of the burst
                    float step = 0.1F * (float) this.burst;
                    // The three outcomes have equal odds: turn right, turn left, or no turn. For
                    // example, the fifth shot after a press has burst 4 and turns by 0.4.
                    switch (Rng.random.nextInt(3)) {
                        case 0:
                            plr.turnRight(step);
                            break;
                        case 1:
                            plr.turnLeft(step);
                            break;
                        default:
                            break;
                    }
                    this.burst++;
                }
                // Modes 1, 0 and 2 play sounds 1, 2 and 3; modes 3 and 4 play no sound here.
                if (MenuResources.getInstance().isSoundOn()) {
                    if (cur == 1) {
                        SoundPlayer.getInstance().play(1);
                    } else if (cur == 0) {
                        SoundPlayer.getInstance().play(2);
                    } else if (cur == 2) {
                        SoundPlayer.getInstance().play(3);
                    }
                }
                mount.fire();
                if (cur == 0 || cur == 1 || cur == 2) {
                    // swing steps once per shot in modes 0 to 2 and winds down one per frame once
                    // fire is not held.
                    Cursor.getInstance().step();
                    if (this.swing == 0) {
                        this.swingDirection = 1;
                    } else if (this.swing == 3) {
                        this.swingDirection = -1;
                    }
                    this.swing += this.swingDirection;
                } else if (cur == 3 || cur == 4) {
                    // Modes 3 and 4 are unequipped as soon as they are empty, and the selection is
                    // set to -1.
                    if (mount.getBounds().remaining() <= 0) {
                        mount.getBounds().unequip(cur);
                        mount.getBounds().select(-1);
                    }
                }
                if (cur == 1 && !this.triggered) {
                    this.triggered = false;
                    return;
                }
            }
        } else if (this.swing != 0) {
            this.swing--;
        }
    }

    /**
     * Moves the player one step in direction dir, 1 to 4, then opens the current scene if the
     * player has come within its radius. A probe that finds a target at the predicted position
     * blocks the move entirely. slide may shorten or redirect the step, and a zero result means no
     * move and no scene check.
     */
    private void triggerEncounter(Actor plr, int dir) {
        float[] direction = plr.directionOffset(dir, (this.mode == 1) ? 1.0F : 0.2F);
        if (plr.findTarget(plr.predictPosition(direction)) != null) {
            return;
        }
        float[] movement;
        TransformActor hero;
        if ((movement = plr.slide(direction))[0] != 0.0F || movement[1] != 0.0F || movement[2] != 0.0F) {
            (hero = (TransformActor) plr).move(movement);
            LevelEntry level;
            if ((level = GameState.getInstance().getLevel()).scenes != null) {
                boolean proceed = false;
                String prompt = null;
                Scene scene = level.getScene();
                float[] position = plr.getPosition();
                float[] center = scene.center;
                // Squared distance is compared with squared radius to avoid a square root. For
                // example, center (0,0,0), player (3,0,4) and radius 6 give 25 < 36, so a type 1
                // or 4 scene that is not yet entered opens.
                if (
                        !scene.entered
                                && (center[0] - position[0]) * (center[0] - position[0])
                                + (center[1] - position[1]) * (center[1] - position[1])
                                + (center[2] - position[2]) * (center[2] - position[2]) < scene.radius * scene.radius
                                && (scene.type == 1 || scene.type == 4)
                ) {
                    int btnA = ("NO".equals("MO")) ? -21 : -6;
                    int btnB = ("NO".equals("MO")) ? -22 : -7;
                    // Type 4 scenes open at once with no prompt.
                    if (scene.type == 4) {
                        MenuScreen.getInstance().deactivate();
                        GameLoop.getInstance().handleSceneUpdate(scene);
                        return;
                    }
                    // Only these two level and scene pairs ask for confirmation; level 7 scene 2
                    // is set to open without one, like every other type 1 scene.
                    if (GameState.getInstance().getLevelIndex() == 3
                            && GameState.getInstance().getLevel().sceneIndex == 0) {
                        proceed = true;
                        prompt = "从联络人那里得到命令";
                    } else if (GameState.getInstance().getLevelIndex() == 4
                            && GameState.getInstance().getLevel().sceneIndex == 1) {
                        proceed = true;
                        prompt = "将敌人的军官活捉";
                    } else if (GameState.getInstance().getLevelIndex() == 7
                            && GameState.getInstance().getLevel().sceneIndex == 2) {
                        proceed = false;
                    }
                    if (proceed) {
                        // the scene is only entered once the prompt is confirmed
                        setInputFlag(-1, false);
                        MenuScreen.getInstance().setState(0);
                        MenuScreen.getInstance().activate();
                        boolean ok = false;
                        AppController app;
                        (app = AppController.create(GameMIDlet.getInstance(), "068001")).prepare();
                        try {
                            ok = app.show(
                                    GameView.getInstance(),
                                    prompt,
                                    "0",
                                    2,
                                    btnA,
                                    btnB
                            );
                        } catch (Exception ex) {
                        }
                        // On refusal or an exception, the menu stays active and nothing here marks
                        // the scene, so it remains eligible for the prompt.
                        if (ok) {
                            MenuScreen.getInstance().deactivate();
                            GameLoop.getInstance().handleSceneUpdate(scene);
                        }
                        return;
                    }
                    // All other type 1 scenes open without a prompt.
                    MenuScreen.getInstance().deactivate();
                    GameLoop.getInstance().handleSceneUpdate(scene);
                }
            }
        }
    }

    /**
     * The movement counter, always from 0 to 3.
     */
    public final int getStep() {
        return this.step;
    }

    /**
     * The firing counter, always from 0 to 3.
     */
    public final int getSwing() {
        return this.swing;
    }

    /**
     * True during the 1500 ms pause after the ammo count reaches a multiple of baseCount.
     */
    public final boolean isCooldownActive() {
        return this.cooldownActive;
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Besides setting the step size for triggerEncounter, this moves the player vertically and
     * keeps x and z. Mode 1 puts y at the origin's y, and mode 2 at one eighth of it, so origin y
     * 16 gives 2. Other modes only change the field.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        Actor plr;
        float[] position = (plr = (TransformActor) GameState.getInstance().getLevel().player).getPosition();
        if (mode == 1) {
            plr.getPosition()[0] = position[0];
            plr.getPosition()[1] = plr.getOrigin()[1];
            plr.getPosition()[2] = position[2];
            return;
        }
        if (mode == 2) {
            plr.getPosition()[0] = position[0];
            plr.getPosition()[1] = plr.getOrigin()[1] / 8.0F;
            plr.getPosition()[2] = position[2];
        }
    }

    /**
     * Index -1 sets all nine flags and leaves triggered and burst alone; any other index must be 0
     * to 8, or the array access throws. Setting index 0 to true starts a new burst, while clearing
     * it, as update does, keeps the count.
     */
    public final void setInputFlag(int index, boolean value) {
        if (index == -1) {
            for (int i = 0; i < this.inputFlags.length; i++) {
                this.inputFlags[i] = value;
            }
        } else {
            this.inputFlags[index] = value;
        }
        if (!(index == -1)) {
            if (index == 0 && value) {
                this.triggered = true;
                this.burst = 0;
            }
        }
    }

    /**
     * Returns the live array, so writes to it change input directly and skip the fire-press
     * handling in setInputFlag.
     */
    public final boolean[] getInputFlags() {
        return this.inputFlags;
    }

    /**
     * Both arguments are ignored; the dialog is deferred to the next update, which handles it
     * before anything else.
     */
    public final void onEventReceived(int eventType, SceneObject source) {
        this.resetPending = true;
        this.resetStep = 0;
    }
}
