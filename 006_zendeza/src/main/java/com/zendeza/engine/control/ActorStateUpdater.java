/*
 * Moves one monster forward or makes it attack, then steps its animation, once per call for each
 * actor passed in. When the monster's current animation has finished, it is alive and its type is
 * 1, the monster's z is compared with the player's z. If the gap is large it starts a forward move
 * at the level speed; otherwise it attacks. While a move-type animation is running the move step
 * is applied, and the frame is advanced on every call that gets that far.
 */
package com.zendeza.engine.control;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Monster;
import com.zendeza.engine.scene2.SceneManager;

/**
 * 怪物状态更新器：根据与玩家的距离推进怪物移动或攻击，并推进动画
 */
public final class ActorStateUpdater {
    /** 单例 */
    private static ActorStateUpdater instance;


    /**
     * 获取单例实例
     * @return ActorStateUpdater 实例
     */
    public static ActorStateUpdater getInstance() {
        if (instance == null) {
            instance = new ActorStateUpdater();
        }
        return instance;
    }

    /**
     * 更新 Actor 状态（AI 移动 + 动画推进）
     * @param actor 单个角色
     */
    public static void update(Actor actor) {
        // The cast means every actor passed in must be a Monster, or a ClassCastException is
        // thrown.
        Monster m = (Monster) actor;
        if (m.isAnimationDone() == true) {
            // A dead monster with a finished animation returns before advanceFrame, so its last
            // frame stays shown.
            if (m.getHealth() <= 0) {
                return;
            }

            if (m.getType() == 1) {
                float[] myPos = SceneManager.getInstance().getCurrentLevel().effect.getPosition();
                float[] pos = m.getPosition();
                // 距离玩家较远时前进，否则攻击
                if (myPos[2] - pos[2]
                        > 10f) {
                    // Example: player z 30 and monster z 15 give a gap of 15, which is over 10, so
                    // the monster moves. At monster z 22 the gap is 8, so it attacks. A negative
                    // gap also leads to an attack.
                    m.startMove(1, new float[]{
                            0f,
                            0f,
                            SceneManager.getInstance().getCurrentLevel().speed
                    });
                }else{
                    m.attack();
                }
            }
        }

        // 移动动画推进
        int animState = m.getAnimState();
        // The done flag is checked again because startMove or attack above may have just started a
        // new animation, so the first move step is applied in the same call.
        if (m.isAnimationDone() == false &&
                (animState == 1 || animState == 2 || animState == 3 || animState == 4)) {
            m.applyMove();
        }

        m.advanceFrame();
    }

}
