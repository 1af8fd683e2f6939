/*
 * Runs an in-game overlay menu through one shared instance. The integer screen picks the page: a
 * pause menu, a list of the current level's stage names, settings, help tabs with two scrollable
 * text pages, or an end-of-level result page. render draws that page into the canvas buffer on top
 * of a freshly rendered game frame and then flushes it. handleKeyPress and handlePointerPress
 * update selection, scroll and settings fields, then either call render again or move to another
 * page through changeScreen. Drawing records hit geometry in itemY and scrollBounds and refreshes
 * scrollable and hasOverflow, so each handler depends on a prior render of the same page. show
 * only activates a page chosen beforehand, and while the menu is inactive, render and both input
 * handlers return at once.
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.GameCanvasView;
import com.zendeza.engine.ScreenConfig;
import com.zendeza.engine.resource.MusicPlayer;
import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.text.GameText;
import com.zendeza.engine.font.BitmapFont;

import javax.microedition.lcdui.Graphics;

/**
 * One instance serves every page, and the fields below carry selection and scroll state across
 * page changes and across show and hide.
 */
public final class MenuScreen
{
    /**
     * Created by getInstance on its first call. The constructor is public, so an instance built
     * with it directly would keep its own separate state.
     */
    private static MenuScreen instance;
    /**
     * Page id read by render and both handlers: 0 pause menu, 1 stage names, 2 settings, 3 help
     * tabs, 31 intro text, 32 controls help, 12 result. hide sets it to -1, which show refuses.
     * The constructor leaves it at the int default of 0, so a first show opens the pause menu.
     */
    private int screen;
    /**
     * Gates render and both input handlers. It is cleared by hide and by the pause menu's resume
     * and quit entries, and set by show.
     */
    private boolean active;
    /**
     * Highlighted pause menu entry, an index into GameText.pauseMenuItems that wraps at both ends.
     */
    private int selected;
    /**
     * Highlighted help tab, an index into GameText.helpTabs. It is reset to 0 when a help text
     * page returns to the tabs.
     */
    private int selectedOption;
    /**
     * Highlighted settings row, from 0 to optionLabels.length - 2, so it only ranges over the rows
     * that are drawn. Row 1 is the volume bar, and the others are toggles.
     */
    private int subSelected;
    /**
     * Highlighted entry of the game-over options on the result page. Each confirm resets it to 0
     * before changing state, so the next result page starts on the first entry.
     */
    private int selectedItem;
    /**
     * ARGB value painted over the whole view by fillBackground at the end of each render. It is 0
     * except during the first half of changeScreen.
     */
    private int bgColor;
    /**
     * Scroll position whose units depend on the page. drawList moves content by whole lines per
     * unit, while the final-level ending text moves by tenths of a line per unit.
     */
    public int scrollOffset;
    /**
     * Set by drawList when content starts above the area top, meaning earlier lines are hidden.
     * The handlers only raise scrollOffset while it is set.
     */
    private boolean scrollable;
    /**
     * Set by drawList, or by the ending text on the result page, when text runs past the bottom
     * edge. It allows scrolling down, and on the ending page it blocks confirm.
     */
    public boolean hasOverflow;
    /**
     * Top y of each drawn item, written by drawOptions and by the settings page and read by the
     * pointer hit tests. Its eight slots cap any drawn list at eight entries.
     */
    private int[] itemY;
    /**
     * On list pages, two tap rectangles stored as x, y, width, height in [0..3] and [4..7]. The
     * settings page reuses only [0] and [1] for its value selector x positions.
     */
    private int[] scrollBounds;
    /**
     * Heading text for the result page's stats and game-over layouts. render replaces null with an
     * empty string before calling length().
     */
    private String message;

    /**
     * Sets the starting state. The two arrays are sized to the largest lists the pages draw: eight
     * item rows, and two rectangles of four values each.
     */
    public MenuScreen()
    {
        active = false;
        selected = 0;
        selectedOption = 0;
        subSelected = 0;
        selectedItem = 0;
        bgColor = 0;
        scrollOffset = 0;
        scrollable = false;
        hasOverflow = false;
        itemY = new int[8];
        scrollBounds = new int[8];
        message = null;
    }

    /**
     * Lazily creates the instance on the first call and returns that same instance on every later
     * call.
     */
    public static MenuScreen getInstance()
    {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    /**
     * Switches pages directly, without changeScreen's darkened frame, without resetting any
     * selection, and without activating or redrawing.
     */
    public final void setScreen(int newScreen)
    {
        screen = newScreen;
    }

    /**
     * Clears pause and result selections, the overlay colour, scroll state and the message.
     * subSelected, selectedOption, screen and active are kept, so the current page and its
     * settings or help cursor survive a reset.
     */
    public final void reset()
    {
        selected = 0;
        selectedItem = 0;
        bgColor = 0;
        scrollOffset = 0;
        scrollable = false;
        hasOverflow = false;
        message = null;
    }

    /**
     * Draws the current page if active, then flushes the canvas. Pages the switch does not list
     * draw nothing, but they still reach flushGraphics.
     */
    public final void render()
    {
        // Returns before any drawing or flushGraphics, so an inactive menu neither paints nor
        // flushes.
        if (!active) {
            return;
        }

        GameCanvasView gameCanvas = GameCanvasView.getInstance();
        switch (screen)
        {
        case 0: // '\0'
            // Each page follows the same order. It takes the canvas buffer, has renderFrame paint
            // the game underneath, draws the menu on top, and calls fillBackground last so the
            // overlay colour covers everything drawn in this pass.
            Graphics graphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            // Soft key arguments index GameText.buttonLabels, and -1 leaves that side empty.
            // Pointer case 0 passes the same 4 and 0 to hitSoftKey, so the tap areas match the
            // drawn labels.
            drawSoftKeys(graphics, 4, 0);
            drawOptions(graphics, null, GameText.pauseMenuItems, selected);
            fillBackground(graphics);
            break;

        case 1: // '\001'
            Graphics stagesGraphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(stagesGraphics, -1, 0);
            // The list area covers the middle half of the view's height. For example, with offsetY
            // 0 and a clamped height of 320, top is 80 and bottom is 240.
            int stagesTop = (ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 4));
            int stagesBottom = (ScreenConfig.getInstance().getOffsetY() + ((ScreenConfig.getInstance().getClampedHeight() / 4) * 3));
            // The left edge sits twice the title-image margin in from the view's left, while the
            // right edge sits one margin in. With a width of 240 and a title image 200 wide, the
            // margin is 20, so the list spans offsetX + 40 to offsetX + 220.
            int stagesLeft = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2 << 1));
            int stagesRight = ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            // scrollOffset is passed in through the field, and drawList rewrites scrollable,
            // hasOverflow and scrollBounds for the handlers of page 1.
            drawList(stagesGraphics, Level.getCurrent().stageNames, stagesTop, stagesBottom, stagesLeft, stagesRight, false);
            // The title starts at the list's left edge, one and a half font-0 lines above the
            // list. With a 16-pixel line, that is 24 pixels above top.
            BitmapFont.drawWrappedText(GameText.screenTitles[10], GameText.screenTitles[10].length(), stagesGraphics, ScreenConfig.getInstance().getClampedWidth(), stagesLeft, (stagesTop - ((BitmapFont.lineHeight(0, stagesGraphics) / 2) * 3)), 0, 1000, 0, 0xffe99a00, 0, 1);
            fillBackground(stagesGraphics);
            break;

