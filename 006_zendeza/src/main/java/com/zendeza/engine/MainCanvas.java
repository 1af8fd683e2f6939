/*
 * Drives each frame of a 3D game on a MIDP canvas and routes its key input. update() draws the M3G
 * world through render() and then the HUD unless the menu is open, and flushes the buffer either
 * way. render() first advances by state: state 1 plays back-layer animations and then resets the
 * level, state 3 plays mid or front layers, and any other state steps the player controller. It
 * then syncs live actor nodes, steps shots and the scene, and renders the world. keyPressed and
 * keyReleased turn keys into controller inputs, zoom, slot and frame actions, or hand them to the
 * menu; the canvas itself is kept in one static instance.
 */
package com.zendeza.engine;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.control.ActorStateUpdater;
import com.zendeza.engine.control.InputReset;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.scene.EntityPool;
import com.zendeza.engine.combat.Shot;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.media.EffectPool;
import com.zendeza.engine.media.ImageCache;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayingHud;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.background.AnimationState;
import com.zendeza.engine.background.BackgroundAnimation;
import com.zendeza.engine.background.PlaybackState;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;

/**
 * Every frame and key path goes through the singletons it calls, so the order of calls inside
 * render() and the key handlers decides what each frame shows.
 */
public final class MainCanvas extends GameCanvas
{
    /**
     * Set by create() and cleared by dispose(); getInstance() returns null before the first
     * create() and after a dispose().
     */
    private static MainCanvas instance;
    private Graphics3D graphics3D;
    private Graphics graphics;
    /**
     * Current zoom step, starting at 1; the '7' key moves it between 1 and the current slot
     * config's priority.
     */
    private int zoomLevel;

    public MainCanvas()
    {
        // Passing false keeps key events coming to keyPressed and keyReleased instead of
        // suppressing them.
        super(false);
        graphics3D = Graphics3D.getInstance();
        graphics = getGraphics();
        zoomLevel = 1;
        setFullScreenMode(true);
        // Width and height are read only after full-screen mode is requested, so the crop and
        // aspect below use those dimensions.
        SceneManager.getInstance().setCrop(getWidth(), getHeight());
        Camera camera = CameraRig.getInstance().getCamera();
        float aspect = (float)getWidth() / (float)getHeight();
        // Vertical field of view is 60 divided by the aspect, so a 240x320 screen (aspect 0.75)
        // gets 80; the far plane is the level's scale.
        camera.setPerspective(60F / aspect, aspect, 0.1F, (float)SceneManager.getInstance().getCurrentLevel().scale);
        // The world renders through the rig's camera object, so later setPerspective calls on that
        // camera change what is drawn.
        SceneManager.getInstance().getWorld().setActiveCamera(camera);
        setZoomLevel(1);
    }

    public static MainCanvas create()
    {
        // Any earlier instance is replaced without dispose(), so its graphics fields are left as
        // they were.
        instance = null;
        instance = new MainCanvas();
        return instance;
    }

    public static MainCanvas getInstance()
    {
        return instance;
    }

