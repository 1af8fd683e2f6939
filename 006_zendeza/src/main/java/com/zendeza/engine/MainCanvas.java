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
 * Full-screen game canvas. It drives one frame per update() call, routes keys to the player
 * controller or the menu, and sets the camera zoom. Only one instance is reachable, through
 * create() and getInstance().
 */
public final class MainCanvas extends GameCanvas
{
    private static MainCanvas instance;
    private Graphics3D graphics3D;
    private Graphics graphics;
    private int zoomLevel;

    public MainCanvas()
    {
        // Passing false keeps key events coming to keyPressed and keyReleased, which do all of the
        // input handling.
        super(false);
        graphics3D = Graphics3D.getInstance();
        graphics = getGraphics();
        zoomLevel = 1;
        setFullScreenMode(true);
        SceneManager.getInstance().setCrop(getWidth(), getHeight());
        Camera camera = CameraRig.getInstance().getCamera();
        // Aspect ratio width/height. For example, 240x320 gives 0.75 and a vertical field of view
        // of 60 / 0.75 = 80 degrees.
        float f = (float)getWidth() / (float)getHeight();
        camera.setPerspective(60F / f, f, 0.1F, (float)SceneManager.getInstance().getCurrentLevel().scale);
        SceneManager.getInstance().getWorld().setActiveCamera(camera);
        setZoomLevel(1);
    }

    /**
     * Replaces any earlier instance. getInstance() returns the newest canvas until dispose() is
     * called.
     */
    public static MainCanvas create()
    {
        instance = null;
        instance = new MainCanvas();
        return instance;
    }

    public static MainCanvas getInstance()
    {
        return instance;
    }

