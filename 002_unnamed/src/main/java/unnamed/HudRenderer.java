/*
 * Draws the in-game overlay each frame on top of the 3D view. It shows a crosshair, a
 * firing-effect animation, the held weapon sprite and a bottom status bar with health, kill count
 * and ammo, plus timed popup and message lines. One shared instance keeps the timers and the
 * animation index between frames, so render must be called once per frame. setMessage, setPopup
 * and startAnimation only arm state that later render calls use up. loadImages must run before
 * render, and any exception inside render latches an error that stops further HUD drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HudRenderer {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static HudRenderer instance = null;

    private static Image weaponImage = null;     // weapon_handin.png (front weapon view)
    private static Image crosshairImage = null;  // crosshair.png
    /**
     * Holds square cells whose side equals the image height: the cell at x 0 labels health and the
     * next one labels ammo.
     */
    private static Image ammoIconImage = null;   // hp_ammo_icon.png (label icon)

    /**
     * Checkpoint set in render (0 to 3, then 15 on success) and appended to errorMessage if render
     * throws, showing how far drawing got.
     */
    private int drawStep = 0;
    /**
     * Once non-null, render draws nothing more; nothing here clears it, not even reset.
     */
    private String errorMessage = null;

    /**
     * Index of the next firing-effect frame, or -1 when no effect is playing.
     */
    private int frameIndex = -1;
    private String message = null;
    /**
     * 0 means the message has not been drawn yet; render stamps the time on its first frame, so
     * the 3-second window starts when the message appears.
     */
    private long messageStart = 0;
    /**
     * Starting at 0 means the first countdown step happens on the first frame with health above
     * 100.
     */
    private long lastCountdownTick = 0; // time of the last health countdown step
    /**
     * Item whose pickup notice is shown for 2 seconds; popupStart follows the same
     * 0-means-not-started rule as messageStart.
     */
    private SceneObject popup = null;
    private long popupStart = 0;

    public static HudRenderer getInstance() {
        if (instance == null) {
            instance = new HudRenderer();
        }
        return instance;
    }

    public HudRenderer() {
    }

    /**
     * Layer order matters: the weapon is drawn before the status bar, and the popup, message and
     * tint after it, so later layers overdraw earlier ones.
     */
    public final void render(Graphics g, com.zendeza.engine.GameView ts) {
        // After a failure only the colour is set and nothing is drawn.
        if (this.errorMessage != null) {
            g.setColor(0);
            return;
        }

        // In state 3 the HUD is replaced by a full-screen fill in the level's background colour,
        // painted row by row from one reused scanline; drawRGB with processAlpha true treats the
        // colour's top byte as alpha.
        if (com.zendeza.engine.GameStateManager.getInstance().getState() == 3) {
            int color =  LevelManager.getInstance().getCurrentLevel().backgroundColor;
            int rgbarray[] = new int[ts.getWidth()];
            for ( int i = 0; i<rgbarray.length; i++) {
                rgbarray[i] = color;
            }
            for ( int i = 0; i < ts.getHeight(); i++) {
                g.drawRGB( rgbarray, 0, ts.getWidth(), 0, i, ts.getWidth(), 1, true);
            }
            return;
        }


        try {
            int vpW = ts.getWidth();
            int vpH = ts.getHeight();
            this.drawStep = 0;

            // The level index picks per-level sizes from the 3-entry tables below; a value outside
            // 0..2 throws, and the catch latches it.
            int level = com.zendeza.engine.LevelManager.getInstance().getLevel();

            Player player = (Player) LevelManager.getInstance().getCurrentLevel().actor;
            this.drawStep = 1;

            // The crosshair appears only in mode 1 with a weapon selected, centred on the
            // viewport.
            if (ts.getMode() == 1 && player.getWeapons().getSelectedWeapon() != null) {
                g.drawImage(crosshairImage, vpW / 2, vpH / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            this.drawStep = 2;

            // weapon firing effect animation
            if (this.frameIndex >= 0) {


                // Frame sets are looked up by the weapon's soundId. Example: a weapon region
                // height of 50 gives 50/3*4 = 64, so the effect is centred 64 px above the bottom,
                // because the integer division drops the remainder first.
                WeaponConfig wp = player.getWeapons().getSelectedWeapon();
                Image fx[] = (wp == null ? null : EffectManager.getInstance().getFrames(wp.soundId));
                if (wp != null && fx != null) {
                    g.drawImage(
                            fx[this.frameIndex],
                            vpW / 2, vpH - (wp.frames[level][0][3] / 3) * 4,
                            Graphics.HCENTER | Graphics.VCENTER
                    );

                    // Advances one frame per render call and returns to -1 after the last frame;
                    // if the weapon or its frames are missing, the index stays where it is.
                    this.frameIndex++;
                    if (this.frameIndex >= fx.length) {
                        this.frameIndex = -1;
                    }
                }
            }

            //The height of the bottom status bar with buttons
            final int statusHeights[] = {16, 18, 20};
            // The bar is 16, 18 or 20 px tall by level, and everything below is laid out inside
            // this strip.
            final int statusHeight = statusHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()];


            this.drawStep = 3;
            // 4. Weapon sprite at the bottom right, offset by tilt or bob
            if (player.getHealth() > 0) {
                PlayerController ctrl = PlayerController.getInstance();
                WeaponConfig wp = player.getWeapons().getSelectedWeapon();
                if (wp != null) {
                    // A non-zero tilt moves the sprite diagonally by 3 px per phase step (phase 2
                    // shifts it 6 px right and down, partly off screen); otherwise the bob phase
                    // moves it only vertically.
                    int roll = ctrl.getTiltPhase();
                    if (roll != 0) {
                        g.drawRegion(weaponImage,
                                wp.frames[level][0][0],
                                wp.frames[level][0][1],
                                wp.frames[level][0][2],
                                wp.frames[level][0][3],
                                Sprite.TRANS_NONE,
                                vpW + roll * 3, vpH + roll * 3 - statusHeight,
                                Graphics.BOTTOM | Graphics.RIGHT);
                    } else {
                        int bob = ctrl.getBobPhase();

                        g.drawRegion(weaponImage,
                                wp.frames[level][0][0],
                                wp.frames[level][0][1],
                                wp.frames[level][0][2],
                                wp.frames[level][0][3],
                                Sprite.TRANS_NONE,
                                vpW, vpH + bob * 3 - statusHeight,
                                Graphics.BOTTOM | Graphics.RIGHT);

                    }
                }
            }

            final int panelBorder = 2;
            // 5. Status bar strip
            g.setColor(0x0F20);
            // Two nested 1-px outlines make a 2-px frame: drawRect covers width+1 pixels, so the
            // outer one spans exactly vpW by statusHeight and the inner one is inset 1 px on every
            // side, for example columns 1 to vpW-2.
            g.fillRect(0, vpH - statusHeight, vpW, statusHeight);
            g.setColor(0x145EB3);
            g.drawRect(0, vpH - statusHeight, vpW - panelBorder + 1, statusHeight - panelBorder + 1);
            g.drawRect(panelBorder - 1, vpH - statusHeight + 1, vpW - panelBorder * 2 + 1, statusHeight - panelBorder + 1 - 2);

            //Define the width of the side areas in the status bar
            final int minSideWidth[] = {11, 13, 13};
            // The side areas (11, 13 or 13 px wide) hold the marks, and a 2-px divider is drawn at
            // the inner edge of each.
            int sideWidth = minSideWidth[com.zendeza.engine.LevelManager.getInstance().getLevel()];

            g.fillRect(sideWidth - 2, vpH - statusHeight, 2, statusHeight);
            g.fillRect(vpW - sideWidth, vpH - statusHeight, 2, statusHeight);

            //Mark size.
            int markSize = 8;
            final int markSizes[] = {6, 8, 8};
            // The mark is centred vertically; at level 0 a 6-px mark in a 16-px bar starts
            // (16-6)/2 = 5 px below the bar top.
            markSize = markSizes[com.zendeza.engine.LevelManager.getInstance().getLevel()];

            g.setColor(0x145EB3);
            // With the menu visible, each side gets a right-pointing triangle of vertical lines
            // starting at x = (sideWidth-5)/2, each column 1 px shorter at top and bottom than the
            // one before.
            if (MenuScreen.getInstance().isVisible()) {
                g.setColor(0x145EB3);
                g.drawLine((sideWidth - 5) / 2, vpH - statusHeight + (statusHeight - markSize) / 2, (sideWidth - 5) / 2, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize);
                g.drawLine((sideWidth - 5) / 2 + 1, vpH - statusHeight + (statusHeight - markSize) / 2 + 1, (sideWidth - 5) / 2 + 1, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 1);
                g.drawLine((sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2 + 2, (sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 2);
                g.drawLine((sideWidth - 5) / 2 + 3, vpH - statusHeight + (statusHeight - markSize) / 2 + 3, (sideWidth - 5) / 2 + 3, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 3);
                // A fifth column needs a mark of at least 8 px; with level 0's 6-px mark its end
                // would lie above its start, so it is skipped.
                if (com.zendeza.engine.LevelManager.getInstance().getLevel() != 0) {
                    g.drawLine((sideWidth - 5) / 2 + 4, vpH - statusHeight + (statusHeight - markSize) / 2 + 4, (sideWidth - 5) / 2 + 4, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 4);
                }
                g.drawLine(vpW - sideWidth + (sideWidth - 5) / 2, vpH - statusHeight + (statusHeight - markSize) / 2, vpW - sideWidth + (sideWidth - 5) / 2, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize);
                g.drawLine(vpW - sideWidth + (sideWidth - 5) / 2 + 1, vpH - statusHeight + (statusHeight - markSize) / 2 + 1, vpW - sideWidth + (sideWidth - 5) / 2 + 1, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 1);
                g.drawLine(vpW - sideWidth + (sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2 + 2, vpW - sideWidth + (sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 2);
                g.drawLine(vpW - sideWidth + (sideWidth - 5) / 2 + 3, vpH - statusHeight + (statusHeight - markSize) / 2 + 3, vpW - sideWidth + (sideWidth - 5) / 2 + 3, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 3);
                if (com.zendeza.engine.LevelManager.getInstance().getLevel() != 0) {
                    g.drawLine(vpW - sideWidth + (sideWidth - 5) / 2 + 4, vpH - statusHeight + (statusHeight - markSize) / 2 + 4, vpW - sideWidth + (sideWidth - 5) / 2 + 4, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize - 4);
                }
            } else {
                // Otherwise each side shows a 5-px-wide block, split by a 1-px line in the bar
                // colour into two 2-px bars.
                g.setColor(0x145EB3);
                g.fillRect((sideWidth - 5) / 2, vpH - statusHeight + (statusHeight - markSize) / 2, 5, markSize);
                g.setColor(0x0F20);
                g.drawLine((sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2, (sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize);
                g.setColor(0x145EB3);
                g.fillRect(vpW - sideWidth + (sideWidth - 5) / 2, vpH - statusHeight + (statusHeight - markSize) / 2, 5, markSize);
                g.setColor(0x0F20);
                g.drawLine(vpW - sideWidth + (sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2, vpW - sideWidth + (sideWidth - 5) / 2 + 2, vpH - statusHeight + (statusHeight - markSize) / 2 + markSize);
            }

            //Settings for button layout.
            final int versatileWidths[] = {33, 38, 58};
            // These set the widths of the two outer sections and the inset of their content; the
            // middle section takes the remaining width.
            final int buttonWidth = versatileWidths[com.zendeza.engine.LevelManager.getInstance().getLevel()];

            final int versatileGaps[] = {4, 6, 8};
            final int buttonGap = versatileGaps[com.zendeza.engine.LevelManager.getInstance().getLevel()];

            g.setColor(0x145EB3);

            // The left section starts 1 px past the left divider and shows the health icon and
            // value.
            int buttonXPos = sideWidth + 1;
            drawSideMarks(g, vpH, statusHeight, buttonXPos, buttonWidth);

            // Draws the first square cell of the icon strip, centred vertically and inset by
            // buttonGap.
            g.drawRegion(ammoIconImage, 0, 0, ammoIconImage.getHeight(), ammoIconImage.getHeight(), javax.microedition.lcdui.game.Sprite.TRANS_NONE, buttonXPos + buttonGap, vpH - statusHeight + (statusHeight - ammoIconImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);

            // Health countdown: health above 100 drains by one point per second.
            int curHp = player.getHealth();
            // The drain depends on render calls and the wall clock, so it only advances while
            // render is being called.
            if (curHp > 100 && System.currentTimeMillis() - this.lastCountdownTick >= 1000) {
                player.setHealth(curHp - 1);
                this.lastCountdownTick = System.currentTimeMillis();
            }
            String tempString = new StringBuffer().append(player.getHealth()).toString();

            int tempInt = 0;
            // The text width is the sum of the second value locateGlyph writes for each character,
            // and the string is right-aligned to end buttonGap/2 before the section's right edge.
            // Example at level 0: a section at x 12, width 33 and gap 4 ends at 43, so three 5-px
            // glyphs start at 28.
            for (int i = 0; i < tempString.length(); i++) {
                char tempChar = tempString.charAt(i);
                int tempArray[] = new int[3];
                com.zendeza.engine.TextRenderer.locateGlyph(tempChar, tempArray, 0);
                tempInt += tempArray[1];
            }
            int newXPos = buttonXPos + buttonWidth - buttonGap / 2 - tempInt;
            // Centred on the height of the digit image; the same y is used for all status bar
            // text.
            int newYPos = vpH - statusHeight + (statusHeight - com.zendeza.engine.TextRenderer.numTextImage.getHeight()) / 2;
            com.zendeza.engine.TextRenderer.drawText(tempString, tempString.length(), g, vpW, newXPos, newYPos, 0, 1000, -1, 0);

            buttonXPos += buttonWidth + 1;

            // The middle section fills what is left between the two outer sections. Example at
            // level 0 with a 176-px view: 176 - 22 - 4 - 66 = 84 px starting at x 46, and the
            // right section then starts at 176 - 12 - 33 = 131.
            int buttonTotalWidth = vpW - (sideWidth << 1) - 2 - 2 - (buttonWidth << 1);
            drawSideMarks(g, vpH, statusHeight, buttonXPos, buttonTotalWidth);

            // At level 0 only the count is drawn here, without the label.
            if (com.zendeza.engine.LevelManager.getInstance().getLevel() != 0) {
                com.zendeza.engine.TextRenderer.drawText(com.zendeza.engine.TextRenderer.inventoryLabels[5], com.zendeza.engine.TextRenderer.inventoryLabels[5].length(), g, vpW, buttonXPos + buttonGap, newYPos, 0, 1000, 0xFF0086D6, 0);
            }

            // Counts defeated pawns (health 0 or less) against all pawns, showing 0/0 when there
            // is no pawn array; every element must be non-null.
            Enemy[] allies = LevelManager.getInstance().getCurrentLevel().pawns;
            int jijah = (allies == null ? 0 : allies.length);
            int jijah2 = 0;
            if (allies != null) {
                for (int i = 0; i < allies.length; i++) {
                    if (allies[i].getHealth() <= 0) {
                        jijah2++;
                    }
                }
            }

            tempString = new StringBuffer().append(jijah2).append("/").append(jijah).toString();

            tempInt = 0;
            for (int i = 0; i < tempString.length(); i++) {
                char tempChar = tempString.charAt(i);
                int tempArray[] = new int[3];
                com.zendeza.engine.TextRenderer.locateGlyph(tempChar, tempArray, 0);
                tempInt += tempArray[1];
            }
            newXPos = buttonXPos + buttonTotalWidth - buttonGap / 2 - tempInt;
            com.zendeza.engine.TextRenderer.drawText(tempString, tempString.length(), g, vpW, newXPos, newYPos, 0, 1000, -1, 0);

            // The right section mirrors the left one, 1 px inside the right divider, and uses the
            // second icon cell (x offset = image height) for ammo.
            buttonXPos = vpW - (sideWidth + 1) - buttonWidth;
            drawSideMarks(g, vpH, statusHeight, buttonXPos, buttonWidth);
            g.drawRegion(ammoIconImage, ammoIconImage.getHeight(), 0, ammoIconImage.getHeight(), ammoIconImage.getHeight(), javax.microedition.lcdui.game.Sprite.TRANS_NONE, buttonXPos + buttonGap, vpH - statusHeight + (statusHeight - ammoIconImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);

            WeaponConfig wp = player.getWeapons().getSelectedWeapon();
            // Ammo is shown only when the selected weapon's index is a valid slot.
            if (wp != null && wp.index >= 0 && wp.index < player.getWeapons().slotIds.length) {
                int tempInt2 = player.getWeapons().getSelectedAmmo();
                tempString = new StringBuffer().append(tempInt2).append("").toString();

                tempInt = 0;
                for (int i = 0; i < tempString.length(); i++) {
                    char tempChar = tempString.charAt(i);
                    int tempArray[] = new int[3];
                    com.zendeza.engine.TextRenderer.locateGlyph(tempChar, tempArray, 0);
                    tempInt += tempArray[1];
                }
                newXPos = buttonXPos + buttonWidth - buttonGap / 2 - tempInt;
                com.zendeza.engine.TextRenderer.drawText(tempString, tempString.length(), g, vpW, newXPos, newYPos, 0, 1000, -1, 0);
            }

            // The popup takes two lines just above the status bar: the heading from
            // inventoryLabels[0] two line heights up and the item text one line height up.
            if (this.popup != null) {
                if (this.popupStart == 0) {
                    this.popupStart = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - this.popupStart < 2000) {
                    String tString = com.zendeza.engine.TextRenderer.inventoryLabels[0];
                    StringBuffer sb = new StringBuffer();
                    // Layer 2 names a health item from healthTypes at popup.slot, and layer 9 maps
                    // three kinds to fixed labels; any other combination leaves the item line
                    // empty.
                    if (popup.layer == 2) {
                        SceneObject cheeta = (SceneObject) WeaponInventory.healthTypes.elementAt(popup.slot);
                        sb.append(cheeta.name).append(" ").append(com.zendeza.engine.TextRenderer.inventoryLabels[1]);
                    } else if (popup.layer == 9) {
                        if (popup.kind == 92) {
                            sb.append(com.zendeza.engine.TextRenderer.inventoryLabels[2]);
                        } else if (popup.kind == 94) {
                            sb.append(com.zendeza.engine.TextRenderer.inventoryLabels[3]);
                        } else if (popup.kind == 93) {
                            sb.append(com.zendeza.engine.TextRenderer.inventoryLabels[4]);
                        }
                    }

                    String item = sb.toString();

                    newXPos = 3;
                    int peek = vpH - (statusHeight + 2 + (com.zendeza.engine.TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()] << 1));
                    com.zendeza.engine.TextRenderer.drawText(tString, tString.length(), g, vpW, newXPos, peek, 0, 1000, -1, 0);

                    newYPos = vpH - (statusHeight + 2 + com.zendeza.engine.TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()]);
                    com.zendeza.engine.TextRenderer.drawText(item, item.length(), g, vpW, newXPos, newYPos, 0, 1000, -1, 0);
                } else {
                    // After 2 s the popup is dropped and its timer cleared for the next one.
                    this.popupStart = 0;
                    this.popup = null;
                }
            }

            if (this.message != null) {
                if (this.messageStart == 0) {
                    this.messageStart = System.currentTimeMillis();
                }

                // The message shows for 3 s in a bar above the status bar, plus 2 px; the bar is
                // twice a line height tall at level 0 and one line height at the other levels.
                if (System.currentTimeMillis() - this.messageStart < 3000) {
                    final int versatileDoubles[] = {2, 1, 1};
                    int scale = versatileDoubles[com.zendeza.engine.LevelManager.getInstance().getLevel()];
                    int barHeight = (com.zendeza.engine.TextRenderer.lineHeights[com.zendeza.engine.LevelManager.getInstance().getLevel()] * scale + 2);
                    newYPos = vpH - (statusHeight + 1 + barHeight);
                    g.setColor(0x0F20);
                    g.fillRect(0, newYPos - 1, vpW, barHeight);

                    // The border blinks: it is drawn during even 500-ms intervals (0-499,
                    // 1000-1499, ...) and left out in odd ones.
                    if (((System.currentTimeMillis() - this.messageStart) / 500) % 2 == 0) {
                        g.setColor(0x145EB3);
                        g.drawRect(0, newYPos - 1, vpW - panelBorder + 1, barHeight);
                        g.drawRect(panelBorder - 1, newYPos + 1 - 1, vpW - panelBorder * 2 + 1, barHeight - panelBorder);
                    }

                    com.zendeza.engine.TextRenderer.drawText(this.message, this.message.length(), g, vpW, 3, newYPos, 0, 1000, -1, 0);
                } else {
                    // The message has expired, so getMessage returns null until setMessage is
                    // called again.
                    this.messageStart = 0;
                    this.message = null;
                }
            }

            Object tImg = null;

            // When useSpareClip returns true, the whole view is blended with the overlay colour
            // row by row; processAlpha true makes the colour's top byte act as alpha.
            if (player.useSpareClip()) {
                int rgbarray[] = new int[vpW];
                for (int i = 0; i < rgbarray.length; i++) {
                    rgbarray[i] = 0x778F0000;
                }
                for (int i = 0; i < vpH; i++) {
                    g.drawRGB(rgbarray, 0, vpW, 0, i, vpW, 1, true);
                }
            }
            this.drawStep = 15;
        } catch (Exception e) {
            e.printStackTrace();
            // Stores the exception text with the last checkpoint reached; a trailing 3, for
            // example, means the failure came after the weapon-sprite step began.
            this.errorMessage = new StringBuffer().append(e.toString()).append(" ").append(this.drawStep).toString();
        }
    }

    /**
     * Draws the notched borders of one section. The left edge gets a 2-px bar from the top for 3/5
     * of the height, a 3-step diagonal, then a 2-px bar shifted 3 px right down to the bottom. The
     * right edge gets a 2-px bar from 5 px below the top to 2 px above the bottom, topped by a
     * 3-step slope up and to the left. Example: a 16-px bar gives markOffset 16/5*3 = 9.
     */
    private static void drawSideMarks(Graphics g, int vpH, int statusHeight, int newXPos, int buttonSize) {
        int markOffset = statusHeight / 5 * 3;

        g.setColor(0x145EB3);
        {
            g.fillRect(newXPos, vpH - statusHeight, 2, markOffset);
            g.fillRect(newXPos + 2 + 1, vpH - statusHeight + markOffset + 1, 2, vpH - (vpH - statusHeight + markOffset + 1));

            g.drawLine(newXPos, vpH - statusHeight + markOffset - 1, newXPos + 2, vpH - statusHeight + markOffset - 1);
            g.drawLine(newXPos + 1, vpH - statusHeight + markOffset, newXPos + 2 + 1, vpH - statusHeight + markOffset);
            g.drawLine(newXPos + 2, vpH - statusHeight + markOffset + 1, newXPos + 2 + 2, vpH - statusHeight + markOffset + 1);
        }
        {
            g.fillRect(newXPos + buttonSize - 2, vpH - statusHeight + 2 + 3, 2, statusHeight - 4 - 3);

            g.drawLine(newXPos + buttonSize - 2 - 1, vpH - statusHeight + 2 + 3 - 1, newXPos + buttonSize - 2 - 1 + 2, vpH - statusHeight + 2 + 3 - 1);
            g.drawLine(newXPos + buttonSize - 2 - 2, vpH - statusHeight + 2 + 3 - 2, newXPos + buttonSize - 2 - 2 + 2, vpH - statusHeight + 2 + 3 - 2);
            g.drawLine(newXPos + buttonSize - 2 - 3, vpH - statusHeight + 2 + 3 - 3, newXPos + buttonSize - 2 - 3 + 2, vpH - statusHeight + 2 + 3 - 3);
        }
    }

    /**
     * Resetting the timer to 0 makes a repeated or replaced message show for a full 3 s from the
     * next frame it is drawn.
     */
    public final void setMessage(String msg) {
        this.messageStart = 0;
        this.message = msg;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Works only in mode 1, and a call while an effect is playing does not restart it.
     */
    public final void startAnimation() {
        if (com.zendeza.engine.GameView.getInstance().getMode() != 1) {
            return;
        }
        if (this.frameIndex == -1) {
            this.frameIndex = 0;
        }
    }

    /**
     * Clears the transient HUD state; errorMessage and the loaded images are kept.
     */
    public final void reset() {
        this.frameIndex = -1;
        this.messageStart = 0;
        this.message = null;
        this.popup = null;
        this.popupStart = 0;
        this.lastCountdownTick = 0;
    }

    /**
     * Must run before render. On failure it only logs, and any image left null makes render's draw
     * calls throw, which latches the error.
     */
    public static void loadImages() {
        try {
            weaponImage = Image.createImage("/res/image2d/weapon_handin.png");
            crosshairImage = Image.createImage("/res/image2d/crosshair.png");
            ammoIconImage = Image.createImage("/res/image2d/hp_ammo_icon.png");
        } catch (Exception e) {
            System.out.println("PlayingScreen:Failed to load 2D images");
        }
    }

    // Drops the static 2D HUD image references.
    public static void releaseImages() {
        weaponImage = null;
        crosshairImage = null;
        ammoIconImage = null;
    }

    /**
     * Replaces any popup being shown without resetting popupStart, so a popup set while another is
     * showing gets only the rest of the old 2-s window.
     */
    public final void setPopup(SceneObject popup) {
        this.popup = popup;
    }

    /**
     * Returns 0 until the current message is first drawn, and again after it expires.
     */
    public final long getMessageStart() {
        return this.messageStart;
    }
}
