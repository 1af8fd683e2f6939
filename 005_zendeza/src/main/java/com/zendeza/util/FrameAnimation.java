/*
 * Plays an image sequence drawn centred at an offset, advancing one frame per draw call and
 * repeating for loopLimit loops. rewind and restart reset to before the first frame, and restart
 * also sets a shake range that jitters each repeated loop. When the loops are used up and the
 * shake range is nonzero, each draw asks SpritePool for a sprite at the offset and clears the
 * listener Role's animation.
 */
package com.zendeza.util;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.resource.SpritePool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameAnimation {
     
    private Image frames[];
     
    private int frameCount;
     
    private int currentFrame;
     
    private int loopCount;
     
    private int loopLimit;
     
    private int offset[];
     
    private int shakeRange;
     
    private Role listener;
     
    /**
     * Leaves offset and frames null, so setOffset and draw need the array constructor.
     */
    public FrameAnimation() {
         
    }
     
    public FrameAnimation(Image[] frames) {
         
        loopCount = 0;
        loopLimit = 1;
        offset = new int[2];
        shakeRange = 0;
        listener = null;
        frameCount = frames.length;
        // -1 means nothing has been drawn yet; the first draw moves to frame 0.
        currentFrame=-1;
         
        this.frames = frames;
         
    }
 
    public void setOffset(int x, int y) {
         
        offset[0] = x;
        offset[1] = y;
    }
     
    public void rewind(int loop) {
         
        loopLimit = loop;
        loopCount = 0;
        currentFrame = -1;
        shakeRange = 0;
    }
 
    public void restart(int loop, int shake) {
        loopLimit = loop;
        loopCount = 0;
        currentFrame = -1;
        shakeRange = shake;
    }
 
    public void draw(Graphics g) {
         
        boolean finished = false;
        int currentShake[] = { 0, 0 };
         
        // Passing the last frame ends a loop. With 3 frames and loopLimit 2, draws show 0, 1, 2,
        // 0, 1, 2 and the seventh draw finishes.
        if (currentFrame >= (frameCount - 1)) {
            loopCount++;
             
            if (loopCount < loopLimit) {
                currentFrame = 0;
                 
                // Jitter hits only the first frame of each repeated loop, because currentShake is
                // rebuilt at zero on every call.
                if (shakeRange > 0) {
                    // random jitter of the drawing position for each new loop
                    currentShake[0] = RandomHolder.random.nextInt(shakeRange);
                    currentShake[1] = RandomHolder.random.nextInt(shakeRange);
                     
                    // Each value lies from 0 to shakeRange - 1; a large x flips y's sign and a
                    // large y flips x's, so the shift can point different ways.
                    if (currentShake[0] > (shakeRange / 2)) currentShake[1] = -currentShake[1];
                    if (currentShake[1] > (shakeRange / 2)) currentShake[0] = -currentShake[0];
                }
                 
            } else { 
                finished = true;
                 
            }
             
        } else {
            currentFrame++;
             
        }
         
        if (!finished) {
             
            g.drawImage(frames[currentFrame], offset[0] + currentShake[0], offset[1] + currentShake[1], Graphics.HCENTER | Graphics.VCENTER);
             
        } else {
             
            if (shakeRange != 0) {
                 
                SpritePool.getInstance().obtainSprite(0, new int[] { offset[0], offset[1] }, 0, 1, listener);
                 
                if (listener != null) listener.setAnimation(-1, null);
            }
             
        }
         
    }
     
    public boolean isFinished() {
         
        // True only once draw has passed the last loop, since loopCount reaches loopLimit only
        // then.
        if (currentFrame >= (frameCount - 1) && loopCount >= loopLimit) return true;
        return false;
    }
     
    public void setListener(Role listener) {
        this.listener = listener;
    }
}
