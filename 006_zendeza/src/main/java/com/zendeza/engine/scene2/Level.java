/*
 * Describes one level: its name, texture path, three background animation layers, clear colour,
 * frame sequence and a play position. frameIndex and nextFrameIndex start at -1, which
 * getCurrentFrame reads as no current frame, and Frame.advance moves frameIndex forward. reset
 * restores the layers, and applyEffects resets the frames' effect actors.
 */
package com.zendeza.engine.scene2;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.background.BackgroundAnimation;

public final class Level
{

    public String name;
    public String texturePath;
    public BackgroundAnimation backLayer[];
    public BackgroundAnimation midLayer[];
    public BackgroundAnimation frontLayer[];
    public int clearColor;
    public Frame frames[];
    public Actor effect;
    public int frameIndex;
    public int nextFrameIndex;
    public boolean looping;
    public float scale;
    private int reservedCounter;
    public float speed;

    public Level()
    {
        looping =
                false;
        frameIndex =
                -1;
        nextFrameIndex =
                -1;
        reservedCounter =
                0;
        // reset puts back this same value.
        clearColor =
                0xff000000;
        speed =
                2.0F;
    }

    /**
     * Requires frames to be non-null; frames whose effects array is null are skipped.
     */
    public final void applyEffects()
    {
        for (int i = 0; i < frames.length; i++)
        {
            Actor aeffect[];
            if ((aeffect = frames[i].effects) != null)
            {
                for (int j = 0; j < aeffect.length; j++)
                {
                    aeffect[j].reset();
                }
            }
        }
    }

    public final void reset()
    {
        // Each layer array may be null and is then skipped, but every element of a non-null array
        // must be non-null.
        if (backLayer != null)
        {
            for (int i = 0; i < backLayer.length; i++)
            {
                backLayer[i].reset();
            }
        }
        if (midLayer != null)
        {
            for (int j = 0; j < midLayer.length; j++)
            {
                midLayer[j].reset();
            }
        }
        if (frontLayer != null)
        {
            for (int k = 0; k < frontLayer.length; k++)
            {
                frontLayer[k].reset();
            }
        }
        clearColor =
                0xff000000;
    }

    public final Frame getCurrentFrame()
    {
        // Any other index is used unchecked, so frameIndex past frames.length - 1 throws
        // ArrayIndexOutOfBoundsException.
        if (frameIndex == -1)
        {
            return null;
        } else
        {
            return frames[frameIndex];
        }
    }

    public final Frame getNextFrame()
    {
        if (nextFrameIndex == -1)
        {
            return null;
        } else
        {
            return null;
        }
    }
}