    /**
     * While the menu is active, the 3D scene and HUD are skipped, but the buffer is still flushed.
     * Exceptions are printed and do not stop the caller's loop.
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
            flushGraphics();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Advances the state for one frame and then renders the world. State 1 plays the back layer,
     * state 3 plays the mid or front layer, and any other state runs the player controller.
     */
    public final void render()
    {
        int i;
        Frame aframe[];
        int j;
        try
        {
            if(PlaybackState.getInstance().isActive())
            {
                if(!MenuScreen.getInstance().isActive())
                    PlaybackState.getInstance().stop();
            } else
            {
                if(StateMachine.getInstance().getState() == 1)
                {
                    SceneManager.getInstance().getCurrentLevel().applyEffects();
                    boolean flag = true;
                    BackgroundAnimation abackgroundanimation[];
                    if((abackgroundanimation = SceneManager.getInstance().getCurrentLevel().backLayer) != null)
                    {
                        // Only the first unfinished animation advances per call, so the layer
                        // plays its entries one after another.
                        for(i = 0; i < abackgroundanimation.length; i++)
                            if(!abackgroundanimation[i].finished)
                            {
                                abackgroundanimation[i].update();
                                break;
                            }

                        // With no back layer, or once every entry is finished, flag stays true and
                        // the level restarts below.
                        for(i = 0; i < abackgroundanimation.length; i++)
                            if(!abackgroundanimation[i].finished)
                            {
                                flag = false;
                                break;
                            }

                    }
                    // Resets effects, frames, HUD, menu, player input and shots, then enters state
                    // 2.
                    if(flag)
                    {
                        StateMachine.getInstance();
                        LevelLoader.getInstance();
                        SlotManager.getInstance().restore();
                        Level level;
                        (level = SceneManager.getInstance().getCurrentLevel()).effect.reset();
                        level.applyEffects();
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        Level level1 = SceneManager.getInstance().getCurrentLevel();
                        Frame aframe1[] = null;
                        if((aframe1 = level1.frames) != null)
                        {
                            // nextFrameIndex -1 together with index 0 starts the level at its
                            // first frame with no pending next frame.
                            level1.frameIndex = 0;
                            for(int l = 0; l < level1.frames.length; l++)
                                level1.frames[l].reset();

                            level1.nextFrameIndex = -1;
                        }
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        SceneManager.getInstance().getCurrentLevel();
                        aframe = SceneManager.getInstance().getCurrentLevel().frames;
                        for(j = 0; j < aframe.length; j++)
                            aframe[j].reset();

                        PlayingHud.getInstance().reset();
                        MenuScreen.getInstance().reset();
                        PlayerController.getInstance().reset();
                        Shot.clearAll();
                        StateMachine.getInstance().setState(2);
                    }
                } else
                if(StateMachine.getInstance().getState() == 3)
                {
                    BackgroundAnimation abackgroundanimation1[];
                    // Mode 1 plays the mid layer, and any other mode plays the front layer. As
                    // with the back layer, one animation advances per call.
                    if(StateMachine.getInstance().getMode() == 1)
                        abackgroundanimation1 = SceneManager.getInstance().getCurrentLevel().midLayer;
                    else
                        abackgroundanimation1 = SceneManager.getInstance().getCurrentLevel().frontLayer;
                    if(abackgroundanimation1 != null)
                    {
                        for(int j1 = 0; j1 < abackgroundanimation1.length; j1++)
                            if(!abackgroundanimation1[j1].finished)
                            {
                                abackgroundanimation1[j1].update();
                                break;
                            }

                    }
                } else
                {
                    PlayerController.getInstance().update();
                }
                if(!MenuScreen.getInstance().isActive())
                {
                    ActorStateUpdater.getInstance();
                    // Actor updates are skipped in state 1, because the level is being reset
                    // there.
                    if(StateMachine.getInstance().getState() != 1)
                    {
                        Frame frame;
                        if((frame = SceneManager.getInstance().getCurrentLevel().getCurrentFrame()) != null)
                        {
                            Actor aactor[] = frame.effects;
                            if(aactor != null)
                                for(int i1 = 0; i1 < aactor.length; i1++)
                                    ActorStateUpdater.update(aactor[i1]);

                        }
                        Frame frame1;
                        if((frame1 = SceneManager.getInstance().getCurrentLevel().getNextFrame()) != null)
                        {
                            Actor aactor1[] = frame1.effects;
                            if(aactor1 != null)
                                for(int j2 = 0; j2 < aactor1.length; j2++)
                                    ActorStateUpdater.update(aactor1[j2]);

                        }
                    }
                }
            }
            EntityPool.getInstance();
            EntityPool.releaseAll();
            Level level2;
            (level2 = SceneManager.getInstance().getCurrentLevel()).effect.syncNode();
            Frame frame2;
            if((frame2 = level2.getCurrentFrame()) != null)
            {
                Actor aactor3[] = frame2.effects;
                if(aactor3 != null)
                {
                    for(int k2 = 0; k2 < aactor3.length; k2++)
                    {
                        boolean flag1 = false;
                        // Only actors with positive health get their nodes synced. Dead actors
                        // keep their last node state.
                        if(aactor3[k2].getHealth() > 0)
                            flag1 = true;
                        if(flag1)
                            aactor3[k2].syncNode();
                    }

                }
            }
            Frame frame3;
            if((frame3 = level2.getNextFrame()) != null)
            {
                Actor aactor2[] = frame3.effects;
                if(aactor2 != null)
                {
                    for(int l2 = 0; l2 < aactor2.length; l2++)
                    {
                        boolean flag2 = false;
                        if(aactor2[l2].getHealth() > 0)
                            flag2 = true;
                        if(flag2)
                            aactor2[l2].syncNode();
                    }

                }
            }
            EffectPool.getInstance().stopAll();
            ImageCache.getInstance().stopAll();
            Shot.update();
            SceneManager.getInstance().update();
            SceneManager.getInstance().render();
            SceneManager.getInstance().pause();
            SceneManager.getInstance().resume();
            SceneManager.getInstance().tick();
            // Depth buffering is on. Hint 6 is ANTIALIAS | DITHER from the Graphics3D constants.
            graphics3D.bindTarget(graphics, true, 6);
            graphics3D.render(SceneManager.getInstance().getWorld());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Runs even when rendering throws, so the camera and lights are cleared before the
            // next frame.
            graphics3D.releaseTarget();
            graphics3D.setCamera(null, null);
            graphics3D.resetLights();
        }
    }

