/*
 * Draws the 2D overlay on top of the game view once per call to drawHud, through one shared
 * instance from getInstance(). The images are static: loadImages() must run before drawing and
 * releaseImages() drops them. Game state 1 only fills the screen with the level's clear colour.
 * State 3 does the same and, in mode 2, plays a blood-spray sequence that builds up over
 * successive calls. Otherwise the call draws the crosshair, weapon sprites, health, ammo, a
 * blinking reload prompt and hit splatter. Any exception in that last part is caught, and the HUD
 * stays off until reset().
 */
package com.zendeza.engine.menu;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.MainCanvas;
import com.zendeza.engine.StateMachine;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Player;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.data.Strings;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.scene2.text.TextRenderer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Rendering state is kept between calls in instance fields, and reset() returns it to the starting
 * values. A drawHud call shows one step of each animation and advances the counters for the next
 * call.
 */
public final class PlayingHud
{
    /**
     * Set to -1 here and in reset(); no shown drawing code reads it.
     */
    private int hudState = -1;

    private String label = null;
    /**
     * Time at which the reload prompt's blink cycle began. Zero means no cycle is running, and the
     * next frame in which the player is aiming starts one.
     */
    private long flashStartTime = 0l;

    private int lastSlot = -1;

    /**
     * These images are shared by every caller and are filled in by loadImages(). Until then they
     * are null, and any drawing that uses them fails.
     */
    private static Image crosshairImage = null;
    private static Image bloodSprayImage = null;
    private static Image bulletImage = null;
    private static Image healthImage = null;
    private static Image reloadImage = null;
    /**
     * The three weapon-animation frames, loaded as ps_ws_0.png to ps_ws_2.png and shown one per
     * drawHud call after resetWeaponFrame().
     */
    private static Image[] weaponSprites = null;

    /**
     * Created on the first call to getInstance() and reused after that.
     */
    private static PlayingHud instance;

    /**
     * Step of the state-3 spray sequence. Values 0 to 4 advance by one per drawHud call, and 5 is
     * the last step, where the counter stays.
     */
    private int sprayFrame = 0;
    /**
     * Index of the next weapon sprite to draw. Any value at or above weaponSprites.length, such as
     * the starting 999, means no sprite is shown.
     */
    private int weaponFrame = 999;

    /**
     * Builds the instance lazily on the first call.
     */
    public static PlayingHud getInstance()
    {
        if( instance == null )
            instance = new PlayingHud();
        return instance;
    }

