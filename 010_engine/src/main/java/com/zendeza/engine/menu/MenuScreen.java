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
 * Draws the menu screens and routes key and pointer input to them. The screen value selects the
 * page, and active gates both drawing and input.
 */
public final class MenuScreen
{
    /**
     * Created lazily on first getInstance and shared afterwards.
     */
    private static MenuScreen instance;
    private int screen;
    private boolean active;
    private int selected;
    private int selectedOption;
    private int subSelected;
    private int selectedItem;
    private int bgColor;
    public int scrollOffset;
    private boolean scrollable;
    public boolean hasOverflow;
    private int[] itemY;
    private int[] scrollBounds;
    private String message;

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

    public static MenuScreen getInstance()
    {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    public final void setScreen(int i)
    {
        screen = i;
    }

    /**
     * Clears the main and result selections, scroll state and message. selectedOption and
     * subSelected are kept.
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
     * Does nothing while inactive. Each page draws the background, then soft keys and content,
     * then the overlay.
     */
    public final void render()
    {
        if (!active) {
            return;
        }

        GameCanvasView gameCanvas = GameCanvasView.getInstance();
        switch (screen)
        {
        case 0: // '\0'
            Graphics graphics = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(graphics, 4, 0);
            drawOptions(graphics, null, GameText.pauseMenuItems, selected);
            // The overlay is drawn after everything else so changeScreen's darkening covers the
            // whole frame.
            fillBackground(graphics);
            break;

        case 1: // '\001'
            Graphics graphics1 = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(graphics1, -1, 0);
            // The list area spans from one quarter to three quarters of the clamped height: 80 to
            // 240 when the height is 320. The left edge sits two side margins in and the right
            // edge one margin in. A 240 width and 160-pixel button give x from 80 to 200.
            int i = (ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 4));
            int l = (ScreenConfig.getInstance().getOffsetY() + ((ScreenConfig.getInstance().getClampedHeight() / 4) * 3));
            int j1 = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2 << 1));
            int k2 = ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            drawList(graphics1, Level.getCurrent().stageNames, i, l, j1, k2, false);
            // The title sits 1.5 lines above the list top.
            BitmapFont.drawWrappedText(GameText.screenTitles[10], GameText.screenTitles[10].length(), graphics1, ScreenConfig.getInstance().getClampedWidth(), j1, (i - ((BitmapFont.lineHeight(0, graphics1) / 2) * 3)), 0, 1000, 0, 0xffe99a00, 0, 1);
            fillBackground(graphics1);
            break;

