/*
 * Runs each game frame on a full-screen MIDP GameCanvas: renderFrame steps the simulation, draws
 * the M3G World into the canvas's off-screen buffer, overlays the HUD and flushes. Shared
 * singletons choose the simulation step. A running StageController takes over; otherwise
 * GameLoop's state picks between playing the level's completion effects and then resetting every
 * level object, playing start effects, or normal player control, with creature AI after it. Key
 * events map phone keys to PlayerController key codes and handle zoom, weapon cycling, pickups and
 * zone activation, and they go to OptionsMenu while it is open. The camera perspective set here
 * and in setZoomLevel belongs to CameraActor and is the World's active camera.
 */
package com.zendeza.engine;

import com.zendeza.engine.fx.SpriteEffectPool;
import com.zendeza.engine.fx.TracerEffectPool;
import com.zendeza.engine.behavior.CreatureAi;
import com.zendeza.engine.unit.behavior.InputSetup;
import com.zendeza.engine.behavior.PlayerController;
import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.ScrollEffect;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.motion.StageController;
import com.zendeza.engine.motion.StateFlags;
import com.zendeza.engine.projectile.Projectile;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.unit.Unit;
import com.zendeza.engine.unit.actor.ActorPool;
import com.zendeza.engine.unit.actor.ActorState;
import com.zendeza.engine.unit.actor.CameraActor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transformable;

/**
 * Holds the canvas state that lasts beyond one frame: the Graphics3D and off-screen Graphics pair
 * used by every render, and the current zoom level with its derived field of view.
 */
public final class GameScreen extends GameCanvas
{
    /**
     * Set only by createInstance and cleared by releaseInstance; getInstance returns null outside
     * that window.
     */
    private static GameScreen instance;

    /**
     * Graphics3D is the platform singleton; it is bound to graphics only while the World renders
     * in updateAndRender.
     */
    private Graphics3D graphics3D = Graphics3D.getInstance();
    /**
     * Off-screen buffer of this GameCanvas; the 3D render and the HUD both draw into it, and
     * flushGraphics shows it. sizeChanged fetches it again.
     */
    private Graphics graphics =  this.getGraphics();
    /**
     * Starts at 1; each level above 1 doubles the magnification, see setZoomLevel.
     */
    private int zoomLevel = 1;
    /**
     * Stored as the camera's vertical angle times the aspect ratio, so it is 60 at zoom 1, 30 at
     * zoom 2 and 15 at zoom 3 whatever the screen shape.
     */
    private float fieldOfView;

    public GameScreen()
    {
        // Passing false keeps key events enabled, so the platform calls keyPressed and keyReleased
        // below.
        super(false);

        // Full-screen mode is set before any size read, so the background crop and the aspect
        // ratio use the whole display.
        this.setFullScreenMode(true);
        LevelManager.getInstance()
            .setBackgroundCrop(this.getWidth(), this.getHeight());

        // Initialize the camera
        Camera cam = CameraActor.getInstance().getCamera();
        // For example, a 240 by 320 screen gives an aspect ratio of 0.75.
        float aspectRatio = (float)this.getWidth() / (float)this.getHeight();
        float fov = 60f;
        this.fieldOfView = fov;

        // Camera.setPerspective takes the vertical angle, so 60 divided by the aspect ratio is
        // passed: 80 for aspect 0.75. The far plane is the current level's scale, so a level must
        // be loaded before the screen is built.
        cam.setPerspective(fov / aspectRatio, aspectRatio, 0.1f, (float)LevelManager.getInstance().getCurrentLevel().scale);
        // The World renders through this camera, the one CameraActor owns.
        LevelManager.getInstance().getWorld().setActiveCamera(cam);
        
        // Recomputes the same perspective through the zoom path so that zoomLevel and fieldOfView
        // start in step with the camera.
        this.setZoomLevel(1);
    }

    /**
     * Drops any previous instance without calling releaseInstance on it, then builds and publishes
     * a new one.
     */
    public static GameScreen createInstance() {
        GameScreen.instance = null;
        return GameScreen.instance = new GameScreen();
    }

    public static GameScreen getInstance() { 
        return GameScreen.instance; 
    }

