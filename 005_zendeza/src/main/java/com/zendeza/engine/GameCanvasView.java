/*
 * Acts as the game's full-screen drawing surface and the place where all key and pointer input
 * arrives. refresh runs renderFrame unless MenuScreen is active, then flushes the back buffer to
 * the display. renderFrame advances the frame according to the GameStateManager state: state 1
 * plays start actions, state 3 plays mid or end actions depending on the result, and other states
 * poll PlayerController. It then updates monster AI and draws the background, depth-sorted roles,
 * timed event hints, overlay, HUD and letterbox bars in that order. The input handlers hand events
 * to MenuScreen while it is active; otherwise they set PlayerController key flags or change the
 * Progress record selection.
 */
package com.zendeza.engine;

import com.zendeza.engine.resource.SpritePool;
import com.zendeza.engine.menu.PlayingScreen;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.level.action.Action;
import com.zendeza.engine.level.mode.ModeManager;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.control.Role;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.control.MonsterAi;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvasView extends GameCanvas {
    /**
     * Off-screen buffer of this GameCanvas, taken in the constructor and taken again in
     * sizeChanged; everything renderFrame draws goes here and appears only after flushGraphics.
     */
    private Graphics graphics;
    /**
     * Set by create and cleared by release, so getInstance returns null before the first create
     * and after a release.
     */
    private static GameCanvasView instance;

    public GameCanvasView() {
        // Passing false keeps key events enabled, so the platform calls keyPressed and
        // keyReleased, which all keyboard control here depends on.
        super(false);
        this.graphics = super.getGraphics();
        // Switching to full screen can change the canvas size; the platform then calls
        // sizeChanged, which takes the buffer again.
        super.setFullScreenMode(true);
    }

    public static GameCanvasView create() {
        if (instance != null) {
            instance = null;
        }
        // A second create replaces the stored canvas with a new one; the earlier canvas is not
        // released by this method.
        return instance = new GameCanvasView();
    }

    public static GameCanvasView getInstance() {
        return instance;
    }

    /**
     * flushGraphics runs whether or not the menu is active, so whatever the buffer holds is shown;
     * exceptions are printed and swallowed so they do not reach the caller.
     */
    public final void refresh() {
        try {
            if (!MenuScreen.getInstance().isActive()) {
                renderFrame();
            }
            super.flushGraphics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void renderFrame() {
        try {
            // While ModeManager is enabled, no game logic, actions or AI run; outside the menu the
            // mode manager and the active stage are reset each frame, and drawing below still
            // happens.
            if (ModeManager.getInstance().isEnabled()) {
                if (!MenuScreen.getInstance().isActive()) {
                    ModeManager modeManager = ModeManager.getInstance();
                    Level.getCurrent();
                    modeManager.reset();
                    Level.getCurrent().getActiveStage().reset();
                }
            } else {
                if (GameStateManager.getInstance().getState() == 1) {
                    //esecuzione azioni preliminari
                    boolean all_completed = true;
                    Action[] queue;
                    // Only the first action not yet done is updated per frame, so start actions
                    // run strictly in array order, each over as many frames as it needs. For
                    // example, with three actions where index 0 is done, this frame updates index
                    // 1 only. A null queue leaves all_completed true.
                    if ((queue = Level.getCurrent().startActions) != null) {
                        for (int i = 0; i < queue.length; i++) {
                            if (!queue[i].done) {
                                queue[i].update();
                                break;
                            }
                        }
                        //controllo se tutte le azioni preliminari sono state eseguite
                        for (int i = 0; i < queue.length; i++) {
                            if (!queue[i].done) {
                                all_completed = false;
                                break;
                            }
                        }
                    }

                    //uscita da questo stato
                    if (all_completed) {
                        // Runs once all start actions report done, or at once when there are none;
                        // it restores progress, resets level, screens and controller, and sets
                        // state 2 last, so keyPressed and pointerPressed only act on a fully reset
                        // level.
                        GameStateManager.getInstance();
                        Progress.getInstance().restore();
                        Level.getCurrent().unloadSprites();
                        Level.getCurrent().resetAnimations();
                        Level.getCurrent().resetStages();
                        PlayingScreen.getInstance().reset();

                        MenuScreen.getInstance().reset();
                        PlayerController.getInstance().reset();
                        GameStateManager.getInstance().setState(2);
                    }
                } else if (GameStateManager.getInstance().getState() == 3) {
                    //esecuzione azioni in base al risultato
                    Action[] queue = null;
                    // A result of 1 selects midActions and any other result selects endActions;
                    // these run one per frame like the start actions, but nothing here leaves
                    // state 3.
                    if (GameStateManager.getInstance().getResult() == 1) {
                        queue = Level.getCurrent().midActions;
                    } else {
                        queue = Level.getCurrent().endActions;
                    }

                    if (queue != null) {
                        for (int i = 0; i < queue.length; i++) {
                            if (!queue[i].done) {
                                queue[i].update();
                                break;
                            }
                        }
                    }
                } else {
                    //gestione user input
                    PlayerController.getInstance().update();
                }

                //carica e posiziona tutte le immagini sullo sfondo
                if (!MenuScreen.getInstance().isActive()) {
                    MonsterAi.getInstance();
                    // AI is skipped in state 1. Otherwise it updates the level's own sprites, then
                    // the previous stage's sprites when stageIndex is above 0, then the active
                    // stage's sprites, so the stage just left still gets updated.
                    if (GameStateManager.getInstance().getState() != 1) {
                        Role[] list;
                        if ((list = Level.getCurrent().sprites) != null) {
                            for (int i = 0; i < list.length; i++) {
                                MonsterAi.update(list[i]);
                            }
                        }

                        LevelStage prevLevel;
                        if (Level.getCurrent().stageIndex > 0) {
                            if ((prevLevel = Level.getCurrent().stages[Level.getCurrent().stageIndex - 1]) != null) {
                                if ((list = prevLevel.stageSprites) != null) {
                                    for (int i = 0; i < list.length; i++) {
                                        MonsterAi.update(list[i]);
                                    }
                                }
                            }
                        }

                        LevelStage currentLevel;
                        if ((currentLevel = Level.getCurrent().getActiveStage()) != null) {
                            if ((list = currentLevel.stageSprites) != null) {
                                for (int i = 0; i < list.length; i++) {
                                    MonsterAi.update(list[i]);
                                }
                            }
                        }
                    }
                }
            }
            // The background is drawn every frame in every state and mode, before any foreground,
            // so later drawing covers it.
            Level.getCurrent().drawBackground(graphics, this);

            //carica e posiziona tutte le immagini in primo piano
            if (GameStateManager.getInstance().getState() != 1) {
                // Only level sprites and active-stage sprites are drawn here, not the previous
                // stage's. After sortByDepth the list runs from largest to smallest y, and drawing
                // walks it backwards. For example, y values 40, 10, 25 sort to 40, 25, 10 and are
                // drawn 10, 25, 40, so lower roles end up on top.
                Vector list = new Vector();
                Role[] createdEntities;
                if ((createdEntities = Level.getCurrent().sprites) != null) {
                    for (int i = 0; i < createdEntities.length; i++) {
                        // Roles on layer -1 are skipped in the foreground pass.
                        if (createdEntities[i].getAnimId() != -1) {
                            list.addElement(createdEntities[i]);
                        }
                    }
                }

                LevelStage currentLevel;
                Role[] levelRoles;
                if ((currentLevel = Level.getCurrent().getActiveStage()) != null) {
                    if ((levelRoles = currentLevel.stageSprites) != null) {
                        for (int i = 0; i < levelRoles.length; i++) {
                            if (levelRoles[i].getAnimId() != -1) {
                                list.addElement(levelRoles[i]);
                            }
                        }
                    }
                }

                //ordina rispetto la profondità
                list = sortByDepth(list);

                //disegna ordinatamente i drawable
                for (int i = list.size() - 1; i >= 0; i--) {
                    ((Role)list.elementAt(i)).draw(graphics);
                }

                //gestione animazioni
                Step[] animations;
                // Events are handled only when there is an active stage with a non-null events
                // array; fired steps are skipped entirely.
                if ((currentLevel != null) && ((animations = currentLevel.events) != null)) {
                    for (int i = 0; i < animations.length; i++) {
                        if (!animations[i].fired) {
                            // An unfired step first waits priority frames while repeatCount counts
                            // up; with priority 3 it counts for three frames and is evaluated from
                            // the fourth.
                            if (animations[i].repeatCount < animations[i].priority) {
                                animations[i].repeatCount++;
                            } else {
                                //controlla se l'animazione deve partire
                                boolean start = true;
                                Role player = Level.getCurrent().mapLayer;
                                // Trigger type 1 shows the step only while the owner's recordIndex
                                // entry is -1, type 6 only while it is not -1, type 2 only while
                                // the mapLayer role's HP is below 100; any other type always
                                // starts.
                                if (animations[i].trigger.type == 1) {
                                    if (Progress.getInstance().recordIndex[animations[i].trigger.owner.index] != -1) {
                                        start = false;
                                    }
                                } else if (animations[i].trigger.type == 6) {
                                    if (Progress.getInstance().recordIndex[animations[i].trigger.owner.index] == -1) {
                                        start = false;
                                    }
                                } else if (animations[i].trigger.type == 2) {
                                    if (player.getHp() >= 100) {
                                        start = false;
                                    }
                                }

                                if (start) {
                                    // startTime of -1 means the step has not started yet; it is
                                    // stamped on the first frame the trigger allows and is not
                                    // changed after that.
                                    if (animations[i].startTime == -1) {
                                        animations[i].startTime = System.currentTimeMillis();
                                    }

                                    //imposta il tempo di visualizzazione
                                    long time = 15000;
                                    // The step is visible for 15000 ms after startTime, or 6000 ms
                                    // on devices with pointer events; after that it is locked and
                                    // no longer drawn.
                                    if (super.hasPointerEvents()) {
                                        time = 6000;
                                    }
                                    if (System.currentTimeMillis() - animations[i].startTime > time) {
                                        animations[i].lock();
                                    }

                                    if (!animations[i].isLocked()) {
                                        //gestisce il lampeggio
                                        if (System.currentTimeMillis() - animations[i].createdTime > 300) {
                                            if (System.currentTimeMillis() - animations[i].createdTime < 800) {
                                                // The trigger holds one source rectangle (x, y,
                                                // width, height) per screen size class; that region
                                                // of the shared Step.image is drawn at params[0],
                                                // params[1].
                                                int[] frame = animations[i].trigger.ranges[ScreenConfig.getInstance().getSizeClass()];
                                                graphics.drawRegion(Step.image, frame[0], frame[1], frame[2], frame[3], Sprite.TRANS_NONE, animations[i].params[0], animations[i].params[1], Graphics.TOP | Graphics.LEFT);
                                            } else {
                                                animations[i].createdTime = System.currentTimeMillis();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //disegna l'overlay
                SpritePool.getInstance().drawSprites(graphics);
            }

            // mostra bottoni e barre hud
            PlayingScreen.getInstance().drawHud(graphics, this);

            //pareti nere
            if (ScreenConfig.getInstance().getClampedWidth() < ScreenConfig.getInstance().getViewX()) {
                // When the clamped width is narrower than the view, black bars of half the
                // difference fill the left and right edges. For example, view 320 and clamped 240
                // give 40-pixel bars at x 0 and x 280.
                graphics.setColor(0);
                int space = (ScreenConfig.getInstance().getViewX() - ScreenConfig.getInstance().getClampedWidth()) / 2;
                graphics.fillRect(0, 0, space, ScreenConfig.getInstance().getViewY());
                graphics.fillRect(ScreenConfig.getInstance().getViewX() - space, 0, space, ScreenConfig.getInstance().getViewY());
            }
            if (ScreenConfig.getInstance().getClampedHeight() < ScreenConfig.getInstance().getViewY()) {
                graphics.setColor(0);
                // The same letterboxing applies vertically: bars of half the height difference go
                // at the top and bottom, across the full view width.
                int space = (ScreenConfig.getInstance().getViewY() - ScreenConfig.getInstance().getClampedHeight()) / 2;
                graphics.fillRect(0, 0, ScreenConfig.getInstance().getViewX(), space);
                graphics.fillRect(0, ScreenConfig.getInstance().getViewY() - space, ScreenConfig.getInstance().getViewX(), space);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void keyPressed(int keyCode) {
        Level.getCurrent();

        // Keys are ignored in state 1 and in every state other than 2; while the menu is active,
        // the raw key code goes to MenuScreen in every state.
        int gameState = GameStateManager.getInstance().getState();
        if (!MenuScreen.getInstance().isActive()) {
            PlayerController input = PlayerController.getInstance();
            if (gameState == 1) {
                //do nothing
            } else if (gameState == 2) {
                //esegue i comandi associati
                if (keyCode == ScreenConfig.lastInput) {
                } else if (keyCode == ScreenConfig.currentInput) {
                    //apre il menu comandi
                    if (!ModeManager.getInstance().isEnabled()) {
                        // The menu key opens menu screen 0 only when ModeManager is disabled;
                        // setKey(-1, false) goes to the controller before the menu takes over
                        // input.
                        input.setKey(-1, false);
                        MenuScreen.getInstance().setScreen(0);
                        MenuScreen.getInstance().show();
                        MenuScreen.getInstance().render();
                    }
                } else if (keyCode == Canvas.KEY_NUM2) {
                    // Digit keys are tested before game actions, so 2, 8, 4, 6 and 5 always give
                    // keys 1 to 4 and 0 even if the device maps them to another action. Key 1 is
                    // up, 2 down, 3 left, 4 right and 0 fire.
                    input.setKey(1, true);
                } else if (keyCode == Canvas.KEY_NUM8) {
                    input.setKey(2, true);
                } else if (keyCode == Canvas.KEY_NUM4) {
                    input.setKey(3, true);
                } else if (keyCode == Canvas.KEY_NUM6) {
                    input.setKey(4, true);
                } else if (keyCode == Canvas.KEY_NUM5 || super.getGameAction(keyCode) == Canvas.FIRE) {
                    input.setKey(0, true);
                } else if (super.getGameAction(keyCode) == Canvas.UP) {
                    input.setKey(1, true);
                } else if (super.getGameAction(keyCode) == Canvas.DOWN) {
                    input.setKey(2, true);
                } else if (super.getGameAction(keyCode) == Canvas.LEFT) {
                    input.setKey(3, true);
                } else if (super.getGameAction(keyCode) == Canvas.RIGHT) {
                    input.setKey(4, true);
                } else if (keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3 || keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_NUM0 || keyCode == Canvas.KEY_NUM7) {
                } else if (keyCode == Canvas.KEY_STAR) {
                    //scroller arma selezionata
                    int selectedWeapon = Progress.getInstance().currentRecord;
                    // The star key cycles selection: starting after currentRecord, or from 0 when
                    // currentRecord is out of range, it tries each index in a cycle and stops at
                    // the first one selectRecord accepts. For example, with 4 records and current
                    // 3 it tries 0, 1, 2, 3.
                    int totWeapons = Progress.getInstance().recordIndex.length;
                    if (selectedWeapon < 0 || selectedWeapon >= totWeapons) {
                        selectedWeapon = -1;
                    }
                    for (int i = 0; i < totWeapons; i++) {
                        if (selectedWeapon == (totWeapons - 1)) {
                            selectedWeapon = 0;
                        } else {
                            selectedWeapon++;
                        }
                        if (Progress.getInstance().selectRecord(selectedWeapon)) {
                            break;
                        }
                    }
                    PlayingScreen.getInstance().clearCasings();
                } else if (keyCode == Canvas.KEY_POUND) {
                    //equipaggia arma selezionata
                    Progress.getInstance().accrueRecord(Progress.getInstance().currentRecord);
                }
            }
        } else {
            // While the menu is active it gets every key press unchanged, whatever the game state.
            MenuScreen.getInstance().handleKeyPress(keyCode, this);
        }
    }

    /**
     * Releases map to the same key numbers as presses, with false, in any game state; releases
     * that happen while the menu is active are not passed to PlayerController.
     */
    public final void keyReleased(int keyCode) {
        if (!MenuScreen.getInstance().isActive()) {
            PlayerController input = PlayerController.getInstance();
            if (keyCode == ScreenConfig.lastInput) {
            } else if (keyCode == ScreenConfig.currentInput) {
            } else if (keyCode == Canvas.KEY_NUM2) {
                input.setKey(1, false);
            } else if (keyCode == Canvas.KEY_NUM8) {
                input.setKey(2, false);
            } else if (keyCode == Canvas.KEY_NUM4) {
                input.setKey(3, false);
            } else if (keyCode == Canvas.KEY_NUM6) {
                input.setKey(4, false);
            } else if (keyCode == Canvas.KEY_NUM5 || super.getGameAction(keyCode) == Canvas.FIRE) {
                input.setKey(0, false);
            } else if (super.getGameAction(keyCode) == Canvas.UP) {
                input.setKey(1, false);
            } else if (super.getGameAction(keyCode) == Canvas.DOWN) {
                input.setKey(2, false);
            } else if (super.getGameAction(keyCode) == Canvas.LEFT) {
                input.setKey(3, false);
            } else if (super.getGameAction(keyCode) == Canvas.RIGHT) {
                input.setKey(4, false);
            }
        }
    }

    /**
     * Drags do nothing; only press and release reach PlayerController.
     */
    public final void pointerDragged(int x, int y) {
    }

    public final void pointerPressed(int x, int y) {
        Level.getCurrent();

        int gameState = GameStateManager.getInstance().getState();
        if (!MenuScreen.getInstance().isActive()) {
            PlayerController input = PlayerController.getInstance();
            if (gameState == 1) {
                //do nothing
            } else if (gameState == 2) {
                // The target is set on every press in state 2, before hit testing, so a tap on the
                // pause or weapon areas also moves the target.
                input.setTarget(x, y);
                int w = PlayingScreen.pauseImage.getWidth();
                int h = PlayingScreen.pauseImage.getHeight();
                // The pause button has the pause image's size and sits in the bottom-right corner
                // of the clamped area. For example, offsetX 40, clampedWidth 240 and image width
                // 32 put it at x 248.
                int pause_offsetX = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() - w;
                int pause_offsetY = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - h;
                // weaponBounds and ammoBounds are read as x, y, width, height.
                int button_x = PlayingScreen.getInstance().weaponBounds[0];
                int button_y = PlayingScreen.getInstance().weaponBounds[1];
                int button_width = PlayingScreen.getInstance().weaponBounds[2];
                int button_height = PlayingScreen.getInstance().weaponBounds[3];
                int menu_x = PlayingScreen.getInstance().ammoBounds[0];
                int menu_y = PlayingScreen.getInstance().ammoBounds[1];
                int menu_width = PlayingScreen.getInstance().ammoBounds[2];
                int menu_height = PlayingScreen.getInstance().ammoBounds[3];

                // Hit areas are tested in order: pause, then weapon (accrue current record), then
                // ammo (cycle selection); any other tap holds fire until pointerReleased clears
                // it.
                if (isInside(x, y, pause_offsetX, pause_offsetY, w, h)) {
                    if (!ModeManager.getInstance().isEnabled()) {
                        input.setKey(-1, false);
                        MenuScreen.getInstance().setScreen(0);
                        MenuScreen.getInstance().show();
                        MenuScreen.getInstance().render();
                    }
                } else if (isInside(x, y, button_x, button_y, button_width, button_height)) {
                    Progress.getInstance().accrueRecord(Progress.getInstance().currentRecord);
                } else if (isInside(x, y, menu_x, menu_y, menu_width, menu_height)) {
                    //scroller arma selezionata
                    int selectedWeapon = Progress.getInstance().currentRecord;
                    int totWeapons = Progress.getInstance().recordIndex.length;
                    if (selectedWeapon < 0 || selectedWeapon >= totWeapons) {
                        selectedWeapon = -1;
                    }
                    for (int i = 0; i < totWeapons; i++) {
                        if (selectedWeapon == (totWeapons - 1)) {
                            selectedWeapon = 0;
                        } else {
                            selectedWeapon++;
                        }
                        if (Progress.getInstance().selectRecord(selectedWeapon)) {
                            break;
                        }
                    }
                    PlayingScreen.getInstance().clearCasings();
                } else {
                    //genera una fireAction
                    input.setKey(0, true);
                }
            }
        } else {
            // The menu receives the press position together with this canvas's buffer, so it can
            // draw into the same surface that refresh flushes.
            MenuScreen.getInstance().handlePointerPress(x, y, graphics, this);
        }
    }

    public final void pointerReleased(int x, int y) {
        if (!MenuScreen.getInstance().isActive()) {
            PlayerController input = PlayerController.getInstance();
            // Any release outside the menu clears fire, whatever the game state or where the press
            // landed.
            input.setKey(0, false);
        }
    }

    /**
     * Comparisons are strict, so edge pixels don't count; an area at x 10 with width 20 accepts x
     * from 11 to 29.
     */
    private static boolean isInside(int x, int y, int area_x, int area_y, int area_width, int area_height) {
        if (x > area_x && x < area_x + area_width && y > area_y && y < area_y + area_height) {
            return true;
        }
        return false;
    }

    /**
     * Sorts in place by exchanging pairs, O(n²), into descending order of the second element of
     * getPosition(), and returns the same Vector. Equal values are never swapped, but their final
     * order can still change.
     */
    private static Vector sortByDepth(Vector li) {
        for (int i = 0; i < li.size() - 1; i++) {
            for (int j = i + 1; j < li.size(); j++) {
                if (((Role) li.elementAt(i)).getPosition()[1] < ((Role) li.elementAt(j)).getPosition()[1]) {
                    Object temp = li.elementAt(i);
                    li.setElementAt(li.elementAt(j), i);
                    li.setElementAt(temp, j);
                }
            }
        }

        return li;
    }

    public static void release() {
        // Needs create to have run first; it drops both the buffer and the static reference, so
        // getInstance and getBuffer then give null.
        instance.graphics = null;
        instance = null;
    }

    protected final void sizeChanged(int width, int height) {
        // The old Graphics may not cover the new size, so the buffer is taken again for later
        // frames.
        graphics = super.getGraphics();
    }

    public final Graphics getBuffer() {
        // Returns the same Graphics that renderFrame draws into; anything drawn through it appears
        // on the next flushGraphics.
        return graphics;
    }
}
