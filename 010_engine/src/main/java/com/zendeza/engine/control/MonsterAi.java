/*
 * Runs the per-frame animation state machine for non-player Role objects. When the role's current
 * animation has finished, the next animation id and movement vector are chosen from the role type,
 * the animation that just ended, the role's x and y against the ScreenConfig viewport, and random
 * rolls. After that the frame is advanced. All state lives on the Role (moveCount, team, facing,
 * baseFacing, velocity), so update is called once per role per frame. The lazily created singleton
 * isn't needed by update, which is static.
 */
package com.zendeza.engine.control;

import com.zendeza.engine.ScreenConfig;
import com.zendeza.util.RandomHolder;

public final class MonsterAi {
    // ==================== 单例区 ====================
    private static MonsterAi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MonsterAi getInstance() {
        if (MonsterAi.instance == null) {
            MonsterAi.instance = new MonsterAi();
        }
        return MonsterAi.instance;
    }

   // ==================== 公开 API ====================

    /**
     * 单精灵的 AI 每帧决策
     *
     * 动画流程规则：
     *
     *   ① 如果当前动画播完 且 角色已死 → 直接返回（不推帧）
     *   ② 动画号为 -1 & 计数器未达阈值 → 累加计数器 → return
     *   ③ 动画播完 → 按动画号决策下一个动画：
     *
     *      动画 -1 → 类型 5/6/8/9/10: 切换到动画 6
     *                其他: 以基础朝向切换到动画 1
     *
     *      动画 1  → 类型 3: 进入视野时以基础朝向重新开始动画 1
     *                类型 7: 1/5 概率切换到动画 5，否则调整朝向与纵向位移后继续动画 1
     *                其他: 切换到动画 6
     *
     *      动画 6  → 类型 4 及 5/6/8/9/10: 重新开始动画 6
     *                其他: 1/9 概率攻击
     *
     *      动画 5  → 类型 7: 调整朝向后切换到动画 1
     *                其他: 切换到动画 6
     *
     *   ④ advanceFrame()  — 推进动画帧
     */
    public static void update(Role roleInstance) {
        // The done flag is read once, before any setAnimation below, so an animation chosen in
        // this call is still advanced once by advanceFrame at the end.
        boolean animationFinished = roleInstance.isAnimationDone();

        if (animationFinished) {
            // ① 已死且动画结束 → 不再更新动画
            if (roleInstance.getHp() <= 0) {
                // Returning here also skips advanceFrame, so a dead role stays on its last frame.
                return;
            }

            if (roleInstance.getAnimId() == -1) {
                // ======== ② 计数器阶段 ========
                if (roleInstance.moveCount < roleInstance.team) {
                    // Each finished cycle of animation -1 adds one until moveCount reaches team;
                    // with moveCount 0 and team 3, three calls just count (and skip advanceFrame),
                    // and the fourth picks a new animation.
                    roleInstance.moveCount++;
                    return;
                }

                // 计数器达标，选择新动画开始行为
                if (roleInstance.getRoleType() == 5
                    || roleInstance.getRoleType() == 6
                    || roleInstance.getRoleType() == 8
                    || roleInstance.getRoleType() == 9
                    || roleInstance.getRoleType() == 10
                    ) {
                    // Types 5, 6, 8, 9 and 10 never walk from here; animation 6 then loops for
                    // them in the animation-6 branch.
                    roleInstance.setAnimation(6, null);
                } else {
                    // 其他 → 向基础朝向移动
                    roleInstance.setAnimation(
                            1,
                            new int[]{roleInstance.baseFacing, 0});
                    // 类型 7 的初始朝向同步
                    if (roleInstance.getRoleType() == 7) {
                        // Type 7 later flips facing at the screen edges, so it is reset to
                        // baseFacing when walking starts.
                        roleInstance.facing = roleInstance.baseFacing;
                    }
                }

            } else if (roleInstance.getAnimId() == 1) {
                // ======== ③ 移动阶段 ========

                if (roleInstance.getRoleType() == 3) {
                    // 进入视野 → 以基础朝向重新开始移动
                    if (roleInstance.getPosition()[0] > ScreenConfig.getInstance().getOffsetX() - roleInstance.getCurrentImage().getWidth()
                            && roleInstance.getPosition()[0] < ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) {
                        // Walking restarts only while x lies inside the visible strip, from
                        // offsetX minus the current image width (so a partly visible sprite
                        // counts) up to offsetX plus the clamped width; outside it no new
                        // animation is set.
                        roleInstance.setAnimation(1,
                                new int[]{roleInstance.baseFacing, 0});
                    }

                } else if (roleInstance.getRoleType() == 7) {
                    // 随机决策：切换动画 5，或转身后继续移动

                    int decision = RandomHolder.random.nextInt(5);
                    // nextInt(5) yields 0 to 4, so value 0 gives animation 5 one time in five;
                    // value 1 is reused below to stop vertical drift at a bound.
                    if (decision == 0) {
                        roleInstance.setAnimation(5, null);

                    } else {
                        // --- 转身检测 ---
                        if (roleInstance.getPosition()[0] > ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) {
                            // 超出右侧边缘 → 反向
                            roleInstance.facing = -roleInstance.baseFacing;
                        } else if (roleInstance.getPosition()[0] < ScreenConfig.getInstance().getOffsetX() - roleInstance.getCurrentImage().getWidth()) {
                            // 超出左侧边缘 → 恢复基础朝向
                            roleInstance.facing = roleInstance.baseFacing;
                        }

                        ScreenConfig.getInstance();

                        // --- Y轴偏移量计算（上下波动）---
                        int yOffset;
                        // A facing of 0 gets no vertical drift either.
                        if (roleInstance.facing == 0) {
                            yOffset = 0;
                        } else if (roleInstance.velocity[1] > 0) {
                            // 当前垂直分速度为正
                            int deltaY = ScreenConfig.getInstance().getClampedHeight() / 15;
                            // deltaY is a fifteenth of the clamped height, e.g. 480 / 15 = 32;
                            // moving down, if y + 32 would pass the viewport's half line, the
                            // offset reverses to -32, or becomes 0 when decision was 1.
                            if (roleInstance.getPosition()[1] + deltaY
                                    > ScreenConfig.getInstance().getOffsetY()
                                      + ScreenConfig.getInstance().getClampedHeight() / 2) {
                                // 到达下半屏边界 → 变向上（取反）或静止
                                yOffset = decision == 1 ? 0 : -deltaY;
                            } else {
                                yOffset = deltaY;
                            }
                        } else {
                            // Moving up (velocity[1] not positive) the step is -32 for height 480;
                            // if y - 32 would go above the quarter line, the offset reverses to
                            // +32 or becomes 0 on decision 1, keeping type 7 between the quarter
                            // and half lines.
                            int deltaY = -ScreenConfig.getInstance().getClampedHeight() / 15;
                            if (roleInstance.getPosition()[1] + deltaY
                                    < ScreenConfig.getInstance().getOffsetY()
                                      + ScreenConfig.getInstance().getClampedHeight() / 4) {
                                yOffset = decision == 1 ? 0 : -deltaY;
                            } else {
                                yOffset = deltaY;
                            }
                        }

                        // The x component is the facing, possibly just flipped at an edge.
                        roleInstance.setAnimation(1,
                                new int[]{roleInstance.facing, yOffset});
                    }
                } else {
                    // 其他: 切换到动画 6
                    roleInstance.setAnimation(6, null);
                }

            } else if (roleInstance.getAnimId() == 6) {
                // ======== ③ 动画 6 播完 ========
                if (roleInstance.getRoleType() == 4) {
                    // Type 4 loops animation 6 indefinitely.
                    roleInstance.setAnimation(6, null);

                } else if (roleInstance.getRoleType() == 5
                           || roleInstance.getRoleType() == 6
                           || roleInstance.getRoleType() == 8
                           || roleInstance.getRoleType() == 9
                           || roleInstance.getRoleType() == 10
                           ) {
                    roleInstance.setAnimation(6, null);
                } else {
                    // 其他: 1/9 概率攻击
                    int decision = RandomHolder.random.nextInt(9);
                    // nextInt(9) yields 0 to 8, so an attack happens one time in nine; on other
                    // rolls no new animation is set in this call.
                    if (decision == 0) {
                        roleInstance.attack();
                    }
                }

            } else if (roleInstance.getAnimId() == 5) {
                // ======== ③ 动画 5 播完后继续移动 ========
                if (roleInstance.getRoleType() == 7) {
                    // 同样的转身逻辑（和动画 1 的类型 7 分支一致）
                    if (roleInstance.getPosition()[0] > ScreenConfig.getInstance().getOffsetX() + ScreenConfig.getInstance().getClampedWidth()) {
                        // Same edge flip as in the animation-1 branch; walking then resumes with a
                        // vertical offset of 0.
                        roleInstance.facing = -roleInstance.baseFacing;
                    } else if (roleInstance.getPosition()[0] < ScreenConfig.getInstance().getOffsetX() - roleInstance.getCurrentImage().getWidth()) {
                        roleInstance.facing = roleInstance.baseFacing;
                    }
                    roleInstance.setAnimation(1,
                            new int[]{roleInstance.facing, 0});
                } else {
                    // 其他: 切换到动画 6
                    roleInstance.setAnimation(6, null);
                }
            }

        }

        // ======== ④ 推进动画帧 ========
        roleInstance.advanceFrame();
    }

}