        case 31: // '\037'
            Graphics introGraphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(introGraphics, -1, 0);
            int introTop = (ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 4));
            int introBottom = (ScreenConfig.getInstance().getOffsetY() + ((ScreenConfig.getInstance().getClampedHeight() / 4) * 3));
            int introLeft = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2 << 1));
            int introRight = ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            // The same layout as the stage page, filled with GameText.introText.
            drawList(introGraphics, GameText.introText, introTop, introBottom, introLeft, introRight, false);
            BitmapFont.drawWrappedText(GameText.screenTitles[5], GameText.screenTitles[5].length(), introGraphics, ScreenConfig.getInstance().getClampedWidth(), introLeft, (introTop - ((BitmapFont.lineHeight(0, introGraphics) / 2) * 3)), 0, 1000, 0, 0xffe99a00, 0, 1);
            fillBackground(introGraphics);
            break;

        case 32: // ' '
            Graphics controlsGraphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(controlsGraphics, -1, 0);
            int controlsTop = (ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 4));
            int controlsBottom = (ScreenConfig.getInstance().getOffsetY() + ((ScreenConfig.getInstance().getClampedHeight() / 4) * 3));
            int controlsLeft = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2 << 1));
            int controlsRight = ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            // Touch devices get the pointer help lines and others get the key help lines. The
            // alternate flag colours every odd line differently.
            drawList(controlsGraphics, gameCanvas.hasPointerEvents() ? GameText.touchControlsHelp : GameText.keyControlsHelp, controlsTop, controlsBottom, controlsLeft, controlsRight, true);
            BitmapFont.drawWrappedText(GameText.screenTitles[7], GameText.screenTitles[7].length(), controlsGraphics, ScreenConfig.getInstance().getClampedWidth(), controlsLeft, (controlsTop - ((BitmapFont.lineHeight(0, controlsGraphics) / 2) * 3)), 0, 1000, 0, 0xffe99a00, 0, 1);
            fillBackground(controlsGraphics);
            break;

        case 2: // '\002'
            Graphics settingsGraphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(settingsGraphics, 4, 0);
            // The sound and music values use optionValues entries 0 and 1, while vibration uses
            // entries 5 and 6.
            String soundValue = MenuCanvas.getInstance().soundOn ? GameText.optionValues[0] : GameText.optionValues[1];
            String musicValue = MenuCanvas.getInstance().musicOn ? GameText.optionValues[0] : GameText.optionValues[1];
            String vibrationValue = MenuCanvas.getInstance().vibrationOn ? GameText.optionValues[5] : GameText.optionValues[6];
            // Rows use font 1, while titles and the panel inset use font 0.
            int rowHeight = BitmapFont.lineHeight(1, settingsGraphics);
            int rowGap = rowHeight / 3 * 4;
            // Centers the drawn rows (all but the last settingsItems entry) vertically in the
            // view. With a 15-pixel line, rowGap = 20. Four rows then take 4 * 15 + 3 * 20 = 120
            // pixels, so in a 320-pixel view firstRowY = 100.
            int firstRowY = ((ScreenConfig.getInstance().getViewY() - ((GameText.optionLabels.length - 1) * rowHeight)) - (((GameText.optionLabels.length - 1) - 1) * rowGap)) / 2;
            // The title is drawn across the full view width starting at x 0, one and a half font-0
            // lines above the first row.
            BitmapFont.drawWrappedText(GameText.screenTitles[1], GameText.screenTitles[1].length(), settingsGraphics, ScreenConfig.getInstance().getViewX(), 0, (firstRowY - ((BitmapFont.lineHeight(0, settingsGraphics) / 2) * 3)), -20, 1000, 0, 0xffe99a00, 0, 2);
            // The panel starts one title-image margin in from the view's left. With a width of 240
            // and a title image 200 wide, panelX is offsetX + 20.
            int panelX = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            // The panel starts half a font-0 line above the first row. Its height is viewY minus
            // twice panelY, which places it symmetrically in the view. For example, panelY 92 in a
            // 320-pixel view gives a height of 136.
            int panelY = (firstRowY - (BitmapFont.lineHeight(0, settingsGraphics) / 2));
            int panelHeight = ScreenConfig.getInstance().getViewY() - (panelY << 1);
            // This works out to the button image width, so the panel starts at panelX and is as wide
            // as that image.
            int panelWidth = ScreenConfig.getInstance().getClampedWidth() - (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth());
            // Fills the panel, then outlines it in a second colour, so the outline is drawn over
            // the fill's edge.
            settingsGraphics.setColor(0x101010);
            settingsGraphics.fillRect(panelX, panelY, panelWidth, panelHeight);
            settingsGraphics.setColor(0xf0f0f);
            settingsGraphics.drawRect(panelX, panelY, panelWidth, panelHeight);
            // Walks every optionLabels entry except the last one, which is never drawn. Row y
            // steps by rowHeight + rowGap, so with 15 and 20 the rows start at firstRowY, +35, +70
            // and +105.
            for(int row = 0; row < GameText.optionLabels.length - 1; row++)
            {
                int rowY = firstRowY + row * (rowHeight + rowGap);
                // Stores the row top so pointer case 2 can hit-test the same rows on the next tap.
                itemY[row] = rowY;
                BitmapFont.lineHeight(0, settingsGraphics);
                String label = GameText.optionLabels[row];
                int textColor = 0xffffd0d0;
                // The highlight band is five thirds of a row tall and centred on the row. With a
                // 15-pixel row it is 25 pixels tall and starts 5 pixels above rowY.
                int bandHeight = rowHeight * 5 / 3;
                if(row == subSelected)
                {
                    textColor = 0xffe99a00;
                    // Paints the band one pixel row at a time. Each row draws an itemBgImage strip
                    // a sixth of the view wide twice: unflipped with a TOP|RIGHT anchor, and
                    // mirrored (transform 2) with a TOP|LEFT anchor. The two copies meet at
                    // offsetX + clampedWidth / 4, so with a width of 240 the band spans offsetX +
                    // 20 to offsetX + 100.
                    for(int i = 0; i < bandHeight; i++)
                    {
                        settingsGraphics.drawRegion(MenuCanvas.itemBgImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemBgImage.getHeight(), 0, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), rowY - (bandHeight - rowHeight) / 2 + i, 24);
                        settingsGraphics.drawRegion(MenuCanvas.itemBgImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemBgImage.getHeight(), 2, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), rowY - (bandHeight - rowHeight) / 2 + i, 20);
                    }

                    // Draws a two-pixel line along the top of the band, mirrored about the same x
                    // as the fill.
                    for(int i = 0; i < 2; i++)
                    {
                        settingsGraphics.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 0, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), rowY - (bandHeight - rowHeight) / 2 + i, 24);
                        settingsGraphics.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 2, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), rowY - (bandHeight - rowHeight) / 2 + i, 20);
                    }

                    // Draws a two-pixel line along the bottom of the band, counting upward from
                    // its last row. With rowY 100, a 15-pixel row and a 25-pixel band, it covers y
                    // 119 and 118, and the band runs from 95 to 119.
                    for(int i = 0; i < 2; i++)
                    {
                        settingsGraphics.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 0, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), (rowY + rowHeight + (bandHeight - rowHeight) / 2 - 1) - i, 24);
                        settingsGraphics.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 2, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), (rowY + rowHeight + (bandHeight - rowHeight) / 2 - 1) - i, 20);
                    }

                }
                // Labels fill the left two fifths of the view starting at offsetX, in the
                // highlight colour when the row is selected.
                BitmapFont.drawWrappedText(label, label.length(), settingsGraphics, ScreenConfig.getInstance().getClampedWidth() / 5 << 1, ScreenConfig.getInstance().getOffsetX(), rowY, 0, 1000, 0, textColor, 1, 3);
                // This is the band's vertical middle, which every value image uses as its VCENTER
                // anchor. With rowY 100, a 15-pixel row and a 25-pixel band, centerY is 100 - 5 +
                // 12 = 107.
                int centerY = rowY - (bandHeight - rowHeight) / 2 + bandHeight / 2;
                // Value controls start half a row to the right of the label column. With a width
                // of 240 and a 15-pixel row, valueX is offsetX + 96 + 7.
                int valueX = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() / 5 << 1) + rowHeight / 2;
                int rightArrowX = 0;
                // Row 1 is drawn as a volume bar with a marker. Every other row is drawn as a
                // selector with a left arrow, a value box and a mirrored right arrow.
                if(row != 1)
                {
                    // Anchor 6 is LEFT|VCENTER, so each image is placed by its left edge at the
                    // band's middle.
                    settingsGraphics.drawImage(MenuCanvas.arrowImage, valueX, centerY, 6);
                    // The value box starts one pixel past the left arrow.
                    int valueTextX = valueX + MenuCanvas.arrowImage.getWidth() + 1;
                    settingsGraphics.drawImage(MenuCanvas.optBgImage, valueTextX, centerY, 6);
                    // Only rows 0, 2 and 3 get a value string, and value.length() needs one. So
                    // settingsItems can hold at most five entries: four drawn rows plus the last
                    // entry, which is never drawn.
                    String value = null;
                    if(row == 0)
                        value = soundValue;
                    else
                    if(row == 2)
                        value = musicValue;
                    else
                    if(row == 3)
                        value = vibrationValue;
                    BitmapFont.drawWrappedText(value, value.length(), settingsGraphics, MenuCanvas.optBgImage.getWidth(), valueTextX, rowY, 0, 1000, 0, 0xffffd0d0, 1, 2);
                    // The right arrow starts one pixel past the value box and is the same arrow
                    // image mirrored with transform 2.
                    rightArrowX = valueTextX + MenuCanvas.optBgImage.getWidth() + 1;
                    settingsGraphics.drawRegion(MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 2, rightArrowX, centerY, 6);
                } else
                {
                    settingsGraphics.drawImage(MenuCanvas.optBarImage, valueX, centerY, 6);
                    // The marker's left edge moves across the bar minus the marker's own width, in
                    // proportion to the volume out of 100. With a bar 100 wide, a marker 10 wide
                    // and volume 50, markX is valueX + 45.
                    int markX = valueX + ((MenuCanvas.optBarImage.getWidth() - MenuCanvas.optMarkImage.getWidth()) * MusicPlayer.getInstance().getVolume()) / 100;
                    settingsGraphics.drawImage(MenuCanvas.optMarkImage, markX, centerY, 6);
                }
                // Both values are rewritten on every row, so after the loop they hold the last
                // drawn row's positions. valueX is the same for every row, and [1] becomes the
                // right arrow's x minus one arrow width, which pointer case 2 uses as the right
                // tap area's left edge.
                scrollBounds[0] = valueX;
                scrollBounds[1] = rightArrowX - MenuCanvas.arrowImage.getWidth();
                if(row != 1)
                    MenuCanvas.arrowImage.getWidth();
                else
                    MenuCanvas.optBarImage.getWidth();
                MenuCanvas.arrowImage.getHeight();
                MenuCanvas.arrowImage.getWidth();
                MenuCanvas.arrowImage.getHeight();
            }

            // The settings page draws no scrolling list, so scrollBounds[2..7] keep whatever a
            // list page last stored.
            fillBackground(settingsGraphics);
            break;

        case 3: // '\003'
            Graphics helpGraphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(helpGraphics, 4, 0);
            // The help tabs reuse the pause menu layout, with selectedOption as the highlight.
            drawOptions(helpGraphics, null, GameText.helpTabs, selectedOption);
            fillBackground(helpGraphics);
            break;

        case 12: // '\f'
            Graphics resultGraphics = gameCanvas.getBuffer();
            GameCanvasView gamecanvas = gameCanvas;
            // A result of 1 shows either the ending text on the final level or a stats page on
            // earlier levels. A result of 2 shows the game-over options, and any other result only
            // gets the overlay and flush.
            if(GameStateManager.getInstance().getResult() == 1)
            {
                // The final level is detected by index: the last position in Level.getLevels().
                if(Level.getCurrentIndex() == Level.getLevels().size() - 1)
                {
                    Graphics bgGraphics = resultGraphics;
                    // If bgImage is still null, the menu images are loaded first.
                    if(MenuCanvas.bgImage == null)
                        MenuCanvas.loadImages();
                    // Anchor 3 is HCENTER|VCENTER, so the background image is centred in the view.
                    // This branch skips renderFrame, so the image covers the game frame instead of
                    // sitting over it.
                    bgGraphics.drawImage(MenuCanvas.bgImage, ScreenConfig.getInstance().getViewX() / 2, ScreenConfig.getInstance().getViewY() / 2, 3);
                    String endingLines[] = GameText.endingMessages;
                    Graphics endingGraphics = resultGraphics;
                    int lineHeight = BitmapFont.lineHeight(1, endingGraphics);
                    // The text area starts a quarter of the way down and runs half the height
                    // minus one line. With offsetY 0, a height of 320 and a 16-pixel line, top is
                    // 80 and bottom is 224, and text starts two lines in from the left.
                    int top = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() / 4;
                    int bottom = top + ScreenConfig.getInstance().getClampedHeight() / 2 - lineHeight;
                    int textX = ScreenConfig.getInstance().getOffsetX() + (lineHeight << 1);
                    // The ending text shifts by tenths of a line. For example, scrollOffset -25
                    // with a 16-pixel line gives -400 / 10 = -40, so the text starts 40 pixels
                    // above top.
                    int textY = top + (scrollOffset * lineHeight) / 10;
                    for(int i = 0; i < endingLines.length; i++)
                    {
                        String line = endingLines[i];
                        // Each line wraps in the view width minus four line heights and is passed
                        // top and bottom as bounds. The first value returned is the y where the
                        // next message continues.
                        int result[] = BitmapFont.drawWrappedText(line.toLowerCase(), line.length(), endingGraphics, ScreenConfig.getInstance().getClampedWidth() - (lineHeight << 2), textX, textY, top, bottom, 0, 0xffffd0d0, 1, 2);
                        textY = result[0];
                    }

                    // hasOverflow stays true while ending text runs past bottom. The OK label is
                    // hidden until then, and confirming on this screen is ignored until then.
                    if(textY > bottom)
                        hasOverflow = true;
                    else
                        hasOverflow = false;
                    int inset = BitmapFont.lineHeight(1, endingGraphics) / 5;
                    if(!hasOverflow)
                    {
                        // The OK label is right-aligned one inset in from the view's right edge
                        // and one font-1 line above the bottom. It appears only after all the
                        // ending text has scrolled into the area.
                        String okLabel = GameText.buttonLabels[0];
                        int okWidth = BitmapFont.measureWidth(endingGraphics, okLabel, 1);
                        BitmapFont.drawWrappedText(okLabel, okLabel.length(), endingGraphics, ScreenConfig.getInstance().getClampedWidth(), ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - okWidth) - inset, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, endingGraphics), 0, 1000, 0, 0xffe99a00, 1, 1);
                        ScreenConfig.getInstance().getClampedWidth();
                        ScreenConfig.getInstance().getOffsetX();
                        ScreenConfig.getInstance();
                        BitmapFont.lineHeight(1, endingGraphics);
                        BitmapFont.measureWidth(endingGraphics, okLabel, 1);
                        ScreenConfig.getInstance();
                        BitmapFont.lineHeight(1, endingGraphics);
                    }
                } else
                {
                    // Only the stats page redraws the game frame, while the ending page paints its
                    // background image instead.
                    gameCanvas.renderFrame();
                    // No left label is shown here, and buttonLabels[5] appears on the right.
                    // Pointer case 12 tests the same pair on this page.
                    drawSoftKeys(resultGraphics, -1, 5);
                    String labels[] = GameText.statLabels;
                    int lineHeight = BitmapFont.lineHeight(1, resultGraphics);
                    // Stat rows are spaced two line heights apart and centred on the canvas
                    // height. With a height of 320, four labels and a 16-pixel line, statsTop =
                    // (320 - 64 - 48) / 2 = 104, so rows start at 104, 136, 168 and 200.
                    int statsTop = (gamecanvas.getHeight() - labels.length * lineHeight - (labels.length - 1) * lineHeight) / 2;
                    // Stored back into the field, so later renders also see the empty string.
                    if(message == null)
                        message = "";
                    // The heading is drawn two font-0 lines above the first stat row, across the
                    // full view width.
                    BitmapFont.drawWrappedText(message, message.length(), resultGraphics, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), statsTop - (BitmapFont.lineHeight(0, resultGraphics) << 1), 0, 1000, 0, 0xffffd0d0, 0, 2);
                    for(int stat = 0; stat < labels.length; stat++)
                    {
                        int statY = statsTop + stat * (lineHeight + lineHeight);
                        // Labels start two line heights in from the view's left, in the highlight
                        // colour.
                        BitmapFont.drawWrappedText(labels[stat].toLowerCase(), labels[stat].length(), resultGraphics, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX() + (lineHeight << 1), statY, 0, 1000, 0, 0xffe99a00, 1, 1);
                        Level.getCurrent();
                        // Each row builds its value text fresh. Indices 0 to 3 have a value, and
                        // any later label gets an empty string.
                        StringBuffer valueBuffer = new StringBuffer();
                        if(stat == 0)
                        {
                            valueBuffer.append(Progress.getInstance().getScore());
                        } else
                        {
                            int roleCount;
                            if(stat == 1)
                            {
                                // Counts every role whose getRoleType() is 2 or less, first in the
                                // level's own sprites and then in each stage's sprites. A null
                                // sprite array adds nothing.
                                int count = 0;
                                Level level;
                                if((level = Level.getCurrent()).sprites != null)
                                {
                                    for(int i = 0; i < level.sprites.length; i++)
                                        if(level.sprites[i].getRoleType() <= 2)
                                            count++;

                                }
                                // stages is read without a null check, so every level shown here
                                // needs a non-null stages array. A single stage's sprite array may
                                // be null.
                                LevelStage stages[] = Level.getCurrent().stages;
                                for(int i = 0; i < stages.length; i++)
                                {
                                    Role[] roles;
                                    if((roles = stages[i].stageSprites) != null)
                                    {
                                        for(int j = 0; j < roles.length; j++)
                                            if(roles[j].getRoleType() <= 2)
                                                count++;

                                    }
                                }

                                roleCount = count;
                                valueBuffer.append(roleCount);
                            } else
                            if(stat == 2)
                            {
                                // Shows the Progress lives value followed by a percent sign.
                                valueBuffer.append(Progress.getInstance().getLives());
                                valueBuffer.append("%");
                            } else
                            if(stat == 3)
                            {
                                // Counts roles of type 3 or 4 across the level and all its stages,
                                // and counts as alive those with getHp() above 0. Two of five
                                // alive reads "2/5".
                                int aliveCount = 0;
                                int totalCount = 0;
                                Level level;
                                if((level = Level.getCurrent()).sprites != null)
                                {
                                    for(int i = 0; i < level.sprites.length; i++)
                                        if(level.sprites[i].getRoleType() == 3 || level.sprites[i].getRoleType() == 4)
                                        {
                                            totalCount++;
                                            if(level.sprites[i].getHp() > 0)
                                                aliveCount++;
                                        }

                                }
                                LevelStage stages[] = Level.getCurrent().stages;
                                for(int i = 0; i < stages.length; i++)
                                {
                                    Role[] roles;
                                    if((roles = stages[i].stageSprites) != null)
                                    {
                                        for(int j = 0; j < roles.length; j++)
                                            if(roles[j].getRoleType() == 3 || roles[j].getRoleType() == 4)
                                            {
                                                totalCount++;
                                                if(roles[j].getHp() > 0)
                                                    aliveCount++;
                                            }

                                    }
                                }

                                valueBuffer.append(aliveCount);
                                valueBuffer.append("/");
                                valueBuffer.append(totalCount);
                            }
                        }
                        String valueText;
                        // Values share the label's starting x but wrap in a width four line
                        // heights narrower than the view, using a different alignment argument
                        // from the labels.
                        BitmapFont.drawWrappedText((valueText = valueBuffer.toString()).toLowerCase(), valueText.length(), resultGraphics, ScreenConfig.getInstance().getClampedWidth() - (lineHeight << 2), ScreenConfig.getInstance().getOffsetX() + (lineHeight << 1), statY, 0, 1000, 0, 0xffffd0d0, 1, 3);
                    }

                }
            } else
            if(GameStateManager.getInstance().getResult() == 2)
            {
                // Shows the game-over options with the message above them. This shares drawOptions
                // with the pause menu, so itemY is filled for pointer case 12.
                gameCanvas.renderFrame();
                drawSoftKeys(resultGraphics, -1, 0);
                String options[] = GameText.gameOverOptions;
                if(message == null)
                    message = "";
                drawOptions(resultGraphics, message, options, selectedItem);
            }
            // Runs for every result branch, including result codes that drew nothing else.
            fillBackground(resultGraphics);
            break;
        }
        // Flushes after every active page, including page ids the switch does not draw.
        gameCanvas.flushGraphics();
    }

    /**
     * Routes one key press to the current page. Keys 50, 56, 52 and 54 are the number keys 2, 8, 4
     * and 6, and they act like the Canvas game actions UP (1), DOWN (6), LEFT (2) and RIGHT (5).
     * FIRE (8) or the code held in ScreenConfig.currentInput confirms, while
     * ScreenConfig.lastInput backs out on the pages that test it.
     */
    public final void handleKeyPress(int keyCode, GameCanvasView gameCanvas)
    {
        if(!active)
            return;
        switch(screen)
        {
        default:
            break;

        case 0: // '\0'
            // Backing out of the pause menu only clears active and leaves the page set to 0, so a
            // later show reopens it.
            if(keyCode == ScreenConfig.lastInput)
            {
                active = false;
            } else
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                switch(selected)
                {
                // Entry 0 closes the menu without a state change, just like backing out.
                case 0: // '\0'
                    active = false;
                    break;

                // Opens the stage names with the list scrolled to its start.
                case 1: // '\001'
                    scrollOffset = 0;
                    changeScreen(1);
                    break;

                // Takes two copies of the current volume. originalVolume is what cancel restores,
                // and volume is the working value that left, right and bar taps change.
                case 2: // '\002'
                    MenuCanvas.getInstance().originalVolume = MusicPlayer.getInstance().getVolume();
                    MenuCanvas.getInstance().volume = MusicPlayer.getInstance().getVolume();
                    subSelected = 0;
                    changeScreen(2);
                    break;

                case 3: // '\003'
                    changeScreen(3);
                    break;

                // Clears active before setState(5), so the menu stops drawing and accepting input
                // from here on.
                case 4: // '\004'
                    active = false;
                    GameStateManager.getInstance().setState(5);
                    break;
                }
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                // Up wraps from the first entry to the last one. With five entries, 0 becomes 4.
                if(selected == 0)
                    selected = GameText.pauseMenuItems.length - 1;
                else
                    selected--;
                render();
            } else
            if(keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6)
            {
                if(selected == GameText.pauseMenuItems.length - 1)
                    selected = 0;
                else
                    selected++;
                render();
            } else
            if(keyCode != 52 && gameCanvas.getGameAction(keyCode) != 2 && keyCode != 54)
                gameCanvas.getGameAction(keyCode);
            break;

        case 1: // '\001'
            // Confirm returns to the pause menu with its first entry selected. The flags are set
            // here, but the render inside changeScreen recomputes them for the new page.
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                selected = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(0);
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                // Up raises scrollOffset, which moves the text down to show earlier lines. It only
                // does so while scrollable reports that the text starts above the area top.
                if(scrollable)
                    scrollOffset++;
                render();
            } else
            if(keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6)
            {
                // Down lowers scrollOffset only while text still overflows the bottom, so the last
                // line cannot be scrolled above the area's bottom edge.
                if(hasOverflow)
                    scrollOffset--;
                render();
            }
            break;

        case 31: // '\037'
            // The two help text pages go back to the help tabs instead of the pause menu.
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                selectedOption = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(3);
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                if(scrollable)
                    scrollOffset++;
                render();
            } else
            if(keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6)
            {
                if(hasOverflow)
                    scrollOffset--;
                render();
            }
            break;

        case 32: // ' '
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                selectedOption = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(3);
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                if(scrollable)
                    scrollOffset++;
                render();
            } else
            if(keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6)
            {
                if(hasOverflow)
                    scrollOffset--;
                render();
            }
            break;

        case 3: // '\003'
            // Backing out of the help tabs returns to the pause menu with its first entry
            // selected.
            if(keyCode == ScreenConfig.lastInput)
            {
                selected = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(0);
            } else
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                // Only tabs 0 and 1 open a page, as the intro text and the controls help. Any
                // higher tab index ignores confirm.
                switch(selectedOption)
                {
                case 0: // '\0'
                    scrollOffset = 0;
                    changeScreen(31);
                    break;

                case 1: // '\001'
                    scrollOffset = 0;
                    changeScreen(32);
                    break;
                }
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                if(selectedOption == 0)
                    selectedOption = GameText.helpTabs.length - 1;
                else
                    selectedOption--;
                render();
            } else
            if(keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6)
            {
                if(selectedOption == GameText.helpTabs.length - 1)
                    selectedOption = 0;
                else
                    selectedOption++;
                render();
            } else
            if(keyCode != 52 && gameCanvas.getGameAction(keyCode) != 2 && keyCode != 54)
                gameCanvas.getGameAction(keyCode);
            break;

        case 2: // '\002'
            // Cancel restores the three saved flags and the volume captured on entry, so every
            // change made on this page is undone.
            if(keyCode == ScreenConfig.lastInput)
            {
                MenuCanvas.getInstance().soundOn = MenuCanvas.getInstance().getSavedSound();
                MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().originalVolume);
                MenuCanvas.getInstance().musicOn = MenuCanvas.getInstance().getSavedMusic();
                MenuCanvas.getInstance().vibrationOn = MenuCanvas.getInstance().getSavedVibration();
                selected = 0;
                changeScreen(0);
            } else
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                // The player is only started or stopped when the sound flag differs from its saved
                // value. play(0) starts the track with index 0.
                if(MenuCanvas.getInstance().getSavedSound() != MenuCanvas.getInstance().soundOn)
                    if(MenuCanvas.getInstance().soundOn)
                        MusicPlayer.getInstance().play(0);
                    else
                        try
                        {
                            MusicPlayer.getInstance().stop();
                        }
                        catch(Exception exception)
                        {
                            // A failed stop is printed and the save steps below still run.
                            System.out.println(exception);
                        }
                // Saves the three flags, and saving then makes them the values that a later cancel
                // restores. Volume has no setter call here, so the volume last passed to
                // MusicPlayer.setVolume is the one that remains.
                MenuCanvas.getInstance().setSavedSound(MenuCanvas.getInstance().soundOn);
                MenuCanvas.getInstance().setSavedMusic(MenuCanvas.getInstance().musicOn);
                MenuCanvas.getInstance().setSavedVibration(MenuCanvas.getInstance().vibrationOn);
                selected = 0;
                changeScreen(0);
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                // Wraps among the drawn rows only. With five optionLabels entries, up from row 0
                // goes to row 3.
                if(subSelected == 0)
                    subSelected = GameText.optionLabels.length - 2;
                else
                    subSelected--;
                render();
            } else
            if(keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6)
            {
                if(subSelected == GameText.optionLabels.length - 2)
                    subSelected = 0;
                else
                    subSelected++;
                render();
            } else
            if(keyCode == 52 || gameCanvas.getGameAction(keyCode) == 2)
            {
                // Left lowers the volume on row 1 and flips the flag on every other row, so left
                // and right act the same on toggle rows.
                switch(subSelected)
                {
                case 0: // '\0'
                    MenuCanvas.getInstance().soundOn = !MenuCanvas.getInstance().soundOn;
                    break;

                case 1: // '\001'
                    // The volume steps by 5 and is clamped at 0. For example, 3 becomes -2, which
                    // is then clamped to 0.
                    MenuCanvas.getInstance().volume -= 5;
                    MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume < 0 ? 0 : MenuCanvas.getInstance().volume;
                    MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().volume);
                    break;

                case 2: // '\002'
                    MenuCanvas.getInstance().musicOn = !MenuCanvas.getInstance().musicOn;
                    break;

                case 3: // '\003'
                    MenuCanvas.getInstance().vibrationOn = !MenuCanvas.getInstance().vibrationOn;
                    break;
                }
                render();
            } else
            if(keyCode == 54 || gameCanvas.getGameAction(keyCode) == 5)
            {
                switch(subSelected)
                {
                case 0: // '\0'
                    MenuCanvas.getInstance().soundOn = !MenuCanvas.getInstance().soundOn;
                    break;

                case 1: // '\001'
                    // The volume steps by 5 and is clamped at 100. For example, 98 becomes 103,
                    // which is then clamped to 100.
                    MenuCanvas.getInstance().volume += 5;
                    MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume <= 100 ? MenuCanvas.getInstance().volume : 100;
                    MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().volume);
                    break;

                case 2: // '\002'
                    MenuCanvas.getInstance().musicOn = !MenuCanvas.getInstance().musicOn;
                    break;

                case 3: // '\003'
                    MenuCanvas.getInstance().vibrationOn = !MenuCanvas.getInstance().vibrationOn;
                    break;
                }
                render();
            }
            break;

        case 12: // '\f'
            String options[] = null;
            // The state-1 branch leaves options null either way. So up and down only move the selection
            // on the state-2 result menu.
            if(GameStateManager.getInstance().getResult() == 1)
            {
                if(Level.getCurrentIndex() != Level.getLevels().size() - 1)
                    options = null;
            } else
            if(GameStateManager.getInstance().getResult() == 2)
                options = GameText.gameOverOptions;
            // How confirm acts depends on the result code and on whether this is the final level.
            if(keyCode == ScreenConfig.currentInput || gameCanvas.getGameAction(keyCode) == 8)
            {
                if(GameStateManager.getInstance().getResult() == 1)
                {
                    if(Level.getCurrentIndex() == Level.getLevels().size() - 1)
                    {
                        // On the ending page, confirm is ignored until all the text fits inside
                        // the area.
                        if(!hasOverflow)
                        {
                            selectedItem = 0;
                            GameStateManager.getInstance().setState(5);
                        }
                    } else
                    {
                        GameStateManager.getInstance().setState(6);
                    }
                } else
                if(GameStateManager.getInstance().getResult() == 2)
                    switch(selectedItem)
                    {
                    // Game-over entry 0 calls setState(4) and entry 1 calls setState(5). Both
                    // reset selectedItem first.
                    case 0: // '\0'
                        selectedItem = 0;
                        GameStateManager.getInstance().setState(4);
                        break;

                    case 1: // '\001'
                        selectedItem = 0;
                        GameStateManager.getInstance().setState(5);
                        break;
                    }
            } else
            if(keyCode == 50 || gameCanvas.getGameAction(keyCode) == 1)
            {
                if(options != null)
                {
                    if(selectedItem == 0)
                        selectedItem = options.length - 1;
                    else
                        selectedItem--;
                    render();
                }
            } else
            if((keyCode == 56 || gameCanvas.getGameAction(keyCode) == 6) && options != null)
            {
                if(selectedItem == options.length - 1)
                    selectedItem = 0;
                else
                    selectedItem++;
                render();
            }
            break;
        }
    }

    /**
     * Routes one tap to the current page. The graphics argument is only used for font metrics.
     * Every hit test reuses the geometry stored by the last render, so a page has to be drawn
     * before its taps mean anything.
     */
    public final void handlePointerPress(int x, int y, Graphics graphics, GameCanvasView gameCanvas)
    {
        if(!active)
            return;
        boolean hit = false;
        switch(screen)
        {
        case 0: // '\0'
            hit = false;
            // Every matching item sets selected and redraws. A tap only moves the highlight, and
            // the right soft key is what activates the entry.
            for(int item = 0; item < GameText.pauseMenuItems.length; item++)
            {
                // The tap area is itemLineImage's width, centred in the view, starting at the
                // item's recorded top and one font-0 line tall.
                int itemX = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.itemLineImage.getWidth()) / 2;
                int itemTop = itemY[item];
                int itemWidth = MenuCanvas.itemLineImage.getWidth();
                int itemHeight = BitmapFont.lineHeight(0, graphics);
                if(isInside(x, y, itemX, itemTop, itemWidth, itemHeight))
                {
                    selected = item;
                    hit = true;
                    render();
                }
            }

            if(!hit)
            {
                // Taps outside the items go to the soft keys: the left one closes the menu, and
                // the right one acts on the selected entry just as confirm does.
                int softKey = hitSoftKey(x, y, 4, 0, graphics);
                if(softKey == 0)
                    active = false;
                else
                if(softKey == 1)
                    switch(selected)
                    {
                    case 0: // '\0'
                        active = false;
                        break;

                    case 1: // '\001'
                        scrollOffset = 0;
                        changeScreen(1);
                        break;

                    case 2: // '\002'
                        MenuCanvas.getInstance().originalVolume = MusicPlayer.getInstance().getVolume();
                        MenuCanvas.getInstance().volume = MusicPlayer.getInstance().getVolume();
                        subSelected = 0;
                        changeScreen(2);
                        break;

                    case 3: // '\003'
                        changeScreen(3);
                        break;

                    case 4: // '\004'
                        active = false;
                        GameStateManager.getInstance().setState(5);
                        break;
                    }
            }
            break;

        case 1: // '\001'
            hit = false;
            // The upper rectangle runs from the track's top to the thumb and scrolls toward
            // earlier lines.
            if(isInside(x, y, scrollBounds[0], scrollBounds[1], scrollBounds[2], scrollBounds[3]))
            {
                hit = true;
                if(scrollable)
                {
                    scrollOffset++;
                    render();
                }
            }
            // The lower rectangle runs from the thumb's bottom to the track's end. It is only
            // tested when the upper one missed.
            if(!hit && isInside(x, y, scrollBounds[4], scrollBounds[5], scrollBounds[6], scrollBounds[7]))
            {
                hit = true;
                if(hasOverflow)
                {
                    scrollOffset--;
                    render();
                }
            }
            if(!hit)
            {
                // With the left label set to -1, hitSoftKey can only return 1 or -1. Tapping the
                // right label returns to the pause menu.
                int softKey = hitSoftKey(x, y, -1, 0, graphics);
                if(softKey != 0 && softKey == 1)
                {
                    selected = 0;
                    scrollOffset = 0;
                    scrollable = true;
                    hasOverflow = true;
                    changeScreen(0);
                }
            }
            break;

        case 31: // '\037'
            boolean introHit = false;
            if(isInside(x, y, scrollBounds[0], scrollBounds[1], scrollBounds[2], scrollBounds[3]))
            {
                introHit = true;
                if(scrollable)
                {
                    scrollOffset++;
                    render();
                }
            }
            if(!introHit && isInside(x, y, scrollBounds[4], scrollBounds[5], scrollBounds[6], scrollBounds[7]))
            {
                introHit = true;
                if(hasOverflow)
                {
                    scrollOffset--;
                    render();
                }
            }
            if(!introHit)
            {
                int softKey = hitSoftKey(x, y, -1, 0, graphics);
                if(softKey != 0 && softKey == 1)
                {
                    selectedOption = 0;
                    scrollOffset = 0;
                    scrollable = true;
                    hasOverflow = true;
                    changeScreen(3);
                }
            }
            break;

        case 32: // ' '
            boolean controlsHit = false;
            if(isInside(x, y, scrollBounds[0], scrollBounds[1], scrollBounds[2], scrollBounds[3]))
            {
                controlsHit = true;
                if(scrollable)
                {
                    scrollOffset++;
                    render();
                }
            }
            if(!controlsHit && isInside(x, y, scrollBounds[4], scrollBounds[5], scrollBounds[6], scrollBounds[7]))
            {
                controlsHit = true;
                if(hasOverflow)
                {
                    scrollOffset--;
                    render();
                }
            }
            if(!controlsHit)
            {
                int softKey = hitSoftKey(x, y, -1, 0, graphics);
                if(softKey != 0 && softKey == 1)
                {
                    selectedOption = 0;
                    scrollOffset = 0;
                    scrollable = true;
                    hasOverflow = true;
                    changeScreen(3);
                }
            }
            break;

        case 3: // '\003'
            boolean helpHit = false;
            // Taps on a help tab only select it, in the same way as pause menu items.
            for(int item = 0; item < GameText.helpTabs.length; item++)
            {
                int itemX = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.itemLineImage.getWidth()) / 2;
                int itemTop = itemY[item];
                int itemWidth = MenuCanvas.itemLineImage.getWidth();
                int itemHeight = BitmapFont.lineHeight(0, graphics);
                if(isInside(x, y, itemX, itemTop, itemWidth, itemHeight))
                {
                    selectedOption = item;
                    helpHit = true;
                    render();
                }
            }

            if(!helpHit)
            {
                // The left soft key returns to the pause menu, and the right one opens the
                // selected tab's text page.
                int softKey = hitSoftKey(x, y, 4, 0, graphics);
                if(softKey == 0)
                {
                    selected = 0;
                    scrollOffset = 0;
                    scrollable = true;
                    hasOverflow = true;
                    changeScreen(0);
                } else
                if(softKey == 1)
                    switch(selectedOption)
                    {
                    case 0: // '\0'
                        scrollOffset = 0;
                        changeScreen(31);
                        break;

                    case 1: // '\001'
                        scrollOffset = 0;
                        changeScreen(32);
                        break;
                    }
            }
            break;

        case 2: // '\002'
            boolean settingsHit = false;
            // First pass over the drawn settings rows. A tap on the volume bar sets the volume. A
            // tap on the first two cap widths of a value row toggles that setting. A volume hit
            // leaves settingsHit false, so the later passes and the soft-key test still run for the same
            // tap.
            for(int row = 0; row < GameText.optionLabels.length - 1; row++)
                if(row == 1)
                {
                    // The bar's tap area starts at the shared valueX, is as wide as the bar image,
                    // and is as tall as the arrow image, measured from the row top.
                    int barX = scrollBounds[0];
                    int rowY = itemY[row];
                    int barWidth = MenuCanvas.optBarImage.getWidth();
                    int barHeight = MenuCanvas.arrowImage.getHeight();
                    if(isInside(x, y, barX, rowY, barWidth, barHeight))
                    {
                        // The volume is the tap's share of the bar width out of 100. With barX
                        // 100, a bar 80 wide and a tap at x 140, it is (40 / 80) * 100 = 50. The
                        // clamps below keep it between 0 and 100.
                        MenuCanvas.getInstance().volume = (int)((float)(x - barX) / (float)barWidth * 100F);
                        MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume <= 100 ? MenuCanvas.getInstance().volume : 100;
                        MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume < 0 ? 0 : MenuCanvas.getInstance().volume;
                        MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().volume);
                        render();
                        break;
                    }
                } else
                {
                    // The left tap area covers two arrow widths from valueX, which spans the left
                    // arrow and the start of the value box.
                    int valueX = scrollBounds[0];
                    int rowY = itemY[row];
                    int capsWidth = MenuCanvas.arrowImage.getWidth() << 1;
                    int capHeight = MenuCanvas.arrowImage.getHeight();
                    if(isInside(x, y, valueX, rowY, capsWidth, capHeight))
                    {
                        subSelected = row;
                        settingsHit = true;
                        switch(subSelected)
                        {
                        case 0: // '\0'
                            MenuCanvas.getInstance().soundOn = !MenuCanvas.getInstance().soundOn;
                            break;

                        case 2: // '\002'
                            MenuCanvas.getInstance().musicOn = !MenuCanvas.getInstance().musicOn;
                            break;

                        case 3: // '\003'
                            MenuCanvas.getInstance().vibrationOn = !MenuCanvas.getInstance().vibrationOn;
                            break;
                        }
                        render();
                        break;
                    }
                }

            if(!settingsHit)
            {
                // The second pass tests the right selector area, which starts at scrollBounds[1]
                // as left by the last settings render. It repeats the volume bar test as well.
                for(int row = 0; row < GameText.optionLabels.length - 1; row++)
                    if(row == 1)
                    {
                        int barX = scrollBounds[0];
                        int rowY = itemY[row];
                        int barWidth = MenuCanvas.optBarImage.getWidth();
                        int barHeight = MenuCanvas.arrowImage.getHeight();
                        if(isInside(x, y, barX, rowY, barWidth, barHeight))
                        {
                            MenuCanvas.getInstance().volume = (int)((float)(x - barX) / (float)barWidth * 100F);
                            MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume <= 100 ? MenuCanvas.getInstance().volume : 100;
                            MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume < 0 ? 0 : MenuCanvas.getInstance().volume;
                            MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().volume);
                            render();
                            break;
                        }
                    } else
                    {
                        int capX = scrollBounds[1];
                        int rowY = itemY[row];
                        int capsWidth = MenuCanvas.arrowImage.getWidth() << 1;
                        int capHeight = MenuCanvas.arrowImage.getHeight();
                        if(isInside(x, y, capX, rowY, capsWidth, capHeight))
                        {
                            subSelected = row;
                            settingsHit = true;
                            switch(subSelected)
                            {
                            case 0: // '\0'
                                MenuCanvas.getInstance().soundOn = !MenuCanvas.getInstance().soundOn;
                                break;

                            case 2: // '\002'
                                MenuCanvas.getInstance().musicOn = !MenuCanvas.getInstance().musicOn;
                                break;

                            case 3: // '\003'
                                MenuCanvas.getInstance().vibrationOn = !MenuCanvas.getInstance().vibrationOn;
                                break;
                            }
                            render();
                            break;
                        }
                    }

            }
            if(!settingsHit)
            {
                for(int row = 0; row < GameText.optionLabels.length - 1; row++)
                {
                    // Label tap areas span eight tenths of the view width, starting one tenth in.
                    // With a width of 240, that is offsetX + 24 to offsetX + 216. A tap here
                    // selects the row without changing it.
                    int labelX = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 10;
                    int rowY = itemY[row];
                    int labelWidth = ScreenConfig.getInstance().getClampedWidth() / 10 << 3;
                    int labelHeight = BitmapFont.lineHeight(0, graphics);
                    if(isInside(x, y, labelX, rowY, labelWidth, labelHeight))
                    {
                        subSelected = row;
                        settingsHit = true;
                        render();
                    }
                }

            }
            if(!settingsHit)
            {
                // The soft keys do exactly what the back and confirm keys do on this page: left
                // restores the saved flags and the entry volume, and right applies and saves them.
                int softKey = hitSoftKey(x, y, 4, 0, graphics);
                if(softKey == 0)
                {
                    MenuCanvas.getInstance().soundOn = MenuCanvas.getInstance().getSavedSound();
                    MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().originalVolume);
                    MenuCanvas.getInstance().musicOn = MenuCanvas.getInstance().getSavedMusic();
                    MenuCanvas.getInstance().vibrationOn = MenuCanvas.getInstance().getSavedVibration();
                    selected = 0;
                    changeScreen(0);
                } else
                if(softKey == 1)
                {
                    if(MenuCanvas.getInstance().getSavedSound() != MenuCanvas.getInstance().soundOn)
                        if(MenuCanvas.getInstance().soundOn)
                            MusicPlayer.getInstance().play(0);
                        else
                            try
                            {
                                MusicPlayer.getInstance().stop();
                            }
                            catch(Exception exception)
                            {
                                System.out.println(exception);
                            }
                    MenuCanvas.getInstance().setSavedSound(MenuCanvas.getInstance().soundOn);
                    MenuCanvas.getInstance().setSavedMusic(MenuCanvas.getInstance().musicOn);
                    MenuCanvas.getInstance().setSavedVibration(MenuCanvas.getInstance().vibrationOn);
                    selected = 0;
                    changeScreen(0);
                }
            }
            break;

        case 12: // '\f'
            boolean resultHit = false;
            // Only the game-over result has tappable entries. The other layouts leave options null
            // and go straight to the soft key test.
            String options[] = null;
            if(GameStateManager.getInstance().getResult() == 1)
            {
                if(Level.getCurrentIndex() != Level.getLevels().size() - 1)
                    options = null;
            } else
            if(GameStateManager.getInstance().getResult() == 2)
                options = GameText.gameOverOptions;
            if(options != null)
            {
                for(int item = 0; item < options.length; item++)
                {
                    int itemX = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.itemLineImage.getWidth()) / 2;
                    int itemTop = itemY[item];
                    int itemWidth = MenuCanvas.itemLineImage.getWidth();
                    int itemHeight = BitmapFont.lineHeight(0, graphics);
                    if(isInside(x, y, itemX, itemTop, itemWidth, itemHeight))
                    {
                        selectedItem = item;
                        resultHit = true;
                        render();
                    }
                }

            }
            if(!resultHit)
            {
                // These labels mirror what render drew for each layout. The ending page leaves
                // both at 0, so its right-side tap area matches the drawn OK label.
                int leftLabel = 0;
                int rightLabel = 0;
                if(GameStateManager.getInstance().getResult() == 1)
                {
                    if(Level.getCurrentIndex() != Level.getLevels().size() - 1)
                    {
                        leftLabel = -1;
                        rightLabel = 5;
                    }
                } else
                if(GameStateManager.getInstance().getResult() == 2)
                {
                    leftLabel = -1;
                    rightLabel = 0;
                }
                int softKey = hitSoftKey(x, y, leftLabel, rightLabel, graphics);
                // A right soft key tap acts exactly like the confirm key for the current result,
                // including the ending page's wait for hasOverflow to clear.
                if(softKey != 0 && softKey == 1)
                {
                    if(GameStateManager.getInstance().getResult() == 1)
                    {
                        if(Level.getCurrentIndex() == Level.getLevels().size() - 1)
                        {
                            if(!hasOverflow)
                            {
                                selectedItem = 0;
                                GameStateManager.getInstance().setState(5);
                            }
                        } else
                        {
                            GameStateManager.getInstance().setState(6);
                        }
                    } else
                    if(GameStateManager.getInstance().getResult() == 2)
                        switch(selectedItem)
                        {
                        case 0: // '\0'
                            selectedItem = 0;
                            GameStateManager.getInstance().setState(4);
                            break;

                        case 1: // '\001'
                            selectedItem = 0;
                            GameStateManager.getInstance().setState(5);
                            break;
                        }
                }
            }
            break;
        }
    }

    /**
     * Tests a point against a rectangle given as left, top, width and height. A width or height of
     * zero or less never matches.
     */
    private static boolean isInside(int x, int y, int left, int top, int width, int height)
    {
        // The bounds are strict, so a point exactly on the left or top edge (x == left or y == top) is
        // a miss.
        if(x > left && x < left + width && y > top && y < top + height)
            return true;
        else
            return false;
    }

    // Returns 0 for the left soft key, 1 for the right one, -1 for no hit
    private int hitSoftKey(int x, int y, int leftLabel, int rightLabel, Graphics graphics)
    {
        // The tap band starts one and a half font-1 lines above the view's bottom and is two lines
        // tall, so it reaches below the bottom edge. With offsetY 0, a height of 320 and a
        // 16-pixel line, it covers y 296 to 328.
        int bandTop = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics) * 3 / 2;
        int bandHeight = BitmapFont.lineHeight(1, graphics) << 1;
        // A label of -1 means nothing was drawn on that side, so that side is skipped.
        if(leftLabel != -1)
        {
            // Each tap area is one and a half times the label's font-1 width. The left one starts
            // at the view's left edge and the right one ends at the view's right edge. The left
            // side is tested first and wins where the two overlap.
            int leftWidth = BitmapFont.measureWidth(graphics, GameText.buttonLabels[leftLabel], 1) * 3 / 2;
            if(isInside(x, y, ScreenConfig.getInstance().getOffsetX(), bandTop, leftWidth, bandHeight))
                return 0;
        }
        if(rightLabel != -1)
        {
            int rightWidth = BitmapFont.measureWidth(graphics, GameText.buttonLabels[rightLabel], 1) * 3 / 2;
            if(isInside(x, y, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - rightWidth, bandTop, rightWidth, bandHeight))
                return 1;
        }
        return -1;
    }

    /**
     * Draws the left label leftLabel and the right label rightLabel along the bottom, each inset by a fifth of a
     * line. A value of -1 omits that label.
     */
    private void drawSoftKeys(Graphics graphics, int leftLabel, int rightLabel)
    {
        // With a 16-pixel font-1 line, the inset is 3 pixels.
        int inset = BitmapFont.lineHeight(1, graphics) / 5;
        if(leftLabel != -1)
        {
            String leftText;
            // The left label starts one inset in from the view's left edge, one font-1 line above
            // the bottom.
            BitmapFont.drawWrappedText(leftText = GameText.buttonLabels[leftLabel], leftText.length(), graphics, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX() + inset, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics), 0, 1000, 0, 0xffe99a00, 1, 1);
            ScreenConfig.getInstance().getClampedWidth();
            ScreenConfig.getInstance().getOffsetX();
            ScreenConfig.getInstance();
            BitmapFont.lineHeight(1, graphics);
            BitmapFont.measureWidth(graphics, leftText, 1);
            BitmapFont.lineHeight(1, graphics);
        }
        if(rightLabel != -1)
        {
            String rightText = GameText.buttonLabels[rightLabel];
            int rightWidth = BitmapFont.measureWidth(graphics, GameText.buttonLabels[rightLabel], 1);
            // The right label's width is measured so that its right edge ends one inset in from
            // the view's right edge.
            BitmapFont.drawWrappedText(rightText, rightText.length(), graphics, ScreenConfig.getInstance().getClampedWidth(), ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - rightWidth) - inset, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics), 0, 1000, 0, 0xffe99a00, 1, 1);
            ScreenConfig.getInstance().getClampedWidth();
            ScreenConfig.getInstance();
            BitmapFont.lineHeight(1, graphics);
            BitmapFont.measureWidth(graphics, rightText, 1);
            ScreenConfig.getInstance();
            BitmapFont.lineHeight(1, graphics);
        }
    }

    /**
     * Draws the scrollable text list between y = top and y = bottom and x = left and x = right, with a scroll
     * track at the right edge. When alternate is set, odd lines use the second colour. It also
     * refreshes scrollable, hasOverflow and scrollBounds, and the input handlers rely on all
     * three.
     */
    private void drawList(Graphics graphics, String lines[], int top, int bottom, int left, int right, boolean alternate)
    {
        // Text uses font 1, while the panel's left padding uses half a font-0 line.
        int lineHeight = BitmapFont.lineHeight(1, graphics);
        int clipTop = top;
        // Content is shifted by whole lines: scrollOffset -3 with a 16-pixel line starts the text
        // 48 pixels above the area top. The key and pointer handlers only raise scrollOffset while
        // scrollable is set, and scrollable needs contentTop < clipTop. So starting from 0 the offset stays at
        // or below 0.
        int contentTop = top + scrollOffset * lineHeight;
        // Text wraps in the area's width minus the thumb image width, so it stops before the
        // scroll track.
        int textWidth = (right - left) - MenuCanvas.arrowColorImage.getWidth();
        int textY = contentTop;
        // Any negative scrollOffset hides earlier lines and enables scrolling up. At 0, the first
        // line sits at the area top.
        if(contentTop < clipTop)
            scrollable = true;
        else
            scrollable = false;
        graphics.setColor(0x101010);
        // The panel extends half a font-0 line left of the text and half a thumb height above and
        // below the area, and stops two pixels before the track.
        graphics.fillRect(left - BitmapFont.lineHeight(0, graphics) / 2, top - MenuCanvas.arrowColorImage.getHeight() / 2, (right - (left - BitmapFont.lineHeight(0, graphics) / 2)) - MenuCanvas.arrowColorImage.getWidth() - 2, (bottom - top + MenuCanvas.arrowColorImage.getHeight()) - 1);
        int lineCount = 0;
        // Each entry continues at the y returned by the previous one, and its second returned
        // value is added to lineCount for the thumb size.
        for(int i = 0; i < lines.length;)
        {
            int color = 0xffffd0d0;
            if(alternate)
                color = i % 2 != 0 ? 0xffe99a00 : 0xffffd0d0;
            // Every entry gets the area's top and bottom as bounds, whatever its own start y.
            int result[] = BitmapFont.drawWrappedText(lines[i], lines[i].length(), graphics, textWidth, left, textY, clipTop, bottom, 0, color, 1, 1);
            textY = result[0];
            lineCount += result[1];
            i++;
        }

        // hasOverflow means text still runs past the bottom edge bottom, so scrolling down
        // (scrollOffset--) is allowed. Both flags are recomputed on every draw, so values set
        // before changeScreen are replaced.
        if(textY > bottom)
            hasOverflow = true;
        else
            hasOverflow = false;
        graphics.setColor(0x353535);
        // Two vertical lines frame the track: one at the thumb image's left edge and one on the
        // last pixel column inside right.
        graphics.drawLine(right - MenuCanvas.arrowColorImage.getWidth(), clipTop - MenuCanvas.arrowColorImage.getHeight() / 2, right - MenuCanvas.arrowColorImage.getWidth(), (bottom + MenuCanvas.arrowColorImage.getHeight() / 2) - MenuCanvas.arrowColorImage.getHeight());
        graphics.drawLine(right - 1, clipTop - MenuCanvas.arrowColorImage.getHeight() / 2, right - 1, (bottom + MenuCanvas.arrowColorImage.getHeight() / 2) - MenuCanvas.arrowColorImage.getHeight());
        // Sprite transforms ROT90 and ROT270 turn the one thumb image into the two end caps of the
        // track. The anchors are TOP|RIGHT and BOTTOM|RIGHT at x = right.
        graphics.drawRegion(MenuCanvas.arrowColorImage, 0, 0, MenuCanvas.arrowColorImage.getWidth(), MenuCanvas.arrowColorImage.getHeight(), 5, right, clipTop - MenuCanvas.arrowColorImage.getHeight() / 2, 0x10 | 8);
        graphics.drawRegion(MenuCanvas.arrowColorImage, 0, 0, MenuCanvas.arrowColorImage.getWidth(), MenuCanvas.arrowColorImage.getHeight(), 6, right, bottom + MenuCanvas.arrowColorImage.getHeight() / 2, 0x20 | 8);
        graphics.setColor(0x1b1b1b);
        graphics.drawRect(left - BitmapFont.lineHeight(0, graphics) / 2, top - MenuCanvas.arrowColorImage.getHeight() / 2, (right - (left - BitmapFont.lineHeight(0, graphics) / 2)) - MenuCanvas.arrowColorImage.getWidth() - 2, (bottom - top + MenuCanvas.arrowColorImage.getHeight()) - 1);
        // lineCount is the sum of each drawText call's second result. Multiplying it by line height
        // treats it as a count of lines, so contentHeight is the full content height in pixels.
        int contentHeight = lineHeight * lineCount;
        // This simplifies to the area height minus one thumb height. An area 160 tall with a thumb
        // 10 high gives 150.
        int trackLength = ((bottom - top) - (MenuCanvas.arrowColorImage.getHeight() << 1)) + MenuCanvas.arrowColorImage.getHeight();
        // The thumb fills the whole track when the content is no taller than the track. Otherwise
        // it shrinks by the ratio of area height to content height. With an area of 160, a thumb
        // image 10 high (track trackLength = 150) and 480 pixels of content, the thumb is 150 * 160 / 480 =
        // 50 pixels long.
        int thumbLength = contentHeight <= trackLength ? trackLength : (int)((float)trackLength * ((float)(bottom - top) / (float)contentHeight));
        // The thumb offset is the track length times the fraction of content scrolled above the
        // area. (contentTop + contentHeight) - contentTop is just contentHeight. With a 150-pixel track, 480 pixels of content and the
        // list moved up 48 pixels, the offset is 150 * 48 / 480 = 15.
        int thumbOffset = (int)((float)trackLength * ((float)(clipTop - contentTop) / (float)((contentTop + contentHeight) - contentTop)));
        // When the last line fits inside the area, the thumb is pinned to the end of the track and
        // the proportional value is discarded. This also covers an empty list (contentHeight == 0), where the
        // float division does not throw but gives no usable offset.
        if(!hasOverflow)
        {
            thumbOffset = (((bottom - top) - (MenuCanvas.arrowColorImage.getHeight() << 1)) + MenuCanvas.arrowColorImage.getHeight()) - thumbLength;
        }
        graphics.setColor(0x101010);
        int thumbX = (right - MenuCanvas.arrowColorImage.getWidth()) + 1;
        // The thumb starts half a thumb height below the area top, plus its offset. With top 80, a
        // thumb 10 high and an offset of 15, thumbY is 100. It is inset one pixel on each side of
        // the track.
        int thumbY = (top - MenuCanvas.arrowColorImage.getHeight() / 2 + MenuCanvas.arrowColorImage.getHeight()) + thumbOffset;
        graphics.fillRect(thumbX, thumbY, MenuCanvas.arrowColorImage.getWidth() - 2, thumbLength);
        // scrollBounds holds two tap rectangles as x, y, width, height. [0..3] runs from the top
        // of the track to the top of the thumb and scrolls up. [4..7] runs from the bottom of the
        // thumb to the bottom of the track and scrolls down. Both are twice the thumb width,
        // starting one thumb width left of right.
        scrollBounds[0] = right - MenuCanvas.arrowColorImage.getWidth();
        scrollBounds[1] = top - MenuCanvas.arrowColorImage.getHeight() / 2;
        scrollBounds[2] = MenuCanvas.arrowColorImage.getWidth() << 1;
        // The upper rectangle's height reaches the thumb's top. With top 80, a thumb 10 high and
        // thumbY 100, it starts at 75 and is 25 tall.
        scrollBounds[3] = thumbY - scrollBounds[1];
        scrollBounds[4] = right - MenuCanvas.arrowColorImage.getWidth();
        scrollBounds[5] = thumbY + thumbLength;
        scrollBounds[6] = MenuCanvas.arrowColorImage.getWidth() << 1;
        // The lower rectangle reaches half a thumb height past bottom. With bottom 240, a thumb 10
        // high, thumbY 100 and thumbLength 50, it starts at 150 and is 95 tall.
        scrollBounds[7] = (bottom + MenuCanvas.arrowColorImage.getHeight() / 2) - scrollBounds[5];
    }

    /**
     * Draws a vertically centred option list with the optional message two lines above it, and
     * highlights item highlighted.
     */
    private void drawOptions(Graphics graphics, String heading, String options[], int highlighted)
    {
        // Items use font 0, and each one's top is stored in itemY, so options may hold at most
        // eight entries.
        int lineHeight = BitmapFont.lineHeight(0, graphics);
        // The gap is rounded down to a multiple of five. A 16-pixel line gives 15.
        int gap = (lineHeight / 5) * 5;
        // Halving the free space centres the block. With viewY 320, five items and a 16-pixel
        // line, (320 - 80 - 60) / 2 = 90, so items start at 90, 121, 152, 183 and 214.
        int top = (ScreenConfig.getInstance().getViewY() - options.length * lineHeight) - (options.length - 1) * gap;
        int firstY = top /= 2;
        if(heading != null)
            BitmapFont.drawWrappedText(heading, heading.length(), graphics, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), firstY - (BitmapFont.lineHeight(0, graphics) << 1), 0, 1000, 0, 0xffffd0d0, 0, 2);
        for(int i = 0; i < options.length; i++)
        {
            int itemTop = top + i * (lineHeight + gap);
            itemY[i] = itemTop;
            BitmapFont.lineHeight(0, graphics);
            String label = options[i].toLowerCase();
            int color = 0xffffd0d0;
            if(i == highlighted)
            {
                color = 0xffe99a00;
                // The band is five thirds of a line tall. A 16-pixel line gives 26, starting 5
                // pixels above the item. Its first two and last two rows use itemLineImage as
                // edges, and the rows between use itemBgImage. Anchor 17 is HCENTER|TOP at the
                // view's middle.
                int bandHeight = lineHeight * 5 / 3;
                for(int j = 0; j < bandHeight; j++)
                    if(j < 2)
                        graphics.drawImage(MenuCanvas.itemLineImage, ScreenConfig.getInstance().getViewX() / 2, itemTop - (bandHeight - lineHeight) / 2 + j, 17);
                    else
                    if(j >= bandHeight - 2)
                        graphics.drawImage(MenuCanvas.itemLineImage, ScreenConfig.getInstance().getViewX() / 2, itemTop - (bandHeight - lineHeight) / 2 + j, 17);
                    else
                        graphics.drawImage(MenuCanvas.itemBgImage, ScreenConfig.getInstance().getViewX() / 2, itemTop - (bandHeight - lineHeight) / 2 + j, 17);

            }
            // Each label is lower-cased and drawn across the full view width from x 0.
            BitmapFont.drawWrappedText(label.toLowerCase(), label.length(), graphics, ScreenConfig.getInstance().getViewX(), 0, itemTop, 0, 1000, 0, color, 0, 2);
        }

    }

    // Draws a darkened frame, switches the screen, then redraws it without the overlay
    private void changeScreen(int newScreen)
    {
        // The first render paints the old page with the overlay colour. The page is then switched,
        // the overlay cleared, and the new page drawn. If the menu is inactive, both renders
        // return early but screen still changes.
        bgColor = 0xdd000000;
        render();
        screen = newScreen;
        bgColor = 0;
        render();
    }

    private void fillBackground(Graphics graphics)
    {
        // Builds one row of bgColor pixels and draws it once per view row. drawRGB with
        // processAlpha true blends the colour, so a bgColor of 0 (alpha 0) leaves the frame
        // unchanged.
        int rowPixels[] = new  int[ScreenConfig.getInstance().getClampedWidth()];
        for(int i = 0; i < rowPixels.length; i++)
            rowPixels[i] = bgColor;

        for(int j = 0; j < ScreenConfig.getInstance().getClampedHeight(); j++)
            graphics.drawRGB(rowPixels, 0, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), ScreenConfig.getInstance().getOffsetY() + j, ScreenConfig.getInstance().getClampedWidth(), 1, true);

    }

    public final void show()
    {
        // After hide, screen stays -1 until setScreen is called, so show does nothing until a page
        // has been chosen.
        if(screen == -1)
        {
            return;
        } else
        {
            // Each show starts the pause menu highlight at its first entry, but keeps the other
            // selections and the scroll state.
            selected = 0;
            active = true;
            return;
        }
    }

    public final void hide()
    {
        // Marking the page as -1 makes the next show a no-op until setScreen picks a page.
        screen = -1;
        selected = 0;
        active = false;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void setMessage(String newMessage)
    {
        // Read only by the result page, which draws it above the stats or the game-over options.
        message = newMessage;
    }

}
