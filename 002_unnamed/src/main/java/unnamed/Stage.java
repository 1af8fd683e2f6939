/*
 * Holds a path of waypoints with a fixed speed and a pause flag, plus a static check that ends the
 * running game once the level is cleared.
 */
package unnamed;

import com.zendeza.engine.GameStateManager;

public final class Stage {
	public float[] waypoints;
	public float speed;
	public int phase;
	private boolean paused = false;

	public Stage() {
	}

	public Stage(boolean bl, int n, float[] fArray, float f) {
		this.phase = 1;
		this.waypoints = fArray;
		this.speed = 2.0f;
	}

	public final void resume() {
		this.paused = false;
	}

	public final boolean isPaused() {
		return this.paused;
	}

	public final void setPaused(boolean bl) {
		this.paused = bl;
	}

	public static void checkStageClear() {
		LevelData levelData;
		// Cleared means the level's flags equal decals.length - 1 (e.g. 3 with four decals) and no
		// pawn is both alive and solid. A level without pawns only needs the flags test.
		if ((levelData = LevelManager.getInstance().getCurrentLevel()).flags == levelData.decals.length - 1) {
			boolean bl = true;
			Enemy[] enemyArray;
			if ((enemyArray = levelData.pawns) != null) {
				for (int i = 0; i < enemyArray.length; ++i) {
					if (enemyArray[i].getHealth() <= 0 || !enemyArray[i].getSolid()) continue;
					bl = false;
					break;
				}
			}
			if (bl) {
				GameStateManager.getInstance().setRunning(false);
			}
		}
	}
}
