/*
 * Maps key slot states into player movement, firing and two ping-pong animation counters, once per
 * frame. Input code writes slots through setKey and may queue a jump through setTarget. update
 * then moves the current level's mapLayer role inside the viewport, applies and consumes the
 * target, checks the current weapon's ammo through Progress, and fires via attack with a sound and
 * a PlayingScreen notification. update itself also clears slot 0, for single-shot weapons and
 * while a manual reload is pending.
 */
package com.zendeza.engine.control;

import com.zendeza.engine.ScreenConfig;
import com.zendeza.engine.resource.MusicPlayer;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.PlayingScreen;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.progress.Weapon;

/**
 * 玩家输入控制器 —— 将触屏/键盘事件映射为游戏动作。
 *
 * 持有 9 个键态槽（0=攻击, 1~4=方向, 其余未在此使用），
 * 每帧 update() 基于键态决定移动/攻击/动画帧推进。
 *
 * 动画帧系统：
 *   animStep 0→1→2→3 循环用于行走动画
 *   fireStep 0→1→2→3 循环用于射击动画
 *   pendingShot 标记弹量用尽且需手动装填，此时攻击键被松开
 *
 * 攻击模式：
 *   单点(automatic=false)：每帧发射后松开攻击键，需再次按下
 *   连发(automatic=true)： 持续按住连续发射
 */
public final class PlayerController {

    private static PlayerController instance;

    /** 单例访问 */
    public static PlayerController getInstance() {
        if (PlayerController.instance == null) {
            PlayerController.instance = new PlayerController();
        }
        return PlayerController.instance;
    }

    /**
     * The constructor is public, so other instances may exist; each has its own key slots and
     * state.
     */
    public PlayerController() {
        // setKey indexes this array directly, so a key outside 0 to 8 other than -1 throws
        // ArrayIndexOutOfBoundsException.
        this.keyStates = new boolean[9];
    }

    private boolean[] keyStates;       // 9 个键态槽

    // ── 运行时状态 ──
    private boolean fireLatched = false;  // 射击锁存
    private int holdFrames = 0;           // 攻击键按下时清零
    private int animStep = 0;             // 行走动画帧 0→3→0循环
    private int animDir = 1;              // 行走动画步进方向 1/-1
    private int fireStep = 0;             // 射击动画帧 0→3→0循环
    private int fireDir = 1;              // 射击动画步进方向
    private boolean pendingShot = false;  // 待手动装填标记
    /**
     * -2147483647 marks "no target"; a target with either coordinate equal to it is ignored by
     * update.
     */
    private int[] targetPos = {-2147483647, -2147483647};  // 目标坐标（-2147483647 表示未设置）

   // ── 公开 API ──

    /** 重置所有输入状态 */
    public final void reset() {
        // Key slots are left as they are; setKey(-1, false) releases them all.
        this.fireLatched = false;
        this.holdFrames = 0;
        this.animStep = 0;
        this.animDir = 1;
        this.fireStep = 0;
        this.fireDir = 1;
        this.pendingShot = false;
        this.targetPos[0] = -2147483647;
        this.targetPos[1] = -2147483647;
    }