    public final void renderHud()
    {
        PlayingHud.getInstance().drawHud(graphics, this);
    }

    /**
     * The zoom level i maps to a factor of 2^(i-1): 1, 2, 4 and so on. The field of view is
     * divided by that factor and the far plane is multiplied by it. For example, level 3 on a 0.75
     * aspect gives fovy 80 / 4 = 20 and a far plane of scale * 4. Values of i below 2 give factor
     * 1.
     */
    public final void setZoomLevel(int i)
    {
        zoomLevel = i;
        float f = (float)getWidth() / (float)getHeight();
        Camera camera = CameraRig.getInstance().getCamera();
        float f1 = 60F / f;
        int j = 1;
        if(i != 1)
        {
            for(int k = 1; k < i; k++)
                j <<= 1;

        }
        camera.setPerspective(f1 / (float)j, f, 0.1F, (float)SceneManager.getInstance().getCurrentLevel().scale * (float)j);
    }

    public final int getZoomLevel()
    {
        return zoomLevel;
    }

    /**
     * Keys are acted on only in state 2 with the menu hidden. While the menu is showing, every key
     * goes to the menu instead.
     */
    public final void keyPressed(int i)
    {
        InputReset.apply();
        int j = i;
        SceneManager.getInstance().getCurrentLevel();
        int k = StateMachine.getInstance().getState();
        if(!MenuScreen.getInstance().isActive())
        {
            PlayerController playercontroller = PlayerController.getInstance();
            if(k != 1)
            {
                if(k == 2)
                {
                    // Movement and fire mapping: keys 4 and 6 or LEFT and RIGHT set inputs 7 and
                    // 8, key 5 or FIRE sets 0, and key 3 sets 4. The special keys below are tested
                    // separately afterwards.
                    if(j != -6 && j != -21 && j != -7 && j != -22 && j != 50 && j != 56)
                    {
                        if(j == 52)
                            playercontroller.setInput(7, true);
                        else
                        if(j == 54)
                            playercontroller.setInput(8, true);
                        else
                        if(j == 53 || getGameAction(j) == 8)
                            playercontroller.setInput(0, true);
                        else
                        if(getGameAction(j) != 1 && getGameAction(j) != 6)
                        {
                            if(getGameAction(j) == 2)
                                playercontroller.setInput(7, true);
                            else
                            if(getGameAction(j) == 5)
                                playercontroller.setInput(8, true);
                            else
                            if(j == 51)
                                playercontroller.setInput(4, true);
                        }
                    }
                    if(j == 48)
                    {
                        SlotManager.getInstance().fill();
                        return;
                    }
                    // Key 7 cycles the zoom from 1 up to the current config's priority and then
                    // back to 1. It does nothing when there is no config or the priority is 1.
                    if(j == 55)
                    {
                        if(SlotManager.getInstance().getCurrentConfig() == null || SlotManager.getInstance().getCurrentConfig().priority == 1)
                            return;
                        if(zoomLevel == SlotManager.getInstance().getCurrentConfig().priority)
                            setZoomLevel(1);
                        else
                            setZoomLevel(zoomLevel + 1);
                        return;
                    }
                    // Key * resets the zoom and tries each slot once, starting after the cursor
                    // and wrapping to 0. It stops at the first slot whose select() returns true. A
                    // cursor out of range makes the search start at slot 0.
                    if(j == 42)
                    {
                        instance.setZoomLevel(1);
                        int l = SlotManager.getInstance().cursor;
                        int i1 = SlotManager.getInstance().slotIds.length;
                        if(l < 0 || l >= i1)
                            l = -1;
                        for(int j1 = 0; j1 < i1; j1++)
                        {
                            if(l == i1 - 1)
                                l = 0;
                            else
                                l++;
                            if(SlotManager.getInstance().select(l))
                                return;
                        }

                        return;
                    }
                    // Key # triggers the first frame that is not done, is in state 8, and lies
                    // within its duration of the effect position. That position is taken 7 units
                    // lower on y. Squared distances are compared, so no square root is needed.
                    if(j == 35)
                    {
                        float af[];
                        af = SceneManager.getInstance().getCurrentLevel().effect.getPosition();
                        SceneManager.getInstance().getCurrentLevel();
                        Frame aframe[] = SceneManager.getInstance().getCurrentLevel().frames;
                        for(int k1 = 0; k1 < aframe.length; k1++)
                        {
                            if(aframe[k1].isDone())
                                continue;
                            float af1[] = null;
                            af1 = aframe[k1].coords;
                            float f2;
                            if((f2 = ((af1[0] - af[0]) * (af1[0] - af[0]) + (af1[1] - (af[1] - 7F)) * (af1[1] - (af[1] - 7F)) + (af1[2] - af[2]) * (af1[2] - af[2]))) > aframe[k1].duration * aframe[k1].duration || aframe[k1].state == 5 || aframe[k1].state != 8)
                                continue;
                            aframe[k1].play();
                            break;
                        }

                        return;
                    }
                    if(j == -7 || j == -22)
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
                    // These keys open the menu in mode 0 after clearing player input, unless
                    // playback is active.
                    if(j == -6 || j == -21)
                    {
                        if(!PlaybackState.getInstance().isActive())
                        {
                            playercontroller.setInput(-1, false);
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
            MenuScreen.getInstance().handleKey(j, this);
            return;
        }
    }

    /**
     * Clears the same inputs that the press mapping sets, plus 1, 2 and 3 for the up, down and key
     * 1 bindings. Nothing is cleared while the menu is active.
     */
    public final void keyReleased(int i)
    {
        InputReset.apply();
        int j = i;
        if(!MenuScreen.getInstance().isActive())
        {
            PlayerController playercontroller = PlayerController.getInstance();
            if(j != -6 && j != -21 && j != -7 && j != -22)
            {
                if(j == 50)
                    playercontroller.setInput(1, false);
                else
                if(j == 56)
                    playercontroller.setInput(2, false);
                else
                if(j == 52)
                    playercontroller.setInput(7, false);
                else
                if(j == 54)
                    playercontroller.setInput(8, false);
                else
                if(j == 53 || getGameAction(j) == 8)
                    playercontroller.setInput(0, false);
                else
                if(getGameAction(j) == 1)
                    playercontroller.setInput(1, false);
                else
                if(getGameAction(j) == 6)
                    playercontroller.setInput(2, false);
                else
                if(getGameAction(j) == 2)
                    playercontroller.setInput(7, false);
                else
                if(getGameAction(j) == 5)
                    playercontroller.setInput(8, false);
                else
                if(j == 49)
                    playercontroller.setInput(3, false);
                else
                if(j == 51)
                    playercontroller.setInput(4, false);
            }
        }
    }

    /**
     * getInstance() returns null afterwards. Calling this before create(), or twice, throws a
     * NullPointerException.
     */
    public static void dispose()
    {
        instance.graphics = null;
        instance.graphics3D = null;
        instance = null;
    }

    /**
     * Refetches the off-screen Graphics so that later drawing and bindTarget use the resized
     * buffer.
     */
    protected final void sizeChanged(int i, int j)
    {
        graphics = getGraphics();
    }

    public final Graphics getCanvasGraphics()
    {
        return graphics;
    }
}
