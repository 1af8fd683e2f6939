package com.zendeza.engine.ui;

import com.zendeza.physics.collision.CollisionBox;
import com.zendeza.render.sprite.Effect;
import com.zendeza.combat.weapon.AttackContext;
import com.zendeza.game.objects.Obstacle;
import com.zendeza.effects.ShotEffectPool;
import com.zendeza.engine.BitmapFont;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameState;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.GameView;
import com.zendeza.engine.actor.PlayerCharacter;
import com.zendeza.engine.level.LevelManager;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudOverlay
{
    // Singleton object of this class.
    private static HudOverlay instance;
    
    // Frame index of the weapon hint animation, -1 when it is off.
    private int animIndex = -1;
    // Strings to be printed to the screen.
    private String[] messages = null;
    // The beggining time of the message.
    private long messageStartTime = 0;
    private int cachedLevel = -1;
    // The beginning time of the low fuel hint.
    private long fuelHintStartTime = 0;
    
    // Images of the HUD.
    private static Image crosshairImage = null;
    private static Image compassImage = null;
    private static Image objectiveImage = null;
    private static Image healthImage = null;
    private static Image bulletImage = null;
    private static Image fuelImage = null;
    private static Image weaponImage = null;
    // Information on the latest hit event.
    private Obstacle hitEvent = null;
    private long hitStartTime = 0;
    // The render stage for debug use.
    private int renderStage = 0;
    // The error message generated in the render method when trapping an exception.
    private String renderError = null;

    /**
     * Returns the sington object of this class.
     * @return
     * The sington object.
     */
    public static HudOverlay getInstance()
    {
        if (instance == null)
        {
            instance = new HudOverlay();
        }
        
        return instance;
    }

    /**
     * Render the HUD.
     * @param g
     * The device context.
     * @param gameView
     * The GameView to which the 2D graphics is rendered.
     */
    public final void render(Graphics g, GameView gameView)
    {
        // If error happened in the last render.
        if (this.renderError != null)
        {
            g.setColor(0);
            return;
        }
        
        // While the game flow is in state 3, fill the screen with the level color.
        if (GameFlow.getInstance().getState() == 3)
        {
            int color = LevelManager.getInstance().getCurrentLevel().backdropColor;
            // Generate the color buffer.
            int[] colorBuffer = new int[gameView.getWidth()];

            // Generate a pixel row.
            for (int x = 0; x < colorBuffer.length; x++)
            {
                colorBuffer[x] = color;
            }

            for (int y = 0; y < gameView.getHeight(); y++)
            {
                g.drawRGB(colorBuffer, 0, gameView.getWidth(), 0, y, gameView.getWidth(), 1, true);
            }
            
            return;
        }

        try
        {
            int x, y;
            // Device width and height.
            int w = gameView.getWidth();
            int h = gameView.getHeight();

            // Step1: Position of crosshair.
            this.renderStage = 0;
            // Get the display state.
            int displayState = GameState.getInstance().getState();
            // The player.
            PlayerCharacter player = (PlayerCharacter) LevelManager.getInstance().getCurrentLevel().root;
            this.renderStage = 1;

            // Is in fighting mode.
            if (gameView.getMode() == 1 && player.getModel().getCurrentAttack() != null)
            {
                // Draw crosshair.
                g.drawImage(crosshairImage, w/2, h/2, Graphics.VCENTER | Graphics.HCENTER);
            }

            /* Step2: Level count and location. */

            // Get the level count.
            int levelCount = LevelManager.getInstance().getCurrentLevel().chapters != null ? LevelManager.getInstance().getCurrentLevel().chapters.length : 0;
            // Get the level number.
            int level = LevelManager.getInstance().getCurrentLevel().current+1;

            // -- Draw level information.
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(GameStrings.HUD_LABELS[6]);
            strBuf.append(" ");
            strBuf.append(level);
            strBuf.append("/");
            strBuf.append(levelCount);

            String str = strBuf.toString();
            // The x position of the level information.
            int levelX = 2 + compassImage.getWidth() + 5;
            // Calculate position of next line.
            // 1000 is just a big enough value.
            y = BitmapFont.drawWrappedText(str, str.length(), g, w, levelX, 2, 0, 1000, -1, 0, 1);

            // If the message has been set.
            if (messages !=null)
            {
                // Check if the message is over.
                if (this.messageStartTime == 0)
                {
                    // Record the message start time.
                    this.messageStartTime = System.currentTimeMillis();
                }

                // Check if the message has been over.
                if (System.currentTimeMillis() - this.messageStartTime < 5000)
                {
                    // Message is drawn at right of the compass.
                    x = levelX;

                    // Draw the mission messages.
                    for (int i = 0; i < messages.length; i++)
                    {
                        y = BitmapFont.drawWrappedText(messages[i], messages[i].length(), g, w-x-1, x, y, 0, 1000, -1, 1, 1);
                    }
                }
                else
                {
                    this.messageStartTime = 0;
                    messages = null;
                }
            }
            this.renderStage = 2;

            /* Step3: Draw ammunition hint animation */

            // If hint animation is being switched on and the player has a weapon.
            AttackContext attack;
            if (animIndex >= 0 && (attack = player.getModel().getCurrentAttack()) != null)
            {
                // Make sure the pool exists.
                ShotEffectPool.getInstance();
                // Get the image array.
                Image[] images = ShotEffectPool.getImages(attack.effectId);
                if (images != null)
                {
                    // Draw the current weapon hint animation.
                    g.drawImage(images[animIndex], w/2, h-(attack.dimensions[displayState][0][3]/3 << 2), Graphics.VCENTER | Graphics.HCENTER);
                    this.animIndex++;

                    if (animIndex >= images.length)
                    {
                        animIndex = -1;
                    }
                }
            }

            // Step4: Draw weapon component place at bottom right of the screen.
            // If player is alive.
            if (player.getHealth() > 0)
            {
                // If has weapon.
                if (player.getModel().getCurrentAttack() != null)
                {
                    // Draw the weapon to screen.
                    g.drawImage(weaponImage, w, h, Graphics.RIGHT | Graphics.BOTTOM);
                }
            }

            /* Step5: Print health and fuel information at bottom left of the screen. */

            // Maximum width of word like "100%".
            int wid100i = BitmapFont.measureWidth("100%", 0);
            // The x position of the first image.
            int imageX = new int[]{4, 6, 8}[GameState.getInstance().getState()];
            // The y position of the first image.
            int imageY = new int[]{8, 12, 16}[GameState.getInstance().getState()];
            
            // -- Draw health image.
            g.drawImage(healthImage, imageX, h-imageY, Graphics.VCENTER | Graphics.LEFT);
            
            // -- Draw health information.
            strBuf = new StringBuffer();
            strBuf.append(player.getHealth());
            strBuf.append("%");
            str = strBuf.toString();

            // Line height for the current screen size.
            int lineSpacing = BitmapFont.LINE_SPACING[GameState.getInstance().getState()];

            //-- Draw the health information.
            x = imageX + healthImage.getWidth() + 2 + (wid100i - BitmapFont.measureWidth(str, 0));
            y = h-imageY-lineSpacing/2-1;
            BitmapFont.drawWrappedText(str, str.length(), g, w, x, y, 0, 1000, -1, 0, 1);

            // -- Draw fuel image below of health image.
            g.drawImage(fuelImage, imageX, h-imageY-fuelImage.getHeight(), Graphics.VCENTER | Graphics.LEFT);
            
            // -- Draw the fuel information.
            strBuf = new StringBuffer();
            strBuf.append(player.getEnergy()/20);
            strBuf.append("%");
            str = strBuf.toString();

            // -- Draw fuel information.
            x = imageX + healthImage.getWidth() + 2 + (wid100i - BitmapFont.measureWidth(str, 0));
            BitmapFont.drawWrappedText(str, str.length(), g, w, x, y-fuelImage.getHeight(), 0, 1000, -1, 0, 1);

            // Check if need to print out "not enough fuel" hint.
            if (player.getEnergy() > 0 && player.getEnergy()/20 < 30)
            {
                if (this.fuelHintStartTime == 0)
                {
                    this.fuelHintStartTime = System.currentTimeMillis();
                }

                // Display the message for 800 milliseconds.
                if (System.currentTimeMillis() - this.fuelHintStartTime < 800)
                {
                    // Draw the string item.
                    BitmapFont.drawWrappedText(GameStrings.MISSION_MESSAGES[2], GameStrings.MISSION_MESSAGES[2].length(), g, w, imageX, y-fuelImage.getHeight()-lineSpacing-5, 0, 1000, -1, 1, 1);
                }
                else
                {
                    fuelHintStartTime = 0;
                }
            }

            // Step6 : Draw information about ammunition at bottom right of the screen.
            // -- Number of ammos in cache.
            int ammoCountInCache;

            // If currently has weapon and the model has attack slots.
            if (player.getModel().getCurrentAttack() != null && 0 < player.getModel().attacks.length)
            {
                // Get the number of ammunitions in cache.
                ammoCountInCache = player.getModel().getAmmoCount();
                // Convert ammuncontion information into string.
                strBuf = new StringBuffer();
                strBuf.append("");
                strBuf.append(ammoCountInCache);

                str = strBuf.toString();

                // Calculate the print position.
                x = w - imageX - BitmapFont.measureWidth(str, 0);
                // Draw the information.
                BitmapFont.drawWrappedText(str, str.length(), g, w, x, y, 0, 1000, -1, 0, 1);
            }

            // -- Draw ammunition image.
            // Maximum width of word like "100".
            int wid100 = BitmapFont.measureWidth("100", 0);
            x = 2+imageX+wid100+bulletImage.getWidth();
            g.drawImage(bulletImage, w-x, h-imageY, Graphics.VCENTER | Graphics.LEFT);

            // Step7: Draw hit information at the middle of the screen.
            if (this.hitEvent != null)
            {
                if (this.hitStartTime == 0)
                {
                    this.hitStartTime = System.currentTimeMillis();
                }

                // Calculate the elapsed time since the hit event occurs.
                long lasts = System.currentTimeMillis()-hitStartTime;

                if (lasts < 2000)
                {
                    str = null;

                    if (hitEvent.type == 2)
                    {
                        str = GameStrings.HUD_LABELS[1];
                    }
                    else if (hitEvent.type == 4)
                    {
                        str = GameStrings.HUD_LABELS[2];
                    }
                    else if (hitEvent.type == 9)
                    {
                        if (hitEvent.action == 92)
                        {
                            str = GameStrings.HUD_LABELS[3];
                        }
                        else if (hitEvent.action == 94)
                        {
                            str = GameStrings.HUD_LABELS[3];
                        }
                        else if (hitEvent.action == 93)
                        {
                            str = GameStrings.HUD_LABELS[3];
                        }
                    }

                    /**
                     * Only display for 800ms, moving upward.
                     */
                    if (lasts < 800)
                    {
                        int strWidth = BitmapFont.measureWidth(str, 0);
                        int ix = (w - strWidth) / 2;
                        int iy = (int)((h/2) - (lasts/3));
                        if (iy > h/10)
                        {
                            BitmapFont.drawWrappedText(str, str.length(), g, w, ix, iy, 0, 1000, -1, 0, 1);
                        }
                    }
                }
                else
                {
                    // Clear the hit information.
                    this.hitStartTime = 0;
                    this.hitEvent = null;
                }
            }

            /* Step8 : Calculate paint the rotating compass and objectives. */
            
            g.drawImage(compassImage, 2, 2, Graphics.TOP | Graphics.LEFT);

            // If in the mission level.
            if (LevelManager.getInstance().getCurrentLevel().chapters != null)
            {
                // Calculate vector from player to the objective.
                float[] direction = LevelManager.getInstance().getCurrentLevel().currentChapter().position;
                float[] playerPosition = player.getPosition();
                float[] playerToOrigin = new float[]{direction[0]-playerPosition[0], 0, direction[2]-playerPosition[2]};

                // Obtain the moving direction of the player.
                float[] playerMoveDirection = player.directionVector(1, 0.12f);

                playerMoveDirection[1] = 0;

                double theCos, theSin;
                float theAngle;

                // Calculate the theta of degrees between the player moving direction
                // and the direction of player towards the objective.
                theCos = Effect.dot(playerToOrigin, playerMoveDirection) / (Math.sqrt(playerToOrigin[0]*playerToOrigin[0] + playerToOrigin[1]*playerToOrigin[1] + playerToOrigin[2]* playerToOrigin[2]) * Math.sqrt(playerMoveDirection[0]*playerMoveDirection[0] + playerMoveDirection[1]*playerMoveDirection[1] + playerMoveDirection[2]*playerMoveDirection[2]));
                theAngle = (float) CollisionBox.acos(theCos);

                // Calculate the cross production of moving direction and the player to objective.
                float[] crossDir = Effect.cross(playerToOrigin, playerMoveDirection);

                if (crossDir[1] < 0)
                {
                    theAngle = -theAngle;
                }

                // Calculate the position of the objective according to the position of the compass.
                theSin = Math.sin(theAngle);
                theCos = Math.cos(theAngle);

                // Calculate the offset from the center of the compass to the direction of the objective.
                int outerRadius = compassImage.getWidth()/2;

                int rx = (int) (outerRadius * theSin);
                int ry = (int) (outerRadius * theCos);

                g.drawImage(objectiveImage, 2+outerRadius+rx, compassImage.getHeight()/2+2-ry, Graphics.VCENTER | Graphics.HCENTER);
            }

            /* Step9: Tint the screen with translucent red. */
            if (player.tryReload())
            {
                // Generate the color buffer.
                int[] colorBuffer = new int[w];

                // Generate a pixel row.
                for (x = 0; x < colorBuffer.length; x++)
                {
                    colorBuffer[x] = 0x778F0000;
                }

                for (y = 0; y < h; y++)
                {
                    g.drawRGB(colorBuffer, 0, w, 0, y, w, 1, true);
                }
            }

            this.renderStage = 15;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            this.renderError = e.toString()+" "+this.renderStage;
        }
    }

    /**
     * Set the messages of missions.
     * @param messages
     * Message strings to be set.
     */
    public final void setMessages(String[] messages)
    {
        // Clear the message start time.
        messageStartTime = 0;
        this.messages = messages;
    }

    /**
     * Activate the showing of hint animation, if it is not already running.
     */
    public final void startHintAnimation()
    {
        // If the current view is not in fighting mode.
        if (GameView.getInstance().getMode() != 1)
        {
            return;
        }

        if (animIndex == -1)
        {
            this.animIndex = 0;
        }
    }

    /**
     * Reset the screen to initial state.
     */
    public final void reset()
    {
        this.animIndex = -1;
        messageStartTime = 0;
        fuelHintStartTime = 0;
        messages = null;

        this.hitEvent = null;
        this.hitStartTime = 0;
    }

    /**
     * Load the images of the HUD.
     */
    public static void loadImages()
    {
        try
        {
            // Initialize 2D images.
            weaponImage = Image.createImage("/res/image2d/weapon_handin.png");
            crosshairImage = Image.createImage("/res/image2d/crosshair.png");
            compassImage = Image.createImage("/res/image2d/compass.png");
            objectiveImage = Image.createImage("/res/image2d/obj.png");
            healthImage = Image.createImage("/res/image2d/health.png");
            bulletImage = Image.createImage("/res/image2d/bullet.png");
            fuelImage = Image.createImage("/res/image2d/fuel.png");
        }
        catch(Exception e)
        {
            System.out.println("PlayingScreen:Failed to load 2D images");
        }
    }

    /**
     * Release the images of the HUD.
     */
    public static void releaseImages()
    {
        weaponImage = null;
        
        crosshairImage = null;
        compassImage = null;
        objectiveImage = null;
        healthImage = null;
        bulletImage = null;
        fuelImage = null;
    }

    /**
     * Set the hit event information.
     * @param hitEvent
     * The hit event.
     */
    public final void setHitEvent(Obstacle hitEvent)
    {
        this.hitEvent = hitEvent;
    }
}