    /**
     * Progress marker set as drawHud passes each stage, so that errorText records how far the draw
     * got before an exception.
     */
    private int step = 0;
    /**
     * Non-null once a draw has thrown. Later calls then skip the normal HUD until reset() clears
     * it.
     */
    private String errorText = null;
    public final void drawHud( Graphics g, MainCanvas menu )
    {
        // An active menu screen covers the game, so nothing is drawn under it.
        if( MenuScreen.getInstance().isActive() )
            return;

        // State 1 fills the whole screen with the level's clear colour. It uses one row buffer one
        // pixel high and blits it once per screen row, so only a width-sized array is allocated.
        // This check comes before the errorText test, so the fill still happens after a failure.
        if( StateMachine.getInstance().getState() == 1 )
        {
            int color = SceneManager.getInstance().getCurrentLevel().clearColor;

            int[] buffer = new int[ menu.getWidth() ];
            for( int i = 0; i < buffer.length; i++ )
                buffer[ i ] = color;

            for( int i = 0; i < menu.getHeight(); i++ )
                g.drawRGB( buffer, 0, menu.getWidth(),
                        0, i, menu.getWidth(), 1, true );

            return;
        }

        // A previous draw failed; skip the HUD
        if( errorText != null )
        {
            // Only the colour is set; nothing is drawn while a failure is recorded.
            g.setColor( 0x000000 );
            return;
        }

        // State 3 clears the screen the same way as state 1. Because each call starts from a blank
        // screen, every spray step below redraws all of the earlier clusters as well as its new
        // one.
        if( StateMachine.getInstance().getState() == 3 )
        {
            int color = SceneManager.getInstance().getCurrentLevel().clearColor;

            int[] buffer = new int[ menu.getWidth() ];
            for( int i = 0; i < buffer.length; i++ )
                buffer[ i ] = color;

            for( int i = 0; i < menu.getHeight(); i++ )
                g.drawRGB( buffer, 0, menu.getWidth(),
                        0, i, menu.getWidth(), 1, true );

            // Start the animation based on mode:
            if( StateMachine.getInstance().getMode() == 2 )
            {
                // Each cluster is three sprays: one at an anchor, one shifted left by width/8 and
                // up by height/11, and one shifted right by width/6 and up by height/13. On a
                // 240x320 screen the first cluster lands at (120,160), (90,131) and (160,136).
                // Step 0 draws that one cluster.
                if( sprayFrame == 0 )
                {
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    sprayFrame++;
                    return;
                }

                // Step 1 draws the centre cluster plus a second one anchored at (width/5,
                // height/6).
                if( sprayFrame == 1 )
                {
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5,
                                 menu.getHeight() / 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 - menu.getWidth() / 8,
                                 menu.getHeight() / 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 + menu.getWidth() / 6,
                                 menu.getHeight() / 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    sprayFrame++;
                    return;
                }

                // Step 2 adds a third cluster anchored at (4*(width/5), height/5) to the previous
                // two.
                if( sprayFrame == 2 )
                {
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5,
                                 menu.getHeight() / 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 - menu.getWidth() / 8,
                                 menu.getHeight() / 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 + menu.getWidth() / 6,
                                 menu.getHeight() / 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4,
                                 menu.getHeight() / 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 - menu.getWidth() / 8,
                                 menu.getHeight() / 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 + menu.getWidth() / 6,
                                 menu.getHeight() / 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    sprayFrame++;
                    return;
                }

                // Step 3 adds a fourth cluster anchored near the lower left at (width/4,
                // 5*(height/6)).
                if( sprayFrame == 3 )
                {
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5,
                                 menu.getHeight() / 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 - menu.getWidth() / 8,
                                 menu.getHeight() / 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 + menu.getWidth() / 6,
                                 menu.getHeight() / 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4,
                                 menu.getHeight() / 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 - menu.getWidth() / 8,
                                 menu.getHeight() / 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 + menu.getWidth() / 6,
                                 menu.getHeight() / 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4,
                                 ( menu.getHeight() / 6 ) * 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 6 ) * 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 6 ) * 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    sprayFrame++;
                    return;
                }

                // Step 4 adds a fifth cluster anchored near the lower right at (3*(width/4),
                // 6*(height/7)).
                if( sprayFrame == 4 )
                {
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5,
                                 menu.getHeight() / 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 - menu.getWidth() / 8,
                                 menu.getHeight() / 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 + menu.getWidth() / 6,
                                 menu.getHeight() / 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4,
                                 menu.getHeight() / 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 - menu.getWidth() / 8,
                                 menu.getHeight() / 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 + menu.getWidth() / 6,
                                 menu.getHeight() / 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4,
                                 ( menu.getHeight() / 6 ) * 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 6 ) * 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 6 ) * 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3,
                                 ( menu.getHeight() / 7 ) * 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 7 ) * 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 7 ) * 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    sprayFrame++;
                    return;
                }

                // Step 5 draws ten clusters and does not increment sprayFrame. The full picture is
                // therefore redrawn on every later call until reset() sets the counter back to 0.
                if( sprayFrame == 5 )
                {
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5,
                                 menu.getHeight() / 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 - menu.getWidth() / 8,
                                 menu.getHeight() / 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 + menu.getWidth() / 6,
                                 menu.getHeight() / 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4,
                                 menu.getHeight() / 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 - menu.getWidth() / 8,
                                 menu.getHeight() / 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 5 ) * 4 + menu.getWidth() / 6,
                                 menu.getHeight() / 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4,
                                 ( menu.getHeight() / 6 ) * 5,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 6 ) * 5 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 4 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 6 ) * 5 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3,
                                 ( menu.getHeight() / 7 ) * 6,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 7 ) * 6 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 7 ) * 6 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3,
                                 ( menu.getHeight() / 5 ) * 4,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 5 ) * 4 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 5 ) * 4 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 5 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3,
                                 menu.getHeight() / 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 - menu.getWidth() / 8,
                                 menu.getHeight() / 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 ( menu.getWidth() / 4 ) * 3 + menu.getWidth() / 6,
                                 menu.getHeight() / 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2,
                                 menu.getHeight() / 3,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 - menu.getWidth() / 8,
                                 menu.getHeight() / 3 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 2 + menu.getWidth() / 6,
                                 menu.getHeight() / 3 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 3,
                                 ( menu.getHeight() / 3 ) * 2,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 3 - menu.getWidth() / 8,
                                 ( menu.getHeight() / 3 ) * 2 - menu.getHeight() / 11,
                                 Graphics.VCENTER | Graphics.HCENTER );
                    g.drawImage( bloodSprayImage,
                                 menu.getWidth() / 3 + menu.getWidth() / 6,
                                 ( menu.getHeight() / 3 ) * 2 - menu.getHeight() / 13,
                                 Graphics.VCENTER | Graphics.HCENTER );
                }
            }
            // In state 3 the normal HUD is never drawn. Modes other than 2 get just the cleared
            // screen.
            return;
        }

        try
        {
            final int width = menu.getWidth();
            final int height = menu.getHeight();

            step = 0;

            // currentLevel indexes healthHorPos and healthVerPos, which have three entries each,
            // so only 0 to 2 work. Any other value throws inside the try, which records errorText
            // and turns the HUD off.
            int currentLevel = LevelLoader.getInstance().getCurrentLevel();
            // The cast to Player is inside the try, so a mismatch is caught and disables the HUD
            // like any other failure.
            final Actor player = (Player)SceneManager.getInstance().
                    getCurrentLevel().effect;

            step = 1;

            // Defaults to the screen centre. The weapon sprites also use this value, so they
            // follow the crosshair when it is shifted.
            int crossHairHorPos = width / 2;
            StageConfig config =
                    SlotManager.getInstance().getCurrentConfig();
            // The crosshair is drawn only at zoom level 1 and when a stage config with a priority
            // other than -1 exists.
            if( menu.getZoomLevel() == 1 &&
                    config != null && config.priority != -1 )
            {
                final int size = crosshairImage.getHeight();

                // The crosshair is shifted by a share of half the width, proportional to yaw/45,
                // and then by the yaw itself. With width 240 and yaw 9: 120 - (int)(120*0.2) = 96,
                // then 96 - 9 = 87. A negative yaw moves it right.
                crossHairHorPos = crossHairHorPos -
                        ( int)( crossHairHorPos *
                            ( player.getYaw() / 45.0F ) );
                crossHairHorPos = crossHairHorPos - ( int)player.getYaw();

                // crosshairImage is a horizontal strip of square frames whose side is the image
                // height. config.priority selects which frame is cut out: priority 2 with size 16
                // starts at source x 32.
                g.drawRegion( crosshairImage, config.priority * size,
                              0, size, size, 0,
                              crossHairHorPos,
                              height / 2,
                              Graphics.VCENTER | Graphics.HCENTER );
            }

            // After resetWeaponFrame(), three consecutive calls draw sprites 0, 1 and 2. The
            // counter then passes the array length and nothing more is drawn.
            if( weaponFrame < weaponSprites.length )
            {
                g.drawImage( weaponSprites[ weaponFrame ],
                        crossHairHorPos,
                        height / 2,
                        Graphics.VCENTER | Graphics.HCENTER );
                weaponFrame++;
            }

            step = 2;

            // Health is split into units of 20 and a remainder shown in steps of 4. For 47:
            // remainder 7, count (47-7)/20+1 = 3, and 7/4 = 1 icon. An exact multiple uses a
            // remainder of 20, so 40 gives count 2 and 5 icons.
            int health = player.getHealth();
            int proportion = ( health % 20 );
            if( proportion == 0 )
                proportion = 20;
            int healthVial = ( health - proportion ) / 20 + 1;
            proportion /= 4;
            // Per-level margins, chosen by currentLevel. The horizontal values set the left inset
            // and the gap between icons. The vertical values give the bottom edge of the bullet
            // stack.
            final int healthHorPos[] = { 2, 3, 4 };
            final int healthVerPos[] = { height - 20, height - 25, height - 35 };

            // Health indicator
            StringBuffer sb = new StringBuffer();
            sb.append( healthVial );
            final String hpCount = sb.toString();
            // The widths of two digits, and of two digits plus "x", are fixed reference widths.
            // The count and the icons therefore keep the same positions whether health shows one
            // digit or two.
            final int widthOfNumber1 =
                    TextRenderer.measure( g, "15", 1 );
            final int widthOfNumber2 =
                    TextRenderer.measure( g, "15x", 1 );
            final int fontHeight = TextRenderer.getLineHeight( 1, g );

            // The count and the "x" after it sit on the bottom text line, placed from the left
            // margin plus the two-digit width.
            TextRenderer.drawText( hpCount, hpCount.length(), g,
                                    healthHorPos[ currentLevel ] + widthOfNumber1, 0,
                                    height - fontHeight, 0x0,
                                    1000,
                                    0, 0xffff0000,
                                    1,
                                    3 );

            TextRenderer.drawText( "x", "x".length(), g,
                                    width, healthHorPos[ currentLevel ] + widthOfNumber1,
                                    height - fontHeight, 0x0,
                                    1000,
                                    0, 0xffff0000,
                                    1,
                                    1 );

            // Centres the health icon vertically within the bottom text line, then raises it by 2
            // pixels.
            final int healthRectY = height - fontHeight +
                    ( fontHeight - healthImage.getHeight() ) / 2 - 2;
            for( int i = 0; i < proportion; i++ )
            {
                // Icons start after the "15x" width plus the margin and 2 pixels, and each
                // following icon moves by margin plus icon width. With margin 2, icon width 10 and
                // widthOfNumber2 20: i=0 at x 24, i=1 at x 36.
                final int correction = healthHorPos[ currentLevel ] + 2;
                g.drawImage( healthImage,
                             correction + widthOfNumber2 +
                                ( healthHorPos[ currentLevel ] + healthImage.getWidth() ) * i,
                             healthRectY,
                             Graphics.TOP | Graphics.LEFT );
            }

            // Bullets indicator
            if( config != null && config.index >= 0 &&
                config.index < SlotManager.getInstance().slotIds.length )
            {
                // Bullets stack upward from the level's bottom edge, one every (height*3)/2
                // pixels. A 6-pixel bullet gives steps of 9: bottoms at 0, 9, 18 and so on above
                // the base.
                int amount = SlotManager.getInstance().getStock();

                for( int i = 0; i < amount; i++ )
                    g.drawImage( bulletImage,
                                 healthHorPos[ currentLevel ],
                                 healthVerPos[ currentLevel ] -
                                     ( ( bulletImage.getHeight() * 3 ) / 2 * i ),
                                 Graphics.BOTTOM | Graphics.LEFT );

                // The reload prompt is shown only while the player controller reports that a reload is
                // needed.
                if( PlayerController.getInstance().isAiming() )
                {
                    // While aiming, the prompt follows a 1200 ms cycle. It is hidden for the first
                    // 500 ms and shown from 500 to 1200 ms. After that the start time is reset to
                    // now and the cycle repeats.
                    if( flashStartTime == 0l )
                        flashStartTime = System.currentTimeMillis();

                    if( System.currentTimeMillis() - flashStartTime > 500l )
                    {
                        if( System.currentTimeMillis() - flashStartTime < 1200l )
                        {
                            g.drawImage( reloadImage,
                                         width - healthHorPos[ currentLevel ],
                                         healthVerPos[ currentLevel ],
                                         Graphics.BOTTOM | Graphics.RIGHT );

                            // The hint text is placed so that its right end sits at the right
                            // margin, beside the reload image.
                            final int widthOfText = TextRenderer.measure( g,
                                    Strings.softkeyHints[ 0 ],
                                    1 );
                            TextRenderer.drawText(
                                Strings.softkeyHints[ 0 ],
                                Strings.softkeyHints[ 0 ].length(),
                                g,
                                width,
                                width - widthOfText - healthHorPos[ currentLevel ],
                                height - TextRenderer.getLineHeight( 1, g ),
                                0,
                                1000,
                                -3, 0xffffd0d0, 1, 1 );
                        }
                        else
                            flashStartTime = System.currentTimeMillis();
                    }
                }
                else
                    flashStartTime = 0l;
            }

            final MainCanvas aMidlet = menu;
            Graphics g2d = g;

            // Reads the same level effect again as a Player, for the hit-splatter part.
            final Player aim = (Player)SceneManager.getInstance().
                    getCurrentLevel().effect;
            final int charges = aim.getCharges();

            final int width2 = aMidlet.getWidth();
            final int height2 = aMidlet.getHeight();

            // Hit splatter is drawn only when reload() on the player returns true. The direction
            // of the last hit moves the splatter away from the centre.
            if( aim.reload() )
            {
                int splatHor = width2 / 2;
                final String hitBy = aim.getLastHitBy();
                // The splat's x depends on the hit code, using a third of half the width. On a
                // 240-wide screen: "-2" gives 40, "-1" gives 80, "1" gives 160, "2" gives 200, and
                // any other code keeps 120.
                if( hitBy.equals( "-1" ) )
                    splatHor = ( splatHor / 3 ) * 2;
                else if( hitBy.equals( "-2" ) )
                    splatHor = ( splatHor / 3 );
                else if( hitBy.equals( "1" ) )
                    splatHor = splatHor + ( splatHor / 3 );
                else if( hitBy.equals( "2" ) )
                    splatHor = splatHor + ( splatHor / 3 ) * 2;
                final int splatVer = height2 / 2;
                bloodSprayImage.getWidth();
                // The charge count chooses the pattern: 0 draws one spray, 1 draws three and 2
                // draws six. Other counts draw none.
                if( charges == 0 )
                    g2d.drawImage( bloodSprayImage,
                                   splatHor,
                                   splatVer,
                                   Graphics.HCENTER | Graphics.VCENTER );
                else if( charges == 1 )
                {
                    g2d.drawImage( bloodSprayImage,
                                   splatHor - width2 / 15,
                                   splatVer - height2 / 32,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 15,
                                   splatVer - height2 / 17,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 6,
                                   splatVer + height2 / 27,
                                   Graphics.HCENTER | Graphics.VCENTER );
                }
                else if( charges == 2 )
                {
                    g2d.drawImage( bloodSprayImage,
                                   splatHor - width2 / 6,
                                   splatVer - height2 / 25,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 6,
                                   splatVer,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 20,
                                   splatVer - height2 / 9,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 20,
                                   splatVer + height2 / 16,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 4,
                                   splatVer + height2 / 13,
                                   Graphics.HCENTER | Graphics.VCENTER );
                    g2d.drawImage( bloodSprayImage,
                                   splatHor + width2 / 6,
                                   splatVer - height2 / 6,
                                   Graphics.HCENTER | Graphics.VCENTER );
                }
            }

            // Reached only when every stage finished without throwing.
            step = 15;
        }
        catch( Exception e )
        {
            // The exception text plus the last step value (0, 1 or 2) is kept in errorText. This
            // stops later normal HUD draws until reset().
            e.printStackTrace();
            errorText = e.toString() + " " + step;
        }
    }

    /**
     * Clearing flashStartTime restarts the reload blink cycle from its hidden phase the next time
     * the player is aiming.
     */
    public final void setLabel( final String label )
    {
        flashStartTime = 0;
        this.label = label;
    }

    /**
     * Called on each shot: starts the weapon sprite sequence, and only at zoom level 1.
     */
    public final void prepare()
    {
        if( MainCanvas.getInstance().getZoomLevel() != 1 )
            return;

        // Sets weaponFrame to 0, so the following drawHud calls play the weapon sprites from the
        // first frame.
        resetWeaponFrame();
    }

    /**
     * Returns the per-level state to its starting values. Clearing errorText turns a failed HUD
     * back on. sprayFrame 0 restarts the state-3 sequence, and weaponFrame 999 hides the weapon
     * sprites until the next shot.
     */
    public final void reset()
    {
        hudState = -1;
        flashStartTime = 0;
        SceneManager.getInstance().getCurrentLevel();
        label = null;
        errorText = null;

        sprayFrame = 0;
        weaponFrame = 999;
    }

    /**
     * Loads the images in a fixed order. If one load throws, the rest are skipped and keep their
     * earlier values, which are null after releaseImages() or before any load.
     */
    public static void loadImages()
    {
        try
        {
            crosshairImage = Image.createImage( "/res/image2d/ps_crosshair.png" );

            bloodSprayImage = Image.createImage(
                "/res/image2d/ps_bloodspray.png" );
            bulletImage = Image.createImage(
                "/res/image2d/ps_bullet.png" );
            healthImage = Image.createImage(
                "/res/image2d/ps_health.png" );
            reloadImage = Image.createImage(
                "/res/image2d/ps_reload.png" );

            // The array is created before its entries are loaded. A failed sprite load therefore
            // leaves a three-entry array with null slots, and drawing those throws in drawHud.
            weaponSprites = new Image[ 3 ];
            for( int i = 0; i < weaponSprites.length; i++ )
            {
                StringBuffer buffer = new StringBuffer();
                buffer.append( "/res/image2d/ps_ws_" );
                buffer.append( i );
                buffer.append( ".png" );
                weaponSprites[ i ] = Image.createImage(
                        buffer.toString() );
            }
        }
        catch( Exception e )
        {
            // The failure is only printed. Callers are not told, and drawHud finds any missing
            // image when it tries to draw it.
            System.out.println("PlayingScreen:Failed to load 2D images");
        }
    }

    /**
     * Drops all shared image references. loadImages() must run again before the next HUD draw,
     * otherwise drawing with the missing images throws.
     */
    public static void releaseImages()
    {
        crosshairImage = null;
        bloodSprayImage = null;
        bulletImage = null;
        healthImage = null;
        reloadImage = null;
        weaponSprites = null;
    }

    /**
     * Any value below weaponSprites.length starts the sprite sequence. 0 plays all three frames,
     * one per drawHud call.
     */
    public final void resetWeaponFrame()
    {
        weaponFrame = 0;
    }
}
