package com.zendeza.engine.motion;

import com.zendeza.engine.GameLoop;
import com.zendeza.engine.unit.PlayerUnit;
import javax.microedition.m3g.Background;

/**
 * Runs one scripted player or screen effect, one step per update call, until finished is set.
 */
public final class ScrollEffect {
    public boolean finished = false;
    public int type;
    private float[] target;
    /**
     * -1 means the effect has not been updated yet. Otherwise this counts distance for the 0.2
     * scrolls and update calls for the other types.
     */
    private float progress = -1;
    private float limit;
    private float pauseTime;
    private int color = 0;

    public ScrollEffect() {

    }

    public ScrollEffect(int stype, float[] t, float p, float l) {
        type = stype;
        target = t;
        pauseTime = p;
        limit = l;
        // The starting colour must be a value cycleColor recognises, or the fade never changes and
        // never finishes.
        if (type == -1) color = 0xFF000000;
        else if (type == -2) color = 0;
    }
	//Scroll effects if they aren't finished
	public final void update() {
		// A finished effect does nothing until reset().
		if (finished) return;
		//Grab the current level's player
		PlayerUnit player = (PlayerUnit)LevelManager.getInstance().getCurrentLevel().player;
		//On the first update of a FADE_TO_BLACK effect halt the player,
		//additionally moving them by the pause time if it is greater than 0
		if (progress == -1 && type == -1) {
			if (pauseTime == 0) {
				player.resetRotation();
			}
			else if (pauseTime > 0) {
				player.resetRotation();
				player.yawLeft(pauseTime);
			}
		}
		//Do we have a target and have we never been updated?  We want to move instantly
		//to that spot.  If we have no target, or we're in the middle of an effect
		//then we want to process an effect.
		if (progress == -1 && target != null) {
			player.getPosition()[0] = target[0];
			player.getPosition()[1] = target[1];
			player.getPosition()[2] = target[2];
			progress = 0;
			return;
		}
		else {
			if (progress == -1) progress = 0;
			switch (type) {
                case ScrollEffect.SCROLL_RIGHT:
                    player.move(new float[] {.20f,0.0f, 0.0f});
                    progress += .20f;
                    // The step is applied before the check, so every scroll moves at least once,
                    // even with limit 0.
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_LEFT:
                    player.move(new float[] {-.20f,0.0f, 0.0f});
                    progress += .20f;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_RIGHT_NOSLIDE:
                    float delta = player.yawRight(1.0f);
                    Background bg = LevelManager.getInstance().getWorld().getBackground();
                    if (bg != null) {
                        // The background shifts by delta times a sixtieth of the crop width. With
                        // crop width 240 and delta 1.0 the offset is 4 pixels. The int cast
                        // truncates, so at that width any delta under 0.25 shifts nothing.
                        int offset = (int)(delta * (bg.getCropWidth() / 60.0f));
                        bg.setCrop(bg.getCropX() + offset, bg.getCropY(), bg.getCropWidth(), bg.getCropHeight());
                    }
                    progress+=1;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_UP:
                    player.move(new float[] {0.0f,.20f, 0.0f});
                    progress += .20f;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_DOWN:
                    player.move(new float[] {0.0f,-.20f, 0.0f});
                    progress += .20f;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_FORWARD:
                    player.move(new float[] {0.0f,0.0f, .20f});
                    progress += .20f;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_BACK:
                    player.move(new float[] {0.0f,0.0f, -.20f});
                    progress += .20f;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.SCROLL_LEFT_NOSLIDE:
                    delta = player.yawLeft(1.0f);
                    bg = LevelManager.getInstance().getWorld().getBackground();
                    if (bg != null) {
						int offset = (int) (delta * (bg.getCropWidth() / 60.0f));
                        bg.setCrop(bg.getCropX() - offset, bg.getCropY(), bg.getCropWidth(), bg.getCropHeight());
                    }
                    progress+=1;
                    if (progress >= limit) finished = true;
                    break;
                case ScrollEffect.FADE_TO_BLACK:
                    // The alpha drops by 0x22 per update (FF, DD, BB, ... 11, 00), so the fade
                    // finishes on the eighth update.
                    color = cycleColor(type);
                    progress++;
                    // finished is set before the write below, so the final colour 0 is still
                    // applied this frame.
                    if (color == 0) finished = true;
                    LevelManager.getInstance().getCurrentLevel().clearColor = color;
                    break;
                case ScrollEffect.FADE_TO_NORMAL:
					color = cycleColor(type);
                    progress++;
                    if ((color & 0xFF000000) == 0xFF000000) finished = true;
                    LevelManager.getInstance().getCurrentLevel().clearColor = color;
                    break;
                case ScrollEffect.AUTO_RUN:
					//Switch on the frame count before it is advanced
					switch ((int)(progress++)) {
						case 0:
							player.pitchUp(50.0f);
							player.yawLeft(60.0f);
	                    	player.move(new float[] {0, -1.75f, 0});
							player.playAnimation(2, 1.0f);
							break;
						case 1:
							player.pitchUp(50.0f);
							player.yawLeft(60.0f);
	                    	player.move(new float[] {0, -1.75f, 0});
							player.playAnimation(2, 1.0f);
							break;
						case 2:
							player.pitchUp(50.0f);
							player.yawLeft(60.0f);
	                    	player.move(new float[] {0, -1.75f, 0});
							player.playAnimation(2, 1.0f);
							break;
						case 3:
							player.pitchUp(50.0f);
							player.yawLeft(60.0f);
	                    	player.move(new float[] {0, -1.75f, 0});
							player.playAnimation(2, 1.0f);
							break;
						case 4:
							player.pitchUp(50.0f);
							player.yawLeft(60.0f);
	                    	player.move(new float[] {0, -1.75f, 0});
							player.playAnimation(2, 1.0f);
							break;
						case 5:
							player.pitchUp(50.0f);
							player.yawLeft(60.0f);
	                    	player.move(new float[] {0, -1.75f, 0});
							player.playAnimation(2, 1.0f);
							break;
						case 6:
							finished = true;
							break;
					}
            }
        }
        return;
    }
    public final void reset() {
        // Restores the state before the first update. target is kept, so the next update jumps to
        // it again.
        progress = -1;
        finished = false;
        if (type == -1) color = 0xFF000000;
        else if (type == -2) color = 0;
    }

