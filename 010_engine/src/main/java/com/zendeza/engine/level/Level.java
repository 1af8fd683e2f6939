/*
 * Keeps a static registry of levels with one shared current-level index, plus the data each level
 * owns: background, map layer, sprites, stages and three action lists. The static getters look
 * levels up by Vector position, so an index outside the registry throws. The reset methods return
 * sprites, stage events, stages and actions to their starting state so a level can be replayed.
 */
package com.zendeza.engine.level;

import com.zendeza.engine.GameCanvasView;
import com.zendeza.engine.level.action.Action;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.control.Role;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Level {
	private static Vector levels = new Vector();
	/**
	 * Shared by all levels; both loadBackground and getCurrent read it rather than a level's own
	 * index.
	 */
	private static int currentIndex;
	public int index;
	public String name;
	public String[] stageNames;
	public Image background;
	public Role mapLayer;
	public Role[] sprites;
	public LevelStage[] stages;
	public boolean completed = false;
	/**
	 * Stays -1 until resetStages sets it to 0; getActiveStage returns null while it is -1.
	 */
	public int stageIndex = -1;
	public Action[] startActions;
	public Action[] midActions;
	public Action[] endActions;
	/**
	 * A running fade Action overwrites this on each update, and clearActions restores this start
	 * value.
	 */
	public int fadeColor = -16777216;

	public final void loadBackground() {
		StringBuffer sb;
		try {
			sb = new StringBuffer();
			sb.append("/res/level/bg_");
			sb.append(currentIndex);
			sb.append(".png");
			// On failure the exception is printed and the previous background, possibly null, is
			// kept.
			this.background = Image.createImage(sb.toString());
		} catch (final Exception e) {
			System.out.println("Load map error!");
			e.printStackTrace();
		}

		// Only the current level keeps its background in memory
		for (int i = 0; i < levels.size(); i++) {
			if (i != currentIndex) {
				Level l = (Level) levels.elementAt(i);
				l.background = null;
			}
		}
	}

	public final void drawBackground(Graphics g, GameCanvasView canvas) {
		// Anchor 3 is HCENTER|VCENTER, so the image centre sits on the canvas centre.
		g.drawImage(this.background, canvas.getWidth() / 2, canvas.getHeight() / 2, 3);
	}

	public static Vector getLevels() {
		return levels;
	}

	public static void addLevel(Level l) {
		levels.addElement(l);
		// The index is the Vector position, so the first level added gets 0.
		l.index = levels.size() - 1;
	}

	public static Level getCurrent() {
		return (Level) levels.elementAt(currentIndex);
	}

	public static int getCurrentIndex() {
		return currentIndex;
	}

	public static void setCurrentIndex(int i) {
		currentIndex = i;
	}

	public static Level getLevel(int i) {
		return (Level) levels.elementAt(i);
	}

	public final void unloadSprites() {
		// mapLayer and stages must be non-null here; only sprites and each stage's sprite array
		// are null-checked.
		this.mapLayer.reset();
		if (this.sprites != null) {
			for (int i = 0; i < this.sprites.length; i++) {
				this.sprites[i].reset();
			}
		}

		for (int i = 0; i < this.stages.length; i++) {
			Role[] ss = this.stages[i].stageSprites;
			if (ss != null) {
				for (int j = 0; j < ss.length; j++) {
					ss[j].reset();
				}
			}
		}
	}

	public final void resetAnimations() {
		for (int i = 0; i < this.stages.length; i++) {
			Step[] evs = this.stages[i].events;
			if (evs != null) {
				for (int j = 0; j < evs.length; j++) {
					evs[j].reset();
				}
			}
		}
	}

	public final void resetStages() {
		if (this.stages == null) {
			return;
		}
		this.stageIndex = 0;
		for (int i = 0; i < this.stages.length; i++) {
			this.stages[i].reset();
		}
	}

	public final void clearActions() {
		int i;
		if (this.startActions != null) {
			for (i = 0; i < this.startActions.length; i++) {
				this.startActions[i].reset();
			}
		}
		if (this.midActions != null) {
			for (i = 0; i < this.midActions.length; i++) {
				this.midActions[i].reset();
			}
		}
		if (this.endActions != null) {
			for (i = 0; i < this.endActions.length; i++) {
				this.endActions[i].reset();
			}
		}
		this.fadeColor = -16777216;
	}

	public final LevelStage getActiveStage() {
		if (this.stageIndex == -1) {
			return null;
		}
		return this.stages[this.stageIndex];
	}
}