    /**
     * Entry point for one frame. While the options menu is open nothing is simulated or drawn
     * here, and the buffer is flushed as it stands. Exceptions are printed and swallowed, so a
     * failing frame does not reach the caller.
     */
    public final void renderFrame() {
        try {
            if (!OptionsMenu.getInstance().isActive()) {
                // The 3D scene goes first so that the HUD drawn by renderScene lies on top of it.
                this.updateAndRender();
                this.renderScene();
            }
            this.flushGraphics();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances all game objects by one tick and renders the World. One of three paths supplies the
     * driving logic. After it, the actor, unit, effect, projectile and level-object updates run on
     * every call, including while a stage runs.
     */
    public final void updateAndRender() {
        try {
            ScrollEffect[] effects;
            boolean finished;
            int i;

            // A running StageController replaces player input, AI and the state machine for this
            // tick: it runs, then the current primary zone advances.
            if (StageController.getInstance().isActive()) {
                if(!OptionsMenu.getInstance().isActive())
                {
                    StageController stage = StageController.getInstance();
                    LevelManager.getInstance().getCurrentLevel();
                    stage.run();
                    LevelManager.getInstance()
                        .getCurrentLevel()
                        .getPrimaryZone()
                        .advance();
                }
            }
            else
            {
                // state 1: level completing, state 3: level starting
                if (GameLoop.getInstance().getState() == 1) {
                    // Stays true when the level has no completion effects, so the reset below
                    // happens on the first tick in state 1.
                    finished = true;
                    effects = LevelManager.getInstance().getCurrentLevel().effects;

                    if (effects != null) {
                        // Effects play strictly in order: each tick updates only the first
                        // unfinished one.
                        for (i = 0; i < effects.length; i++)
                            if(!effects[i].finished)
                            {
                                effects[i].update();
                                break;
                            }
                        // Completion is checked again after the update, so the tick in which the
                        // last effect finishes also does the reset.
                        for (i = 0;i < effects.length; i++) {
                            if(!effects[i].finished)
                            {
                                finished = false;
                                break;
                            }
                        }
                    }

                    // Once every effect has played, reset the level and resume play
                    if(finished) {
                        GameLoop.getInstance();
                        LevelProgress.getInstance();
                        LevelData currLvl = LevelManager.getInstance().getCurrentLevel();
                        // Reset order: the player and the units in every zone, then re-attached
                        // pickups and mesh references, then zones, doors, sliders, animations and
                        // triggers, then HUD, menu, controller and projectiles.
                        currLvl.player.reset();

                        Unit[] units;
                        for (i = 0; i < currLvl.primaryZones.length; i++) {
                            units = currLvl.primaryZones[i].targets;
                            if (units != null)
                                for (int j = 0; j < units.length; j++)
                                    units[j].reset();
                        }

                        if(currLvl.secondaryZones != null)
                            for (i = 0; i < currLvl.secondaryZones.length; i++) {
                                units = currLvl.secondaryZones[i].targets;
                                if (units != null)
                                    for (int j = 0; j < units.length; j++)
                                        units[j].reset();
                            }

                        LevelManager.getInstance().getCurrentLevel();
                        LevelData currLvl2 = LevelManager.getInstance().getCurrentLevel();

                        WeaponEntity[] entities;
                        // Each primary-zone pickup is re-attached, made pickable and moved back to
                        // its stored position, undoing the detach() calls made by the '#' key
                        // during play.
                        for (i = 0; i < currLvl2.primaryZones.length; i++) {
                            entities = currLvl2.primaryZones[i].effects;
                            if (entities != null) {
                                for (int j = 0; j < entities.length; j++) {
                                    entities[j].attach();
                                    ((Node)entities[j].mesh).setPickingEnable(true);
                                    ((Transformable)entities[j].mesh).setTranslation(entities[j].position[0], entities[j].position[1], entities[j].position[2]);
                                }
                            }
                        }

                        // Level-wide mesh references get the same restoration; the '#' key checks
                        // these before the zones.
                        if (currLvl2.meshRefs != null) {
                            for (i = 0; i < currLvl2.meshRefs.length; i++) {
                                currLvl2.meshRefs[i].attach();
                                ((Node)currLvl2.meshRefs[i].mesh).setPickingEnable(true);
                                ((Transformable)currLvl2.meshRefs[i].mesh).setTranslation(currLvl2.meshRefs[i].position[0], currLvl2.meshRefs[i].position[1], currLvl2.meshRefs[i].position[2]);
                            }
                        }

                        if ((currLvl = LevelManager.getInstance().getCurrentLevel()).primaryZones != null) {                            
                            // Both zone indices return to -1 before the zones are reset.
                            currLvl.primaryZoneIndex = -1;

                            for (i = 0; i < currLvl.primaryZones.length; i++) {
                                currLvl.primaryZones[i].reset();
                            }

                            currLvl.secondaryZoneIndex = -1;
                            if (currLvl.secondaryZones != null)
                                for (i = 0; i < currLvl.secondaryZones.length; i++)
                                    currLvl.secondaryZones[i].reset();

                            // The first trigger is placed 3 units above the current primary zone's
                            // first three values and started; values (10, 0, 4) put it at (10, 3,
                            // 4).
                            Sequence sequence = currLvl.getPrimaryZone();
                            if (sequence != null && currLvl.triggers != null) {
                                ((Transformable)currLvl.triggers[0].mesh).setTranslation(sequence.values[0], sequence.values[1] + 3.0f, sequence.values[2]);
                                currLvl.triggers[0].start();
                            }
                        }

                        if ((currLvl = LevelManager.getInstance().getCurrentLevel()).doors != null)
                            for (i = 0; i < currLvl.doors.length; i++)
                                currLvl.doors[i].reset();
                        
                        if ((currLvl = LevelManager.getInstance().getCurrentLevel()).sliders != null)
                            for (i = 0; i < currLvl.sliders.length; i++)
                                currLvl.sliders[i].sync();
                                
                        if ((currLvl = LevelManager.getInstance().getCurrentLevel()).animations != null)
                            for (i = 0; i < currLvl.animations.length; i++)
                                currLvl.animations[i].reset();

                        // All triggers start here, including triggers[0], which was already
                        // started above.
                        if ((currLvl = LevelManager.getInstance().getCurrentLevel()).triggers != null)
                            for (i = 0; i < currLvl.triggers.length; i++)
                                currLvl.triggers[i].start();

                        // The primary zones are reset a second time, after the triggers start.
                        Sequence[] segments = LevelManager.getInstance().getCurrentLevel().primaryZones;
                        for (i = 0; i < segments.length; i++)
                            segments[i].reset();

                        HudRenderer.getInstance().reset();
                        OptionsMenu.getInstance().reset();

                        PlayerController.getInstance().reset();
                        Projectile.clearAll();

                        // State 2 resumes play; it is the only state in which keyPressed handles
                        // movement, actions and the menu keys.
                        GameLoop.getInstance().setState(2);
                    }
                } else if (GameLoop.getInstance().getState() == 3) {
                    // Start effects also play one per tick in order; this path does not change the
                    // state itself.
                    effects = LevelManager.getInstance().getCurrentLevel().altEffects;

                    if (effects != null) {
                        for (i = 0; i < effects.length; i++) {
                            if(!effects[i].finished)
                            {
                                // In mode 1, effects of type 9 are skipped
                                if ((GameLoop.getInstance().getMode() != 1) || (effects[i].type != 9)) {
                                    // Only one effect updates per tick. A skipped type-9 effect is
                                    // marked finished instead and the loop goes on, so the next
                                    // effect can still update in the same tick.
                                    effects[i].update();
                                    break;
                                } else
                                    effects[i].finished = true;
                            }
                        }
                    }
                } else {
                    // Any other state is normal play: the controller acts on the keys recorded by
                    // keyPressed and keyReleased.
                    PlayerController.getInstance().update();
                }

                // AI runs after the state logic in every state except 1, so creatures keep acting
                // during start effects but stop while completion effects play.
                if (!OptionsMenu.getInstance().isActive()) {
                    CreatureAi ai = CreatureAi.getInstance();
                    if (GameLoop.getInstance().getState() != 1) {
                        Sequence zone = LevelManager.getInstance().getCurrentLevel().getPrimaryZone();
                        if (zone != null) {
                            Unit[] actors = zone.targets;
                            if (actors != null) {
                                for (i = 0; i < actors.length; i++) {
                                    // Each unit of the active primary and secondary zones gets its
                                    // AI step, followed by applyOffset.
                                    ai.update(actors[i]);
                                    CreatureAi.applyOffset(actors[i]);
                                }
                            }
                        }
                        Sequence secondaryZone = LevelManager.getInstance().getCurrentLevel().getSecondaryZone();
                        if (secondaryZone != null) {
                            Unit[] otherActors = secondaryZone.targets;
                            if (otherActors != null) {
                                for (i = 0; i < otherActors.length; i++) {
                                    ai.update(otherActors[i]);
                                    CreatureAi.applyOffset(otherActors[i]);
                                }
                            }
                        }
                    }
                }
            }

            // Actor state is cleared and rebuilt, and pooled actors are released, before any unit
            // updates this tick.
            ActorState.clearAll();
            ActorState.updateAll();
            ActorPool.getInstance().release();

            LevelData level;

            (level = LevelManager.getInstance().getCurrentLevel()).player.update();

            Sequence zoneA = level.getPrimaryZone();
            if (zoneA != null) {
                Unit[] units = zoneA.targets;
                if (units != null) {
                    for (i = 0; i < units.length; i++) {
                        // Units that are not yet initialized, or are inactive, are skipped.
                        if ((units[i].wasInitialized()) && (units[i].isActive())) {
                            units[i].update();
                        }
                    }
                }
            }

            Sequence zoneB = level.getSecondaryZone();
            if (zoneB != null) {
                Unit[] units = zoneB.targets;
                if (units != null) {
                    for (i = 0; i < units.length; i++) {
                        if ((units[i].wasInitialized()) && (units[i].isActive())) {
                            units[i].update();
                        }
                    }
                }
            }

            // The remaining level motion follows the units and ends with slider motion, so the
            // World is fully updated before it is drawn.
            SpriteEffectPool.getInstance().updateAll();
            TracerEffectPool.getInstance().updateAll();
            Projectile.updateAll();
            LevelManager.getInstance().updateAnimations();
            LevelManager.getInstance().updateMovers();
            LevelManager.getInstance().updateTriggers();
            LevelManager.getInstance().updateDoors();
            LevelManager.getInstance().applySliderMotion();

            // Binds the off-screen buffer with depth buffering on and the antialias and dither
            // hints, then renders the World through its active camera.
            graphics3D.bindTarget(this.graphics, true, 
                Graphics3D.ANTIALIAS | Graphics3D.DITHER);
            graphics3D.render(LevelManager.getInstance().getWorld());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            // Runs on every path, including after an exception, so the target is released;
            // clearing the camera and lights empties Graphics3D's immediate-mode state.
            graphics3D.releaseTarget();
            graphics3D.setCamera(null, null);
            graphics3D.resetLights();
        } 
    }
    
    /**
     * Draws the HUD into the same buffer after the 3D target has been released.
     */
    public final void renderScene() {
        HudRenderer.getInstance().render(graphics, this);
    }

    /**
     * Zoom level n gives the factor 2 to the power n-1, and levels below 2 keep factor 1. The
     * vertical angle is 60 divided by the aspect ratio, then by the factor, and the far plane
     * grows by the same factor. With aspect 0.75 at level 3: factor 4, vertical angle 20,
     * fieldOfView 15, far plane four times the level scale.
     */
    public final void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;

        int zoomFactor = 1;
        float aspectRatio = (float)this.getWidth() / (float)this.getHeight();
        Camera cam = CameraActor.getInstance().getCamera();
        float fov = (60f / aspectRatio);
        
        // Each zoom level halves the field of view
        if(zoomLevel != 1)
            for(int i = 1; i < zoomLevel; i++) 
                zoomFactor <<= 1;
        
        fov /= zoomFactor;
        fieldOfView = fov * aspectRatio;
        cam.setPerspective(fov, aspectRatio, 0.1f, LevelManager.getInstance().getCurrentLevel().scale * zoomFactor);
    }

    public final int getZoomLevel() {
        return this.zoomLevel;
    }

    /**
     * Calls InputSetup.init() on every press. With the options menu open, each key goes to the
     * menu; otherwise keys act only in state 2, so presses made while completion or start effects
     * play are dropped.
     */
    public final void keyPressed(int key) {
        InputSetup.init();
        Unit player = LevelManager.getInstance().getCurrentLevel().player;
        PlayerController controller;
        int state = GameLoop.getInstance().getState();

        if(!OptionsMenu.getInstance().isActive()) {
            controller = PlayerController.getInstance();
            if(state == 2) {
                // Soft keys (-6, -21, -7, -22) open the menu below instead of moving
                if ((key != -6) && (key != -21) &&
                    (key != -7) && (key != -22)) {
                    // Digit keys are checked before game actions, so when a digit is also a game
                    // action the digit mapping wins; both routes give the same codes for 2, 8, 4,
                    // 6 and 5.
                    if (key == '2')
                        controller.setKey(1, true);
                    else if (key == '8')
                        controller.setKey(2, true);
                    else if (key == '4')
                        controller.setKey(7, true);
                    else if (key == '6')
                        controller.setKey(8, true);
                    else if ((key == '5') || (this.getGameAction(key) == Canvas.FIRE))
                        controller.setKey(0, true);
                    else if (this.getGameAction(key) == Canvas.UP)
                        controller.setKey(1, true);
                    else if (this.getGameAction(key) == Canvas.DOWN)
                        controller.setKey(2, true);
                    else if (this.getGameAction(key) == Canvas.LEFT)
                        controller.setKey(7, true);
                    else if (this.getGameAction(key) == Canvas.RIGHT)
                        controller.setKey(8, true);
                    else if (key == '1')
                        controller.setKey(3, true);
                    else if (key == '3')
                        controller.setKey(4, true);
                }

                // Shows the last HUD message again and ends the press.
                if (key == '0') {
                    HudRenderer.getInstance().showMessage(HudRenderer.getInstance().getLastMessage());
                    return;
                }

                // Alias for zooming in
                if (key == '7') {
                    // Zoom only cycles when the equipped weapon's level is not 1. With level 3 the
                    // levels go 1, 2, 3, then back to 1.
                    if((player.getNode().getSelectedWeapon() != null) && 
                        (player.getNode().getSelectedWeapon().level != 1)) {
                        if (this.zoomLevel == player.getNode().getSelectedWeapon().level) {
                            this.setZoomLevel(1);
                        } else {
                            this.setZoomLevel(this.zoomLevel + 1);
                        }
                    }
                    return;
                }

                // Alias for selecting the next available weapon
                if (key == '*') {
                    // Zoom goes back to 1 before the switch, so the new weapon starts unzoomed.
                    GameScreen.getInstance().setZoomLevel(1);
                    int currentSlot = LevelManager.getInstance().getCurrentLevel().player.getNode().selected;
                    int totalSlots = player.getNode().weaponIndex.length;
                    // An out-of-range selection becomes -1, so the search starts at slot 0. The
                    // loop tries each slot at most once and wraps from the last slot to 0. The
                    // current slot is tried last, and if nothing equips, the selection is left to
                    // selectWeapon().
                    if ((currentSlot < 0) || (currentSlot >= totalSlots)) {
                        currentSlot = -1;
                    }
                    for (int i = 0; i < totalSlots; i++) {
                        if (currentSlot == totalSlots - 1) {
                            currentSlot = 0;
                        }
                        else {
                            currentSlot++;
                        }
                        if (player.getNode().selectWeapon(currentSlot)) {
                            break;
                        }
                    }
                    return;
                }

                // Alias action code
                if (key == '#') {
                    // Level-wide mesh references are tried first, then the zones. The test lowers
                    // the effect by 5.25 and the player by 7 and uses radius 16. An effect at (10,
                    // 0, 0) with the player at the origin gives 100 plus 1.75 squared, about 103,
                    // which is under 256, so the effect is taken.
                    float[] pos = LevelManager.getInstance().getCurrentLevel().player.getPosition();
                    WeaponEntity[] effects = LevelManager.getInstance().getCurrentLevel().meshRefs;
                    if (effects != null) {
                        for (int i = 0; i < effects.length; i++) {
                            float[] effectPos = effects[i].position;
                            if ((!effects[i].isHidden()) && ((effectPos[0] - pos[0]) * (effectPos[0] - pos[0]) + (effectPos[1] - 5.25f - (pos[1] - 7.f)) * (effectPos[1] - 5.25f - (pos[1] - 7.f)) + (effectPos[2] - pos[2]) * (effectPos[2] - pos[2]) < 16 * 16)) {
                                // At most one reference is taken per press: it is detached, shown
                                // in the HUD and applied to the player, and the zone search below
                                // still runs.
                                effects[i].detach();
                                HudRenderer.getInstance().showPopup(effects[i]);
                                player.getNode().applyEffect(effects[i]);
                                break;
                            }
                        }
                    }
                    // Only unfinished zones count, with the player's height lowered by 7 and the
                    // zone's scale as the radius. The first in-range zone of kind 8, or of kind 5,
                    // 6 or 9 with its list present, ends the press; other kinds and null lists let
                    // the search go on.
                    Sequence[] zones = LevelManager.getInstance().getCurrentLevel().primaryZones;
                    for (int i = 0; i < zones.length; i++) {
                        if(!zones[i].isFinished()) {
                            float[] zonePos = zones[i].values;
                            float dist = (zonePos[0] - pos[0]) *
                                        (zonePos[0] - pos[0]) +
                                        (zonePos[1] - (pos[1] - 7f)) * 
                                        (zonePos[1] - (pos[1] - 7f)) +
                                        (zonePos[2] - pos[2]) * (zonePos[2] - pos[2]);
                            if(dist <= zones[i].scale * zones[i].scale) {
                                switch (zones[i].kind) {
                                    default:
                                        break;
                                    // Kind 5 tests only horizontal distance with radius 16 and
                                    // takes one item per press. Hidden items are counted only
                                    // until the loop stops at the item taken, so count can reach
                                    // the list length only if the loop gets to the end. Otherwise
                                    // execution waits for a press on which every item reports
                                    // hidden.
                                    case 5:
                                        effects = zones[i].effects;
                                        if (effects != null) {
                                            int count = 0;
                                            for (int j = 0; j < effects.length; j++) {
                                                float[] effectPos = effects[j].position;
                                                boolean picked = false;
                                                if ((!effects[j].isHidden()) && ((effectPos[0] - pos[0]) * (effectPos[0] - pos[0]) + (effectPos[2] - pos[2]) * (effectPos[2] - pos[2]) < 16 * 16)) {
                                                    effects[j].detach();
                                                    HudRenderer.getInstance().showPopup(effects[j]);
                                                    player.getNode().applyEffect(effects[j]);
                                                    picked = true;
                                                }
                                                if (effects[j].isHidden()) {
                                                    count++;
                                                }
                                                if (picked) {
                                                    break;
                                                }
                                            }
                                            if (count == effects.length) {
                                                zones[i].execute();
                                            }
                                            return;
                                        }
                                    break;
                                    // Kind 6 works the other way. Each press restores one hidden,
                                    // unrestored item of kind 0 while the player is within 16 of
                                    // the zone centre, spending one of the player's item counts at
                                    // that item's index. The zone executes once every item is
                                    // restored.
                                    case 6:
                                        effects = zones[i].followUps;
                                        if (effects != null) {
                                            for (int j = 0; j < effects.length; j++) {
                                                if ((effects[j].isHidden()) && 
                                                    !effects[j].isRestored() && 
                                                    (effects[j].kind == 0) && (dist < 16 * 16)){
                                                        player.getNode().itemCounts[effects[j].index]--;
                                                        effects[j].restore();
                                                        break;
                                                }
                                            }
                                            int count = 0;
                                            for (int j = 0; j < effects.length; j++) {
                                                if (effects[j].isRestored()) {
                                                    count++;
                                                }
                                            }
                                            if (count == effects.length) {
                                                zones[i].execute();
                                            }
                                            return;
                                        }
                                    break;
                                    // Kind 8 executes as soon as the player is in range.
                                    case 8:
                                        zones[i].execute();
                                        return;
                                    // Kind 9 works like kind 5 but uses a full three-dimensional
                                    // distance with no height offsets.
                                    case 9:
                                        effects = zones[i].effects;
                                        if (effects != null) {
                                            int count = 0;
                                            for (int j = 0; j < effects.length; j++) {
                                                float[] effectPos = effects[j].position;
                                                boolean picked = false;
                                                if ((!effects[j].isHidden()) && ((effectPos[0] - pos[0]) * (effectPos[0] - pos[0]) + (effectPos[1] - pos[1]) * (effectPos[1] - pos[1]) + (effectPos[2] - pos[2]) * (effectPos[2] - pos[2]) < 16 * 16)) {
                                                    effects[j].detach();
                                                    HudRenderer.getInstance().showPopup(effects[j]);
                                                    player.getNode().applyEffect(effects[j]);
                                                    picked = true;
                                                }
                                                if (effects[j].isHidden()) {
                                                    count++;
                                                }
                                                if (picked) {
                                                    break;
                                                }
                                            }
                                            if (count == effects.length) {
                                                zones[i].execute();
                                            }
                                            return;
                                        }
                                    break;
                                }
                            }
                        }
                    }
                    return;
                }

                // The left soft keys open the options menu in mode 0, but only when no stage is
                // running; setKey(-1, false) is sent first and the menu is drawn at once.
                if (((key == -6) || (key == -21)) && 
                    (!StageController.getInstance().isActive())) {
                    controller.setKey(-1, false);
                    OptionsMenu.getInstance().setMode(0);
                    OptionsMenu.getInstance().open();
                    OptionsMenu.getInstance().render();
                }
                else if (((key == -7) || (key == -22))) {
                    if (!StageController.getInstance().isActive()) {
                            controller.setKey(-1, false);
                            OptionsMenu.getInstance().setMode(0);
                            OptionsMenu.getInstance().open();
                            OptionsMenu.getInstance().render();
                    }
                    else if (LevelManager.getInstance().getCurrentLevel().primaryZoneIndex !=
                        LevelManager.getInstance().getCurrentLevel().primaryZones.length - 1) {
                        LevelManager.getInstance().getCurrentLevel();
                        StateFlags[] lotsOfStuff = null;
                        for (int i = lotsOfStuff.length - 1; i >= 0; i--) {
                            lotsOfStuff[i].active = true;
                        }
                    }
                }
            }
        }
        else {
            // While the menu is open it receives every key press, with this canvas passed along.
            OptionsMenu.getInstance().handleKey(key, this);
        }
    }

    /**
     * Mirrors the press mapping with false but has no state 2 check, so a key held across a state
     * change is still released. Soft keys and the keys handled only on press have no release
     * action.
     */
    public final void keyReleased(int key) {
        InputSetup.init();
        PlayerController controller;

        if(!OptionsMenu.getInstance().isActive())
        {
            controller = PlayerController.getInstance();
            if ((key == -6) || (key == -21) ||
                (key == -7) || (key == -22)) {
                ;
            }
            else if (key == '2') {
                controller.setKey(1, false);
            }
            else if (key == '8') {
                controller.setKey(2, false);
            }
            else if (key == '4') {
                controller.setKey(7, false);
            }
            else if (key == '6') {
                controller.setKey(8, false);
            }
            else if ((key == '5') || 
                this.getGameAction(key) == Canvas.FIRE) {
                controller.setKey(0, false);
            }
            else if (this.getGameAction(key) == Canvas.UP) {
                controller.setKey(1, false);
            }
            else if (this.getGameAction(key) == Canvas.DOWN) {
                controller.setKey(2, false);
            }
            else if (this.getGameAction(key) == Canvas.LEFT) {
                controller.setKey(7, false);
            }
            else if (this.getGameAction(key) == Canvas.RIGHT) {
                controller.setKey(8, false);
            }
            else if (key == '1') { 
                controller.setKey(3, false);
            }
            else if (key == '3') {
                controller.setKey(4, false);
            }
        }
    }

    /**
     * Needs a live instance. It clears both graphics references and the static reference, so
     * getInstance returns null until createInstance runs again.
     */
    public static void releaseInstance() {
        GameScreen.instance.graphics = null;
        GameScreen.instance.graphics3D = null;
        GameScreen.instance = null;
    }

    /**
     * The platform calls this when the canvas size changes, and the buffer Graphics is fetched
     * again. The camera keeps the aspect ratio it was given until setZoomLevel runs.
     */
    protected final void sizeChanged(int width, int height) {
        graphics = this.getGraphics();
    }

    /**
     * Returns the value stored by setZoomLevel; it is not read back from the camera.
     */
    public final float getFieldOfView() {
        return fieldOfView;
    }

    /**
     * Returns the buffer Graphics that the 3D render and the HUD draw into.
     */
    public final Graphics getCanvasGraphics() {
        return graphics;
    }
}
