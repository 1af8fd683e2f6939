/*
 * One scripted step of a level. execute() acts on primary, secondary and extra according to stage.
 * Stages 2, 4, 8, 9 and 12 wait until every entry in prerequisites reports finished. Whenever a
 * stage acts, advance() either unlocks the next level, when the level's current primary zone is
 * its last, or shows sceneName as a HUD message. reset() clears finished so the step can fire
 * again.
 */
package com.zendeza.engine.motion;

import com.zendeza.engine.GameLoop;
import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.unit.Unit;

public final class Sequence
{
	public String sceneName;
	public String label;
	/**
	 * Selects the branch in execute(); 0 and any unlisted value fall to default.
	 */
	public int stage = 0;

	public WeaponEntity[] effects;

	public Object secondary = null;

	public float scale;
	public Object extra = null;

	public Unit targets[];

	public Object primary = null;

	/**
	 * Sequences whose finished flags are read directly by prerequisitesDone(); null means no
	 * waiting.
	 */
	public Sequence prerequisites[];
	public WeaponEntity[] followUps;
	public int kind;

	private boolean finished;
	public float[] values;

	public Sequence()
	{
		finished = false;

	}

	public Sequence(boolean unused, int type, float[] data, float value)
	{
		finished = false;
		kind = type;

		values = data;

		scale = value;

	}

	public final void reset()
	{
		this.finished = false;
	}

	public final boolean isFinished()
	{
		return this.finished;
	}

	public final void execute()
	{
		// Kind 5 only marks itself finished; it does not act and does not advance.
		if (kind == 0x5)
		{
			finished = true;
			return;
		}

		boolean act = false;

		switch (stage)
		{
			case 1:
			{
				// Stage 1 makes the Animator visible and starts a secondary Animation, if there is
				// one, exactly once.
				if (!finished)
				{
					act = true;
					finished = true;

					Animator animationFrame = (Animator) primary;

					animationFrame.visible = true;

					if ((secondary != null) && (secondary instanceof Animation))
					{
						Animation animation = (Animation) secondary;
						animation.startMoving();
					}
				}
				break;
			}

			case 2: // path mover
			{
				// Stage 2 does not check finished, so every call made while the mover is halted
				// acts again.
				if (prerequisites != null)
					if (prerequisitesDone() == false)
					{
						break;
					}

				PathMover pathHelper = (PathMover) primary;

				if (!(pathHelper.state == PathMover.MOVING))
				{
					act = true;
					finished = true;

					// Sends the mover to the opposite end. Example: with four waypoints, current 0
					// targets 3, and any other index targets 0.
					int waypoint = (pathHelper.current == 0)
						? pathHelper.waypoints.length - 1 : 0;

					LevelData level = LevelManager.getInstance().getCurrentLevel();

					Unit playerUnit = level.player;
					float[] playerPos = playerUnit.getPosition();

					pathHelper.checkArrival(playerPos);
					pathHelper.setTarget(waypoint);
				}
				break;
			}
			case 3:
			{
				if (!finished)
				{
					act = true;
					finished = true;

					Prop lootEntity = (Prop) primary;

					lootEntity.hide();
				}
				break;
			}
			case 4:
			{
				if (prerequisites != null)
					if (prerequisitesDone() == false)
					{
						break;
					}

				// Stage 4 acts on every call once prerequisites are met, so advance() runs even
				// when the animator is not in state 1.
				Animator animatorUpdate = (Animator) primary;

				act = true;
				finished = true;
				if (animatorUpdate.state == 1)
				{
					animatorUpdate.startMove();
				}
				break;
			}
			case 8:
			{
				if (!finished)
				{
					if (prerequisites != null)
						if (prerequisitesDone() == false)
						{
							break;
						}

					act = true;
					finished = true;

					if (primary instanceof Animation)
					{
						Animation animation = (Animation) primary;
						animation.startMoving();
					}
				}
				break;
			}

			case 9:
			{
				if (!finished)
				{
					if (prerequisites != null)
						if (prerequisitesDone() == false)
						{
							break;
						}

					act = true;
					finished = true;

					if (primary instanceof Animation)
					{
						Animation shieldAnimation = (Animation) primary;
						shieldAnimation.startMoving();
					}

					if (secondary instanceof Animation)
					{
						Animation shieldMesh = (Animation) secondary;

						// The Prop is handed to the secondary Animation before it starts.
						if (extra instanceof Prop)
						{
							shieldMesh.onFinished = (Prop) extra;
						}

						shieldMesh.startMoving();
					}
				}
				break;
			}

			case 12:
			{
				if (!finished)
				{
					if (prerequisites != null)
						if (prerequisitesDone() == false)
						{
							break;
						}

					act = true;
					finished = true;

					if (primary instanceof Animation)
					{
						Animation animation = (Animation) primary;
						animation.startMoving();
					}

					if ((secondary != null) && (secondary instanceof Animator))
					{
						Animator animator = (Animator) secondary;
						animator.visible = true;
					}
				}
				break;
			}

			// Unknown stages finish at once and advance.
			default:
				act = true;
				finished = true;
		}

		if (act)
		{
			this.advance();
		}
	}

	public final void advance()
	{
		LevelData current = LevelManager.getInstance().getCurrentLevel();
		// The last primary zone ends the level instead of showing a message.
		if (current.primaryZoneIndex == LevelManager.getInstance().getCurrentLevel().primaryZones.length - 1)
		{
			GameLoop.getInstance().unlockNextLevel(false);
			return;
		}

		HudRenderer.getInstance().showMessage(sceneName);
	}

	public final boolean prerequisitesDone()
	{
		// An empty array counts as done; a null array would fail here, so callers check for null
		// first.
		boolean finished = true;
		Sequence dep[] = prerequisites;
		for (int i = 0; i < dep.length; i++)
		{
			if (!dep[i].finished)
			{
				finished = false;
				break;
			}
		}

		return finished;
	}
}
