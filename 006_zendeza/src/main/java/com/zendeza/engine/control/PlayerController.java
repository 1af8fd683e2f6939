/*
 * Turns nine held input flags, written from outside through setInput, into player movement, view
 * turning and attacks on each update call. The turn step grows with the number of frames a turn
 * key is held. Directions 1 to 4 move the player through autoAim, which also plays the first
 * reachable frame at the matching height. Two counters track gait and attack animation. Pitch and
 * yaw are applied with yaw held within ±45. SlotManager's stock and pending counts decide whether
 * aiming is on and whether an attack fires. All state lives in the shared instance; reset clears
 * the counters but not the input flags.
 */
package com.zendeza.engine.control;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Player;
import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.media.MusicPlayer;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.PlayingHud;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;

/**
 * 玩家控制器：根据方向输入处理移动、转向与攻击
 */
public final class PlayerController {
    /** 单例 */
    private static PlayerController instance;

    /** 输入状态（0=攻击 1~4=移动方向 5,6=俯仰 7,8=偏航） */
    private boolean[] inputs;

    /** 攻击输入待处理标志 */
    private boolean pendingAttack = false;

    /** 攻击计数（按下攻击时清零） */
    private int cooldown = 0;

    /** 移动步态状态机（0→1→2→3→2→1→0...） */
    private int stepIndex = 0;
    /**
     * Holds +1 or -1. Together with stepIndex it makes the gait counter bounce between 0 and 3.
     */
    private int stepDirection = 1;

    /** 攻击步态状态机 */
    private int attackStep = 0;
    /**
     * Works with attackStep the same way stepDirection works with stepIndex.
     */
    private int attackDirection = 1;

    /** 当前是否处于瞄准状态 */
    private boolean aiming = false;

    /** 移动步长模式（1 时步长 0.5，否则 0.1） */
    private int speedMode = 1;

    /** 时间戳 */
    private long lastUpdateTimeMs = 0;

    /** 移动与视角偏移量 */
    private float moveX = 0f;
    private float moveY = 0f;
    private float moveZ = 0f;

    /** 构造函数 */
    public PlayerController() {
        // Nine flags, indexed as the field comment lists. An index outside 0 to 8 passed to
        // setInput throws.
        inputs = new boolean[9];
    }

    /**
     * 获取单例实例
     * @return PlayerController 实例
     */
    public static PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    /** 重置状态 */
    public final void reset() {
        // Leaves the inputs array and lastUpdateTimeMs as they are, so held keys survive a reset.
        pendingAttack = false;
        cooldown = 0;
        stepIndex = 0;
        stepDirection = 1;
        attackStep = 0;
        attackDirection = 1;
        aiming = false;
        speedMode = 1;
        moveX = 0f;
        moveY = 0f;
        moveZ = 0f;
    }

