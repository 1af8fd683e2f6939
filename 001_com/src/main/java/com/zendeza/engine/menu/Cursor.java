package com.zendeza.engine.menu;

import com.zendeza.engine.Debug;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.GameView;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.projectile.ShotConfig;
import com.zendeza.projectile.ShotSelector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The in-game HUD: crosshair or scope, the weapon in hand, health, ammunition, the task count, a
 * compass to the current task, notices, the supply menu and the fade over the world.
 */
public final class Cursor {
    private static Cursor instance;

    /** ARGB drawn over the world; the camera sequences fade it. */
    public int tint;

    private boolean selecting;
    private int selectedIndex;
    private int notice = -1;
    private int noticeFrames;
    private int doneFrames;
    private int recoil;
    private Image weapons;

    public static Cursor getInstance() {
        if (instance == null) {
            instance = new Cursor();
        }
        return instance;
    }

    public final void reset() {
        tint = 0;
        selecting = false;
        selectedIndex = 0;
        notice = -1;
        noticeFrames = 0;
        doneFrames = 0;
        recoil = 0;
    }

    /**
     * 1: a task was just completed.
     */
    public final void setState(int state) {
        if (state == 1) {
            doneFrames = 40;
        }
    }

    /**
     * A shot was fired: the weapon kicks for two frames.
     */
    public final void step() {
        recoil = 2;
    }

    public final void notifyPickup(int itemId) {
        notice = itemId;
        noticeFrames = 40;
    }

    public final boolean isSelecting() {
        return selecting;
    }

    public final void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public final void paint(Graphics g, GameView view) {
        int w = view.getWidth();
        int h = view.getHeight();
        int line = g.getFont().getHeight();
        LevelEntry level = GameState.getInstance().getLevel();
        if (GameLoop.getInstance().getState() != 1) {
            PlayerActor player = (PlayerActor) level.player;
            ShotSelector stats = player.getBounds();
            StageController stage = StageController.getInstance();
            int cx = w / 2;
            int cy = h / 2;
            g.setColor(0xff0000);
            if (view.getZoomLevel() > 1) {
                int r = h / 3;
                g.setColor(0);
                g.drawArc(cx - r, cy - r, 2 * r, 2 * r, 0, 360);
                g.drawLine(cx - r, cy, cx + r, cy);
                g.drawLine(cx, cy - r, cx, cy + r);
            } else {
                g.drawLine(cx - 6, cy, cx - 2, cy);
                g.drawLine(cx + 2, cy, cx + 6, cy);
                g.drawLine(cx, cy - 6, cx, cy - 2);
                g.drawLine(cx, cy + 2, cx, cy + 6);
                ShotConfig weapon = stats.currentItem();
                if (weapon != null && stats.index != 0) {
                    int[] frame = weapon.frames[Debug.getInstance().getScreenType()][0];
                    g.drawRegion(weapons(), frame[0], frame[1], frame[2], frame[3], 0,
                            w, h + stage.getStep() + 2 * stage.getSwing() + 3 * recoil, Graphics.BOTTOM | Graphics.RIGHT);
                }
            }
            if (recoil > 0) {
                recoil--;
            }
            if (player.tryConsume()) {
                g.setColor(0xff0000);
                g.drawRect(0, 0, w - 1, h - 1);
                g.drawRect(1, 1, w - 3, h - 3);
            }
            text(g, GameStrings.taskLabel + " " + (level.sceneIndex + 1) + "/" + level.scenes.length, 2, 2);
            g.setColor(0x404040);
            g.fillRect(2, h - line - 6, 50, 4);
            g.setColor(0xcc0000);
            g.fillRect(2, h - line - 6, player.getHealth() / 2, 4);
            text(g, String.valueOf(stats.remaining()), 2, h - line);
            compass(g, player, level, w - 14, 14);
            int y = line + 4;
            if (stage.isCooldownActive()) {
                text(g, GameStrings.statusMessages[0], 2, y);
                y += line;
            }
            if (doneFrames > 0) {
                doneFrames--;
                text(g, GameStrings.statusMessages[1], 2, y);
                y += line;
            }
            if (noticeFrames > 0) {
                noticeFrames--;
                text(g, GameStrings.itemNames[notice], 2, y);
            }
            if (selecting) {
                y = cy;
                for (int i = 0; i < stats.counts.length; i++) {
                    if (stats.counts[i] > 0) {
                        g.setColor(i == selectedIndex ? 0xffffff : 0xa09377);
                        g.drawString(GameStrings.itemNames[i] + " x" + stats.counts[i], w - 4, y, Graphics.TOP | Graphics.RIGHT);
                        y += line;
                    }
                }
            }
        }
        if ((tint >>> 24) != 0) {
            int[] row = new int[w];
            for (int i = 0; i < w; i++) {
                row[i] = tint;
            }
            for (int i = 0; i < h; i++) {
                g.drawRGB(row, 0, w, 0, i, w, 1, true);
            }
        }
    }

    /**
     * A dial whose needle points from the player's heading to the current task's centre.
     */
    private static void compass(Graphics g, Actor player, LevelEntry level, int x, int y) {
        float[] position = player.getPosition();
        float[] center = level.getScene().center;
        float[] facing = player.directionOffset(1, 1);
        float dx = center[0] - position[0];
        float dz = center[2] - position[2];
        double angle = Math.atan2(facing[0] * dz - facing[2] * dx, facing[0] * dx + facing[2] * dz);
        g.setColor(0xa09377);
        g.drawArc(x - 10, y - 10, 20, 20, 0, 360);
        g.setColor(0xff0000);
        g.drawLine(x, y, x + (int) (10 * Math.sin(angle)), y - (int) (10 * Math.cos(angle)));
    }

    private Image weapons() {
        if (weapons == null) {
            try {
                weapons = Image.createImage("/res/image2d/weapon_" + Debug.getInstance().getScreenType() + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return weapons;
    }

    private static void text(Graphics g, String s, int x, int y) {
        g.setColor(0xffffff);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