    //Cycle our fade effect color if this is a fade
    private int cycleColor(int type) {
        //Step the alpha down from 0xFF to 0
        if (type == ScrollEffect.FADE_TO_BLACK) {
            // Each colour appears in one branch only, so the order of the chain does not matter. A
            // colour that is not listed is returned unchanged.
            if (color == 0x99000000) color = 0x77000000;
            else if (color == 0xBB000000) color = 0x99000000;
            else if (color == 0xDD000000) color = 0xBB000000;
            else if (color == 0xFF000000) color = 0xDD000000;
            else if (color == 0x11000000) color = 0x00000000;
            else if (color == 0x33000000) color = 0x11000000;
            else if (color == 0x55000000) color = 0x33000000;
            else if (color == 0x77000000) color = 0x55000000;
        }
        //Step the alpha up from 0 towards 0xFF, tinted outside game mode 1
        else if (type == ScrollEffect.FADE_TO_NORMAL) {
            // Mode 1 ramps plain black alpha. Other modes ramp alpha over RGB 0x8F0000, starting
            // from the same 0.
            if (GameLoop.getInstance().getMode() == 1) {
                if (color == 0x99000000) color = 0xBB000000;
                else if (color == 0xBB000000) color = 0xDD000000;
                else if (color == 0xDD000000) color = 0xFF000000;
                else if (color == 0x00000000) color = 0x11000000;
                else if (color == 0x11000000) color = 0x33000000;
                else if (color == 0x33000000) color = 0x55000000;
                else if (color == 0x55000000) color = 0x77000000;
                else if (color == 0x77000000) color = 0x99000000;
            }
            else {
                if (color == 0x998F0000) color = 0xBB8F0000;
                else if (color == 0xBB8F0000) color = 0xDD8F0000;
                else if (color == 0xDD8F0000) color = 0xFF8F0000;
                else if (color == 0x00000000) color = 0x118F0000;
                else if (color == 0x118F0000) color = 0x338F0000;
                else if (color == 0x338F0000) color = 0x558F0000;
                else if (color == 0x558F0000) color = 0x778F0000;
                else if (color == 0x778F0000) color = 0x998F0000;
            }
        }
        return color;
    }


    //Scroll the screen to the right, with player and background updated accordingly.  This occurs at
    //a speed of 0.2f per frame
    public static final int SCROLL_RIGHT = 1;
    //Scroll the screen to the left, with player and background updated accordingly.  This occurs at
    //a speed of 0.2f per frame
    public static final int SCROLL_LEFT  = 2;
    //Scroll the background to the right by the player's rightward movement, once per frame
    public static final int SCROLL_RIGHT_NOSLIDE = 7;
    //Scroll the screen up, with player and background updated accordingly.  This occurs at
    //a speed of 0.2f per frame
    public static final int SCROLL_UP    = 3;
    //Scroll the screen down, with player and background updated accordingly.  This occurs at
    //a speed of 0.2f per frame
    public static final int SCROLL_DOWN  = 4;
    //Scroll the screen forward, with player and background updated accordingly.  This occurs at
    //a speed of 0.2f per frame
    public static final int SCROLL_FORWARD = 5;
    //Scroll the screen back, with player and background updated accordingly.  This occurs at
    //a speed of 0.2f per frame
    public static final int SCROLL_BACK  = 6;
    //Scroll the background to the left by the player's leftward movement, once per frame
    public static final int SCROLL_LEFT_NOSLIDE  = 8;
    //Fade the clear color's alpha from 0xFF down to 0, one step per frame
    public static final int FADE_TO_BLACK = -1;
    //Fade the clear color's alpha from 0 up towards 0xFF, one step per frame
    public static final int FADE_TO_NORMAL = -2;
    //Move and animate the player for six frames, then finish
    public static final int AUTO_RUN = 9;
}