    /**
     * 每帧处理玩家输入：移动、转向与攻击
     */
    public final void update() {
        // The current level's effect must be a Player, or the cast throws.
        Player player = (Player) SceneManager.getInstance().getCurrentLevel().effect;
        boolean isTurning = inputs[5] || inputs[6] || inputs[7] || inputs[8];
        // 转向键持续按住时逐帧累加，步长上限为 detectRange
        if (isTurning == false) {
            // player.flags counts the frames a turn key has been held. It drops back to 1 as soon
            // as no turn key is down.
            player.flags = 1;
        } else {
            player.flags++;
        }
        // The step scales with the hold count and is capped at detectRange. For example, if
        // speedScale were 0.5 and detectRange 3, a 4-frame hold gives 2, and holds of 6 frames or
        // more give 3.
        float step = Actor.speedScale * player.flags;
        float deltaTime = step < Actor.detectRange ? step : Actor.detectRange;

        ((CameraRig)player.getNode()).setRotation(moveY, 0f);
        // 前后移动
        if (inputs[1] != false) {
            // With no offset and no yaw key held, forward input does not move the player. It only
            // sets the turn step to the full detectRange for the pitch handling below.
            if (moveX != 0f || moveY != 0f || inputs[7] != false || inputs[8] != false) {
                autoAim(player, 1);
            } else {
                deltaTime = Actor.detectRange;
            }
        } else if (inputs[2] != false) {
            if (moveX != 0f || moveY != 0f || inputs[7] != false || inputs[8] != false) {
                autoAim(player, 2);
            } else {
                deltaTime = Actor.detectRange;
            }
        }
        // 左右移动，偏离起点不超过 4
        if (inputs[3] != false) {
            // Sideways movement is allowed only while the x offset from the start position is
            // under 4. For example, start x 10 and current x 6.2 gives 3.8, so the player moves;
            // at 6.0 the offset is 4 and it stops.
            if (player.getStartPos()[0] - player.getPosition()[0]
                    < 4f) {
                autoAim(player, 3);
            }
        } else if (inputs[4] != false) {
            if (player.getPosition()[0] - player.getStartPos()[0]
                    < 4f) {
                autoAim(player, 4);
            }
        }

        // 移动时步态前进，否则回落到 0
        if (inputs[1] != false || inputs[2] != false || inputs[3] != false || inputs[4] != false){
            // 正
            if (stepIndex == 0) {
                // While any move key is held the index runs 0,1,2,3,2,1,0,1 and so on. Once every
                // move key is released it counts down by 1 per frame to 0.
                stepDirection = 1;
            }
            // 反
            else if (stepIndex == 3) {
                stepDirection = -1;
            }
            stepIndex += stepDirection;
        }else if (stepIndex != 0) {
            stepIndex--;
        }
        // 俯仰与偏航，偏航限制在 ±45 度内
        if (inputs[5] != false) {
            player.pitchUp(deltaTime);
        }else if (inputs[6] != false){
            player.pitchDown(deltaTime);
        }if (inputs[7] != false) {
            // Clamps the step so yaw ends exactly at 45. For example, yaw 40 with a step of 8
            // would reach 48, so the step becomes 5.
            if (player.getYaw() + deltaTime > 45f) {
                deltaTime = 45f - player.getYaw();
            }
            player.yawRight(deltaTime);
        } else if (inputs[8]!= false){
            // Mirrors the right-hand clamp. For example, yaw -40 with a step of 8 would reach -48,
            // so the step becomes 45 + (-40) = 5 and yaw ends at -45.
            if (player.getYaw() - deltaTime < -45f) {
                deltaTime = 45f + player.getYaw();
            }
            player.yawLeft(deltaTime);
        }

        // 根据当前配置判断瞄准状态
        StageConfig cfg = SlotManager.getInstance().getCurrentConfig();
        // Aiming is on only when the config is persistent, stock is 0 and pending is non-zero. In
        // that case the attack flag is cleared, so the attack block below does nothing this frame.
        if (cfg != null) {
            if (cfg.persistent == false) {
                aiming = false;
            }else {
                SlotManager.getInstance();
                int stock = SlotManager.getInstance().getStock();
                int pending = SlotManager.getInstance().getPending();
                if (stock == 0 && pending != 0) {
                    aiming = true;
                }else {
                    aiming = false;
                }
                // 瞄准状态下取消攻击输入
                if (this.aiming != false) {
                    setInput(0, false);
                }
            }
        }else {
            aiming = false;
        }
        if (inputs[0] != false && cfg != null){
            // In looping mode, a frame where pendingAttack is false only sets it and returns. The
            // attack-step countdown is skipped for that frame as well.
            if (cfg.looping != false && pendingAttack == false) {
                pendingAttack = true;
                return;
            }

            // In non-looping mode the flag is cleared here, so one press gives at most one attack.
            if (cfg.looping == false) {
                // 非连续模式下攻击输入只触发一次
                setInput(0, false);
            }

            // 执行攻击
            if (SlotManager.getInstance().getStock() > 0) {
                if (MenuCanvas.getInstance().isSoundOn() != false) {
                    MusicPlayer.getInstance().startPlayback(1);
                }

                player.attack();
                if (cfg.kind != -1) {
                    PlayingHud.getInstance().prepare();
                }

                // attackStep bounces between 0 and 3 like stepIndex, but it only moves on frames
                // where an attack actually fires.
                if (attackStep == 0) {
                    attackDirection = 1;
                }
                else if (attackStep == 3) {
                    attackDirection = -1;
                }
                attackStep += attackDirection;
                if (cfg.looping != false && pendingAttack == false) {
                    pendingAttack = false;
                    return;
                }
            }
        }else if (attackStep != 0) {
            // 攻击步态回落到 0
            attackStep--;
        }
    }