        case 31: // '\037'
            Graphics graphics2 = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(graphics2, -1, 0);
            int i1 = (ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 4));
            int i2 = (ScreenConfig.getInstance().getOffsetY() + ((ScreenConfig.getInstance().getClampedHeight() / 4) * 3));
            int i3 = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2 << 1));
            int j3 = ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            drawList(graphics2, GameText.introText, i1, i2, i3, j3, false);
            BitmapFont.drawWrappedText(GameText.screenTitles[5], GameText.screenTitles[5].length(), graphics2, ScreenConfig.getInstance().getClampedWidth(), i3, (i1 - ((BitmapFont.lineHeight(0, graphics2) / 2) * 3)), 0, 1000, 0, 0xffe99a00, 0, 1);
            fillBackground(graphics2);
            break;

        case 32: // ' '
            Graphics graphics3 = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(graphics3, -1, 0);
            int j = (ScreenConfig.getInstance().getOffsetY() + (ScreenConfig.getInstance().getClampedHeight() / 4));
            int i2_1 = (ScreenConfig.getInstance().getOffsetY() + ((ScreenConfig.getInstance().getClampedHeight() / 4) * 3));
            int j3_1 = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2 << 1));
            int k3 = ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            // Touch devices get the touch help text. Lines alternate colour here.
            drawList(graphics3, gameCanvas.hasPointerEvents() ? GameText.touchControlsHelp : GameText.keyControlsHelp, j, i2_1, j3_1, k3, true);
            BitmapFont.drawWrappedText(GameText.screenTitles[7], GameText.screenTitles[7].length(), graphics3, ScreenConfig.getInstance().getClampedWidth(), j3_1, (j - ((BitmapFont.lineHeight(0, graphics3) / 2) * 3)), 0, 1000, 0, 0xffe99a00, 0, 1);
            fillBackground(graphics3);
            break;

        case 2: // '\002'
            Graphics graphics4 = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(graphics4, 4, 0);
            String s = MenuCanvas.getInstance().soundOn ? GameText.optionValues[0] : GameText.optionValues[1];
            String s1 = MenuCanvas.getInstance().musicOn ? GameText.optionValues[0] : GameText.optionValues[1];
            String s2 = MenuCanvas.getInstance().vibrationOn ? GameText.optionValues[5] : GameText.optionValues[6];
            int k1 = BitmapFont.lineHeight(1, graphics4);
            int km1 = k1 / 3 * 4;
            // Centers the drawn rows (all but the last settingsItems entry) vertically in the
            // view. With a 15-pixel line, km1 = 20. Four rows then take 4 * 15 + 3 * 20 = 120
            // pixels, so in a 320-pixel view m1 = 100.
            int m1 = ((ScreenConfig.getInstance().getViewY() - ((GameText.optionLabels.length - 1) * k1)) - (((GameText.optionLabels.length - 1) - 1) * km1)) / 2;
            BitmapFont.drawWrappedText(GameText.screenTitles[1], GameText.screenTitles[1].length(), graphics4, ScreenConfig.getInstance().getViewX(), 0, (m1 - ((BitmapFont.lineHeight(0, graphics4) / 2) * 3)), -20, 1000, 0, 0xffe99a00, 0, 2);
            int i5 = (ScreenConfig.getInstance().getOffsetX() + ((ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth()) / 2));
            int l5 = (m1 - (BitmapFont.lineHeight(0, graphics4) / 2));
            int j6 = ScreenConfig.getInstance().getViewY() - (l5 << 1);
            // This works out to the button image width, so the panel starts at i5 and is as wide
            // as that image.
            int k6 = ScreenConfig.getInstance().getClampedWidth() - (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.titleImage.getWidth());
            graphics4.setColor(0x101010);
            graphics4.fillRect(i5, l5, k6, j6);
            graphics4.setColor(0xf0f0f);
            graphics4.drawRect(i5, l5, k6, j6);
            for(int l6 = 0; l6 < GameText.optionLabels.length - 1; l6++)
            {
                int i7 = m1 + l6 * (k1 + km1);
                itemY[l6] = i7;
                BitmapFont.lineHeight(0, graphics4);
                String s3 = GameText.optionLabels[l6];
                int k1_1 = 0xffffd0d0;
                // The highlight band is 5/3 of a line high and centred on the text. A 15-pixel
                // line gives a 25-pixel band starting 5 pixels above the row.
                int l1_1 = k1 * 5 / 3;
                if(l6 == subSelected)
                {
                    k1_1 = 0xffe99a00;
                    for(int i2_2 = 0; i2_2 < l1_1; i2_2++)
                    {
                        // Each band row is drawn twice from the same point: TOP|RIGHT unmirrored
                        // and TOP|LEFT mirrored. This gives a symmetric strip around a quarter of
                        // the way across.
                        graphics4.drawRegion(MenuCanvas.itemBgImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemBgImage.getHeight(), 0, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), i7 - (l1_1 - k1) / 2 + i2_2, 24);
                        graphics4.drawRegion(MenuCanvas.itemBgImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemBgImage.getHeight(), 2, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), i7 - (l1_1 - k1) / 2 + i2_2, 20);
                    }

                    // Two marker rows at the top and two at the bottom edge the band.
                    for(int j2_2 = 0; j2_2 < 2; j2_2++)
                    {
                        graphics4.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 0, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), i7 - (l1_1 - k1) / 2 + j2_2, 24);
                        graphics4.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 2, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), i7 - (l1_1 - k1) / 2 + j2_2, 20);
                    }

                    for(int k2_2 = 0; k2_2 < 2; k2_2++)
                    {
                        graphics4.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 0, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), (i7 + k1 + (l1_1 - k1) / 2 - 1) - k2_2, 24);
                        graphics4.drawRegion(MenuCanvas.itemLineImage, 0, 0, ScreenConfig.getInstance().getClampedWidth() / 6, MenuCanvas.itemLineImage.getHeight(), 2, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 4), (i7 + k1 + (l1_1 - k1) / 2 - 1) - k2_2, 20);
                    }

                }
                BitmapFont.drawWrappedText(s3, s3.length(), graphics4, ScreenConfig.getInstance().getClampedWidth() / 5 << 1, ScreenConfig.getInstance().getOffsetX(), i7, 0, 1000, 0, k1_1, 1, 3);
                int l3 = i7 - (l1_1 - k1) / 2 + l1_1 / 2;
                int j1_1 = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() / 5 << 1) + k1 / 2;
                int i2_4 = 0;
                if(l6 != 1)
                {
                    graphics4.drawImage(MenuCanvas.arrowImage, j1_1, l3, 6);
                    int k3_1 = j1_1 + MenuCanvas.arrowImage.getWidth() + 1;
                    graphics4.drawImage(MenuCanvas.optBgImage, k3_1, l3, 6);
                    // Only rows 0, 2 and 3 get a value string, and s5.length() needs one. So
                    // settingsItems can hold at most five entries: four drawn rows plus the last
                    // entry, which is never drawn.
                    String s5 = null;
                    if(l6 == 0)
                        s5 = s;
                    else
                    if(l6 == 2)
                        s5 = s1;
                    else
                    if(l6 == 3)
                        s5 = s2;
                    BitmapFont.drawWrappedText(s5, s5.length(), graphics4, MenuCanvas.optBgImage.getWidth(), k3_1, i7, 0, 1000, 0, 0xffffd0d0, 1, 2);
                    i2_4 = k3_1 + MenuCanvas.optBgImage.getWidth() + 1;
                    graphics4.drawRegion(MenuCanvas.arrowImage, 0, 0, MenuCanvas.arrowImage.getWidth(), MenuCanvas.arrowImage.getHeight(), 2, i2_4, l3, 6);
                } else
                {
                    graphics4.drawImage(MenuCanvas.optBarImage, j1_1, l3, 6);
                    // The fill image is slid across the track in proportion to volume 0..100. With
                    // a 100-pixel back, a 10-pixel fill and volume 50, it sits 45 pixels in.
                    int k3_1 = j1_1 + ((MenuCanvas.optBarImage.getWidth() - MenuCanvas.optMarkImage.getWidth()) * MusicPlayer.getInstance().getVolume()) / 100;
                    graphics4.drawImage(MenuCanvas.optMarkImage, k3_1, l3, 6);
                }
                // The settings screen reuses scrollBounds[0] and [1] to hold the x of the value
                // box and of its right cap. Each row overwrites them, so the values from the last
                // drawn row are what the pointer handler reads. Pointer hits are only right after
                // this screen has been rendered.
                scrollBounds[0] = j1_1;
                scrollBounds[1] = i2_4 - MenuCanvas.arrowImage.getWidth();
                if(l6 != 1)
                    MenuCanvas.arrowImage.getWidth();
                else
                    MenuCanvas.optBarImage.getWidth();
                MenuCanvas.arrowImage.getHeight();
                MenuCanvas.arrowImage.getWidth();
                MenuCanvas.arrowImage.getHeight();
            }

            fillBackground(graphics4);
            break;

        case 3: // '\003'
            Graphics graphics5 = gameCanvas.getBuffer();
            GameCanvasView.getInstance().renderFrame();
            drawSoftKeys(graphics5, 4, 0);
            drawOptions(graphics5, null, GameText.helpTabs, selectedOption);
            fillBackground(graphics5);
            break;

        case 12: // '\f'
            Graphics graphics6 = gameCanvas.getBuffer();
            GameCanvasView gamecanvas = gameCanvas;
            if(GameStateManager.getInstance().getResult() == 1)
            {
                if(Level.getCurrentIndex() == Level.getLevels().size() - 1)
                {
                    Graphics graphics8 = graphics6;
                    if(MenuCanvas.bgImage == null)
                        MenuCanvas.loadImages();
                    graphics8.drawImage(MenuCanvas.bgImage, ScreenConfig.getInstance().getViewX() / 2, ScreenConfig.getInstance().getViewY() / 2, 3);
                    String as1[] = GameText.endingMessages;
                    Graphics graphics9 = graphics6;
                    int l7 = BitmapFont.lineHeight(1, graphics9);
                    int k8 = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() / 4;
                    int l8 = k8 + ScreenConfig.getInstance().getClampedHeight() / 2 - l7;
                    int i9 = ScreenConfig.getInstance().getOffsetX() + (l7 << 1);
                    // The ending text moves one line for every 10 steps of the public
                    // scrollOffset. With 16-pixel lines, scrollOffset -25 moves it up 40 pixels.
                    int j9 = k8 + (scrollOffset * l7) / 10;
                    for(int k9 = 0; k9 < as1.length; k9++)
                    {
                        String s6 = as1[k9];
                        int ai2[] = BitmapFont.drawWrappedText(s6.toLowerCase(), s6.length(), graphics9, ScreenConfig.getInstance().getClampedWidth() - (l7 << 2), i9, j9, k8, l8, 0, 0xffffd0d0, 1, 2);
                        j9 = ai2[0];
                    }

                    // hasOverflow stays true while ending text runs past l8. The OK label is
                    // hidden until then, and confirming on this screen is ignored until then.
                    if(j9 > l8)
                        hasOverflow = true;
                    else
                        hasOverflow = false;
                    int l9 = BitmapFont.lineHeight(1, graphics9) / 5;
                    if(!hasOverflow)
                    {
                        String s7 = GameText.buttonLabels[0];
                        int i10 = BitmapFont.measureWidth(graphics9, s7, 1);
                        BitmapFont.drawWrappedText(s7, s7.length(), graphics9, ScreenConfig.getInstance().getClampedWidth(), ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - i10) - l9, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics9), 0, 1000, 0, 0xffe99a00, 1, 1);
                        ScreenConfig.getInstance().getClampedWidth();
                        ScreenConfig.getInstance().getOffsetX();
                        ScreenConfig.getInstance();
                        BitmapFont.lineHeight(1, graphics9);
                        BitmapFont.measureWidth(graphics9, s7, 1);
                        ScreenConfig.getInstance();
                        BitmapFont.lineHeight(1, graphics9);
                    }
                } else
                {
                    gameCanvas.renderFrame();
                    drawSoftKeys(graphics6, -1, 5);
                    String as[] = GameText.statLabels;
                    int i8 = BitmapFont.lineHeight(1, graphics6);
                    // Centers the stat rows using the full canvas height, not the clamped area.
                    // The rows are two line heights apart.
                    int l6_1 = (gamecanvas.getHeight() - as.length * i8 - (as.length - 1) * i8) / 2;
                    if(message == null)
                        message = "";
                    BitmapFont.drawWrappedText(message, message.length(), graphics6, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), l6_1 - (BitmapFont.lineHeight(0, graphics6) << 1), 0, 1000, 0, 0xffffd0d0, 0, 2);
                    for(int k10 = 0; k10 < as.length; k10++)
                    {
                        int l10 = l6_1 + k10 * (i8 + i8);
                        BitmapFont.drawWrappedText(as[k10].toLowerCase(), as[k10].length(), graphics6, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX() + (i8 << 1), l10, 0, 1000, 0, 0xffe99a00, 1, 1);
                        Level.getCurrent();
                        StringBuffer stringbuffer = new StringBuffer();
                        if(k10 == 0)
                        {
                            stringbuffer.append(Progress.getInstance().getScore());
                        } else
                        {
                            int j11;
                            if(k10 == 1)
                            {
                                int i11 = 0;
                                Level level;
                                // Counts roles with type 2 or below, in the level's own sprites
                                // and in every stage's stageSprites. The stages array itself must
                                // not be null.
                                if((level = Level.getCurrent()).sprites != null)
                                {
                                    for(int k11 = 0; k11 < level.sprites.length; k11++)
                                        if(level.sprites[k11].getRoleType() <= 2)
                                            i11++;

                                }
                                LevelStage alevelstage[] = Level.getCurrent().stages;
                                for(int l11 = 0; l11 < alevelstage.length; l11++)
                                {
                                    Role[] roles;
                                    if((roles = alevelstage[l11].stageSprites) != null)
                                    {
                                        for(int i2_12 = 0; i2_12 < roles.length; i2_12++)
                                            if(roles[i2_12].getRoleType() <= 2)
                                                i11++;

                                    }
                                }

                                j11 = i11;
                                stringbuffer.append(j11);
                            } else
                            if(k10 == 2)
                            {
                                stringbuffer.append(Progress.getInstance().getLives());
                                stringbuffer.append("%");
                            } else
                            if(k10 == 3)
                            {
                                int j11_1 = 0;
                                int i2_4_1 = 0;
                                Level level1;
                                // Counts roles of type 3 or 4 in the same places. Shown as "still
                                // above 0 hp / total".
                                if((level1 = Level.getCurrent()).sprites != null)
                                {
                                    for(int j2_4 = 0; j2_4 < level1.sprites.length; j2_4++)
                                        if(level1.sprites[j2_4].getRoleType() == 3 || level1.sprites[j2_4].getRoleType() == 4)
                                        {
                                            i2_4_1++;
                                            if(level1.sprites[j2_4].getHp() > 0)
                                                j11_1++;
                                        }

                                }
                                LevelStage alevelstage1[] = Level.getCurrent().stages;
                                for(int k2_4 = 0; k2_4 < alevelstage1.length; k2_4++)
                                {
                                    Role[] roles1;
                                    if((roles1 = alevelstage1[k2_4].stageSprites) != null)
                                    {
                                        for(int l2_2 = 0; l2_2 < roles1.length; l2_2++)
                                            if(roles1[l2_2].getRoleType() == 3 || roles1[l2_2].getRoleType() == 4)
                                            {
                                                i2_4_1++;
                                                if(roles1[l2_2].getHp() > 0)
                                                    j11_1++;
                                            }

                                    }
                                }

                                stringbuffer.append(j11_1);
                                stringbuffer.append("/");
                                stringbuffer.append(i2_4_1);
                            }
                        }
                        String s8;
                        BitmapFont.drawWrappedText((s8 = stringbuffer.toString()).toLowerCase(), s8.length(), graphics6, ScreenConfig.getInstance().getClampedWidth() - (i8 << 2), ScreenConfig.getInstance().getOffsetX() + (i8 << 1), l10, 0, 1000, 0, 0xffffd0d0, 1, 3);
                    }

                }
            } else
            if(GameStateManager.getInstance().getResult() == 2)
            {
                gameCanvas.renderFrame();
                drawSoftKeys(graphics6, -1, 0);
                String as2[] = GameText.gameOverOptions;
                if(message == null)
                    message = "";
                drawOptions(graphics6, message, as2, selectedItem);
            }
            fillBackground(graphics6);
            break;
        }
        // Flushes even for a screen value with no case, showing whatever the screen graphics
        // already hold.
        gameCanvas.flushGraphics();
    }

    public final void handleKeyPress(int i, GameCanvasView gameCanvas)
    {
        if(!active)
            return;
        switch(screen)
        {
        default:
            break;

        case 0: // '\0'
            // The left soft key (lastInput) closes the menu. The right soft key (currentInput) or
            // FIRE activates the selected item.
            if(i == ScreenConfig.lastInput)
            {
                active = false;
            } else
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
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
                    // The volume is saved on entry so cancelling can restore it. volume is the
                    // working copy the settings keys change.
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
            } else
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                // UP or key 2 moves up, wrapping from the first item to the last.
                if(selected == 0)
                    selected = GameText.pauseMenuItems.length - 1;
                else
                    selected--;
                render();
            } else
            if(i == 56 || gameCanvas.getGameAction(i) == 6)
            {
                // DOWN or key 8 moves down, wrapping from the last item to the first.
                if(selected == GameText.pauseMenuItems.length - 1)
                    selected = 0;
                else
                    selected++;
                render();
            } else
            if(i != 52 && gameCanvas.getGameAction(i) != 2 && i != 54)
                gameCanvas.getGameAction(i);
            break;

        case 1: // '\001'
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
                selected = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(0);
            } else
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                // Up scrolls toward the start only while content is hidden above. Down scrolls
                // only while content runs past the bottom.
                if(scrollable)
                    scrollOffset++;
                render();
            } else
            if(i == 56 || gameCanvas.getGameAction(i) == 6)
            {
                if(hasOverflow)
                    scrollOffset--;
                render();
            }
            break;

        case 31: // '\037'
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
                selectedOption = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(3);
            } else
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                if(scrollable)
                    scrollOffset++;
                render();
            } else
            if(i == 56 || gameCanvas.getGameAction(i) == 6)
            {
                if(hasOverflow)
                    scrollOffset--;
                render();
            }
            break;

        case 32: // ' '
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
                selectedOption = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(3);
            } else
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                if(scrollable)
                    scrollOffset++;
                render();
            } else
            if(i == 56 || gameCanvas.getGameAction(i) == 6)
            {
                if(hasOverflow)
                    scrollOffset--;
                render();
            }
            break;

        case 3: // '\003'
            if(i == ScreenConfig.lastInput)
            {
                selected = 0;
                scrollOffset = 0;
                scrollable = true;
                hasOverflow = true;
                changeScreen(0);
            } else
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
                // Only options 0 and 1 open a page. Any other index is ignored.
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
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                if(selectedOption == 0)
                    selectedOption = GameText.helpTabs.length - 1;
                else
                    selectedOption--;
                render();
            } else
            if(i == 56 || gameCanvas.getGameAction(i) == 6)
            {
                if(selectedOption == GameText.helpTabs.length - 1)
                    selectedOption = 0;
                else
                    selectedOption++;
                render();
            } else
            if(i != 52 && gameCanvas.getGameAction(i) != 2 && i != 54)
                gameCanvas.getGameAction(i);
            break;

        case 2: // '\002'
            // Cancel puts sound, vibration and hints back from their stored values and restores
            // the volume saved on entry.
            if(i == ScreenConfig.lastInput)
            {
                MenuCanvas.getInstance().soundOn = MenuCanvas.getInstance().getSavedSound();
                MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().originalVolume);
                MenuCanvas.getInstance().musicOn = MenuCanvas.getInstance().getSavedMusic();
                MenuCanvas.getInstance().vibrationOn = MenuCanvas.getInstance().getSavedVibration();
                selected = 0;
                changeScreen(0);
            } else
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
                // Music is started or stopped only when the sound setting actually changed, and
                // before the new value is stored. A failure from stop() is printed and does not
                // block saving.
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
            } else
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                // The selection wraps over the drawn rows only, 0 to length - 2.
                if(subSelected == 0)
                    subSelected = GameText.optionLabels.length - 2;
                else
                    subSelected--;
                render();
            } else
            if(i == 56 || gameCanvas.getGameAction(i) == 6)
            {
                if(subSelected == GameText.optionLabels.length - 2)
                    subSelected = 0;
                else
                    subSelected++;
                render();
            } else
            if(i == 52 || gameCanvas.getGameAction(i) == 2)
            {
                switch(subSelected)
                {
                case 0: // '\0'
                    // Left and right both toggle the on/off rows, so either key flips them.
                    MenuCanvas.getInstance().soundOn = !MenuCanvas.getInstance().soundOn;
                    break;

                case 1: // '\001'
                    // Volume moves in steps of 5, clamped to 0..100, and is applied to the player
                    // at once so the change is audible.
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
            if(i == 54 || gameCanvas.getGameAction(i) == 5)
            {
                switch(subSelected)
                {
                case 0: // '\0'
                    MenuCanvas.getInstance().soundOn = !MenuCanvas.getInstance().soundOn;
                    break;

                case 1: // '\001'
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
            String as[] = null;
            // The state-1 branch leaves as null either way. So up and down only move the selection
            // on the state-2 result menu.
            if(GameStateManager.getInstance().getResult() == 1)
            {
                if(Level.getCurrentIndex() != Level.getLevels().size() - 1)
                    as = null;
            } else
            if(GameStateManager.getInstance().getResult() == 2)
                as = GameText.gameOverOptions;
            // In state 1, the ending goes to state 5 and any other level goes to state 6. In state
            // 2, item 0 goes to state 4 and item 1 to state 5.
            if(i == ScreenConfig.currentInput || gameCanvas.getGameAction(i) == 8)
            {
                if(GameStateManager.getInstance().getResult() == 1)
                {
                    if(Level.getCurrentIndex() == Level.getLevels().size() - 1)
                    {
                        // Leaving the ending is allowed only once the last line has scrolled into
                        // view.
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
            } else
            if(i == 50 || gameCanvas.getGameAction(i) == 1)
            {
                if(as != null)
                {
                    if(selectedItem == 0)
                        selectedItem = as.length - 1;
                    else
                        selectedItem--;
                    render();
                }
            } else
            if((i == 56 || gameCanvas.getGameAction(i) == 6) && as != null)
            {
                if(selectedItem == as.length - 1)
                    selectedItem = 0;
                else
                    selectedItem++;
                render();
            }
            break;
        }
    }

    public final void handlePointerPress(int i, int j, Graphics graphics, GameCanvasView gameCanvas)
    {
        if(!active)
            return;
        boolean flag = false;
        switch(screen)
        {
        case 0: // '\0'
            flag = false;
            for(int k = 0; k < GameText.pauseMenuItems.length; k++)
            {
                int k1 = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.itemLineImage.getWidth()) / 2;
                int i2 = itemY[k];
                int l2 = MenuCanvas.itemLineImage.getWidth();
                int k3 = BitmapFont.lineHeight(0, graphics);
                // A tap on an option only selects it. Activation needs the right soft key.
                if(isInside(i, j, k1, i2, l2, k3))
                {
                    selected = k;
                    flag = true;
                    render();
                }
            }

            if(!flag)
            {
                // Soft key 0 closes the menu, like lastInput. Soft key 1 activates the selection,
                // like currentInput.
                int l = hitSoftKey(i, j, 4, 0, graphics);
                if(l == 0)
                    active = false;
                else
                if(l == 1)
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
            flag = false;
            // A tap on the track above the thumb scrolls up. Below the thumb scrolls down. Only
            // one of the two is acted on per tap.
            if(isInside(i, j, scrollBounds[0], scrollBounds[1], scrollBounds[2], scrollBounds[3]))
            {
                flag = true;
                if(scrollable)
                {
                    scrollOffset++;
                    render();
                }
            }
            if(!flag && isInside(i, j, scrollBounds[4], scrollBounds[5], scrollBounds[6], scrollBounds[7]))
            {
                flag = true;
                if(hasOverflow)
                {
                    scrollOffset--;
                    render();
                }
            }
            if(!flag)
            {
                int i1 = hitSoftKey(i, j, -1, 0, graphics);
                // Only the right soft key acts here, returning to the main menu.
                if(i1 != 0 && i1 == 1)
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
            boolean flag1 = false;
            if(isInside(i, j, scrollBounds[0], scrollBounds[1], scrollBounds[2], scrollBounds[3]))
            {
                flag1 = true;
                if(scrollable)
                {
                    scrollOffset++;
                    render();
                }
            }
            if(!flag1 && isInside(i, j, scrollBounds[4], scrollBounds[5], scrollBounds[6], scrollBounds[7]))
            {
                flag1 = true;
                if(hasOverflow)
                {
                    scrollOffset--;
                    render();
                }
            }
            if(!flag1)
            {
                int j1 = hitSoftKey(i, j, -1, 0, graphics);
                if(j1 != 0 && j1 == 1)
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
            boolean flag2 = false;
            if(isInside(i, j, scrollBounds[0], scrollBounds[1], scrollBounds[2], scrollBounds[3]))
            {
                flag2 = true;
                if(scrollable)
                {
                    scrollOffset++;
                    render();
                }
            }
            if(!flag2 && isInside(i, j, scrollBounds[4], scrollBounds[5], scrollBounds[6], scrollBounds[7]))
            {
                flag2 = true;
                if(hasOverflow)
                {
                    scrollOffset--;
                    render();
                }
            }
            if(!flag2)
            {
                int k1_1 = hitSoftKey(i, j, -1, 0, graphics);
                if(k1_1 != 0 && k1_1 == 1)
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
            boolean flag3 = false;
            for(int l1 = 0; l1 < GameText.helpTabs.length; l1++)
            {
                int l2_1 = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.itemLineImage.getWidth()) / 2;
                int i3_1 = itemY[l1];
                int j3 = MenuCanvas.itemLineImage.getWidth();
                int l3 = BitmapFont.lineHeight(0, graphics);
                if(isInside(i, j, l2_1, i3_1, j3, l3))
                {
                    selectedOption = l1;
                    flag3 = true;
                    render();
                }
            }

            if(!flag3)
            {
                int i2_1 = hitSoftKey(i, j, 4, 0, graphics);
                if(i2_1 == 0)
                {
                    selected = 0;
                    scrollOffset = 0;
                    scrollable = true;
                    hasOverflow = true;
                    changeScreen(0);
                } else
                if(i2_1 == 1)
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
            boolean flag4 = false;
            // First pass over the drawn settings rows. A tap on the volume bar sets the volume. A
            // tap on the first two cap widths of a value row toggles that setting. A volume hit
            // leaves flag4 false, so the later passes and the soft-key test still run for the same
            // tap.
            for(int j2_1 = 0; j2_1 < GameText.optionLabels.length - 1; j2_1++)
                if(j2_1 == 1)
                {
                    int j3_1 = scrollBounds[0];
                    int k3_1 = itemY[j2_1];
                    int i4 = MenuCanvas.optBarImage.getWidth();
                    int j4 = MenuCanvas.arrowImage.getHeight();
                    if(isInside(i, j, j3_1, k3_1, i4, j4))
                    {
                        // The volume is the tap position as a percentage of the bar width. With a
                        // 100-pixel bar, a tap 37 pixels from its left edge gives 37. The result
                        // is then clamped to 0..100.
                        MenuCanvas.getInstance().volume = (int)((float)(i - j3_1) / (float)i4 * 100F);
                        MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume <= 100 ? MenuCanvas.getInstance().volume : 100;
                        MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume < 0 ? 0 : MenuCanvas.getInstance().volume;
                        MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().volume);
                        render();
                        break;
                    }
                } else
                {
                    int l3_1 = scrollBounds[0];
                    int l4 = itemY[j2_1];
                    int k4 = MenuCanvas.arrowImage.getWidth() << 1;
                    int l4_1 = MenuCanvas.arrowImage.getHeight();
                    if(isInside(i, j, l3_1, l4, k4, l4_1))
                    {
                        subSelected = j2_1;
                        flag4 = true;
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

            if(!flag4)
            {
                // Second pass: the same as the first, but value rows are hit-tested from
                // scrollBounds[1], the right cap position recorded during render.
                for(int k2_1 = 0; k2_1 < GameText.optionLabels.length - 1; k2_1++)
                    if(k2_1 == 1)
                    {
                        int i4_1 = scrollBounds[0];
                        int i5 = itemY[k2_1];
                        int k5 = MenuCanvas.optBarImage.getWidth();
                        int j6 = MenuCanvas.arrowImage.getHeight();
                        if(isInside(i, j, i4_1, i5, k5, j6))
                        {
                            MenuCanvas.getInstance().volume = (int)((float)(i - i4_1) / (float)k5 * 100F);
                            MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume <= 100 ? MenuCanvas.getInstance().volume : 100;
                            MenuCanvas.getInstance().volume = MenuCanvas.getInstance().volume < 0 ? 0 : MenuCanvas.getInstance().volume;
                            MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().volume);
                            render();
                            break;
                        }
                    } else
                    {
                        int k6 = scrollBounds[1];
                        int i7 = itemY[k2_1];
                        int j7 = MenuCanvas.arrowImage.getWidth() << 1;
                        int i1_4 = MenuCanvas.arrowImage.getHeight();
                        if(isInside(i, j, k6, i7, j7, i1_4))
                        {
                            subSelected = k2_1;
                            flag4 = true;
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
            if(!flag4)
            {
                // Third pass: a tap on a row's label area only moves the selection. The area spans
                // the middle eight tenths of the clamped width, so x runs from 24 to 216 when the
                // width is 240.
                for(int l2_1 = 0; l2_1 < GameText.optionLabels.length - 1; l2_1++)
                {
                    int l5 = ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth() / 10;
                    int k6_1 = itemY[l2_1];
                    int l6 = ScreenConfig.getInstance().getClampedWidth() / 10 << 3;
                    int j7_1 = BitmapFont.lineHeight(0, graphics);
                    if(isInside(i, j, l5, k6_1, l6, j7_1))
                    {
                        subSelected = l2_1;
                        flag4 = true;
                        render();
                    }
                }

            }
            if(!flag4)
            {
                // The soft keys here mirror the cancel and confirm keys exactly.
                int i3_1 = hitSoftKey(i, j, 4, 0, graphics);
                if(i3_1 == 0)
                {
                    MenuCanvas.getInstance().soundOn = MenuCanvas.getInstance().getSavedSound();
                    MusicPlayer.getInstance().setVolume(MenuCanvas.getInstance().originalVolume);
                    MenuCanvas.getInstance().musicOn = MenuCanvas.getInstance().getSavedMusic();
                    MenuCanvas.getInstance().vibrationOn = MenuCanvas.getInstance().getSavedVibration();
                    selected = 0;
                    changeScreen(0);
                } else
                if(i3_1 == 1)
                {
                    if(MenuCanvas.getInstance().getSavedSound() != MenuCanvas.getInstance().soundOn)
                        if(MenuCanvas.getInstance().soundOn)
                            MusicPlayer.getInstance().play(0);
                        else
                            try
                            {
                                MusicPlayer.getInstance().stop();
                            }
                            catch(Exception exception1)
                            {
                                System.out.println(exception1);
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
            boolean flag5 = false;
            String as[] = null;
            if(GameStateManager.getInstance().getResult() == 1)
            {
                if(Level.getCurrentIndex() != Level.getLevels().size() - 1)
                    as = null;
            } else
            if(GameStateManager.getInstance().getResult() == 2)
                as = GameText.gameOverOptions;
            if(as != null)
            {
                for(int j5 = 0; j5 < as.length; j5++)
                {
                    int i6 = ScreenConfig.getInstance().getOffsetX() + (ScreenConfig.getInstance().getClampedWidth() - MenuCanvas.itemLineImage.getWidth()) / 2;
                    int l6_1 = itemY[j5];
                    int k7 = MenuCanvas.itemLineImage.getWidth();
                    int j1_4 = BitmapFont.lineHeight(0, graphics);
                    if(isInside(i, j, i6, l6_1, k7, j1_4))
                    {
                        selectedItem = j5;
                        flag5 = true;
                        render();
                    }
                }

            }
            if(!flag5)
            {
                int k5_1 = 0;
                int l7 = 0;
                if(GameStateManager.getInstance().getResult() == 1)
                {
                    if(Level.getCurrentIndex() != Level.getLevels().size() - 1)
                    {
                        k5_1 = -1;
                        l7 = 5;
                    }
                } else
                if(GameStateManager.getInstance().getResult() == 2)
                {
                    k5_1 = -1;
                    l7 = 0;
                }
                // State 1 on a level other than the last shows only a right key with label 5.
                // State 2 shows only a right key with label 0. The last level leaves both indexes
                // at 0. Only a right-key hit is acted on.
                int l6_2 = hitSoftKey(i, j, k5_1, l7, graphics);
                if(l6_2 != 0 && l6_2 == 1)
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

    private static boolean isInside(int i, int j, int k, int l, int i1, int j1)
    {
        // The bounds are strict, so a point exactly on the left or top edge (i == k or j == l) is
        // a miss.
        if(i > k && i < k + i1 && j > l && j < l + j1)
            return true;
        else
            return false;
    }

    // Returns 0 for the left soft key, 1 for the right one, -1 for no hit
    private int hitSoftKey(int i, int j, int k, int l, Graphics graphics)
    {
        // The tap band starts 1.5 lines above the bottom of the clamped area and is two lines
        // tall, so it reaches half a line below it. With 16-pixel lines, it starts 24 pixels above
        // the bottom and is 32 pixels high. Each key is 1.5 times its label width, and a label
        // index of -1 skips that key.
        int i1 = ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics) * 3 / 2;
        int j1 = BitmapFont.lineHeight(1, graphics) << 1;
        if(k != -1)
        {
            int k1 = BitmapFont.measureWidth(graphics, GameText.buttonLabels[k], 1) * 3 / 2;
            if(isInside(i, j, ScreenConfig.getInstance().getOffsetX(), i1, k1, j1))
                return 0;
        }
        if(l != -1)
        {
            int l1 = BitmapFont.measureWidth(graphics, GameText.buttonLabels[l], 1) * 3 / 2;
            if(isInside(i, j, (ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - l1, i1, l1, j1))
                return 1;
        }
        return -1;
    }

    /**
     * Draws the left label i and the right label j along the bottom, each inset by a fifth of a
     * line. A value of -1 omits that label.
     */
    private void drawSoftKeys(Graphics graphics, int i, int j)
    {
        int i1 = BitmapFont.lineHeight(1, graphics) / 5;
        if(i != -1)
        {
            String s;
            BitmapFont.drawWrappedText(s = GameText.buttonLabels[i], s.length(), graphics, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX() + i1, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics), 0, 1000, 0, 0xffe99a00, 1, 1);
            ScreenConfig.getInstance().getClampedWidth();
            ScreenConfig.getInstance().getOffsetX();
            ScreenConfig.getInstance();
            BitmapFont.lineHeight(1, graphics);
            BitmapFont.measureWidth(graphics, s, 1);
            BitmapFont.lineHeight(1, graphics);
        }
        if(j != -1)
        {
            String s1 = GameText.buttonLabels[j];
            int j1 = BitmapFont.measureWidth(graphics, GameText.buttonLabels[j], 1);
            BitmapFont.drawWrappedText(s1, s1.length(), graphics, ScreenConfig.getInstance().getClampedWidth(), ((ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) - j1) - i1, ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight() - BitmapFont.lineHeight(1, graphics), 0, 1000, 0, 0xffe99a00, 1, 1);
            ScreenConfig.getInstance().getClampedWidth();
            ScreenConfig.getInstance();
            BitmapFont.lineHeight(1, graphics);
            BitmapFont.measureWidth(graphics, s1, 1);
            ScreenConfig.getInstance();
            BitmapFont.lineHeight(1, graphics);
        }
    }

    /**
     * Draws the scrollable text list between y = i and y = j and x = k and x = l, with a scroll
     * track at the right edge. When flag is set, odd lines use the second colour. It also
     * refreshes scrollable, hasOverflow and scrollBounds, and the input handlers rely on all
     * three.
     */
    private void drawList(Graphics graphics, String as[], int i, int j, int k, int l, boolean flag)
    {
        int i1 = BitmapFont.lineHeight(1, graphics);
        int j1 = i;
        // Content is shifted by whole lines: scrollOffset -3 with a 16-pixel line starts the text
        // 48 pixels above the area top. The key and pointer handlers only raise scrollOffset while
        // scrollable is set, and scrollable needs k1 < j1. So starting from 0 the offset stays at
        // or below 0.
        int k1 = i + scrollOffset * i1;
        int l1 = (l - k) - MenuCanvas.arrowColorImage.getWidth();
        int i2 = k1;
        // scrollable means some content is hidden above the area, so scrolling back up
        // (scrollOffset++) is allowed.
        if(k1 < j1)
            scrollable = true;
        else
            scrollable = false;
        graphics.setColor(0x101010);
        graphics.fillRect(k - BitmapFont.lineHeight(0, graphics) / 2, i - MenuCanvas.arrowColorImage.getHeight() / 2, (l - (k - BitmapFont.lineHeight(0, graphics) / 2)) - MenuCanvas.arrowColorImage.getWidth() - 2, (j - i + MenuCanvas.arrowColorImage.getHeight()) - 1);
        int j2 = 0;
        for(int k2 = 0; k2 < as.length;)
        {
            int l2 = 0xffffd0d0;
            if(flag)
                l2 = k2 % 2 != 0 ? 0xffe99a00 : 0xffffd0d0;
            int ai[] = BitmapFont.drawWrappedText(as[k2], as[k2].length(), graphics, l1, k, i2, j1, j, 0, l2, 1, 1);
            i2 = ai[0];
            j2 += ai[1];
            k2++;
        }

        // hasOverflow means text still runs past the bottom edge j, so scrolling down
        // (scrollOffset--) is allowed. Both flags are recomputed on every draw, so values set
        // before changeScreen are replaced.
        if(i2 > j)
            hasOverflow = true;
        else
            hasOverflow = false;
        graphics.setColor(0x353535);
        graphics.drawLine(l - MenuCanvas.arrowColorImage.getWidth(), j1 - MenuCanvas.arrowColorImage.getHeight() / 2, l - MenuCanvas.arrowColorImage.getWidth(), (j + MenuCanvas.arrowColorImage.getHeight() / 2) - MenuCanvas.arrowColorImage.getHeight());
        graphics.drawLine(l - 1, j1 - MenuCanvas.arrowColorImage.getHeight() / 2, l - 1, (j + MenuCanvas.arrowColorImage.getHeight() / 2) - MenuCanvas.arrowColorImage.getHeight());
        // Sprite transforms ROT90 and ROT270 turn the one thumb image into the two end caps of the
        // track. The anchors are TOP|RIGHT and BOTTOM|RIGHT at x = l.
        graphics.drawRegion(MenuCanvas.arrowColorImage, 0, 0, MenuCanvas.arrowColorImage.getWidth(), MenuCanvas.arrowColorImage.getHeight(), 5, l, j1 - MenuCanvas.arrowColorImage.getHeight() / 2, 0x10 | 8);
        graphics.drawRegion(MenuCanvas.arrowColorImage, 0, 0, MenuCanvas.arrowColorImage.getWidth(), MenuCanvas.arrowColorImage.getHeight(), 6, l, j + MenuCanvas.arrowColorImage.getHeight() / 2, 0x20 | 8);
        graphics.setColor(0x1b1b1b);
        graphics.drawRect(k - BitmapFont.lineHeight(0, graphics) / 2, i - MenuCanvas.arrowColorImage.getHeight() / 2, (l - (k - BitmapFont.lineHeight(0, graphics) / 2)) - MenuCanvas.arrowColorImage.getWidth() - 2, (j - i + MenuCanvas.arrowColorImage.getHeight()) - 1);
        // j2 is the sum of each drawText call's second result. Multiplying it by line height
        // treats it as a count of lines, so i3 is the full content height in pixels.
        int i3 = i1 * j2;
        int j3 = ((j - i) - (MenuCanvas.arrowColorImage.getHeight() << 1)) + MenuCanvas.arrowColorImage.getHeight();
        // The thumb fills the whole track when the content is no taller than the track. Otherwise
        // it shrinks by the ratio of area height to content height. With an area of 160, a thumb
        // image 10 high (track j3 = 150) and 480 pixels of content, the thumb is 150 * 160 / 480 =
        // 50 pixels long.
        int k3 = i3 <= j3 ? j3 : (int)((float)j3 * ((float)(j - i) / (float)i3));
        // The thumb offset is the track length times the fraction of content scrolled above the
        // area. (k1 + i3) - k1 is just i3. With a 150-pixel track, 480 pixels of content and the
        // list moved up 48 pixels, the offset is 150 * 48 / 480 = 15.
        int l3 = (int)((float)j3 * ((float)(j1 - k1) / (float)((k1 + i3) - k1)));
        // When the last line fits inside the area, the thumb is pinned to the end of the track and
        // the proportional value is discarded. This also covers an empty list (i3 == 0), where the
        // float division does not throw but gives no usable offset.
        if(!hasOverflow)
        {
            l3 = (((j - i) - (MenuCanvas.arrowColorImage.getHeight() << 1)) + MenuCanvas.arrowColorImage.getHeight()) - k3;
        }
        graphics.setColor(0x101010);
        int j4 = (l - MenuCanvas.arrowColorImage.getWidth()) + 1;
        int i_j4 = (i - MenuCanvas.arrowColorImage.getHeight() / 2 + MenuCanvas.arrowColorImage.getHeight()) + l3;
        graphics.fillRect(j4, i_j4, MenuCanvas.arrowColorImage.getWidth() - 2, k3);
        // scrollBounds holds two tap rectangles as x, y, width, height. [0..3] runs from the top
        // of the track to the top of the thumb and scrolls up. [4..7] runs from the bottom of the
        // thumb to the bottom of the track and scrolls down. Both are twice the thumb width,
        // starting one thumb width left of l.
        scrollBounds[0] = l - MenuCanvas.arrowColorImage.getWidth();
        scrollBounds[1] = i - MenuCanvas.arrowColorImage.getHeight() / 2;
        scrollBounds[2] = MenuCanvas.arrowColorImage.getWidth() << 1;
        scrollBounds[3] = i_j4 - scrollBounds[1];
        scrollBounds[4] = l - MenuCanvas.arrowColorImage.getWidth();
        scrollBounds[5] = i_j4 + k3;
        scrollBounds[6] = MenuCanvas.arrowColorImage.getWidth() << 1;
        scrollBounds[7] = (j + MenuCanvas.arrowColorImage.getHeight() / 2) - scrollBounds[5];
    }

    /**
     * Draws a vertically centred option list with the optional message two lines above it, and
     * highlights item i.
     */
    private void drawOptions(Graphics graphics, String s, String as[], int i)
    {
        int j = BitmapFont.lineHeight(0, graphics);
        // The gap between options is the line height rounded down to a multiple of 5: 17 gives 15.
        int k = (j / 5) * 5;
        // Options are centred vertically. Five 17-pixel items with 15-pixel gaps take 145 pixels,
        // so in a 320-pixel view they start at 87.
        int l = (ScreenConfig.getInstance().getViewY() - as.length * j) - (as.length - 1) * k;
        int j1 = l /= 2;
        if(s != null)
            BitmapFont.drawWrappedText(s, s.length(), graphics, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), j1 - (BitmapFont.lineHeight(0, graphics) << 1), 0, 1000, 0, 0xffffd0d0, 0, 2);
        for(int i1 = 0; i1 < as.length; i1++)
        {
            int l1 = l + i1 * (j + k);
            // itemY has 8 slots, so a menu passed here can have at most 8 items. Pointer handlers
            // read these positions, so hits match the last rendered frame.
            itemY[i1] = l1;
            BitmapFont.lineHeight(0, graphics);
            String s1 = as[i1].toLowerCase();
            int k1 = 0xffffd0d0;
            if(i1 == i)
            {
                k1 = 0xffe99a00;
                int j4 = j * 5 / 3;
                // The first two and last two rows of the band use the marker image, and the rows
                // between use the highlight. Each is centred on x with TOP|HCENTER.
                for(int i2 = 0; i2 < j4; i2++)
                    if(i2 < 2)
                        graphics.drawImage(MenuCanvas.itemLineImage, ScreenConfig.getInstance().getViewX() / 2, l1 - (j4 - j) / 2 + i2, 17);
                    else
                    if(i2 >= j4 - 2)
                        graphics.drawImage(MenuCanvas.itemLineImage, ScreenConfig.getInstance().getViewX() / 2, l1 - (j4 - j) / 2 + i2, 17);
                    else
                        graphics.drawImage(MenuCanvas.itemBgImage, ScreenConfig.getInstance().getViewX() / 2, l1 - (j4 - j) / 2 + i2, 17);

            }
            BitmapFont.drawWrappedText(s1.toLowerCase(), s1.length(), graphics, ScreenConfig.getInstance().getViewX(), 0, l1, 0, 1000, 0, k1, 0, 2);
        }

    }

    // Draws a darkened frame, switches the screen, then redraws it without the overlay
    private void changeScreen(int i)
    {
        // With drawRGB processing alpha, the top byte of this colour is its alpha, so the first
        // frame is darkened. bgColor must go back to 0 before the second render. Alpha 0 leaves
        // the new screen untouched.
        bgColor = 0xdd000000;
        render();
        screen = i;
        bgColor = 0;
        render();
    }

    private void fillBackground(Graphics graphics)
    {
        // One row of pixels is filled once and drawn for every line of the clamped area. This
        // gives the overlay that fillBackground lays over the whole area.
        int ai[] = new  int[ScreenConfig.getInstance().getClampedWidth()];
        for(int i = 0; i < ai.length; i++)
            ai[i] = bgColor;

        for(int j = 0; j < ScreenConfig.getInstance().getClampedHeight(); j++)
            graphics.drawRGB(ai, 0, ScreenConfig.getInstance().getClampedWidth(), ScreenConfig.getInstance().getOffsetX(), ScreenConfig.getInstance().getOffsetY() + j, ScreenConfig.getInstance().getClampedWidth(), 1, true);

    }

    public final void show()
    {
        // After hide() sets screen to -1, show() does nothing until setScreen is called again.
        // Each show starts at the first main-menu item.
        if(screen == -1)
        {
            return;
        } else
        {
            selected = 0;
            active = true;
            return;
        }
    }

    public final void hide()
    {
        screen = -1;
        selected = 0;
        active = false;
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void setMessage(String s)
    {
        message = s;
    }

}
