/*
 * Holds one step of a level's frame sequence: a state code, coordinates, effect actors, a duration
 * and a done flag. play sets done and, unless state is 5, calls advance; reset clears done so the
 * frame can play again.
 */
package com.zendeza.engine.scene2;

import com.zendeza.engine.StateMachine;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.menu.PlayingHud;

public final class Frame
{

    private boolean done;
    public int state;
    public float coords[];
    public Actor effects[];
    public float duration;
    private int counter;
    private Object tag;
    private Object owner;
    private Object extraData;

    public Frame()
    {
        done =
                false;
        counter =
                0;
        tag =
                null;
        owner =
                null;
        extraData =
                null;
    }

    /**
     * Stores af itself, not a copy.
     */
    public Frame(boolean flag, int i, float af[], float f)
    {
        done =
                false;
        counter =
                0;
        tag =
                null;
        owner =
                null;
        extraData =
                null;
        state =
                2;
        coords =
                af;
        duration = 20F;
    }

    public final void reset()
    {
        done = false;
    }

    public final boolean isDone()
    {
        return done;
    }

    public final void play()
    {
        if (state == 5)
        {
            done =
                    true;
            return;
        } else
        {
            done =
                    true;
            advance();
            return;
        }
    }

    /**
     * Checks the current Level, not this frame's position: before the last index it clears the HUD
     * label and bumps frameIndex, so with 3 frames 0 becomes 1; at index 2 it saves progress only
     * when this is the frame stored there.
     */
    public final void advance()
    {
        Level level;
        if ((level = SceneManager.getInstance().getCurrentLevel()).frameIndex == SceneManager.getInstance().getCurrentLevel().frames.length - 1)
        {
            if (this == SceneManager.getInstance().getCurrentLevel().frames[level.frameIndex])
            {
                StateMachine.getInstance().saveProgress(false);
                return;
            }
        } else
        {
            PlayingHud.getInstance().setLabel(null);
            level.frameIndex++;
            return;
        }
    }
}
