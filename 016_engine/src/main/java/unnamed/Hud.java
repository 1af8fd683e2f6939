package unnamed;

import com.zendeza.engine.GameScreen;

import javax.microedition.lcdui.Graphics;

/**
 * Drawn over the 3D scene: the crosshair, the player's health, the inventory slots with their
 * counts (the selected one lit) and, for two seconds after an item is taken, its amount over its
 * slot.
 */
public final class Hud {
    private static final int NOTICE_FRAMES = 40;
    private static final int SLOT = 24;

    private static Hud instance;
    private Pickup notice;
    private int noticeFrames;

    private Hud() {
    }

    public static Hud getInstance() {
        if (instance == null) {
            instance = new Hud();
        }
        return instance;
    }

    public final void paint(Graphics g, GameScreen screen) {
        int w = screen.getWidth();
        int h = screen.getHeight();
        Entity player = SceneManager.getInstance().getLevel().player;
        g.setColor(0xFFFFFF);
        if (screen.getMode() == 1) {
            g.drawLine(w / 2 - 4, h / 2, w / 2 + 4, h / 2);
            g.drawLine(w / 2, h / 2 - 4, w / 2, h / 2 + 4);
        }
        g.drawString(String.valueOf(player.getHealth()), 2, 2, Graphics.TOP | Graphics.LEFT);
        Inventory inventory = player.getInventory();
        int y = h - SLOT - 2;
        for (int i = 0; i < inventory.slots.length; i++) {
            int x = 2 + i * SLOT;
            if (i == inventory.selected) {
                g.setColor(0x806000);
                g.fillRect(x, y, SLOT - 2, SLOT - 2);
            }
            g.setColor(0xFFFFFF);
            g.drawRect(x, y, SLOT - 2, SLOT - 2);
            g.drawString(String.valueOf(inventory.slots[i]), x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
        }
        if (noticeFrames > 0) {
            noticeFrames--;
            g.drawString("+" + notice.amount, 2 + notice.slot * SLOT, y - 2, Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    public final void showPickup(Pickup pickup) {
        notice = pickup;
        noticeFrames = NOTICE_FRAMES;
    }

    public final void reset() {
        notice = null;
        noticeFrames = 0;
    }
}
