/*
 * Runs each frame of the 3D game on a full-screen GameCanvas: paintFrame calls updateAndRender and
 * paintOverlay while the pause menu is closed, then flushes the buffer. updateAndRender follows
 * the tutorial when it is active, and otherwise the game state. State 1 plays intro cutscenes and
 * then resets the level, state 3 plays outro cutscenes, and any other state reads player input. It
 * then updates collisions, a few enemies' AI, projectiles, the player, enemies, particles and
 * animations, and renders the world through Graphics3D. keyPressed and keyReleased turn keypad
 * codes into PlayerControls key indices, or send them to the pause menu. One instance at a time is
 * kept in a static field by createInstance and releaseInstance.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transformable;

import unnamed.Actor;
import unnamed.AnimationManager;
import unnamed.CameraManager;
import unnamed.CollisionManager;
import unnamed.Cutscene;
import unnamed.EffectManager;
import unnamed.Enemy;
import unnamed.EnemyAi;
import unnamed.Entity;
import unnamed.Hud;
import unnamed.KeyTracker;
import unnamed.Level;
import unnamed.Marker;
import unnamed.ParticleManager;
import unnamed.PauseMenu;
import unnamed.Pickup;
import unnamed.PlayerControls;
import unnamed.ProjectileManager;
import unnamed.SceneManager;
import unnamed.Tutorial;

public final class GameScreen extends GameCanvas {

    /**
     * Replaced by createInstance and cleared by releaseInstance; getInstance returns null between
     * a release and the next create.
     */
    private static GameScreen instance;
    private Graphics3D graphics3D = Graphics3D.getInstance();
    /**
     * Fetched again in sizeChanged, so rendering and the HUD draw onto a Graphics that matches the
     * current canvas.
     */
    private Graphics graphics = this.getGraphics();
    /**
     * configureCamera always stores 1 here, whatever mode it is given.
     */
    private int mode = 1;
    private float fieldOfView;

    /**
     * The level and camera must already exist in SceneManager and CameraManager. For a 240x320
     * canvas, aspect = 0.75 and fovy = 60 / 0.75 = 80 degrees vertical. configureCamera then sets
     * the same perspective again.
     */
    public GameScreen() {
        super(false);
        // Full-screen mode is set before getWidth and getHeight are read, so the viewport and
        // aspect below use the sizes taken after the switch.
        this.setFullScreenMode(true);        
        SceneManager.getInstance().setViewportSize(this.getWidth(), this.getHeight());
        Camera camera = (Camera) CameraManager.getInstance().getCamera();
        float aspect = (float) this.getWidth() / (float) this.getHeight();
        float fovy = 60.0f / aspect;
        fieldOfView = 60.0f;

        camera.setPerspective(fovy, aspect, 0.1f, SceneManager.getInstance().getLevel().farClip);
        SceneManager.getInstance().getWorld().setActiveCamera(camera);
        this.configureCamera(1);
    }

    public static GameScreen createInstance() {
        instance = null;
        instance = new GameScreen();
        return instance;
    }

    public static GameScreen getInstance() {
        return instance;
    }

    /**
     * While the pause menu is open no update or HUD paint happens, but the buffer is still
     * flushed. Any exception is printed and swallowed, so the frame loop keeps going.
     */
    public final void paintFrame() {
        try {
            if (!PauseMenu.getInstance().isOpen()) {
                updateAndRender();
                paintOverlay();
            }
            this.flushGraphics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateAndRender() {
        try {
            // In the tutorial only the tutorial, actors and collisions advance. The game-state
            // cutscenes, input polling and enemy AI are skipped.
            if (Tutorial.getInstance().isActive()) {
                if (!PauseMenu.getInstance().isOpen()) {
                    Tutorial tutorial = Tutorial.getInstance();
                    SceneManager.getInstance().getLevel();
                    tutorial.update();
                    SceneManager.getInstance().getLevel();
                    Actor.updateAll();
                    CollisionManager.getInstance().update();
                }
            } else {
                int state = GameState.getInstance().getState();
                if (state == 1) {
                    boolean allDead = false;
                    // With a null array allDead stays true, so the level is reset right away.
                    // Otherwise the first loop plays only the first unfinished scene, and the
                    // second loop keeps allDead false until every scene reports finished.
                    Cutscene p[] = SceneManager.getInstance().getLevel().introScenes;

                    // play the next unfinished cutscene, then check whether all are done
                    allDead = true;
                    if (p != null) {
                        for (int i = 0; i < p.length; i++) {
                            if (!p[i].finished) {
                                p[i].play();
                                break;
                            }
                        }
                        for (int i = 0; i < p.length; i++) {
                            if (!p[i].finished) {
                                allDead = false;
                                break;
                            }
                        }
                    }

                    // reset the level and start playing
                    if (allDead) {
                        GameState.getInstance();


                        GameSession.getInstance();
                        Level world = SceneManager.getInstance().getLevel();
                        world.player.reset();
                        if (world.enemies != null) {
                            for (int i = 0; i < world.enemies.length; i++) {
                                world.enemies[i].reset();
                            }
                        }
                        SceneManager.getInstance().getLevel();
                        Level w = SceneManager.getInstance().getLevel();
                        if (w.pickups != null) {
                            for (int i = 0; i < w.pickups.length; i++) {
                                w.pickups[i].reset();
                                ((Node) w.pickups[i].node).setPickingEnable(true);
                                float x = w.pickups[i].position[0];
                                float y = w.pickups[i].position[1];
                                float z = w.pickups[i].position[2];
                                ((Transformable) w.pickups[i].node).setTranslation(x, y, z);
                            }
                        }
                        w = SceneManager.getInstance().getLevel();
                        if (w.actors != null) {
                            // Restarts the actor sequence at the first actor; the marker-skip
                            // logic in keyPressed compares this index with actors.length - 1.
                            w.actorIndex = 0;
                            for (int i = 0; i < w.actors.length; i++) {
                                w.actors[i].reset();
                            }
                        }
                        w = SceneManager.getInstance().getLevel();
                        if (w.props != null) {
                            for (int i = 0; i < w.props.length; i++) {
                                w.props[i].reset();
                            }
                        }
                        SceneManager.getInstance().getLevel();
                        w = SceneManager.getInstance().getLevel();
                        Actor actors[] = w.actors;
                        for (int i = 0; i < actors.length; i++) {
                            actors[i].reset();
                        }
                        Hud.getInstance().reset();
                        PauseMenu.getInstance().reset();
                        PlayerControls.getInstance().reset();
                        EffectManager.reset();
                        GameState.getInstance().setState(2);
                    }
                } else if (state == 3) {
                    Cutscene p[] = SceneManager.getInstance().getLevel().outroScenes;

                    if (p != null) {
                        for (int i = 0; i < p.length; i++) {
                            if (!p[i].finished) {
                                // In game mode 1 a scene with id 9 is marked finished instead of
                                // played, and the loop goes on to the next unfinished scene in the
                                // same frame. For ids [9, 4] in mode 1, scene 9 is marked done and
                                // scene 4 plays at once.
                                if (GameState.getInstance().getGameMode() == 1 && p[i].id == 9) {
                                    p[i].finished = true;
                                } else {
                                    p[i].play();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Player input is polled only outside the cutscene states 1 and 3.
                    PlayerControls.getInstance().update();
                }
                // updateAndRender is public, so the pause check here also covers calls made
                // outside paintFrame.
                if (!PauseMenu.getInstance().isOpen()) {
                    CollisionManager.getInstance().update();
                    EnemyAi selector = EnemyAi.getInstance();
                    Enemy allNodes[];
                    // update at most three enemies with health per frame
                    if (GameState.getInstance().getState() != 1
                            && (allNodes = SceneManager.getInstance().getLevel().enemies) != null) {
                        // Counts living enemies, waking sleeping ones, and stops after the third.
                        // Each of them thinks and gets a target from player.computeTarget. The
                        // scan starts at index 0 every frame, so with health [0,5,5,5,5] enemies
                        // 1, 2 and 3 run and enemy 4 waits until one of them dies.
                        int selection = 0;
                        for (int i = 0; i < allNodes.length; i++) {
                            if (allNodes[i].getHealth() > 0) {
                                if (allNodes[i].isAwake()) {
                                    selection++;
                                } else {
                                    allNodes[i].wakeUp();
                                    selection++;
                                }
                                selector.think(allNodes[i]);
                                Entity target = allNodes[i];
                                target.setTarget(SceneManager.getInstance().getLevel().player.computeTarget(target));
                                if (selection >= 3) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Projectiles move first, and then expired ones are removed, in the same frame.
            ProjectileManager.update();
            ProjectileManager.removeExpired();



            Level w = SceneManager.getInstance().getLevel();
            w.player.update();
            if (w.enemies != null) {
                for (int i = 0; i < w.enemies.length; i++) {
                    // An enemy is updated only when it is alive, awake and visible.
                    if (w.enemies[i].getHealth() > 0 && w.enemies[i].isAwake() && w.enemies[i].isVisible()) {
                        w.enemies[i].update();
                    }
                }
            }
            ParticleManager.getInstance().update();
            AnimationManager.getInstance().update();
            EffectManager.update();
            // These SceneManager steps run after every entity, particle and animation update of
            // this frame.
            SceneManager.getInstance().applyTransforms();
            SceneManager.getInstance().updateCounters();
            SceneManager.getInstance().resetAppearances();
            // render everything
            graphics3D.bindTarget(this.graphics, true, 6);
            graphics3D.render(SceneManager.getInstance().getWorld());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after exceptions too, so paintOverlay's 2D HUD drawing does not happen while
            // the Graphics is still bound to Graphics3D.
            graphics3D.releaseTarget();
            graphics3D.setCamera(null, null);
            graphics3D.resetLights();
        }
    }

    public final void paintOverlay() {
        Hud.getInstance().paint(graphics, this);
    }

    // always switches to the third-person perspective
    public final void configureCamera(int newMode) {
        mode = 1;
        float aspect = (float) this.getWidth() / (float) this.getHeight();
        Camera camera = (Camera) CameraManager.getInstance().getCamera();
        float fovy = 60.0f / aspect;
        fieldOfView = fovy * aspect;
        camera.setPerspective(fovy, aspect, 0.1f, SceneManager.getInstance().getLevel().farClip);
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Game keys act only in state 2 with the pause menu closed; while the menu is open, every
     * press goes to PauseMenu.handleKey.
     */
    public final void keyPressed(int keyCode) {
        KeyTracker.getInstance();

        Entity navmesh = SceneManager.getInstance().getLevel().player;
        int state = GameState.getInstance().getState();
        if (!PauseMenu.getInstance().isOpen()) {
            PlayerControls k = PlayerControls.getInstance();
            // This condition holds only for state 2.
            if (state != 1 && state == 2) {
                // Keypad digits are checked before getGameAction, so a key that is both a digit
                // and a game action takes the digit mapping. The codes -6, -21, -7 and -22 are
                // left to the second chain below.
                if (keyCode != -6 && keyCode != -21 && keyCode != -7 && keyCode != -22) {
                    if (keyCode == Canvas.KEY_NUM2) {
                        k.setKey(1, true);
                    } else if (keyCode == Canvas.KEY_NUM8) {
                        k.setKey(2, true);
                    } else if (keyCode == Canvas.KEY_NUM4) {
                        k.setKey(7, true);
                    } else if (keyCode == Canvas.KEY_NUM6) {
                        k.setKey(8, true);
                    } else if ((keyCode == Canvas.KEY_NUM5) || (getGameAction(keyCode) == Canvas.FIRE)) {
                        k.setKey(0, true);
                    } else if (getGameAction(keyCode) == Canvas.UP) {
                        k.setKey(1, true);
                    } else if (getGameAction(keyCode) == Canvas.DOWN) {
                        k.setKey(2, true);
                    } else if (getGameAction(keyCode) == Canvas.LEFT) {
                        k.setKey(7, true);
                    } else if (getGameAction(keyCode) == Canvas.RIGHT) {
                        k.setKey(8, true);
                    } else if (keyCode == Canvas.KEY_NUM1) {
                        k.setKey(3, true);
                    } else if (keyCode == Canvas.KEY_NUM3) {
                        k.setKey(4, true);
                    } else if (keyCode == Canvas.KEY_NUM9) {
                        k.setKey(6, true);
                    }
                }
                // This chain is separate from the one above, so one press can set a movement key
                // and also run one of these actions. KEY_NUM0 does nothing in either chain.
                if (keyCode != Canvas.KEY_NUM0) {
                    if (keyCode == Canvas.KEY_NUM7) {
                        k.setKey(5, true);
                    } else if (keyCode == Canvas.KEY_STAR) {
                        // select the next usable inventory slot
                        instance.configureCamera(1);
                        // Searches forward from the current selection and wraps around, trying
                        // each slot at most once, until select returns true. An out-of-range
                        // selection counts as -1, so the search starts at slot 0. With 4 slots and
                        // slot 2 selected, it tries 3, 0, 1, 2.
                        int currentAgent = SceneManager.getInstance().getLevel().player.getInventory().selected;
                        int maxBones = navmesh.getInventory().slots.length;
                        if (currentAgent < 0 || currentAgent >= maxBones) {
                            currentAgent = -1;
                        }
                        for (int i = 0; i < maxBones; i++) {
                            if (currentAgent == maxBones - 1) {
                                currentAgent = 0;
                            } else {
                                currentAgent++;
                            }
                            if (navmesh.getInventory().select(currentAgent)) {
                                return;
                            }
                        }
                    } else if (keyCode == Canvas.KEY_POUND) {
                        // pick up the first uncollected item close to the player
                        float camPos[] = SceneManager.getInstance().getLevel().player.getPosition();
                        Pickup npc[] = SceneManager.getInstance().getLevel().pickups;
                        if (npc != null) {
                            boolean found = false;
                            for (int i = 0; i < npc.length; i++) {
                                float pos[] = npc[i].position;
                                // Compares squared distance, so 0.36 means within 0.6 units. Only
                                // the first uncollected pickup in range is taken, then the method
                                // returns, so a press collects at most one.
                                found = !npc[i].isCollected() && (pos[0] - camPos[0]) * (pos[0] - camPos[0]) + (pos[1] - camPos[1]) * (pos[1] - camPos[1]) + (pos[2] - camPos[2]) * (pos[2] - camPos[2]) < 0.36F;
                                if (found) {
                                    npc[i].collect();
                                    Hud.getInstance().showPickup(npc[i]);
                                    navmesh.getInventory().add(npc[i]);
                                }
                                if (found) {
                                    return;
                                }
                            }
                        }
                    } else if (keyCode == -7 || keyCode == -22) {
                        // Outside the tutorial these codes open page 0 of the pause menu. Inside
                        // it, when the current actor is not the last one, every marker is marked
                        // reached instead.
                        if (!Tutorial.getInstance().isActive()) {
                            k.setKey(-1, false);
                            PauseMenu.getInstance().setPage(0);
                            PauseMenu.getInstance().refresh();
                            PauseMenu.getInstance().show();
                            return;
                        }
                        if (SceneManager.getInstance().getLevel().actorIndex
                                != SceneManager.getInstance().getLevel().actors.length - 1) {
                            SceneManager.getInstance().getLevel();
                            Marker[] markers = SceneManager.getInstance().getLevel().markers;
                            for (int i = markers.length - 1; i >= 0; i--) {
                                markers[i].reached = true;
                            }
                        }
                    } else if ((keyCode == -6 || keyCode == -21) &&
                            !Tutorial.getInstance().isActive()) {
                        // Passes -1 to setKey before the menu opens, and only when the tutorial is
                        // not active.
                        k.setKey(-1, false);
                        PauseMenu.getInstance().setPage(0);
                        PauseMenu.getInstance().refresh();
                        PauseMenu.getInstance().show();
                    }
                }
            }
        } else {
            PauseMenu.getInstance().handleKey(keyCode, this);
        }
    }

    /**
     * Releases are mapped in any game state, so a key held across a state change is still cleared.
     * Releases made while the pause menu is open are dropped. KEY_NUM7 sits in this chain, unlike
     * in keyPressed.
     */
    public final void keyReleased(int keyCode) {
        KeyTracker.getInstance();

        if (!PauseMenu.getInstance().isOpen()) {
            PlayerControls k = PlayerControls.getInstance();
            if (keyCode != -6 && keyCode != -21 && keyCode != -7 && keyCode != -22) {
                if (keyCode == Canvas.KEY_NUM2) {
                    k.setKey(1, false);
                } else if (keyCode == Canvas.KEY_NUM8) {
                    k.setKey(2, false);
                } else if (keyCode == Canvas.KEY_NUM4) {
                    k.setKey(7, false);
                } else if (keyCode == Canvas.KEY_NUM6) {
                    k.setKey(8, false);
                } else if ((keyCode == Canvas.KEY_NUM5) || (getGameAction(keyCode) == Canvas.FIRE)) {
                    k.setKey(0, false);
                } else if (getGameAction(keyCode) == Canvas.UP) {
                    k.setKey(1, false);
                } else if (getGameAction(keyCode) == Canvas.DOWN) {
                    k.setKey(2, false);
                } else if (getGameAction(keyCode) == Canvas.LEFT) {
                    k.setKey(7, false);
                } else if (getGameAction(keyCode) == Canvas.RIGHT) {
                    k.setKey(8, false);
                } else if (keyCode == Canvas.KEY_NUM1) {
                    k.setKey(3, false);
                } else if (keyCode == Canvas.KEY_NUM3) {
                    k.setKey(4, false);
                } else if (keyCode == Canvas.KEY_NUM7) {
                    k.setKey(5, false);
                } else if (keyCode == Canvas.KEY_NUM9) {
                    k.setKey(6, false);
                }
            }
        }
    }

    /**
     * createInstance must have run first, since a null instance makes the first assignment throw
     * NullPointerException.
     */
    public static void releaseInstance() {
        instance.graphics = null;
        instance.graphics3D = null;
        instance = null;
    }

    protected final void sizeChanged(int width, int height) {
        graphics = this.getGraphics();
    }

    /**
     * Returns the value stored by the constructor and configureCamera, which is 60 up to float
     * rounding.
     */
    public final float getFieldOfView() {
        return fieldOfView;
    }

    public final Graphics getGraphics2() {
        return graphics;
    }
}
