/*
 * Counts timer runs down and, when the count reaches zero, resumes the first paused stage in the
 * current level's decals and then cancels itself so it runs no further.
 */
package unnamed;

import java.util.TimerTask;

/**
 * 流程计时器任务
 */
public final class CountdownTask extends TimerTask {
	
    /** 剩余次数 */
    private int remaining;

    /**
     * 构造函数
     * @param duration 持续次数
     */
    public CountdownTask(int duration) {
        // One is added because run decrements before testing: with duration 2, remaining starts at
        // 3 and the third run resumes the stage.
        remaining = duration + 1;
    }

    public final void run() {
        --remaining;
        if (remaining == 0) {
            CountdownTask task = this;
            Stage[] triggers = ((LevelManager)LevelManager.getInstance()).getCurrentLevel().decals;
            Stage paused = null;
            // Looks for any paused stage in the current level's decals and resumes it.
            for (int i = 0; i < triggers.length; i++) {
                if (triggers[i].isPaused()) {
                    paused = triggers[i];
                    break;
                }
            }
            
            if (paused != null) {
                paused.resume();
            }
            
            task.cancel();
        }
    }

    public final int getRemaining() {
        return remaining;
    }
}