    /**
     * 每帧输入更新：
     *   - 移动（方向键按住逐帧平移）
     *   - 装填检测
     *   - 攻击（单点/连发）
     *   - 动画帧推进
     */
    public final void update() {
        final Role player = Level.getCurrent().mapLayer;
        // The step is a thirtieth of the clamped width, e.g. 480 / 30 = 16 units per frame.
        int step = ScreenConfig.getInstance().getClampedWidth() / 30;

        //
        // ---- 移动处理 ----
        //     注意: 上/下和左/右各自互斥
        //

        // 竖直方向
        if (this.keyStates[1]) {
            // 上键: 向上移动（不越屏顶）
            if (player.getPosition()[1] - step > ScreenConfig.getInstance().getOffsetY()) {
                // A move that would reach the edge is skipped whole rather than clamped, so the
                // player can stop up to one step short; when up and down are both held, up wins.
                player.translate(new int[]{0, -step});
            }
        } else if (this.keyStates[2]) {
            // 下键: 向下移动（不越屏底）
            if (player.getPosition()[1] + step < ScreenConfig.getInstance().getOffsetY() + ScreenConfig.getInstance().getClampedHeight()) {
                player.translate(new int[]{0, step});
            }
        }

        // ---- 水平方向 ----
        if (this.keyStates[3]) {
            // 左键: 向左移动
            if (player.getPosition()[0] - step > ScreenConfig.getInstance().getOffsetX()) {
                player.translate(new int[]{-step, 0});
            }
        } else if (this.keyStates[4]) {
            // 右键: 向右移动
            if (player.getPosition()[0] + step < ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) {
                player.translate(new int[]{step, 0});
            }
        }

        //
        // ---- 跳转到外部设置的目标位置 ----
        //

        if (this.targetPos[0] != -2147483647 && this.targetPos[1] != -2147483647) {
            // This runs after arrow movement, so a pending target overrides this frame's key
            // movement.
            player.setPosition2(this.targetPos[0], this.targetPos[1]);
            // 消费目标位置，防止重复设置
            this.targetPos[0] = -2147483647;
            this.targetPos[1] = -2147483647;
        }

        //
        // ---- 行走动画帧推进 ----
        //     pingpong 模式: 0 →(+1)→ 1 →(+1)→ 2 →(+1)→ 3 →(-1)→ 2 ... → 0 →(+1)...
        //

        if (this.keyStates[1] || this.keyStates[2]
                || this.keyStates[3] || this.keyStates[4]) {
            // 任一方向键按下 → 推进动画帧
            if (this.animStep == 0) {
                // Held direction keys cycle animStep 0, 1, 2, 3, 2, 1, 0, 1 and so on.
                this.animDir = 1;       // 到达底 → 转为上升方向
            } else if (this.animStep == 3) {
                this.animDir = -1;      // 到达顶 → 转为下降方向
            }
            this.animStep += this.animDir;
        } else {
            // 所有方向键松开 → 回到休息帧
            if (this.animStep != 0) {
                // After release the step eases back one per frame, e.g. 3, 2, 1, 0.
                this.animStep--;
            }
        }

        //
        // ---- 装填检测 ----
        //

        Weapon wpn = Progress.getInstance().getCurrentRecord();

        if (wpn != null && wpn.enabled) {
            // A reload is due when getCurrentMax is 0 while getCurrentCount is not; with the saved
            // vibration setting on, accrueRecord runs at once, otherwise pendingShot holds fire
            // until that state clears.
            int autoRemaining = Progress.getInstance().getCurrentMax();
            int fireCount = Progress.getInstance().getCurrentCount();

            if (autoRemaining == 0 && fireCount != 0) {
                // 当前弹量用尽且仍有储备
                if (MenuCanvas.getInstance().getSavedVibration()) {
                    // 自动装填
                    Progress.getInstance().accrueRecord(Progress.getInstance().currentRecord);
                } else {
                    this.pendingShot = true;
                }
            } else {
                this.pendingShot = false;
            }

            // 等待手动装填时松开攻击键
            if (this.pendingShot) {
                // Releasing through setKey leaves fireLatched unchanged, since the latch is only
                // set on a press.
                this.setKey(0, false);
            }
        } else {
            // With no weapon, or a disabled one, there is nothing to reload.
            this.pendingShot = false;
        }

        // ---- 攻击执行 ----

        if (this.keyStates[0] && wpn != null) {
            // 攻击键按住 + 有可用武器

            if (wpn.automatic) {
                // 连发武器: 锁存未置位时先置位并跳过本帧
                if (!this.fireLatched) {
                    // A frame that finds the latch clear only sets it and returns, skipping the
                    // shot and the fireStep update; a press through setKey sets the latch, so the
                    // first frame after a press fires.
                    this.fireLatched = true;
                    return;
                }
            } else {
                // 单点武器: 松开攻击键，每次按下只发射一次
                this.setKey(0, false);
            }

            // 还有弹量 → 执行攻击
            if (Progress.getInstance().getCurrentMax() > 0) {
                // 音效
                if (MenuCanvas.getInstance().getSavedSound()) {
                    // Sound id 1 plays only when the saved sound setting is on, and only for a
                    // shot that actually fires.
                    MusicPlayer.getInstance().play(1);
                }

                // 执行攻击命令
                player.attack();

                // 武器带特效编号时通知游戏画面
                if (wpn.status != -1) {
                    // A weapon with status other than -1 also starts the playing screen.
                    PlayingScreen.getInstance().start();
                }

                // 射击动画步进
                if (this.fireStep == 0) {
                    this.fireDir = 1;
                } else if (this.fireStep == 3) {
                    this.fireDir = -1;
                }
                // Same ping-pong as animStep, advanced only on frames that actually fire.
                this.fireStep += this.fireDir;

                if (wpn.automatic && !this.fireLatched) {
                    this.fireLatched = false;
                }
            }

        } else if (this.fireStep != 0) {
            // 攻击键松开 → 射击动画帧归零
            this.fireStep--;
        }
    }

    /** 是否正在等待手动装填 */
    public final boolean isPendingShot() {
        return this.pendingShot;
    }

    /**
     * 设置键态槽
     * @param key   键码（-1=全部, 0=攻击, 1=上, 2=下, 3=左, 4=右...）
     * @param val   true=按下, false=松开
     */
    public final void setKey(int key, boolean val) {
        // With -1 every slot takes the value, and the attack-press handling below is skipped.
        if (key == -1) {
            // -1 = 全部设置
            for (int i = 0; i < this.keyStates.length; i++) {
                this.keyStates[i] = val;
            }
        } else {
            this.keyStates[key] = val;
        }

        // 特殊处理: 攻击键按下 → 锁存置位 + 清零 holdFrames
        if (key != -1 && key == 0 && val) {
            // A fresh press sets the latch so an automatic weapon fires on the next update; it
            // also clears holdFrames.
            this.fireLatched = true;
            this.holdFrames = 0;
        }
    }

    /**
     * 设置目标位置
     * 下一帧 update() 将跳转到此位置
     */
    public final void setTarget(int tx, int ty) {
        // Applied and cleared by the next update, but only when neither coordinate is -2147483647.
        this.targetPos[0] = tx;
        this.targetPos[1] = ty;
    }
}
