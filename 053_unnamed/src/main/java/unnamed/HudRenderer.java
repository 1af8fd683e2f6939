/*
 * Draws the player's heads-up layer once per call: a crosshair or a sniper-style scope mask,
 * muzzle-flash frames, the held-weapon sprite, timed messages, a bottom status bar with health,
 * the node's boost value, ammo and the round clock, a money counter, end-of-round team scores and
 * a full-screen tint after death. One shared instance keeps the per-frame counters (muzzle frame,
 * hand frame, message ticks, crosshair spread, blink time) between calls, while every image sits
 * in a static field that loadImages fills and releaseImages clears, so loadImages has to run
 * before render. startMuzzleFlash, startHandFlash and showMessage only arm counters; render
 * advances each one by one step per call. Source rectangles and sizes come from three-entry tables
 * indexed by WeaponCatalog's mode.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.WeaponCatalog;

public final class HudRenderer {
    private static HudRenderer instance;
    /**
     * Index of the next muzzle-flash frame to draw, or -1 when no flash is playing; render
     * advances it and resets it to -1 after the last frame.
     */
    public int muzzleFrame = -1;
    /**
     * Index of the next hand-animation frame for the weapon whose score is 30, or -1 when idle;
     * while idle, render still draws frame 0.
     */
    public int handFrame = -1;
    /**
     * One row per language (English, German, Polish), chosen by MenuCanvas.getDefaultIndex(); the
     * column is the message id that showMessage and render use: 0 during preparation, 1 to 3 for
     * round results, 7 for the buy prompt and 8 for reloading.
     */
    private static final String[][] messages = new String[][]{{
        "Preparing...", "Time Out!", "CT-Force Win!", "Terrorists Win!",
        "Out of ammunition.", "You already own that weapon.", "Buy successfully!",
        "Press 0 to purchase.", "Reloading..."
    }, {
        "laden...", "die zeit ist abgelaufen!", "das ct team hat gewonnen!",
        "die terroristen haben gewonnen!", "keine munition!", "du hast schon diese waffe!",
        "gegenstand gekauft!", "drücke 0, um waffen zu kaufen.", "nachladen..."
    }, {
        "wczytywanie...", "koniec czasu!", "antyterroryści wygrali!",
        "terroryści wygrali!", "brak amunicji!", "masz już tę broń!",
        "przedmiot został kupiony!", "wciśnij 0 aby wejść do sklepu.", "przeładowywanie..."
    }};
    /**
     * Same row selection as messages; column 0 is printed beside GameFlow's success count and
     * column 1 beside its fail count.
     */
    private static final String[][] teamNames = new String[][]{{
        "ct-force", "terror"
    }, {
        "ct-team", "terror"
    }, {
        "anty-terror", "terror"
    }};
    /**
     * -1 means no timed message; any other value is a column of messages, shown until messageTicks
     * reaches 30.
     */
    private int messageIndex = -1;
    private int messageTicks = 0;
    private static Image handImage = null;
    private static Image scopeImage = null;
    private static Image[] muzzleFramesSmall = null;
    private static Image[] muzzleFramesLarge = null;
    private static Image symbolImage = null;
    private static Image digitImage = null;
    /**
     * Each table holds three entries indexed by WeaponCatalog's mode 0, 1 or 2. In every table,
     * entries 1 and 2 are equal, so those two modes share one layout of symbolImage and
     * digitImage. This table and the next three give the rectangle of the first status-bar icon
     * inside symbolImage.
     */
    private static final int[] cornerSrcX = new int[]{0, 0, 0};
    private static final int[] cornerSrcY = new int[]{10, 0, 0};
    private static final int[] cornerWidth = new int[]{8, 10, 10};
    private static final int[] cornerHeight = new int[]{8, 10, 10};
    private static final int[] clockSrcX = new int[]{8, 10, 10};
    private static final int[] clockSrcY = new int[]{10, 0, 0};
    private static final int[] clockWidth = new int[]{7, 9, 9};
    private static final int[] clockHeight = new int[]{8, 10, 10};
    private static final int[] ammoLabelSrcX = new int[]{15, 19, 19};
    private static final int[] ammoLabelSrcY = new int[]{10, 0, 0};
    private static final int[] ammoLabelWidth = new int[]{1, 2, 2};
    private static final int[] ammoLabelHeight = new int[]{5, 10, 10};
    private static final int[] ammoIconSrcX = new int[]{16, 21, 21};
    private static final int[] ammoIconSrcY = new int[]{10, 0, 0};
    private static final int[] ammoIconWidth = new int[]{8, 10, 10};
    private static final int[] ammoIconHeight = new int[]{8, 10, 10};
    private static final int[] moneyIconSrcX = new int[]{24, 31, 31};
    private static final int[] moneyIconSrcY = new int[]{10, 0, 0};
    private static final int[] moneyIconWidth = new int[]{4, 5, 5};
    private static final int[] moneyIconHeight = new int[]{7, 10, 10};
    /**
     * Glyph strip for the status-bar numbers in digitImage: digit d starts at x = d * digitWidth
     * on row digitSrcY.
     */
    private static final int[] digitSrcY = new int[]{14, 8, 8};
    private static final int[] digitWidth = new int[]{5, 6, 6};
    private static final int[] digitHeight = new int[]{5, 6, 6};
    /**
     * Separate glyph strip used only by the round clock: digit d starts at x = digitSrcXBase + d *
     * digitStride. For modes 1 and 2 the stride is 8, so digit 3 starts at x 24.
     */
    private static final int[] digitSrcXBase = new int[]{0, 0, 0};
    private static final int[] digitSrcYBase = new int[]{14, 0, 0};
    private static final int[] digitStride = new int[]{5, 8, 8};
    private static final int[] digitSrcHeight = new int[]{5, 8, 8};
    /**
     * Rectangle of the clock's minute/second separator inside digitImage.
     */
    private static final int[] separatorSrcX = new int[]{50, 80, 80};
    private static final int[] separatorSrcY = new int[]{14, 0, 0};
    private static final int[] separatorWidth = new int[]{1, 2, 2};
    private static final int[] separatorHeight = new int[]{5, 8, 8};
    /**
     * Extra gap in pixels between the centre and each crosshair arm, kept in 0..5 and moved by one
     * per frame.
     */
    private int scopeSpread = 0;
    /**
     * Start of the current blink cycle, shared by the reload prompt and the buy prompt.
     */
    private long lastBlinkMillis = 0L;

    /**
     * Created on the first call and reused afterwards, so the animation counters survive from
     * frame to frame.
     */
    public static HudRenderer getInstance() {
        if (instance == null) {
            instance = new HudRenderer();
        }
        return instance;
    }

    /**
     * Reads the player, the round and the input state from their shared instances and draws the
     * layers back to front. Status-bar numbers are right-aligned by drawing their last digit
     * first.
     */
    public final void render(final Graphics graphics, final GameScreen screen) {
        MenuCanvas.getInstance();
        final int screenWidth = ((Displayable) screen).getWidth();
        final int screenHeight = ((Displayable) screen).getHeight();
        // Size class 0, 1 or 2; it selects the entry in every layout table and the image set that
        // loadImages picked.
        final int sizeClass = WeaponCatalog.getInstance().getMode();
        final Selectable player = (Selectable) ActorRegistry.getInstance().getPlayer();
        final GameFlow round = GameFlow.getInstance();
        // The plain crosshair is drawn only at zoom 1, and never for a weapon whose score is 11.
        if (screen.getZoom() == 1 && player.getNode().getCurrentItem().score != 11) {
            graphics.setColor(6553418);
            final int w_half_line = 3;
            final int startX = screenWidth / 2;
            final int startY = screenHeight / 2;
            // The spread grows by one per frame while input 0 is held and shrinks by one per frame
            // otherwise, so the arms ease between 0 and 5 extra pixels instead of jumping.
            if (CameraController.getInstance().getInputs()[0]) {
                ++this.scopeSpread;
            } else {
                --this.scopeSpread;
            }
            if (this.scopeSpread > 5) {
                this.scopeSpread = 5;
            } else if (this.scopeSpread < 0) {
                this.scopeSpread = 0;
            }
            // Each arm covers 3 pixels and starts 3 + scopeSpread pixels from the centre. With
            // spread 2, the left arm runs from startX - 7 to startX - 5.
            graphics.drawLine(startX - w_half_line - w_half_line + 1 - this.scopeSpread, startY, startX - w_half_line - this.scopeSpread, startY);
            graphics.drawLine(startX + w_half_line + this.scopeSpread, startY, startX + w_half_line + w_half_line - 1 + this.scopeSpread, startY);
            graphics.drawLine(startX, startY - w_half_line - w_half_line + 1 - this.scopeSpread, startX, startY - w_half_line - this.scopeSpread);
            graphics.drawLine(startX, startY + w_half_line + this.scopeSpread, startX, startY + w_half_line + w_half_line - 1 + this.scopeSpread);
        }
        // Weapon slot 1 uses the small flash frames at 0.8 scale, and slot 2 uses the large ones
        // at full scale.
        if (this.muzzleFrame >= 0) {
            Image[] muzzleFrames = null;
            final int weaponSlot = player.getNode().current;
            float scale = 0.8f;
            if (weaponSlot == 1) {
                muzzleFrames = HudRenderer.muzzleFramesSmall;
            } else if (weaponSlot == 2) {
                muzzleFrames = HudRenderer.muzzleFramesLarge;
                scale = 1.0f;
            }
            final LevelData weapon = player.getNode().getCurrentItem();
            // Anchor 3 centres the frame on the point. The point lies the weapon sprite's scaled
            // width in from the right edge and its height up from the bottom. With a tile 60 wide
            // at scale 0.8, x = screenWidth - 48.
            graphics.drawImage(muzzleFrames[this.muzzleFrame], screenWidth - (int) (weapon.tiles[sizeClass][0][2] * scale), screenHeight - weapon.tiles[sizeClass][0][3], 3);
            // Each call shows one frame. After the last frame the counter returns to -1, so the
            // next startMuzzleFlash can play it again.
            ++this.muzzleFrame;
            if (this.muzzleFrame >= muzzleFrames.length) {
                this.muzzleFrame = -1;
            }
        }
        // The weapon and scope layers are drawn only while the player's level is above zero.
        if (player.getLevel() > 0) {
            if (screen.getZoom() != 1) {
                graphics.setColor(0, 0, 0);
                // scopeImage holds one quarter of the scope ring. It is drawn four times around
                // the screen centre: as-is and anchored bottom-right, mirrored and anchored
                // bottom-left, mirrored and rotated 180° and anchored top-right, and rotated 180°
                // and anchored top-left. Together they form the full ring.
                graphics.drawRegion(HudRenderer.scopeImage, 0, 0, HudRenderer.scopeImage.getWidth(), HudRenderer.scopeImage.getHeight(), 0, screenWidth / 2, screenHeight / 2, 40);
                graphics.drawRegion(HudRenderer.scopeImage, 0, 0, HudRenderer.scopeImage.getWidth(), HudRenderer.scopeImage.getHeight(), 2, screenWidth / 2, screenHeight / 2, 36);
                graphics.drawRegion(HudRenderer.scopeImage, 0, 0, HudRenderer.scopeImage.getWidth(), HudRenderer.scopeImage.getHeight(), 1, screenWidth / 2, screenHeight / 2, 24);
                graphics.drawRegion(HudRenderer.scopeImage, 0, 0, HudRenderer.scopeImage.getWidth(), HudRenderer.scopeImage.getHeight(), 3, screenWidth / 2, screenHeight / 2, 20);
                // Black bands cover everything outside the ring square. With screenHeight 320 and
                // a 100-pixel quarter, height is 60: the top band covers rows 0 to 61 and the
                // bottom band starts at row 260. The +2 and +1 overlap the ring's edge so no gap
                // shows.
                final int height = screenHeight / 2 - HudRenderer.scopeImage.getHeight();
                graphics.fillRect(0, 0, screenWidth, height + 2);
                graphics.fillRect(0, height + HudRenderer.scopeImage.getHeight() * 2, screenWidth, height + 1);
                final int width = screenWidth / 2 - HudRenderer.scopeImage.getWidth();
                graphics.fillRect(0, height + 2, width + 1, HudRenderer.scopeImage.getHeight() * 2);
                graphics.fillRect(width + HudRenderer.scopeImage.getWidth() * 2, height + 2, width + 1, HudRenderer.scopeImage.getHeight() * 2);
                // Reticle layout: a red centre cross reaching 1 pixel each way, single black dots
                // at 6, 8 and 11 pixels on each axis, then long lines from 15 pixels outwards.
                final int dot_radius = 1;
                final int crosshair_arm = 6;
                final int gap = 8;
                final int dynamic_gap = 11;
                final int line_start = 15;
                final int crossX = screenWidth / 2;
                final int crossY = screenHeight / 2;
                graphics.setColor(255, 0, 0);
                graphics.drawLine(crossX - dot_radius, crossY, crossX + dot_radius, crossY);
                graphics.drawLine(crossX, crossY - dot_radius, crossX, crossY + dot_radius);
                graphics.setColor(0);
                // single-pixel range marks along each axis
                graphics.drawLine(crossX - crosshair_arm, crossY, crossX - crosshair_arm, crossY);
                graphics.drawLine(crossX + crosshair_arm, crossY, crossX + crosshair_arm, crossY);
                graphics.drawLine(crossX, crossY - crosshair_arm, crossX, crossY - crosshair_arm);
                graphics.drawLine(crossX, crossY + crosshair_arm, crossX, crossY + crosshair_arm);
                graphics.drawLine(crossX - gap, crossY, crossX - gap, crossY);
                graphics.drawLine(crossX + gap, crossY, crossX + gap, crossY);
                graphics.drawLine(crossX, crossY - gap, crossX, crossY - gap);
                graphics.drawLine(crossX, crossY + gap, crossX, crossY + gap);
                graphics.drawLine(crossX - dynamic_gap, crossY, crossX - dynamic_gap, crossY);
                graphics.drawLine(crossX + dynamic_gap, crossY, crossX + dynamic_gap, crossY);
                graphics.drawLine(crossX, crossY - dynamic_gap, crossX, crossY - dynamic_gap);
                graphics.drawLine(crossX, crossY + dynamic_gap, crossX, crossY + dynamic_gap);
                // Screens at least 240 wide get 80-pixel lines; narrower ones get 56.
                final int arm_len = (screenWidth >= 240) ? 80 : 56;
                graphics.drawLine(crossX - line_start - arm_len, crossY, crossX - line_start, crossY);
                graphics.drawLine(crossX + line_start, crossY, crossX + line_start + arm_len, crossY);
                graphics.drawLine(crossX, crossY - line_start - arm_len, crossX, crossY - line_start);
                graphics.drawLine(crossX, crossY + line_start, crossX, crossY + line_start + arm_len);
            } else {
                final CameraController input = CameraController.getInstance();
                LevelData currentWeapon = player.getNode().getCurrentItem();
                // The weapon with score 30 plays its tile frames as an animation. Every other
                // weapon always shows tile 0.
                if (currentWeapon.score == 30) {
                    int frameIndex = this.handFrame;
                    if (frameIndex == -1) {
                        frameIndex = 0;
                    }
                    // Anchor 40 pins the sprite's bottom-right corner to the screen corner. Sway
                    // moves it down by 3 pixels per sway step.
                    graphics.drawRegion(HudRenderer.handImage, currentWeapon.tiles[sizeClass][frameIndex][0], currentWeapon.tiles[sizeClass][frameIndex][1], currentWeapon.tiles[sizeClass][frameIndex][2], currentWeapon.tiles[sizeClass][frameIndex][3], 0, screenWidth, screenHeight + 3 * input.getSwayPhase(), 40);
                    if (this.handFrame >= 0) {
                        ++this.handFrame;
                        // The frame count is the number of tiles for this size class, so the
                        // animation stops after showing each tile once.
                        if (this.handFrame >= currentWeapon.tiles[sizeClass].length) {
                            this.handFrame = -1;
                        }
                    }
                } else {
                    // While a tilt phase is active, the sprite moves diagonally by 3 pixels per
                    // step and the sway offset is ignored.
                    final int kickOffset = input.getTiltPhase();
                    if (kickOffset != 0) {
                        graphics.drawRegion(HudRenderer.handImage, currentWeapon.tiles[sizeClass][0][0], currentWeapon.tiles[sizeClass][0][1], currentWeapon.tiles[sizeClass][0][2], currentWeapon.tiles[sizeClass][0][3], 0, screenWidth + 3 * kickOffset, screenHeight + 3 * kickOffset, 40);
                    } else {
                        graphics.drawRegion(HudRenderer.handImage, currentWeapon.tiles[sizeClass][0][0], currentWeapon.tiles[sizeClass][0][1], currentWeapon.tiles[sizeClass][0][2], currentWeapon.tiles[sizeClass][0][3], 0, screenWidth, screenHeight + 3 * input.getSwayPhase(), 40);
                    }
                }
            }
        }
        // A message stays up for 30 render calls after showMessage and is drawn lowercased,
        // centred, a quarter of the way down the screen.
        if (this.messageIndex != -1 && this.messageTicks < 30) {
            ++this.messageTicks;
            MenuCanvas.drawText(HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][this.messageIndex].toLowerCase(), HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][this.messageIndex].length(), graphics, screenWidth, 3, screenHeight / 4, -1);
        }
        final int barHeight = (sizeClass == 0) ? 12 : 16;
        // One row of ARGB pixels, drawn barHeight times. Because drawRGB processes alpha, each row
        // is blended over the scene instead of replacing it.
        final int[] rowPixels = new int[screenWidth];
        for (int i = 0; i < rowPixels.length; ++i) {
            rowPixels[i] = 855638016;
        }
        // translucent backdrop behind the status bar
        for (int row = 0; row < barHeight; ++row) {
            graphics.drawRGB(rowPixels, 0, screenWidth, 0, screenHeight - barHeight + row, screenWidth, 1, true);
        }
        // Centres the corner icon vertically in the bar and reuses the same value as the left and
        // right margins. Mode 0: (12 - 8) / 2 = 2; modes 1 and 2: (16 - 10) / 2 = 3.
        final int sideMargin = (barHeight - HudRenderer.cornerWidth[sizeClass]) / 2;
        final int barCenterY = screenHeight - barHeight / 2;
        // Anchor 6 is left edge, vertical centre. Every status-bar item is centred on barCenterY.
        graphics.drawRegion(HudRenderer.symbolImage, HudRenderer.cornerSrcX[sizeClass], HudRenderer.cornerSrcY[sizeClass], HudRenderer.cornerWidth[sizeClass], HudRenderer.cornerHeight[sizeClass], 0, sideMargin, barCenterY, 6);
        final int health = player.getLevel();
        // Right edge for three health digits after the icon and a 2-pixel gap. Mode 0: 2 + 8 + 2 +
        // 15 = 27.
        final int healthRight = sideMargin + HudRenderer.cornerWidth[sizeClass] + 2 + HudRenderer.digitWidth[sizeClass] * 3;
        int healthDivisor = 1;
        int healthDigits = 0;
        int healthQuotient;
        // digits are drawn right to left
        while ((healthQuotient = health / healthDivisor) != 0 || health == 0) {
            // Health 75: divisor 1 gives quotient 75, so digit 5 is drawn at healthRight. Divisor
            // 10 gives 7, drawn one slot (digitWidth + 1) to the left. Divisor 100 gives 0 and
            // ends the loop. A value of 0 draws a single 0 and then breaks.
            final int digit = healthQuotient % 10;
            graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitWidth[sizeClass] * digit, HudRenderer.digitSrcY[sizeClass], HudRenderer.digitWidth[sizeClass], HudRenderer.digitHeight[sizeClass], 0, healthRight - healthDigits * (HudRenderer.digitWidth[sizeClass] + 1), barCenterY, 10);
            if (health == 0) {
                break;
            }
            healthDivisor *= 10;
            ++healthDigits;
        }
        // The second counter starts at a fixed x per size class rather than after the health
        // digits.
        final int armorIconX = (sizeClass == 0) ? 29 : 40;
        graphics.drawRegion(HudRenderer.symbolImage, HudRenderer.clockSrcX[sizeClass], HudRenderer.clockSrcY[sizeClass], HudRenderer.clockWidth[sizeClass], HudRenderer.clockHeight[sizeClass], 0, armorIconX, barCenterY, 6);
        final int armor = player.getNode().boost;
        // Right edge for three digits after its icon, with a 1-pixel gap.
        final int armorRight = armorIconX + HudRenderer.clockWidth[sizeClass] + 1 + HudRenderer.digitWidth[sizeClass] * 3;
        int armorDivisor = 1;
        int armorDigits = 0;
        int armorQuotient;
        // Same right-to-left digit loop as health, applied to the node's boost value.
        while ((armorQuotient = armor / armorDivisor) != 0 || armor == 0) {
            final int digit = armorQuotient % 10;
            graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitWidth[sizeClass] * digit, HudRenderer.digitSrcY[sizeClass], HudRenderer.digitWidth[sizeClass], HudRenderer.digitHeight[sizeClass], 0, armorRight - armorDigits * (HudRenderer.digitWidth[sizeClass] + 1), barCenterY, 10);
            if (armor == 0) {
                break;
            }
            armorDivisor *= 10;
            ++armorDigits;
        }
        final LevelData weapon2 = player.getNode().getCurrentItem();
        // The weapon with score 30 shows no ammo counters.
        if (weapon2.score != 30) {
            final int ammoIconX = screenWidth - sideMargin;
            graphics.drawRegion(HudRenderer.symbolImage, HudRenderer.ammoIconSrcX[sizeClass], HudRenderer.ammoIconSrcY[sizeClass], HudRenderer.ammoIconWidth[sizeClass], HudRenderer.ammoIconHeight[sizeClass], 0, ammoIconX, barCenterY, 10);
            final int totalAmmo = player.getNode().getCount();
            final int clipSize = player.getNode().getCurrentItem().columns;
            int loadedAmmo;
            // Loaded ammo is normally what remains above whole clips. With clip 30 and total 45,
            // that gives 15 loaded and 30 in reserve. When the total divides exactly, is at least
            // maxValue and isLapFlash is off, a full clip is shown instead: total 90 gives 30
            // loaded and 60 in reserve, not 0 and 90.
            if ((loadedAmmo = totalAmmo % clipSize) == 0 && totalAmmo != 0 && totalAmmo >= player.getNode().getCurrentItem().maxValue && !CameraController.getInstance().isLapFlash()) {
                loadedAmmo = clipSize;
            }
            final int reserveAmmo = totalAmmo - loadedAmmo;
            // The reserve count ends 2 pixels left of the ammo icon, which is anchored by its
            // right edge.
            final int ammoRight = ammoIconX - HudRenderer.ammoIconWidth[sizeClass] - 2;
            int reserveDivisor = 1;
            int reserveDigits = 0;
            int reserveQuotient;
            while ((reserveQuotient = reserveAmmo / reserveDivisor) != 0 || reserveAmmo == 0) {
                final int digit = reserveQuotient % 10;
                graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitWidth[sizeClass] * digit, HudRenderer.digitSrcY[sizeClass], HudRenderer.digitWidth[sizeClass], HudRenderer.digitHeight[sizeClass], 0, ammoRight - reserveDigits * (HudRenderer.digitWidth[sizeClass] + 1), barCenterY, 10);
                if (reserveAmmo == 0) {
                    break;
                }
                reserveDivisor *= 10;
                ++reserveDigits;
            }
            // The label sits three digit slots plus one pixel left of ammoRight, between the
            // loaded and reserve numbers.
            graphics.drawRegion(HudRenderer.symbolImage, HudRenderer.ammoLabelSrcX[sizeClass], HudRenderer.ammoLabelSrcY[sizeClass], HudRenderer.ammoLabelWidth[sizeClass], HudRenderer.ammoLabelHeight[sizeClass], 0, ammoRight - 3 * (HudRenderer.digitWidth[sizeClass] + 1) - 1, barCenterY, 10);
            int loadedDivisor = 1;
            int loadedDigits = 0;
            int loadedQuotient;
            while ((loadedQuotient = loadedAmmo / loadedDivisor) != 0 || loadedAmmo == 0) {
                final int digit = loadedQuotient % 10;
                // Loaded digits are right-aligned just left of the label, with a 2-pixel gap.
                graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitWidth[sizeClass] * digit, HudRenderer.digitSrcY[sizeClass], HudRenderer.digitWidth[sizeClass], HudRenderer.digitHeight[sizeClass], 0, ammoRight - 3 * (HudRenderer.digitWidth[sizeClass] + 1) - 1 - HudRenderer.ammoLabelWidth[sizeClass] - 2 - loadedDigits * (HudRenderer.digitWidth[sizeClass] + 1), barCenterY, 10);
                if (loadedAmmo == 0) {
                    break;
                }
                loadedDivisor *= 10;
                ++loadedDigits;
            }
            // The reload prompt blinks only during state 2, while isLapFlash is on, and never for
            // the weapon with score 40.
            if (weapon2.score != 40 && round.getState() == 2 && CameraController.getInstance().isLapFlash()) {
                final long curTime3;
                // Blink cycle: the text shows for the first 500 ms after lastBlinkMillis. The
                // cycle restarts once 600 ms have passed, giving about 500 ms on and 100 ms off.
                if ((curTime3 = System.currentTimeMillis()) - this.lastBlinkMillis < 500L) {
                    MenuCanvas.drawText(HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][8].toLowerCase(), HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][8].length(), graphics, screenWidth, 3, screenHeight - barHeight - 22, -91904);
                }
                if (curTime3 - this.lastBlinkMillis >= 600L) {
                    this.lastBlinkMillis = curTime3;
                }
            }
        }
        // Any state not handled below shows the remaining count in the units slot, with zero
        // minutes and tens.
        int minutes = 0;
        int tensOfSeconds = 0;
        int unitsOfSeconds = round.getTimeoutTask().getRemaining();
        // During preparation only the units slot carries the countdown, and the preparing message
        // is shown.
        if (round.getState() == 1) {
            minutes = 0;
            tensOfSeconds = 0;
            unitsOfSeconds = round.getTimeoutTask().getRemaining();
            MenuCanvas.drawText(HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][0].toLowerCase(), HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][0].length(), graphics, screenWidth, 3, screenHeight / 4, -1);
        } else if (round.getState() == 2) {
            // Splits the remaining seconds for the clock: 125 gives minutes 2 and remainder 5, so
            // tens 0 and units 5, shown as 2:05.
            final int secondsLeft = round.getTimeoutTask().getRemaining();
            minutes = secondsLeft / 60;
            final int remainder = secondsLeft % 60;
            tensOfSeconds = remainder / 10;
            unitsOfSeconds = remainder % 10;
        } else if (round.getState() == 3) {
            final int result = round.getSignal();
            // Signal 0 means time ran out; handleEvent sets 1 or 2 when a team is wiped out.
            // Any value other than 0 or 1 shows message 3.
            int index;
            if (result == 0) {
                index = 1;
            } else if (result == 1) {
                index = 2;
            } else {
                index = 3;
            }
            MenuCanvas.drawText(HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][index].toLowerCase(), HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][index].length(), graphics, screenWidth, 3, screenHeight / 4, -1);
            minutes = 0;
            tensOfSeconds = 0;
            unitsOfSeconds = 0;
        } else if (round.getState() == 5) {
            minutes = 0;
            tensOfSeconds = 0;
            unitsOfSeconds = 0;
        }
        // The separator is centred on the screen middle. The minute digit is right-aligned 2
        // pixels to its left. The tens digit starts 2 pixels past the separator's width, and the
        // units digit starts one stride plus 2 pixels further.
        final int timerX = screenWidth / 2;
        graphics.drawRegion(HudRenderer.digitImage, HudRenderer.separatorSrcX[sizeClass], HudRenderer.separatorSrcY[sizeClass], HudRenderer.separatorWidth[sizeClass], HudRenderer.separatorHeight[sizeClass], 0, timerX, barCenterY, 6);
        graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitSrcXBase[sizeClass] + minutes * HudRenderer.digitStride[sizeClass], HudRenderer.digitSrcYBase[sizeClass], HudRenderer.digitStride[sizeClass], HudRenderer.digitSrcHeight[sizeClass], 0, timerX - 2, barCenterY, 10);
        int digit_char_id = timerX + HudRenderer.separatorWidth[sizeClass] + 2;
        graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitSrcXBase[sizeClass] + tensOfSeconds * HudRenderer.digitStride[sizeClass], HudRenderer.digitSrcYBase[sizeClass], HudRenderer.digitStride[sizeClass], HudRenderer.digitSrcHeight[sizeClass], 0, digit_char_id, barCenterY, 6);
        digit_char_id += HudRenderer.digitStride[sizeClass] + 2;
        graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitSrcXBase[sizeClass] + unitsOfSeconds * HudRenderer.digitStride[sizeClass], HudRenderer.digitSrcYBase[sizeClass], HudRenderer.digitStride[sizeClass], HudRenderer.digitSrcHeight[sizeClass], 0, digit_char_id, barCenterY, 6);
        // The money row sits near the top of the screen. Its centre is sideMargin plus half the
        // money icon's height: 2 + 3 = 5 in mode 0.
        final int hud_top_y = sideMargin + HudRenderer.moneyIconHeight[sizeClass] / 2;
        // The icon is placed to the left of five digit slots, so money up to five digits ends
        // flush with the right margin.
        graphics.drawRegion(HudRenderer.symbolImage, HudRenderer.moneyIconSrcX[sizeClass], HudRenderer.moneyIconSrcY[sizeClass], HudRenderer.moneyIconWidth[sizeClass], HudRenderer.moneyIconHeight[sizeClass], 0, screenWidth - sideMargin - 5 * (HudRenderer.digitWidth[sizeClass] + 1) - 2, hud_top_y, 10);
        final int money = ((Enemy) player).getScore();
        int moneyDivisor = 1;
        int moneyDigits = 0;
        int moneyQuotient;
        // The money digits are right-aligned at screenWidth - sideMargin, drawn with the same loop
        // as the status bar.
        while ((moneyQuotient = money / moneyDivisor) != 0 || money == 0) {
            final int digit = moneyQuotient % 10;
            graphics.drawRegion(HudRenderer.digitImage, HudRenderer.digitWidth[sizeClass] * digit, HudRenderer.digitSrcY[sizeClass], HudRenderer.digitWidth[sizeClass], HudRenderer.digitHeight[sizeClass], 0, screenWidth - sideMargin - moneyDigits * (HudRenderer.digitWidth[sizeClass] + 1), hud_top_y, 10);
            if (money == 0) {
                break;
            }
            moneyDivisor *= 10;
            ++moneyDigits;
        }
        if (round.getState() == 3) {
            final int teamOneWins = round.getSuccessCount();
            final int teamZeroWins = round.getFailCount();
            MenuCanvas.drawText(HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][0], HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][0].length(), graphics, screenWidth, sideMargin, hud_top_y, -91904);
            // Both score numbers start at sideMargin + len(name 0) * 6 + 15. With "ct-force" (8
            // letters) that is sideMargin + 63.
            MenuCanvas.drawText(new StringBuffer(String.valueOf(teamOneWins)).toString(), new StringBuffer(String.valueOf(teamOneWins)).toString().length(), graphics, screenWidth, sideMargin + HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][0].length() * 6 + 15, hud_top_y, -1);
            // The second name is shifted right by 7 pixels per letter it is shorter than the
            // first. "ct-force" against "terror" gives (8 - 6) * 7 = 14.
            MenuCanvas.drawText(HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][1], HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][1].length(), graphics, screenWidth, sideMargin + (HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][0].length() - HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][1].length()) * 7, hud_top_y + 10, -91904);
            MenuCanvas.drawText(new StringBuffer(String.valueOf(teamZeroWins)).toString(), new StringBuffer(String.valueOf(teamZeroWins)).toString().length(), graphics, screenWidth, sideMargin + HudRenderer.teamNames[MenuCanvas.getInstance().getDefaultIndex()][0].length() * 6 + 15, hud_top_y + 10, -1);
        }
        // The buy prompt blinks during preparation and shares lastBlinkMillis with the reload
        // prompt, so both follow the same cycle.
        if (round.getState() == 1) {
            final long curTime2;
            if ((curTime2 = System.currentTimeMillis()) - this.lastBlinkMillis < 500L) {
                MenuCanvas.drawText(HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][7].toLowerCase(), HudRenderer.messages[MenuCanvas.getInstance().getDefaultIndex()][7].length(), graphics, screenWidth, 3, screenHeight - barHeight - 22, -91904);
            }
            if (curTime2 - this.lastBlinkMillis >= 600L) {
                this.lastBlinkMillis = curTime2;
            }
        }
        // Once the player is dead or has no level left, rowPixels is refilled with another ARGB
        // value and blended over every screen row.
        if (((Enemy) player).isDead() || player.getLevel() <= 0) {
            for (int i = 0; i < rowPixels.length; ++i) {
                rowPixels[i] = 872349696;
            }
            for (int j = 0; j < screenHeight; ++j) {
                graphics.drawRGB(rowPixels, 0, screenWidth, 0, j, screenWidth, 1, true);
            }
        }
    }

    /**
     * Restarts the 30-frame display. id must be a valid column of messages (0 to 8), because
     * render indexes the table with it directly.
     */
    public final void showMessage(final int id, final String text) {
        this.messageTicks = 0;
        this.messageIndex = id;
    }

    /**
     * No flash plays for the weapon with score 11 while zoomed. A flash already playing is left to
     * finish rather than restarted.
     */
    public final void startMuzzleFlash() {
        final Selectable player = (Selectable) ActorRegistry.getInstance().getPlayer();
        if (player.getNode().getCurrentItem().score == 11 && GameScreen.getInstance().getZoom() != 1) {
            return;
        }
        if (this.muzzleFrame == -1) {
            this.muzzleFrame = 0;
        }
    }

    /**
     * Arms the hand animation only when idle, so repeated calls during playback do not rewind it.
     */
    public final void startHandFlash() {
        if (this.handFrame == -1) {
            this.handFrame = 0;
        }
    }

    /**
     * Picks the scope image by mode (s, m or b) and the hand sheet by team side. Modes 1 and 2
     * share the large hand sheet.
     */
    public static void loadImages() {
        WeaponCatalog.getInstance();
        try {
            if (WeaponCatalog.getInstance().getMode() == 2) {
                HudRenderer.scopeImage = Image.createImage("/res/image2d/scope_b.png");
            } else if (WeaponCatalog.getInstance().getMode() == 1) {
                HudRenderer.scopeImage = Image.createImage("/res/image2d/scope_m.png");
            } else if (WeaponCatalog.getInstance().getMode() == 0) {
                HudRenderer.scopeImage = Image.createImage("/res/image2d/scope_s.png");
            }
            // The muzzle-flash frames are the arrays already held in EffectFactory's static
            // fields, not newly loaded images.
            HudRenderer.muzzleFramesSmall = EffectFactory.icons;
            HudRenderer.muzzleFramesLarge = EffectFactory.hudIcons;
            if (MenuCanvas.getInstance().getTeamSide() == 0) {
                if (WeaponCatalog.getInstance().getMode() == 2) {
                    HudRenderer.handImage = Image.createImage("/res/image2d/weapon_handin_b.png");
                } else if (WeaponCatalog.getInstance().getMode() == 1) {
                    HudRenderer.handImage = Image.createImage("/res/image2d/weapon_handin_b.png");
                } else if (WeaponCatalog.getInstance().getMode() == 0) {
                    HudRenderer.handImage = Image.createImage("/res/image2d/weapon_handin_s.png");
                }
            } else if (WeaponCatalog.getInstance().getMode() == 2) {
                HudRenderer.handImage = Image.createImage("/res/image2d/weapon_handin_t_b.png");
            } else if (WeaponCatalog.getInstance().getMode() == 1) {
                HudRenderer.handImage = Image.createImage("/res/image2d/weapon_handin_t_b.png");
            } else if (WeaponCatalog.getInstance().getMode() == 0) {
                HudRenderer.handImage = Image.createImage("/res/image2d/weapon_handin_t_s.png");
            }
            HudRenderer.symbolImage = Image.createImage("/res/image2d/screen_symbol.png");
            HudRenderer.digitImage = Image.createImage("/res/image2d/screen_num.png");
        } catch (Exception e) {
            System.out.println("Failed to load 2D images");
        }
    }

    /**
     * After this call render cannot draw until loadImages runs again.
     */
    public static void releaseImages() {
        HudRenderer.scopeImage = null;
        HudRenderer.muzzleFramesSmall = null;
        HudRenderer.muzzleFramesLarge = null;
        HudRenderer.handImage = null;
        HudRenderer.symbolImage = null;
        HudRenderer.digitImage = null;
    }
}
