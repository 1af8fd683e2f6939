package com.zendeza.engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;

import unnamed.AiController;
import unnamed.AimedObject;
import unnamed.Bullet;
import unnamed.CameraNode;
import unnamed.EffectManager;
import unnamed.EffectPool;
import unnamed.Enemy;
import unnamed.HudRenderer;
import unnamed.Layer;
import unnamed.LevelData;
import unnamed.MenuScreen;
import unnamed.ObjectPool;
import unnamed.Player;
import unnamed.PlayerController;
import unnamed.SceneObject;
import unnamed.WeaponInventory;

/**
 * The in-game canvas: it runs a frame of play, renders the level through the player's camera,
 * draws the HUD over it and turns keys into the player's inputs. The pause and level-end menus
 * draw on it too.
 */
public final class GameView extends GameCanvas {
    private static GameView instance;
    private final Graphics3D graphics3D = Graphics3D.getInstance();

    private GameView() {
        super(false);
        setFullScreenMode(true);
        unnamed.LevelManager levels = unnamed.LevelManager.getInstance();
        levels.setBackgroundCrop(getWidth(), getHeight());
        Camera camera = (Camera) CameraNode.getInstance().getChildNode();
        float aspect = (float) getWidth() / getHeight();
        camera.setPerspective(60.0f / aspect, aspect, 0.1f, levels.getCurrentLevel().scale);
        levels.getWorld().setActiveCamera(camera);
    }

    public static GameView create() {
        return instance = new GameView();
    }

    public static GameView getInstance() {
        return instance;
    }

    public final Graphics getGraphics() {
        return super.getGraphics();
    }

    /**
     * One frame of play: the level's opening effects (state 1, after which the level is reset
     * and play begins), its closing effects (state 3) or the player's inputs; then the bots, the
     * models of the bots in the player's sight, effects, shots and moving scenery.
     */
    public final void update() {
        unnamed.LevelManager levels = unnamed.LevelManager.getInstance();
        LevelData level = levels.getCurrentLevel();
        GameStateManager loop = GameStateManager.getInstance();
        if (loop.getState() == 1) {
            if (play(level.effects, false)) {
                restart(level);
                loop.setState(2);
            }
        } else if (loop.getState() == 3) {
            play(level.overlays, loop.getMode() == 1);
        } else {
            PlayerController.getInstance().update();
        }
        Enemy[] pawns = level.pawns;
        if (loop.getState() != 1) {
            for (int i = 0; i < pawns.length; i++) {
                AiController.getInstance().update(pawns[i]);
            }
        }
        ObjectPool.deactivateAll();
        ((AimedObject) level.actor).place();
        for (int i = 0; i < pawns.length; i++) {
            if (pawns[i].getHealth() > 0 && !level.actor.isVisibleTo(pawns[i])) {
                pawns[i].markDone();
                pawns[i].update();
            }
        }
        EffectPool.getInstance().resetAll();
        EffectManager.getInstance().updateEffects();
        Bullet.updateAll();
        levels.animate();
        for (int i = 0; i < level.triggers.length; i++) {
            level.triggers[i].animate();
        }
    }

    /**
     * Steps the first unfinished effect; the fall (9) is skipped after a win. True once all
     * have finished.
     */
    private static boolean play(Layer[] effects, boolean won) {
        for (int i = 0; i < effects.length; i++) {
            if (!effects[i].finished) {
                if (won && effects[i].type == 9) {
                    effects[i].finished = true;
                } else {
                    effects[i].update();
                    return false;
                }
            }
        }
        return true;
    }

    /** Puts the player, the bots, the doors, the HUD and the controls back to the level's start. */
    private static void restart(LevelData level) {
        level.actor.reset();
        for (int i = 0; i < level.pawns.length; i++) {
            level.pawns[i].reset();
        }
        unnamed.LevelManager.getInstance().resetObjects();
        HudRenderer.getInstance().reset();
        MenuScreen.getInstance().resetCursor();
        PlayerController.getInstance().reset();
        Bullet.clearAll();
    }

    /** Renders the level world. */
    public final void beginFrame() {
        try {
            graphics3D.bindTarget(getGraphics(), true, Graphics3D.ANTIALIAS | Graphics3D.DITHER);
            graphics3D.render(unnamed.LevelManager.getInstance().getWorld());
        } finally {
            graphics3D.releaseTarget();
        }
    }

    /** Draws the HUD over the world. */
    public final void endFrame() {
        HudRenderer.getInstance().render(getGraphics(), this);
    }

    public final void flush() {
        flushGraphics();
    }

    /** The view mode: 1 is the plain view with crosshair and muzzle flash, the only one here. */
    public final int getMode() {
        return 1;
    }

    /** The player's input for a key, as the help page lists them, or -1. */
    private int inputOf(int key) {
        switch (key) {
            case KEY_NUM5: return 0;
            case KEY_NUM2: return 1;
            case KEY_NUM8: return 2;
            case KEY_NUM4: return 3;
            case KEY_NUM6: return 4;
            case KEY_NUM7: return 5;
            case KEY_NUM9: return 6;
            case KEY_NUM1: return 7;
            case KEY_NUM3: return 8;
            case KEY_STAR: case KEY_POUND: case -6: case -7: case -21: case -22: return -1;
        }
        switch (getGameAction(key)) {
            case FIRE: return 0;
            case UP: return 1;
            case DOWN: return 2;
            case LEFT: return 3;
            case RIGHT: return 4;
        }
        return -1;
    }

    protected final void keyPressed(int key) {
        MenuScreen menu = MenuScreen.getInstance();
        if (menu.isVisible()) {
            menu.handleKey(key, this);
            return;
        }
        if (GameStateManager.getInstance().getState() != 2) {
            return;
        }
        PlayerController controller = PlayerController.getInstance();
        Player player = (Player) unnamed.LevelManager.getInstance().getCurrentLevel().actor;
        int input = inputOf(key);
        if (input >= 0) {
            controller.setInput(input, true);
        } else if (key == KEY_STAR) {
            // the next weapon that has a slot, wrapping around
            WeaponInventory weapons = player.getWeapons();
            for (int i = 1; i <= weapons.slotIds.length; i++) {
                if (weapons.select((weapons.selected + i) % weapons.slotIds.length)) {
                    break;
                }
            }
        } else if (key == KEY_POUND) {
            // picks up the first item within 1.5 units
            float[] pos = player.getPosition();
            SceneObject[] props = unnamed.LevelManager.getInstance().getCurrentLevel().props;
            for (int i = 0; i < props.length; i++) {
                float[] p = props[i].position;
                if (!props[i].isHidden() && (p[0] - pos[0]) * (p[0] - pos[0]) + (p[1] - pos[1]) * (p[1] - pos[1]) + (p[2] - pos[2]) * (p[2] - pos[2]) < 2.25f) {
                    props[i].hide();
                    HudRenderer.getInstance().setPopup(props[i]);
                    player.getWeapons().applyPickup(props[i]);
                    return;
                }
            }
        } else if (key == -6 || key == -7 || key == -21 || key == -22) {
            controller.setInput(-1, false);
            menu.setState(0);
            menu.show();
            menu.paint();
        }
    }

    protected final void keyReleased(int key) {
        int input = inputOf(key);
        if (input >= 0) {
            PlayerController.getInstance().setInput(input, false);
        }
    }
}
