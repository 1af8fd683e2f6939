/*
 * Advances the current level either to its next stage or, on its last stage, decides whether the
 * level is complete.
 */
package com.zendeza.engine.level;

import com.zendeza.engine.text.GameText;
import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayingScreen;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.control.Role;

public final class LevelStage {
	public int state;
	public Step[] events;
	public Role[] stageSprites;

	public LevelStage() {
	}

	public LevelStage(boolean useFog, int clearColor, int[] groundHeights, float waveAmplitude) {
		this.state = 2;
	}

	public final void reset() {
		// A stage keeps no state of its own to reset
	}

	public final void advance() {
		Level level = Level.getCurrent();
		// Compares the current level's active index, not this stage's position: with 3 stages,
		// index 0 or 1 steps forward, and only index 2 reaches the completion check.
		if (level.stageIndex != Level.getCurrent().stages.length - 1) {
			PlayingScreen.getInstance().showMessage(null);
			level.stageIndex += 1;
		} else if (this == Level.getCurrent().stages[level.stageIndex]) {
			// The last stage ends the level only when no blocking role is left alive
			boolean allCleared = true;
			Role[] sprites = Level.getCurrent().sprites;
			if (sprites != null) {
				for (int i = 0; i < sprites.length; i++) {
					// Role types 3 and 4 are skipped, so they never hold the level open.
					if ((sprites[i].getRoleType() != 3) && (sprites[i].getRoleType() != 4)) {
						if ((sprites[i].getHp() > 0) && (sprites[i].isBlocking())) {
							allCleared = false;
							break;
						}
					}
				}
			}
			if (!allCleared) {
				String info = null;
				// Only level indices 1, 2 and 5 show a hint; on other levels the stage simply
				// stays put.
				if (Level.getCurrentIndex() == 1) {
					info = GameText.hintMessages[6];
				} else if (Level.getCurrentIndex() == 2) {
					info = GameText.hintMessages[7];
				} else if (Level.getCurrentIndex() == 5) {
					info = GameText.hintMessages[8];
				}
				if (info != null) {
					PlayingScreen.getInstance().showMessage(info);
				}
				return;
			}
			MenuScreen.getInstance().setMessage(GameText.resultMessages[0]);
			// Reached only when no counted role is still blocking, right after the result message
			// is set.
			GameStateManager.getInstance().onLevelComplete(false);
		}
	}
}
