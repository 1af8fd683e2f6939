/*
 * Drives the scene's camera sequences one at a time and moves the game loop on when they are all
 * finished. Each update runs only the first sequence that is not yet done and records it as the
 * active stage. Once every sequence is done, or the scene has none, update clears the paused flag
 * and calls GameLoop.advance.
 */
package com.zendeza.engine;

import com.zendeza.engine.script.CameraSequence;
import com.zendeza.engine.script.GameState;

public final class PauseController {

    private static PauseController instance;
    private boolean paused = false;
    /**
     * アクティブステージを保持するフィールド
     */
    private CameraSequence activeStage;

    private PauseController() {
    }

    public static PauseController getInstance() {
        if (instance == null) {
            instance = new PauseController();
        }
        return instance;
    }

    public final void update() {
        boolean isComplete = true;
        /* ゲームシステムのカメラシーケンス配列を取得 */
        GameState system = GameState.getInstance();
        CameraSequence[] stages = system.getLevel().getScene().sequences;
        if (stages != null) {
            /* 終了していない最初のカメラシーケンスを更新 */
            int i = 0;
            // The done flags are checked again after the update, so a sequence that finishes
            // during this call counts at once. For example, with [done, not done] only index 1 is
            // updated, and if it is done afterwards, advance runs in the same call.
            while (i < stages.length) {
                if (!stages[i].done) {
                    /* アクティブステージを更新 */
                    activeStage = stages[i];
                    /* ステージの状態を更新 */
                    stages[i].update();
                    break;
                }
                i++;
            }
            /* カメラシーケンスを全て終了しているか確認 */
            i = 0;
            while (i < stages.length) {
                if (!stages[i].done) {
                    isComplete = false;
                    break;
                }
                i++;
            }
        }
        // A null sequences array leaves isComplete true, so advance is called on every update
        // while the scene has no sequences.
        if (isComplete) {
            PauseController caller = this;
            /* ポーズフラグをクリア */
            paused = false;
            /* ゲームループを進める */
            GameLoop.getInstance().advance();
        }

    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final CameraSequence getActiveStage() {
        return activeStage;
    }
}