    /** 按方向移动玩家，并触发所在高度上范围内的第一个帧 */
    private void autoAim(Player player, int dir) {
        // With a non-positive timer the player neither moves nor triggers a frame.
        if (player.getTimer() <= 0) {
            return;
        }

        // The position is read before moveBy, and the frame search below measures from this array.
        float[] backToFreezePos = player.getPosition();
        SceneManager.getInstance().getCurrentLevel();
        SceneManager.getInstance().getCurrentLevel();
        // The step length is 0.5 when speedMode is 1 and 0.1 otherwise.
        float[] displacement = player.getDirection(dir, speedMode == 1 ? 0.5f : 0.1f);
        // 前方无障碍且修正后的位移非零时移动
        if (player.findTarget(player.getOffsetPoint(displacement)) == null
                && ((displacement = player.avoidObstacles(displacement))[0] != 0 || displacement[1] != 0 || displacement[2] != 0)) {
            // The player moves only when no target sits at the offset point and avoidObstacles
            // leaves a non-zero component. Otherwise autoAim returns without searching frames.
            player.moveBy(displacement);
        }else {
            return;
        }
        int index = 0;
        float radiusPow = 0;

        Level level = SceneManager.getInstance().getCurrentLevel();
        if (level.frames != null) {
            // Frames are scanned in array order and finished ones are skipped. The first frame
            // that matches both height and radius is recorded in frameIndex, even when its state
            // then stops it from playing.
            for (; index < level.frames.length; index++) {
                Frame item = level.frames[index];
                float[] centerPosInterval = item.coords;
                if (item.isDone()) {
                    continue;
                }
                // 高度匹配：帧位于移动前位置下方 7 处
                boolean inArea = Math.abs(centerPosInterval[1] -
                        (backToFreezePos[1] - 7f)) < 0.05f;
                if (inArea) {
                    // 水平距离在半径内
                    radiusPow = item.duration * item.duration;
                    float nearestX = centerPosInterval[0];
                    float nearestZ = centerPosInterval[2];
                    // The squared horizontal distance is compared with duration squared, so no
                    // square root is needed. For example, duration 2 with dx 1 and dz 1 gives 2,
                    // which is under 4, so the frame is in range.
                    float distSq = (nearestX - backToFreezePos[0]) * (nearestX - backToFreezePos[0])
                            + (nearestZ - backToFreezePos[2]) * (nearestZ - backToFreezePos[2]);
                    if (distSq < radiusPow) {
                        level.frameIndex = index;
                        // Only states 1 and 4 go on to play(). Any other state ends the search
                        // without playing.
                        if (item.state == 1) {
                        } else if (item.state == 4) {
                        }else {
                            return;
                        }
                        item.play();
                        break;
                    }
                }
            }
        }
    }

    /**
     * @return 当前是否处于瞄准状态
     */
    public final boolean isAiming() {
        return aiming;
    }

    /**
     * 设置方向输入
     * @param i 输入索引（-1=设置全部）
     * @param v 输入状态
     */
    public final void setInput(int i, boolean v) {
        // -1 表示设置全部输入
        if (i == -1) {
            // With -1 every flag is set, and the pendingAttack handling below is skipped.
            int length = inputs.length;
            for (int index = 0; index < length; index++) {
                inputs[index] = v;
            }
        } else {
            inputs[i] = v;
        }
        if (i != -1) {
            // Only setting index 0 to true marks pendingAttack and zeroes cooldown. Releasing the
            // key does not clear pendingAttack.
            if (i == 0 && v != false) {
                // 记录攻击输入
                pendingAttack = true;
                cooldown = 0;
            }
        }
    }

    /** 获取 X 轴移动量 */
    public final float getMoveX() {
        return moveX;
    }

}
