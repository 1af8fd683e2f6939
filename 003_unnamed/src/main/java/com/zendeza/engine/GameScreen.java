/*
 * Full-screen canvas for a round: each render call advances the game one step and draws it, and
 * key events become camera controller inputs, menu actions, zoom changes and slot purchases.
 * GameFlow replaces the single instance at each round start through resetInstance and calls render
 * in its loop. The constructor installs the MAIN camera through CameraManager, so cameras must be
 * set up first. setZoom then reworks that camera's projection. Which simulation step runs each
 * frame depends on GameFlow's exitMode.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;

import unnamed.ActorRegistry;
import unnamed.CameraController;
import unnamed.EffectFactory;
import unnamed.EffectManager;
import unnamed.HudRenderer;
import unnamed.Enemy;
import unnamed.Entity2;
import unnamed.GameMenu;
import unnamed.GameUpdater;
import unnamed.InputTracker;
import unnamed.LevelData;
import unnamed.MapManager;
import unnamed.SlotManager;
import unnamed.Selectable;
import unnamed.SyncClient;
import unnamed.SyncServer;

public final class GameScreen extends GameCanvas {
    private static GameScreen instance;
    private Graphics3D graphics3D = Graphics3D.getInstance();
    private Graphics graphics = this.getGraphics();
    /**
     * Zoom level, 1 for none; each step above 1 halves the field of view.
     */
    private int zoom = 1;

    public GameScreen() {
        super(false);
        WeaponCatalog.getInstance();
        this.setFullScreenMode(true);
        MapManager.getInstance().setBackgroundCrop(this.getWidth(), this.getHeight());
        // Must come before setZoom, which reads the active camera set here.
        CameraManager.getInstance().applyCamera(CameraManager.getInstance().getCamera("MAIN"), this);
        this.setZoom(1);
    }

    public static GameScreen resetInstance() {
        instance = null;
        return instance = new GameScreen();
    }

    public static GameScreen getInstance() {
        return instance;
    }

    /**
     * Order matters: input and game logic update before the 3D pass, and the HUD and menu draw on
     * the same Graphics only after the 3D target is released, so they appear on top.
     */
    public final void render() {
        try {
            try {
                CameraController.getInstance().update();
                // exitMode 0 runs the local updater; 1 and 2 run the client or server sync loop
                // instead.
                if (GameFlow.getInstance().getExitMode() == 0) {
                    GameUpdater.getInstance().update();
                } else if (GameFlow.getInstance().getExitMode() == 1) {
                    SyncClient.getInstance().runSyncLoop();
                } else if (GameFlow.getInstance().getExitMode() == 2) {
                    SyncServer.getInstance().runSyncLoop();
                }
                ActorRegistry.getInstance().refreshVisibility();
                EffectManager.getInstance().update();
                EffectFactory.getInstance().updateEffects();
                MapManager.getInstance().updateTrees();
                // Graphics3D must be bound to the canvas Graphics for the world render. The
                // finally block releases it and clears camera and lights even if an update throws.
                this.graphics3D.bindTarget(this.graphics, true, 6);
                this.graphics3D.render(MapManager.getInstance().getWorld());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.graphics3D.releaseTarget();
                this.graphics3D.setCamera(null, null);
                this.graphics3D.resetLights();
            }
            // An error inside the 3D block is only printed, so the frame still gets its HUD, menu
            // and flush.
            HudRenderer.getInstance().render(this.graphics, this);
            GameMenu.getInstance().paintMenu(this.graphics, this);
            this.flushGraphics();
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }

    public final void setZoom(int val) {
        zoom = val;
        float aspect = (float) this.getWidth() / this.getHeight();
        Camera camera = CameraManager.getInstance().getActiveCamera();
        // On a 240 by 320 screen, aspect is 0.75 and fov is 80 degrees; zoom 3 makes divisor 4 and
        // gives 20 degrees.
        float fov = 60.0f / aspect;
        // each zoom step halves the field of view
        int divisor = 1;
        if (val != 1) {
            for (int i = 1; i < val; i++) {
                divisor <<= 1;
            }
        }
        // The far plane here is 300, not the 1000 set by applyCamera. Because the constructor
        // calls setZoom(1), the camera ends at 300 from the start.
        camera.setPerspective(fov / divisor, aspect, 0.1f, 300.0f);
    }

    public final int getZoom() {
        return zoom;
    }

    public final void keyPressed(int key) {
        InputTracker.update();
        Entity2 entity = ActorRegistry.getInstance().getPlayer();
        int state = GameFlow.getInstance().getState();
        // Digits are tested before game actions, so a digit the device also reports as a game
        // action takes the digit's mapping. Movement and fire act only in STATE_PLAYING. None of
        // those branches return, so the menu, slot and purchase keys below are checked in every
        // state.
        if (!GameMenu.getInstance().isActive()) {
            CameraController cam = CameraController.getInstance();
            if (state == GameFlow.STATE_PLAYING) {
                if (key == Canvas.KEY_NUM2) {
                    cam.setInput(1, true);
                } else if (key == Canvas.KEY_NUM8) {
                    cam.setInput(2, true);
                } else if (key == Canvas.KEY_NUM4) {
                    cam.setInput(7, true);
                } else if (key == Canvas.KEY_NUM6) {
                    cam.setInput(8, true);
                } else if (key == Canvas.KEY_NUM5 || this.getGameAction(key) == Canvas.FIRE) {
                    cam.setInput(0, true);
                } else if (this.getGameAction(key) == Canvas.UP) {
                    cam.setInput(1, true);
                } else if (this.getGameAction(key) == Canvas.DOWN) {
                    cam.setInput(2, true);
                } else if (this.getGameAction(key) == Canvas.LEFT) {
                    cam.setInput(7, true);
                } else if (this.getGameAction(key) == Canvas.RIGHT) {
                    cam.setInput(8, true);
                } else if (key == Canvas.KEY_NUM1) {
                    cam.setInput(3, true);
                } else if (key == Canvas.KEY_NUM3) {
                    cam.setInput(4, true);
                } else {
                    // Zoom cycles from 1 up to the current item's lives value and back to 1: with
                    // lives 3 it goes 1, 2, 3, 1. A value of 1 turns zoom off.
                    if (key == Canvas.KEY_NUM9) {
                        Selectable player = (Selectable) entity;
                        if (player.getNode().getCurrentItem().lives != 1) {
                            if (this.zoom == player.getNode().getCurrentItem().lives) {
                                this.setZoom(1);
                            } else {
                                this.setZoom(this.zoom + 1);
                            }
                        }
                    }
                }
            }
            // Input is cleared before the menu opens. Key 0 opens it in state 1; the pound key and
            // raw codes -7 and -22 below open it in state 0.
            if (key == Canvas.KEY_NUM0) {
                cam.setInput(-1, false);
                GameMenu.getInstance().setState(1);
                GameMenu.getInstance().show();
                return;
            }
            int i;
            if (key == Canvas.KEY_NUM7) {
                // Changing slot drops any zoom first.
                getInstance().setZoom(1);
                int idx = ((Selectable) ActorRegistry.getInstance().getPlayer()).getNode().current;
                // step through the four slots until one can be selected
                for (i = 0; i < 4; i++) {
                    if (idx == 4) {
                        idx = 1;
                    } else {
                        idx++;
                    }
                    if (((Selectable) entity).getNode().select(idx)) return;
                }
                return;
            }
            if (key == Canvas.KEY_STAR) {
                int score = ((Enemy) entity).getScore();
                SlotManager sm = ((Selectable) entity).getNode();
                int idx = sm.current;
                int cnt = ((Selectable) entity).getNode().getCount();
                int cols = ((Selectable) entity).getNode().getCurrentItem().columns;
                // rows is the item count divided by columns, rounded up: 7 items in 3 columns make
                // 2 rows plus 1 for the remainder, so 3.
                int rem = cnt % cols;
                int rows = cnt / cols;
                if (rem != 0) rows++;
                boolean exceedLimit = false;
                LevelData item = null;
                // Slot 1 refuses at 4 rows and slot 2 at 8; any other slot leaves item null and
                // buys nothing.
                if (idx == 1) {
                    if (rows >= 4) exceedLimit = true;
                    item = (LevelData) SlotManager.items.elementAt(SlotManager.specialIndex);
                } else if (idx == 2) {
                    if (rows >= 8) exceedLimit = true;
                    item = (LevelData)SlotManager.items.elementAt(SlotManager.extraIndex);
                }
                // A purchase needs a score of at least the item's timeLimit and room in the slot;
                // the cost is then taken from the score, otherwise the key does nothing.
                if (item != null && item.timeLimit <= score) {
                    if (!exceedLimit) {
                        sm.equip(item);
                        ((Enemy)entity).reduceScore(item.timeLimit);
                        HudRenderer.getInstance().showMessage(6, null);
                        return;
                    }
                }
            } else {
                if (key == Canvas.KEY_POUND || key == -7 || key == -22) {
                    cam.setInput(-1, false);
                    GameMenu.getInstance().setState(0);
                    GameMenu.getInstance().show();
                    return;
                }
            }
        } else {
            // While the menu is open, the keys that open it also close it. Key 0 closes it only
            // when it was opened in state 1, and any other key is passed to the menu with its game
            // action.
            if (key == Canvas.KEY_POUND || key == -7 || key == -22) {
                GameMenu.getInstance().hide();
                return;
            }
            if (key == Canvas.KEY_NUM0) {
                if (GameMenu.getInstance().isActive() && GameMenu.getInstance().getState() == 1) {
                    GameMenu.getInstance().hide();
                    return;
                }
            } else {
                GameMenu.getInstance().setState(key, this.getGameAction(key));
            }
        }
    }

    /**
     * Mirrors keyPressed's movement and fire mapping with false but does not check STATE_PLAYING,
     * so a key held as play ends still clears its input.
     */
    public final void keyReleased(int key) {
        InputTracker.update();
        if (!GameMenu.getInstance().isActive()) {
            CameraController cam = CameraController.getInstance();
            if (key == Canvas.KEY_NUM2) {
                cam.setInput(1, false);
            } else if (key == Canvas.KEY_NUM8) {
                cam.setInput(2, false);
            } else if (key == Canvas.KEY_NUM4) {
                cam.setInput(7, false);
            } else if (key == Canvas.KEY_NUM6) {
                cam.setInput(8, false);
            } else if (key == Canvas.KEY_NUM5 || this.getGameAction(key) == Canvas.FIRE) {
                cam.setInput(0, false);
            } else if (this.getGameAction(key) == Canvas.UP) {
                cam.setInput(1, false);
            } else if (this.getGameAction(key) == Canvas.DOWN) {
                cam.setInput(2, false);
            } else if (this.getGameAction(key) == Canvas.LEFT) {
                cam.setInput(7, false);
            } else if (this.getGameAction(key) == Canvas.RIGHT) {
                cam.setInput(8, false);
            } else if (key == Canvas.KEY_NUM1) {
                cam.setInput(3, false);
            } else if (key == Canvas.KEY_NUM3) {
                cam.setInput(4, false);
            }
        }
    }

    /**
     * Leaves getInstance returning null; an instance must exist when this is called, because the
     * first line reads it.
     */
    public static void dispose() {
        instance.graphics = null;
        instance.graphics3D = null;
        instance = null;
    }

    /**
     * Fetches a fresh Graphics so later frames draw at the new size.
     */
    protected final void sizeChanged(int width, int height) {
        graphics = this.getGraphics();
    }
}
