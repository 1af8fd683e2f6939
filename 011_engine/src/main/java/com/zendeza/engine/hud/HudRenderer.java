/*
 * Draws the in-game overlay on top of the 3D view each frame: crosshair, timed level message,
 * weapon flash, held weapon, the stamina, health and ammo bar, a collected-item counter, a pickup
 * popup and a full-screen tint. One shared instance holds the timers and frame counters.
 * showMessage, showPopup, startPopupFlash and reset set them, and render advances or clears them
 * as time passes. The images are static and must be loaded with loadImages before render can draw.
 * render reads the player, weapon table and level data through the engine singletons.
 */
package com.zendeza.engine.hud;

import com.zendeza.engine.BitmapFontRenderer;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.fx.TracerEffectPool;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.behavior.PlayerController;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudRenderer {
    private static HudRenderer instance;

    /**
     * Index of the next weapon-flash frame to draw, or -1 when no flash is running;
     * startPopupFlash sets it to 0 and render advances it once per call.
     */
    private int popupFrame = -1;
    private String message = null;
    private String lastMessage = null;
    /**
     * Time the current message was first drawn; 0 means the timer starts at the next render, which
     * is how showMessage and reset restart the 6-second display.
     */
    private long messageStart = 0L;

    private int selectedSlot = -1;

    /**
     * Crosshair strip of square frames side by side, each as wide as the image is tall.
     */
    private static Image crosshairImage = null;
    private static Image paramsImage = null;
    private static Image handinImage = null;
    private static Image messageIcon = null;
    private static Image itemsImage = null;

    private WeaponEntity popup = null;
    /**
     * When the pickup popup was first drawn; 0 means it has not started yet.
     */
    private long popupStart = 0L;
    /**
     * Progress marker set during render and appended to renderError, so a caught failure shows how
     * far drawing got (0, 1, 2 or 15).
     */
    private int renderStage = 0;

    /**
     * Set only by the catch in render; once non-null, render skips all HUD drawing, and nothing in
     * this class clears it.
     */
    private String renderError = null;

    public static HudRenderer getInstance() {
        if (instance == null) {
            instance = new HudRenderer();
        }
        return instance;
    }

    /**
     * Draws one HUD frame, or nothing in game state 1; timers are checked against
     * System.currentTimeMillis on each call, while frame counters advance once per call, so their
     * speed follows the frame rate.
     */
    public final void render(Graphics graphics, GameScreen screen) {
        if (GameLoop.getInstance().getState() == 1) {
            return;
        }

        if (renderError != null) {
            graphics.setColor(0);
            return;
        }

        // State 3 covers the whole screen with the level's fill color
        if (GameLoop.getInstance().getState() == 3) {
            int fillColor = LevelManager.getInstance().getCurrentLevel().clearColor;
            // One screen-wide row of the fill color, blitted once per y with drawRGB; processAlpha
            // is true, so the color's alpha byte is applied.
            int[] row = new int[((Displayable) screen).getWidth()];

            for (int x = 0; x < row.length; ++x) {
                row[x] = fillColor;
            }

            for (int y = 0; y < ((Displayable) screen).getHeight(); ++y) {
                graphics.drawRGB(row, 0, ((Displayable) screen).getWidth(), 0, y, ((Displayable) screen).getWidth(), 1, true);
            }

            return;
        }

        try {
            int width = ((Displayable) screen).getWidth();
            int height = ((Displayable) screen).getHeight();
            this.renderStage = 0;
            int level = LevelProgress.getInstance().getLevel();
            PlayerUnit player = (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
            this.renderStage = 1;
            WeaponSpec weapon = player.getNode().getSelectedWeapon();
            // Crosshair only in zoom level 1 and for weapons that have a frame; frame n starts at
            // x = n * frameSize, e.g. frame 2 of a 16-pixel-high strip starts at x 32, and anchor
            // 3 (HCENTER|VCENTER) centers it on the screen.
            if (screen.getZoomLevel() == 1 && weapon != null && weapon.crosshairFrame != -1) {
                int frameSize = crosshairImage.getHeight();
                graphics.drawRegion(crosshairImage, weapon.crosshairFrame * frameSize, 0, frameSize, frameSize, 0, width / 2, height / 2, 3);
            }

            int messageHeight = height / 5;
            BitmapFontRenderer.getLineHeight(1);
            if (this.message != null) {
                // The timer starts on the first frame the message is drawn, not when showMessage
                // was called.
                if (this.messageStart == 0L) {
                    this.messageStart = System.currentTimeMillis();
                }

                // Shown for 6 seconds, then moved to lastMessage and cleared; with messageStart
                // back at 0 the icon below blinks on absolute time, drawn in every even 500 ms
                // period.
                if (System.currentTimeMillis() - this.messageStart < 6000L) {
                    BitmapFontRenderer.drawText(this.message, this.message.length(), graphics, width - 4, 2, messageHeight - 2, 0, 1000, -3, -12080, 1, 2);
                } else {
                    this.messageStart = 0L;
                    this.lastMessage = this.message;
                    this.message = null;
                }
            } else if ((System.currentTimeMillis() - this.messageStart) / 500L % 2L == 0L) {
                // Blinking icon while no message is shown
                graphics.drawImage(messageIcon, 2, 2, 20);
            }

            this.renderStage = 2;
            WeaponSpec firing;
            // The flash plays only while popupFrame >= 0 and the selected weapon has a model, one
            // frame per render call; after the last frame popupFrame returns to -1.
            if (this.popupFrame >= 0 && (firing = player.getNode().getSelectedWeapon()) != null && firing.modelIndex != -1) {
                TracerEffectPool.getInstance();
                Image[] frames;
                // If the weapon switched to has no model, or no frames exist for the model,
                // popupFrame is left as it is and the flash stays pending.
                if ((frames = TracerEffectPool.getRawFrames(firing.modelIndex)) != null) {
                    // Centered at three fifths of the width and (h / 3) * 4 above the bottom, h
                    // being the weapon's hand-sprite height for this level; e.g. weapon 0 on level
                    // 0 has h = 34: 34 / 3 = 11, shifted left by 2 gives 44, so y = height - 44.
                    graphics.drawImage(frames[this.popupFrame], width / 5 * 3, height - (firing.frameRegions[level][0][3] / 3 << 2), 3);
                    ++this.popupFrame;
                    if (this.popupFrame >= frames.length) {
                        this.popupFrame = -1;
                    }
                }
            }

            // The held weapon is drawn only while the player is alive and in zoom level 1.
            if (player.getHealth() > 0) {
                if (screen.getZoomLevel() == 1) {
                    PlayerController controller = PlayerController.getInstance();
                    if (weapon != null) {
                        int bob;
                        // Anchor 40 (BOTTOM|RIGHT) pins the sprite's corner to the screen corner;
                        // a non-zero bob frame offsets it by 3 * bob on both axes, otherwise the
                        // walk frame moves it only vertically.
                        if ((bob = controller.getBobFrame()) != 0) {
                            graphics.drawRegion(handinImage,
                                    weapon.frameRegions[level][0][0], weapon.frameRegions[level][0][1], weapon.frameRegions[level][0][2], weapon.frameRegions[level][0][3],
                                    0, width + 3 * bob, height + bob * 3, 40);
                        } else {
                            graphics.drawRegion(handinImage,
                                    weapon.frameRegions[level][0][0], weapon.frameRegions[level][0][1], weapon.frameRegions[level][0][2], weapon.frameRegions[level][0][3],
                                    0, width, height + 3 * controller.getWalkFrame(), 40);
                        }
                    }
                }
            }

            int lineHeight = BitmapFontRenderer.getLineHeight(0);
            // Per-level layout tables indexed by the LevelProgress level, which must be 0 to 2 for
            // these lookups.
            int margin = (new int[]{1, 1, 2})[LevelProgress.getInstance().getLevel()];
            int barY = height - paramsImage.getHeight();
            int[] columnX = new int[]{34, 43, 58};
            // Widths of the icons packed side by side in params.png
            int[] iconWidths = (new int[][]{{11, 12, 10, 10, 7}, {13, 16, 12, 12, 11}, {19, 25, 18, 19, 15}})[LevelProgress.getInstance().getLevel()];
            int staminaX = margin;
            // params.png holds health first, then stamina, then one icon per weapon table index,
            // so stamina's source x is the health icon's width; e.g. level 0: x 11, width 12.
            int staminaIconX = 0 + iconWidths[0];
            int staminaIconWidth = iconWidths[1];
            // Anchor 20 is TOP|LEFT; every bar icon sits at barY, the top of a params.png-high
            // strip along the bottom.
            graphics.drawRegion(paramsImage, staminaIconX, 0, staminaIconWidth, paramsImage.getHeight(), 0, staminaX, barY, 20);
            StringBuffer buffer;
            (buffer = new StringBuffer()).append(player.getStamina());
            String text;
            BitmapFontRenderer.measureText(text = buffer.toString(), 0);
            // Value text goes right after its icon plus one margin, one line height above the
            // bottom.
            BitmapFontRenderer.drawText(text, text.length(), graphics, width, staminaX + staminaIconWidth + margin, height - lineHeight, 0, 1000, 0, -12080, 0, 1);
            // Health sits at columnX, ammo at twice columnX (34 and 68 on level 0), stamina at the
            // margin.
            int healthX = columnX[LevelProgress.getInstance().getLevel()];
            int healthIconWidth = iconWidths[0];
            graphics.drawRegion(paramsImage, 0, 0, healthIconWidth, paramsImage.getHeight(), 0, healthX, barY, 20);
            (buffer = new StringBuffer()).append(player.getHealth());
            BitmapFontRenderer.measureText(text = buffer.toString(), 0);
            BitmapFontRenderer.drawText(text, text.length(), graphics, width, healthX + healthIconWidth + margin, height - lineHeight, 0, 1000, 0, -12080, 0, 1);
            // Ammo is shown only for a selected weapon whose table index is within the player's
            // slots.
            if (weapon != null && weapon.tableIndex >= 0 && weapon.tableIndex < player.getNode().weaponIndex.length) {
                int ammoX = columnX[LevelProgress.getInstance().getLevel()] << 1;
                int offset = 0;

                // Skips the icons of lower-indexed weapons; for tableIndex 1 on level 0, offset =
                // 10, ammoIconX = 11 + 12 + 10 = 33 and width = iconWidths[3] = 10.
                for (int slot = 0; slot < weapon.tableIndex; ++slot) {
                    offset += iconWidths[slot + 2];
                }

                int ammoIconX = iconWidths[0] + iconWidths[1] + offset;
                int ammoIconWidth = iconWidths[2 + weapon.tableIndex];
                graphics.drawRegion(paramsImage, ammoIconX, 0, ammoIconWidth, paramsImage.getHeight(), 0, ammoX, barY, 20);
                int ammo = player.getNode().getSelectedAmmo();
                (buffer = new StringBuffer()).append(ammo);
                BitmapFontRenderer.measureText(text = buffer.toString(), 0);
                BitmapFontRenderer.drawText(text, text.length(), graphics, width, ammoX + ammoIconWidth + margin, height - lineHeight, 0, 1000, 0, -12080, 0, 1);
            }

            // The counter is chosen by LevelManager's current index, while the layout tables above
            // use LevelProgress's level.
            int levelIndex = LevelManager.getInstance().getCurrentIndex();
            Sequence[] sequences = LevelManager.getInstance().getCurrentLevel().primaryZones;
            int itemTotal = 0;
            int itemsFound = 0;
            int itemFrame = 0;
            // Collected-item counter for the levels that have one
            switch (levelIndex) {
                // Levels 0 and 1 track one item, levels 2 and 5 three; an item counts as found
                // once the first effect of its zone sequence is hidden, and the icon frame comes
                // from the first zone's effect index.
                case 0:
                    itemTotal = 1;
                    itemFrame = sequences[0].effects[0].index;
                    if (sequences[0].effects[0].isHidden()) {
                        ++itemsFound;
                    }
                    break;
                case 1:
                    itemTotal = 1;
                    itemFrame = sequences[0].effects[0].index;
                    if (sequences[0].effects[0].isHidden()) {
                        ++itemsFound;
                    }
                    break;
                case 2:
                    itemTotal = 3;
                    itemFrame = sequences[0].effects[0].index;
                    if (sequences[0].effects[0].isHidden()) {
                        ++itemsFound;
                    }

                    if (sequences[1].effects[0].isHidden()) {
                        ++itemsFound;
                    }

                    if (sequences[2].effects[0].isHidden()) {
                        ++itemsFound;
                    }
                    break;
                case 5:
                    itemTotal = 3;
                    itemFrame = sequences[0].effects[0].index;
                    if (sequences[0].effects[0].isHidden()) {
                        ++itemsFound;
                    }

                    if (sequences[1].effects[0].isHidden()) {
                        ++itemsFound;
                    }

                    if (sequences[2].effects[0].isHidden()) {
                        ++itemsFound;
                    }
                    break;
                default:
                    break;
            }

            if (itemTotal > 0) {
                int itemTypes = WeaponTable.ammoTypes.size();
                int iconWidth;
                // items.png is cut into equal frames, one per registered item type; e.g. 64 pixels
                // wide with 4 types gives 16-pixel frames, and frame 2 starts at x 32.
                int iconX = (iconWidth = itemsImage.getWidth() / itemTypes) * itemFrame;
                // Drawn just above the bar, one margin clear of it, at the left margin.
                graphics.drawRegion(itemsImage, iconX, 0, iconWidth, itemsImage.getHeight(), 0, margin, barY - margin - itemsImage.getHeight(), 20);
                StringBuffer countBuffer;
                (countBuffer = new StringBuffer()).append(itemsFound);
                countBuffer.append("/");
                countBuffer.append(itemTotal);
                String count = countBuffer.toString();
                int countLineHeight = BitmapFontRenderer.getLineHeight(1);
                // The count text, e.g. "1/3", is centered vertically using params.png's height and
                // the line height of font 1.
                int countY = barY - margin - itemsImage.getHeight() + (paramsImage.getHeight() - countLineHeight) / 2;
                BitmapFontRenderer.drawText(count, count.length(), graphics, width, margin + iconWidth + margin, countY, 0, 1000, 0, -12080, 1, 1);
            }

            if (this.popup != null) {
                // The popup timer starts on first draw, and the text stays for one second.
                if (this.popupStart == 0L) {
                    this.popupStart = System.currentTimeMillis();
                }

                long elapsed;
                if ((elapsed = System.currentTimeMillis() - this.popupStart) < 1000L) {
                    String name = this.popup.name;
                    StringBuffer popupBuffer;
                    (popupBuffer = new StringBuffer()).append(this.popup.amount);
                    popupBuffer.append(" ");
                    popupBuffer.append(name);
                    String popupText = popupBuffer.toString();
                    int popupX = (width - BitmapFontRenderer.measureText(popupText, 0)) / 2;
                    int popupY;
                    // y is (height / 3) * 2, drawn only when it lies below a tenth of the height;
                    // e.g. height 160 gives 106 > 16.
                    if ((popupY = height / 3 << 1) > height / 10) {
                        BitmapFontRenderer.drawText(popupText, popupText.length(), graphics, width, popupX, popupY, 0, 1000, 0, -12080, 0, 1);
                    }
                } else {
                    this.popupStart = 0L;
                    this.popup = null;
                }
            }

            // While tryVibrate reports true, a constant color is laid over the whole screen row by
            // row, blended through processAlpha.
            if (player.tryVibrate()) {
                int[] tint = new int[width];

                for (int x = 0; x < tint.length; ++x) {
                    tint[x] = 2005860352;
                }

                for (int y = 0; y < height; ++y) {
                    graphics.drawRGB(tint, 0, width, 0, y, width, 1, true);
                }
            }

            this.renderStage = 15;
        } catch (Exception e) {
            e.printStackTrace();
            this.renderError = e.toString() + " " + this.renderStage;
        }
    }

    /**
     * Replaces any current message and restarts its 6-second timer from the next render.
     */
    public final void showMessage(String text) {
        this.messageStart = 0L;
        this.message = text;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Starts the weapon flash at frame 0, only in zoom level 1 and only when none is running, so
     * repeated calls do not restart a flash.
     */
    public final void startPopupFlash() {
        if (GameScreen.getInstance().getZoomLevel() != 1) {
            return;
        }

        if (this.popupFrame == -1) {
            this.popupFrame = 0;
        }
    }

    /**
     * Clears the flash and popup and shows the current level's label as a fresh message.
     */
    public final void reset() {
        this.popupFrame = -1;
        this.messageStart = 0L;
        this.message = LevelManager.getInstance().getCurrentLevel().label;
        this.popup = null;
        this.popupStart = 0L;
    }

    /**
     * Loads the five images in order; if one fails, the images before it stay loaded, the rest
     * keep their earlier values, and the error is only logged.
     */
    public static void loadImages() {
        try {
            handinImage = Image.createImage("/res/image2d/weapon_handin.png");
            crosshairImage = Image.createImage("/res/image2d/crosshair.png");
            paramsImage = Image.createImage("/res/image2d/params.png");
            itemsImage = Image.createImage("/res/image2d/items.png");
            messageIcon = Image.createImage("/res/image2d/msg.png");
        } catch (Exception e) {
            System.out.println("PlayingScreen:Failed to load 2D images");
        }
    }

    /**
     * Drops the images; loadImages must run again before render can draw the HUD.
     */
    public static void releaseImages() {
        handinImage = null;
        crosshairImage = null;
        paramsImage = null;
        itemsImage = null;
        messageIcon = null;
    }

    /**
     * Shows a popup for entity and restarts the one-second timer from the next render.
     */
    public final void showPopup(WeaponEntity entity) {
        this.popup = entity;
        this.popupStart = 0L;
    }

    public final long getMessageStart() {
        return this.messageStart;
    }

    /**
     * Last message that timed out, kept after the current message is cleared.
     */
    public final String getLastMessage() {
        return this.lastMessage;
    }
}