    /**
     * Called once per frame; exceptions are printed and swallowed so one failed frame does not
     * propagate to the caller.
     */
    public final void update()
    {
        try
        {
            if(!MenuScreen.getInstance().isActive())
            {
                render();
                renderHud();
            }
            // Runs even while the menu is active, so the off-screen buffer still reaches the
            // display.
            flushGraphics();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Binds the world to the canvas graphics and renders it; the finally block always releases
     * that target and clears the camera and lights, even when a step throws.
     */
    public final void render()
    {
        int i;
        Frame frames[];
        int j;
        try
        {
            // While playback is active, no state logic runs this frame, and playback is stopped
            // only when the menu is not open; node syncing and rendering below still happen.
            if(PlaybackState.getInstance().isActive())
            {
                if(!MenuScreen.getInstance().isActive())
                    PlaybackState.getInstance().stop();
            } else
            {
                if(StateMachine.getInstance().getState() == 1)
                {
                    // Effects are applied every frame while state 1 lasts, not only when the level
                    // restarts.
                    SceneManager.getInstance().getCurrentLevel().applyEffects();
                    boolean done = true;
                    BackgroundAnimation backLayer[];
                    if((backLayer = SceneManager.getInstance().getCurrentLevel().backLayer) != null)
                    {
                        // Only the first unfinished entry is updated each frame, so the entries
                        // play one after another in array order.
                        for(i = 0; i < backLayer.length; i++)
                            if(!backLayer[i].finished)
                            {
                                backLayer[i].update();
                                break;
                            }

                        // With no back layer, or once every entry is finished, done stays true and
                        // the level restarts below.
                        for(i = 0; i < backLayer.length; i++)
                            if(!backLayer[i].finished)
                            {
                                done = false;
                                break;
                            }

                    }
                    if(done)
                    {
                        StateMachine.getInstance();
                        LevelLoader.getInstance();
                        SlotManager.getInstance().restore();
                        Level level;
                        (level = SceneManager.getInstance().getCurrentLevel()).effect.reset();
                        level.applyEffects();
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        Level currentLevel = SceneManager.getInstance().getCurrentLevel();
                        Frame levelFrames[] = null;
                        if((levelFrames = currentLevel.frames) != null)
                        {
                            // Puts the level back on frame 0 with no next frame (-1) after each
                            // frame is reset.
                            currentLevel.frameIndex = 0;
                            for(int l = 0; l < currentLevel.frames.length; l++)
                                currentLevel.frames[l].reset();

                            currentLevel.nextFrameIndex = -1;
                        }
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        frames = SceneManager.getInstance().getCurrentLevel().frames;
                        for(j = 0; j < frames.length; j++)
                            frames[j].reset();

                        PlayingHud.getInstance().reset();
                        MenuScreen.getInstance().reset();
                        PlayerController.getInstance().reset();
                        Shot.clearAll();
                        // State 2 is the one keyPressed handles for movement, zoom, slots and
                        // frame triggers.
                        StateMachine.getInstance().setState(2);
                    }
                } else
                if(StateMachine.getInstance().getState() == 3)
                {
                    BackgroundAnimation layer[];
                    // Mode 1 picks the mid layer and any other mode the front layer; entries play
                    // one at a time as in state 1, but finishing them changes no state here.
                    if(StateMachine.getInstance().getMode() == 1)
                        layer = SceneManager.getInstance().getCurrentLevel().midLayer;
                    else
                        layer = SceneManager.getInstance().getCurrentLevel().frontLayer;
                    if(layer != null)
                    {
                        for(int j1 = 0; j1 < layer.length; j1++)
                            if(!layer[j1].finished)
                            {
                                layer[j1].update();
                                break;
                            }

                    }
                } else
                {
                    // Every state other than 1 and 3, including 2, steps the player controller.
                    PlayerController.getInstance().update();
                }
                if(!MenuScreen.getInstance().isActive())
                {
                    ActorStateUpdater.getInstance();
                    // Actors of both the current and the next frame get their state update, but
                    // only outside state 1 and while the menu is closed.
                    if(StateMachine.getInstance().getState() != 1)
                    {
                        Frame currentFrame;
                        if((currentFrame = SceneManager.getInstance().getCurrentLevel().getCurrentFrame()) != null)
                        {
                            Actor actors[] = currentFrame.effects;
                            if(actors != null)
                                for(int i1 = 0; i1 < actors.length; i1++)
                                    ActorStateUpdater.update(actors[i1]);

                        }
                        Frame nextFrame;
                        if((nextFrame = SceneManager.getInstance().getCurrentLevel().getNextFrame()) != null)
                        {
                            Actor actors[] = nextFrame.effects;
                            if(actors != null)
                                for(int j2 = 0; j2 < actors.length; j2++)
                                    ActorStateUpdater.update(actors[j2]);

                        }
                    }
                }
            }
            EntityPool.getInstance();
            // Pooled entities are released every frame before actor nodes are synced and the scene
            // steps.
            EntityPool.releaseAll();
            Level level;
            (level = SceneManager.getInstance().getCurrentLevel()).effect.syncNode();
            Frame currentFrame;
            if((currentFrame = level.getCurrentFrame()) != null)
            {
                Actor actors[] = currentFrame.effects;
                if(actors != null)
                {
                    for(int k2 = 0; k2 < actors.length; k2++)
                    {
                        boolean alive = false;
                        // Only actors with health above 0 have their nodes synced; health 0 or
                        // below skips them.
                        if(actors[k2].getHealth() > 0)
                            alive = true;
                        if(alive)
                            actors[k2].syncNode();
                    }

                }
            }
            Frame nextFrame;
            if((nextFrame = level.getNextFrame()) != null)
            {
                Actor actors[] = nextFrame.effects;
                if(actors != null)
                {
                    for(int l2 = 0; l2 < actors.length; l2++)
                    {
                        boolean alive = false;
                        if(actors[l2].getHealth() > 0)
                            alive = true;
                        if(alive)
                            actors[l2].syncNode();
                    }

                }
            }
            // Effects and cached images are stopped, shots stepped, and the scene updated,
            // rendered, paused, resumed and ticked in that order before the world is drawn.
            EffectPool.getInstance().stopAll();
            ImageCache.getInstance().stopAll();
            Shot.update();
            SceneManager.getInstance().update();
            SceneManager.getInstance().render();
            SceneManager.getInstance().pause();
            SceneManager.getInstance().resume();
            SceneManager.getInstance().tick();
            // The true argument asks for a depth buffer on the bound target.
            graphics3D.bindTarget(graphics, true, 6);
            graphics3D.render(SceneManager.getInstance().getWorld());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Must pair with bindTarget; resetting camera and lights leaves Graphics3D with
            // nothing carried into the next frame.
            graphics3D.releaseTarget();
            graphics3D.setCamera(null, null);
            graphics3D.resetLights();
        }
    }

    /**
     * Draws 2D over the finished 3D image with the same Graphics object, so it has to run after
     * render().
     */
    public final void renderHud()
    {
        PlayingHud.getInstance().drawHud(graphics, this);
    }

    /**
     * The level maps to a factor of 2^(level-1): 1, 2, 4 and so on. The field of view is
     * divided by that factor and the far plane is multiplied by it. For example, level 3 on a 0.75
     * aspect gives fovy 80 / 4 = 20 and a far plane of scale * 4. Levels below 2 give factor
     * 1.
     */
    public final void setZoomLevel(int level)
    {
        // Stored before the camera changes; the constructor calls this with 1 and the key handler
        // passes 1 or zoomLevel + 1.
        zoomLevel = level;
        float aspect = (float)getWidth() / (float)getHeight();
        Camera camera = CameraRig.getInstance().getCamera();
        float fovy = 60F / aspect;
        int factor = 1;
        if(level != 1)
        {
            for(int k = 1; k < level; k++)
                factor <<= 1;

        }
        camera.setPerspective(fovy / (float)factor, aspect, 0.1F, (float)SceneManager.getInstance().getCurrentLevel().scale * (float)factor);
    }

    public final int getZoomLevel()
    {
        return zoomLevel;
    }

    /**
     * Every press first runs InputReset.apply(); with the menu closed only state 2 acts on keys,
     * and with it open every key goes to the menu.
     */
    public final void keyPressed(int keyCode)
    {
        InputReset.apply();
        int key = keyCode;
        SceneManager.getInstance().getCurrentLevel();
        int state = StateMachine.getInstance().getState();
        if(!MenuScreen.getInstance().isActive())
        {
            PlayerController controller = PlayerController.getInstance();
            if(state != 1)
            {
                if(state == 2)
                {
                    // Soft keys and '2'/'8' skip the movement mapping, as do the UP and DOWN game
                    // actions, so up and down have no press input. '4' or LEFT sets input 7, '6'
                    // or RIGHT sets 8, '5' or FIRE sets 0, and '3' sets 4.
                    if(key != -6 && key != -21 && key != -7 && key != -22 && key != 50 && key != 56)
                    {
                        if(key == 52)
                            controller.setInput(7, true);
                        else
                        if(key == 54)
                            controller.setInput(8, true);
                        else
                        if(key == 53 || getGameAction(key) == 8)
                            controller.setInput(0, true);
                        else
                        if(getGameAction(key) != 1 && getGameAction(key) != 6)
                        {
                            if(getGameAction(key) == 2)
                                controller.setInput(7, true);
                            else
                            if(getGameAction(key) == 5)
                                controller.setInput(8, true);
                            else
                            if(key == 51)
                                controller.setInput(4, true);
                        }
                    }
                    // '0' fills the slots and ends handling of this key.
                    if(key == 48)
                    {
                        SlotManager.getInstance().fill();
                        return;
                    }
                    if(key == 55)
                    {
                        // No config or a priority of 1 leaves the zoom unchanged.
                        if(SlotManager.getInstance().getCurrentConfig() == null || SlotManager.getInstance().getCurrentConfig().priority == 1)
                            return;
                        // Cycles up to the config's priority and wraps: with priority 3, presses
                        // go 1, 2, 3, 1.
                        if(zoomLevel == SlotManager.getInstance().getCurrentConfig().priority)
                            setZoomLevel(1);
                        else
                            setZoomLevel(zoomLevel + 1);
                        return;
                    }
                    // '*' resets zoom to 1 and then moves the slot cursor forward with wraparound,
                    // trying each slot at most once until select() accepts one.
                    if(key == 42)
                    {
                        instance.setZoomLevel(1);
                        int slot = SlotManager.getInstance().cursor;
                        int slotCount = SlotManager.getInstance().slotIds.length;
                        // An out-of-range cursor starts at -1, so the first slot tried is 0; with
                        // 4 slots and cursor 3, the order is 0, 1, 2, 3.
                        if(slot < 0 || slot >= slotCount)
                            slot = -1;
                        for(int j1 = 0; j1 < slotCount; j1++)
                        {
                            if(slot == slotCount - 1)
                                slot = 0;
                            else
                                slot++;
                            if(SlotManager.getInstance().select(slot))
                                return;
                        }

                        return;
                    }
                    // '#' plays the first frame that is not done, is in state 8, and lies within
                    // its duration of a point 7 units below the effect position.
                    if(key == 35)
                    {
                        float effectPosition[];
                        effectPosition = SceneManager.getInstance().getCurrentLevel().effect.getPosition();
                        SceneManager.getInstance().getCurrentLevel();
                        Frame frames[] = SceneManager.getInstance().getCurrentLevel().frames;
                        for(int k1 = 0; k1 < frames.length; k1++)
                        {
                            if(frames[k1].isDone())
                                continue;
                            float coords[] = null;
                            coords = frames[k1].coords;
                            float distanceSq;
                            // Squared distances are compared, so no square root is needed. With
                            // coords (0,0,0) and effect (3,11,0), dy = 0 - (11 - 7) = -4 and the
                            // sum is 9 + 16 = 25; a duration of 5 gives 25, which is not above 25,
                            // so the frame is in range.
                            if((distanceSq = ((coords[0] - effectPosition[0]) * (coords[0] - effectPosition[0]) + (coords[1] - (effectPosition[1] - 7F)) * (coords[1] - (effectPosition[1] - 7F)) + (coords[2] - effectPosition[2]) * (coords[2] - effectPosition[2]))) > frames[k1].duration * frames[k1].duration || frames[k1].state == 5 || frames[k1].state != 8)
                                continue;
                            frames[k1].play();
                            break;
                        }

                        return;
                    }
                    if(key == -7 || key == -22)
                    {
                        if(PlaybackState.getInstance().isActive() && SceneManager.getInstance().getCurrentLevel().frameIndex != SceneManager.getInstance().getCurrentLevel().frames.length - 1)
                        {
                            SceneManager.getInstance().getCurrentLevel();
                            AnimationState states[] = null;
                            for(int l1 = states.length - 1; l1 >= 0; l1--)
                                states[l1].finished = true;

                        }
                        return;
                    }
                    // With no playback active, the soft key clears inputs through setInput(-1,
                    // false) and opens the menu in mode 0; during playback the key does nothing.
                    if(key == -6 || key == -21)
                    {
                        if(!PlaybackState.getInstance().isActive())
                        {
                            controller.setInput(-1, false);
                            MenuScreen.getInstance().setMode(0);
                            MenuScreen.getInstance().show();
                            MenuScreen.getInstance().redraw();
                        }
                        return;
                    }
                }
            }
        } else
        {
            // No controller input is set while the menu is open.
            MenuScreen.getInstance().handleKey(key, this);
            return;
        }
    }

    /**
     * Releases need no state check, so an input set during state 2 is still cleared after the
     * state changes. Soft keys are ignored; '2' or UP clears input 1, '8' or DOWN clears 2, '4' or
     * LEFT clears 7, '6' or RIGHT clears 8, '5' or FIRE clears 0, '1' clears 3 and '3' clears 4.
     */
    public final void keyReleased(int keyCode)
    {
        InputReset.apply();
        int key = keyCode;
        if(!MenuScreen.getInstance().isActive())
        {
            PlayerController controller = PlayerController.getInstance();
            if(key != -6 && key != -21 && key != -7 && key != -22)
            {
                if(key == 50)
                    controller.setInput(1, false);
                else
                if(key == 56)
                    controller.setInput(2, false);
                else
                if(key == 52)
                    controller.setInput(7, false);
                else
                if(key == 54)
                    controller.setInput(8, false);
                else
                if(key == 53 || getGameAction(key) == 8)
                    controller.setInput(0, false);
                else
                if(getGameAction(key) == 1)
                    controller.setInput(1, false);
                else
                if(getGameAction(key) == 6)
                    controller.setInput(2, false);
                else
                if(getGameAction(key) == 2)
                    controller.setInput(7, false);
                else
                if(getGameAction(key) == 5)
                    controller.setInput(8, false);
                else
                if(key == 49)
                    controller.setInput(3, false);
                else
                if(key == 51)
                    controller.setInput(4, false);
            }
        }
    }

    /**
     * Clears the instance's graphics references and the singleton; getInstance() returns null
     * until create() runs again.
     */
    public static void dispose()
    {
        instance.graphics = null;
        instance.graphics3D = null;
        instance = null;
    }

    /**
     * Only the Graphics object is fetched again; the camera perspective changes only through
     * setZoomLevel.
     */
    protected final void sizeChanged(int width, int height)
    {
        graphics = getGraphics();
    }

    /**
     * The same Graphics that render() binds and renderHud() draws with.
     */
    public final Graphics getCanvasGraphics()
    {
        return graphics;
    }
}
