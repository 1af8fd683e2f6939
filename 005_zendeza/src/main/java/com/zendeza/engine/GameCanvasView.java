package com.zendeza.engine;

import com.zendeza.engine.overlay.Overlay;
import com.zendeza.engine.ui.HudLayer;
import com.zendeza.engine.ui.MenuManager;
import com.zendeza.engine.world.GameWorld;
import com.zendeza.engine.world.Level;
import com.zendeza.engine.world.action.ActionStep;
import com.zendeza.engine.world.action.ModeManager;
import com.zendeza.engine.item.Animation;
import com.zendeza.engine.item.InventoryManager;
import com.zendeza.engine.sprite.Drawable;
import com.zendeza.engine.sprite.InputController;
import com.zendeza.engine.sprite.SpriteRenderer;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvasView extends GameCanvas {
    private Graphics graphics;
    private static GameCanvasView instance;

    public GameCanvasView() {
        // False keeps key events flowing to keyPressed and keyReleased, which all input here
        // depends on.
        super(false);
        this.graphics = super.getGraphics();
        super.setFullScreenMode(true);
    }

    public static GameCanvasView create() {
        if (instance != null) {
            instance = null;
        }
        // Each call replaces the shared instance that getInstance returns.
        return instance = new GameCanvasView();
    }

    public static GameCanvasView getInstance() {
        return instance;
    }

    /**
     * The buffer is flushed even while a menu is active, so its contents still reach the screen.
     * Exceptions are printed and swallowed so one bad frame does not stop later refreshes.
     */
    public final void refresh() {
        try {
            if (!MenuManager.getInstance().isActive()) {
                renderFrame();
            }
            super.flushGraphics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void renderFrame() {
        try {
            // While ModeManager is enabled, no game-state logic runs. When no menu is active, the
            // mode manager is reset and the current level is restarted.
            if (ModeManager.getInstance().isEnabled()) {
                if (!MenuManager.getInstance().isActive()) {
                    ModeManager modeManager = ModeManager.getInstance();
                    GameWorld.getWorld();
                    modeManager.reset();
                    GameWorld.getWorld().getCurrentLevel().start();
                }
            } else {
                if (GameStateManager.getInstance().getState() == 1) {
                    //esecuzione azioni preliminari
                    boolean all_completed = true;
                    ActionStep[] queue;
                    if ((queue = GameWorld.getWorld().actions) != null) {
                        // Runs at most one unfinished step per frame, always the first in array
                        // order. Later steps wait until earlier ones report done.
                        for (int i = 0; i < queue.length; i++) {
                            if (!queue[i].done) {
                                queue[i].run();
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
                        GameStateManager.getInstance();
                        // The world, camera, layers and HUD are updated before the menu is shown
                        // and state 2 begins. Clearing input here means keys held during state 1
                        // do not carry over.
                        InventoryManager.getInstance().reset();
                        GameWorld.getWorld().updateEntities();
                        GameWorld.getWorld().updateCamera();
                        GameWorld.getWorld().updateLayers();
                        HudLayer.getInstance().update();

                        MenuManager.getInstance().show();
                        InputController.getInstance().reset();
                        GameStateManager.getInstance().setState(2);
                    }
                } else if (GameStateManager.getInstance().getState() == 3) {
                    //esecuzione azioni in base al risultato
                    ActionStep[] queue = null;
                    // A result of 1 picks leftActions; any other value picks rightActions. Nothing
                    // here moves the state on once every step is done.
                    if (GameStateManager.getInstance().getResult() == 1) {
                        queue = GameWorld.getWorld().leftActions;
                    } else {
                        queue = GameWorld.getWorld().rightActions;
                    }

                    if (queue != null) {
                        for (int i = 0; i < queue.length; i++) {
                            if (!queue[i].done) {
                                queue[i].run();
                                break;
                            }
                        }
                    }
                } else {
                    //gestione user input
                    InputController.getInstance().update();
                }

                //carica e posiziona tutte le immagini sullo sfondo
                if (!MenuManager.getInstance().isActive()) {
                    SpriteRenderer.beginFrame();
                    // Nothing is queued for background drawing in state 1, or while a menu is
                    // active.
                    if (GameStateManager.getInstance().getState() != 1) {
                        Drawable[] list;
                        if ((list = GameWorld.getWorld().entities) != null) {
                            for (int i = 0; i < list.length; i++) {
                                SpriteRenderer.drawDrawable(list[i]);
                            }
                        }

                        Level prevLevel;
                        // The previous level's drawables are queued as well, before the current
                        // level's. They are left out of the foreground pass below.
                        if (GameWorld.getWorld().levelIndex > 0) {
                            if ((prevLevel = GameWorld.getWorld().levels[GameWorld.getWorld().levelIndex - 1]) != null) {
                                if ((list = prevLevel.drawables) != null) {
                                    for (int i = 0; i < list.length; i++) {
                                        SpriteRenderer.drawDrawable(list[i]);
                                    }
                                }
                            }
                        }

                        Level currentLevel;
                        if ((currentLevel = GameWorld.getWorld().getCurrentLevel()) != null) {
                            if ((list = currentLevel.drawables) != null) {
                                for (int i = 0; i < list.length; i++) {
                                    SpriteRenderer.drawDrawable(list[i]);
                                }
                            }
                        }
                    }
                }
            }
            // Runs every frame in every branch, including while ModeManager is enabled.
            GameWorld.getWorld().render(graphics, this);

            //carica e posiziona tutte le immagini in primo piano
            if (GameStateManager.getInstance().getState() != 1) {
                Vector list = new Vector();
                Drawable[] createdEntities;
                if ((createdEntities = GameWorld.getWorld().entities) != null) {
                    for (int i = 0; i < createdEntities.length; i++) {
                        // Drawables on layer -1 are skipped in the foreground pass.
                        if (createdEntities[i].getLayer() != -1) {
                            list.addElement(createdEntities[i]);
                        }
                    }
                }

                Level currentLevel;
                Drawable[] levelDrawables;
                if ((currentLevel = GameWorld.getWorld().getCurrentLevel()) != null) {
                    if ((levelDrawables = currentLevel.drawables) != null) {
                        for (int i = 0; i < levelDrawables.length; i++) {
                            if (levelDrawables[i].getLayer() != -1) {
                                list.addElement(levelDrawables[i]);
                            }
                        }
                    }
                }

                //ordina rispetto la profondità
                list = sortByDepth(list);

                //disegna ordinatamente i drawable
                for (int i = list.size() - 1; i >= 0; i--) {
                    ((Drawable)list.elementAt(i)).draw(graphics);
                }

                //gestione animazioni
                Animation[] animations;
                if ((currentLevel != null) && ((animations = currentLevel.animations) != null)) {
                    for (int i = 0; i < animations.length; i++) {
                        if (!animations[i].isPlaying()) {
                            // The animation waits tickLimit frames before it is considered at all.
                            // Frames are counted here, not milliseconds.
                            if (animations[i].tick < animations[i].tickLimit) {
                                animations[i].tick++;
                            } else {
                                //controlla se l'animazione deve partire
                                boolean start = true;
                                Drawable player = GameWorld.getWorld().player;
                                // Type 1 only shows while the weapon is not owned (slot is -1),
                                // and type 6 only while it is owned. Type 2 only shows while
                                // player health is below 100.
                                if (animations[i].definition.type == 1) {
                                    if (InventoryManager.getInstance().ownedWeapons[animations[i].definition.weapon.id] != -1) {
                                        start = false;
                                    }
                                } else if (animations[i].definition.type == 6) {
                                    if (InventoryManager.getInstance().ownedWeapons[animations[i].definition.weapon.id] == -1) {
                                        start = false;
                                    }
                                } else if (animations[i].definition.type == 2) {
                                    if (player.getHealth() >= 100) {
                                        start = false;
                                    }
                                }

                                if (start) {
                                    // showTime is set on the first frame the animation is allowed
                                    // to start and is never cleared here. Once expired is true, it
                                    // stays hidden for good.
                                    if (animations[i].showTime == -1) {
                                        animations[i].showTime = System.currentTimeMillis();
                                    }

                                    //imposta il tempo di visualizzazione
                                    long time = 15000;
                                    if (super.hasPointerEvents()) {
                                        time = 6000;
                                    }
                                    if (System.currentTimeMillis() - animations[i].showTime > time) {
                                        animations[i].expired = true;
                                    }

                                    if (!animations[i].expired) {
                                        //gestisce il lampeggio
                                        if (System.currentTimeMillis() - animations[i].blinkStart > 300) {
                                            if (System.currentTimeMillis() - animations[i].blinkStart < 800) {
                                                int[] frame = animations[i].definition.frames[ScreenInfo.getInstance().getOrientation()];
                                                graphics.drawRegion(Animation.sheet, frame[0], frame[1], frame[2], frame[3], Sprite.TRANS_NONE, animations[i].position[0], animations[i].position[1], Graphics.TOP | Graphics.LEFT);
                                            } else {
                                                animations[i].blinkStart = System.currentTimeMillis();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //disegna l'overlay
                Overlay.getInstance().render(graphics);
            }

            // mostra bottoni e barre hud
            HudLayer.getInstance().render(graphics, this);

            //pareti nere
            if (ScreenInfo.getInstance().getOffsetX() < ScreenInfo.getInstance().getWidth()) {
                // The black side bars split the spare width evenly. Example: width 240 with
                // offsetX 176 gives two 32 px bars, covering 0–32 and 208–240.
                graphics.setColor(0);
                int space = (ScreenInfo.getInstance().getWidth() - ScreenInfo.getInstance().getOffsetX()) / 2;
                graphics.fillRect(0, 0, space, ScreenInfo.getInstance().getHeight());
                graphics.fillRect(ScreenInfo.getInstance().getWidth() - space, 0, space, ScreenInfo.getInstance().getHeight());
            }
            if (ScreenInfo.getInstance().getOffsetY() < ScreenInfo.getInstance().getHeight()) {
                // Same for the top and bottom bars, using the height and offsetY.
                graphics.setColor(0);
                int space = (ScreenInfo.getInstance().getHeight() - ScreenInfo.getInstance().getOffsetY()) / 2;
                graphics.fillRect(0, 0, ScreenInfo.getInstance().getWidth(), space);
                graphics.fillRect(0, ScreenInfo.getInstance().getHeight() - space, ScreenInfo.getInstance().getWidth(), space);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void keyPressed(int keyCode) {
        GameWorld.getWorld();

        int gameState = GameStateManager.getInstance().getState();
        if (!MenuManager.getInstance().isActive()) {
            InputController input = InputController.getInstance();
            if (gameState == 1) {
                //do nothing
            } else if (gameState == 2) {
                //esegue i comandi associati
                if (keyCode == ScreenInfo.softLeftKey) {
                } else if (keyCode == ScreenInfo.softRightKey) {
                    //apre il menu comandi
                    if (!ModeManager.getInstance().isEnabled()) {
                        // Input receives action -1 and the first menu entry is selected before the
                        // menu calls. This only happens when ModeManager is disabled.
                        input.handleAction(-1, false);
                        MenuManager.getInstance().select(0);
                        MenuManager.getInstance().open();
                        MenuManager.getInstance().close();
                    }
                } else if (keyCode == Canvas.KEY_NUM2) {
                    input.handleAction(1, true);
                } else if (keyCode == Canvas.KEY_NUM8) {
                    input.handleAction(2, true);
                } else if (keyCode == Canvas.KEY_NUM4) {
                    input.handleAction(3, true);
                } else if (keyCode == Canvas.KEY_NUM6) {
                    input.handleAction(4, true);
                } else if (keyCode == Canvas.KEY_NUM5 || super.getGameAction(keyCode) == Canvas.FIRE) {
                    input.handleAction(0, true);
                } else if (super.getGameAction(keyCode) == Canvas.UP) {
                    input.handleAction(1, true);
                } else if (super.getGameAction(keyCode) == Canvas.DOWN) {
                    input.handleAction(2, true);
                } else if (super.getGameAction(keyCode) == Canvas.LEFT) {
                    input.handleAction(3, true);
                } else if (super.getGameAction(keyCode) == Canvas.RIGHT) {
                    input.handleAction(4, true);
                } else if (keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3 || keyCode == Canvas.KEY_NUM9 || keyCode == Canvas.KEY_NUM0 || keyCode == Canvas.KEY_NUM7) {
                } else if (keyCode == Canvas.KEY_STAR) {
                    //scroller arma selezionata
                    int selectedWeapon = InventoryManager.getInstance().selectedIndex;
                    // Cycles to the next weapon that tryEquip accepts, wrapping to 0 and trying
                    // each slot at most once. An invalid selection starts the search at slot 0.
                    // Example: with 4 slots and 3 selected, it tries 0, 1, 2, 3. The HUD is
                    // updated even if no slot is accepted.
                    int totWeapons = InventoryManager.getInstance().ownedWeapons.length;
                    if (selectedWeapon < 0 || selectedWeapon >= totWeapons) {
                        selectedWeapon = -1;
                    }
                    for (int i = 0; i < totWeapons; i++) {
                        if (selectedWeapon == (totWeapons - 1)) {
                            selectedWeapon = 0;
                        } else {
                            selectedWeapon++;
                        }
                        if (InventoryManager.getInstance().tryEquip(selectedWeapon)) {
                            break;
                        }
                    }
                    HudLayer.getInstance().updateWeapon();
                } else if (keyCode == Canvas.KEY_POUND) {
                    //equipaggia arma selezionata
                    InventoryManager.getInstance().equip(InventoryManager.getInstance().selectedIndex);
                }
            }
        } else {
            MenuManager.getInstance().handleKey(keyCode, this);
        }
    }

    public final void keyReleased(int keyCode) {
        // Unlike keyPressed, releases are forwarded in every game state, including state 1.
        if (!MenuManager.getInstance().isActive()) {
            InputController input = InputController.getInstance();
            if (keyCode == ScreenInfo.softLeftKey) {
            } else if (keyCode == ScreenInfo.softRightKey) {
            } else if (keyCode == Canvas.KEY_NUM2) {
                input.handleAction(1, false);
            } else if (keyCode == Canvas.KEY_NUM8) {
                input.handleAction(2, false);
            } else if (keyCode == Canvas.KEY_NUM4) {
                input.handleAction(3, false);
            } else if (keyCode == Canvas.KEY_NUM6) {
                input.handleAction(4, false);
            } else if (keyCode == Canvas.KEY_NUM5 || super.getGameAction(keyCode) == Canvas.FIRE) {
                input.handleAction(0, false);
            } else if (super.getGameAction(keyCode) == Canvas.UP) {
                input.handleAction(1, false);
            } else if (super.getGameAction(keyCode) == Canvas.DOWN) {
                input.handleAction(2, false);
            } else if (super.getGameAction(keyCode) == Canvas.LEFT) {
                input.handleAction(3, false);
            } else if (super.getGameAction(keyCode) == Canvas.RIGHT) {
                input.handleAction(4, false);
            }
        }
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void pointerPressed(int x, int y) {
        GameWorld.getWorld();

        int gameState = GameStateManager.getInstance().getState();
        if (!MenuManager.getInstance().isActive()) {
            InputController input = InputController.getInstance();
            if (gameState == 1) {
                //do nothing
            } else if (gameState == 2) {
                // Every tap goes to the input controller before hit testing. The areas are tested
                // in order: pause, button, menu, and any other tap fires.
                input.handlePointer(x, y);
                int w = HudLayer.icon.getWidth();
                int h = HudLayer.icon.getHeight();
                // The pause icon sits in the bottom-right corner of the area given by getX/getY
                // plus offsetX/offsetY.
                int pause_offsetX = ScreenInfo.getInstance().getX() + ScreenInfo.getInstance().getOffsetX() - w;
                int pause_offsetY = ScreenInfo.getInstance().getY() + ScreenInfo.getInstance().getOffsetY() - h;
                int button_x = HudLayer.getInstance().buttonBounds[0];
                int button_y = HudLayer.getInstance().buttonBounds[1];
                int button_width = HudLayer.getInstance().buttonBounds[2];
                int button_height = HudLayer.getInstance().buttonBounds[3];
                int menu_x = HudLayer.getInstance().menuBounds[0];
                int menu_y = HudLayer.getInstance().menuBounds[1];
                int menu_width = HudLayer.getInstance().menuBounds[2];
                int menu_height = HudLayer.getInstance().menuBounds[3];

                if (isInside(x, y, pause_offsetX, pause_offsetY, w, h)) {
                    if (!ModeManager.getInstance().isEnabled()) {
                        input.handleAction(-1, false);
                        MenuManager.getInstance().select(0);
                        MenuManager.getInstance().open();
                        MenuManager.getInstance().close();
                    }
                } else if (isInside(x, y, button_x, button_y, button_width, button_height)) {
                    InventoryManager.getInstance().equip(InventoryManager.getInstance().selectedIndex);
                } else if (isInside(x, y, menu_x, menu_y, menu_width, menu_height)) {
                    //scroller arma selezionata
                    int selectedWeapon = InventoryManager.getInstance().selectedIndex;
                    // Same weapon cycling as the star key.
                    int totWeapons = InventoryManager.getInstance().ownedWeapons.length;
                    if (selectedWeapon < 0 || selectedWeapon >= totWeapons) {
                        selectedWeapon = -1;
                    }
                    for (int i = 0; i < totWeapons; i++) {
                        if (selectedWeapon == (totWeapons - 1)) {
                            selectedWeapon = 0;
                        } else {
                            selectedWeapon++;
                        }
                        if (InventoryManager.getInstance().tryEquip(selectedWeapon)) {
                            break;
                        }
                    }
                    HudLayer.getInstance().updateWeapon();
                } else {
                    //genera una fireAction
                    input.handleAction(0, true);
                }
            }
        } else {
            MenuManager.getInstance().handlePointer(x, y, graphics, this);
        }
    }

    public final void pointerReleased(int x, int y) {
        if (!MenuManager.getInstance().isActive()) {
            InputController input = InputController.getInstance();
            // Fire is always released, even when the press landed on a HUD area and never fired.
            input.handleAction(0, false);
        }
    }

    /**
     * Edges are excluded: with area_x 10 and width 20, only x from 11 to 29 is a hit.
     */
    private static boolean isInside(int x, int y, int area_x, int area_y, int area_width, int area_height) {
        if (x > area_x && x < area_x + area_width && y > area_y && y < area_y + area_height) {
            return true;
        }
        return false;
    }

    /**
     * Sorts in place by position[1], largest first, with O(n²) swaps, and returns the same Vector.
     * Equal y values may change order between frames.
     */
    private static Vector sortByDepth(Vector li) {
        for (int i = 0; i < li.size() - 1; i++) {
            for (int j = i + 1; j < li.size(); j++) {
                if (((Drawable) li.elementAt(i)).getPosition()[1] < ((Drawable) li.elementAt(j)).getPosition()[1]) {
                    Object temp = li.elementAt(i);
                    li.setElementAt(li.elementAt(j), i);
                    li.setElementAt(temp, j);
                }
            }
        }

        return li;
    }

    public static void release() {
        // Drops the static reference and the cached Graphics, so getInstance returns null until
        // create is called again.
        instance.graphics = null;
        instance = null;
    }

    protected final void sizeChanged(int width, int height) {
        // The Graphics is fetched again so later drawing targets the buffer at its new size.
        graphics = super.getGraphics();
    }

    /**
     * Returns the same Graphics that renderFrame draws into.
     */
    public final Graphics getBuffer() {
        return graphics;
    }
}
