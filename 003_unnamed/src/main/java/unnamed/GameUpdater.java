/*
 * Per-frame update of every team 2 actor, skipped while GameFlow's state is 1. Once an actor's
 * animation has finished, a random number from 0 to 5 picks its next step: chase the player
 * through chaseTarget, react to a hit or a throw, turn, or walk forward through steerRandomly,
 * which starts a new move animation. Chasing happens only in state 2. Every team 2 actor is then
 * enabled only while it lies in the player's field of view.
 */
package unnamed;

import com.zendeza.engine.GameFlow;
import com.zendeza.util.MathUtil;
import com.zendeza.util.RandomUtil;
import java.util.Enumeration;
import java.util.Hashtable;

// Updates the actors of team 2 each frame
public final class GameUpdater {
	
	private static GameUpdater instance = null;
	
	public static GameUpdater getInstance() {
		if(instance == null) {
			instance = new GameUpdater();
		}
		return instance;
	}
	
	public final void update() {
		GameFlow m3g = GameFlow.getInstance();
		if(m3g.getState() == 1) {
			return;
		}
		ActorRegistry reg = ActorRegistry.getInstance();
		Hashtable actors = reg.getActors();
		for(Enumeration enu = actors.keys(); enu.hasMoreElements();) {
			Entity2 actor = (Entity2) actors.get((Integer) enu.nextElement());
			if(actor.getTeam() == 2) {
				Entity2 entity = (Entity2)actor;
				Soldier npc = (Soldier) entity;
				// leaving this block skips moving and advancing the animation
				act: {
					// Decisions are made only between animations; actors at level 0 or below stop
					// moving and animating.
					if(npc.isAnimationFinished()) {
						if(npc.getLevel() <= 0) {
							break act;
						}
						int init = RandomUtil.random.nextInt(6);
						if(npc.isHit()) {
							npc.clearHit(false);
							// A hit actor chases on 3 to 5 in state 2; on 3 to 5 in other states
							// it falls through to the animation step.
							if(init >= 3) {
								if(m3g.getState() == 2) {
									chaseTarget(entity, init);
									break act;
								}
							}
							else {
								steerRandomly((Racer) entity);
							}
						}
						else if(npc.isThrown()) {
							npc.clearThrown(false);
							// Outside state 2, a thrown actor still advances its animation.
							if(m3g.getState() == 2) {
								if(init < 3) {
									npc.getKind();
								}
								break act;
							}
						}
						else if(init<=1) {
							Entity2 player = reg.getPlayer();
							if(!player.canSee(entity)) {
								if(m3g.getState() == 2) {
									chaseTarget(entity, init);
									break act;
								}
							}
						}
						else if(init==2) {
							Racer r = (Racer) entity;
							// Turns by 0 to 24, left on even values and right on odd ones.
							int prime = RandomUtil.random.nextInt(25);
							if(prime%2 == 0) {
								r.yawLeft(prime);
							}
							else {
								r.yawRight(prime);
							}
						}
						else {
							steerRandomly((Racer)entity);
						}
					}
					
					int phase = npc.getAnimationId();
					if(!npc.isAnimationFinished()) {
						// Move animations 1 to 4 step the node by a slice of the stored offset
						// each frame.
						if( (phase == 1) || (phase == 2)
							|| (phase == 3) || (phase == 4)) {
							npc.moveByOffset();
						}
					}
					npc.advanceFrame();
				}
				// Runs for every team 2 actor, even one whose block was left early.
				entity.setEnabled(reg.getPlayer().inFieldOfView(entity));
			}
		}
	}
	
	/**
	 * Turns the actor toward the player and nudges its pitch. Facing (0,0,1) with the player at
	 * (1,0,0) relative gives dot 0, so 90 degrees. The cross y is 1, so yawLeft is used.
	 * Always returns true.
	 */
	private boolean chaseTarget(Entity2 actor, int init) {
		Selectable sole = (Selectable) actor;
		Entity2 human = (Entity2) actor;
		Entity2 ant = ActorRegistry.getInstance().getPlayer();
		float[] vPlayer = ant.getPosition();
		float[] vTarget = human.getPosition();
		// vector from this actor to the player
		float[] vec1 = new float[]{
				vPlayer[0] - vTarget[0], 0, vPlayer[2] - vTarget[2]
		};
		// The actor's forward vector, from the same call that steerRandomly uses.
		float[] vec0 = human.directionVector(1, 3);
		// angle b/t vec1 and vec0
		double dot = VectorMath.dot(vec0, vec1);
		double vec0Abs = Math.sqrt(vec0[0] * vec0[0] + vec0[1] * vec0[1] + vec0[2] * vec0[2]);
		double vec1Abs = Math.sqrt(vec1[0] * vec1[0] + vec1[1] * vec1[1] + vec1[2] * vec1[2]);
		float angle = (float) MathUtil.clampedAcos(dot / (vec0Abs * vec1Abs));
		angle = (float)Math.toDegrees(angle);
		
		float[] cross = VectorMath.cross(vec0, vec1);
		// The sign of the cross product's y picks the turn direction; the angle from acos lies
		// between 0 and 180 degrees.
		if(cross[1]<0) {
			human.yawRight(angle);
		}
		else {
			human.yawLeft(angle);
		}
		// init is 0 or 1 from the idle branch and 3 to 5 from the hit branch, so only 1 pitches
		// up.
		if(init == 1) {
			actor.pitchUp(.1f);
		}
		else {
			actor.pitchDown(.3f);
		}
		if(MenuCanvas.getInstance().isSoundSaved()) {
			int level = sole.getNode().getCurrentItem().score;
			if(level == 10) {
				Hud.getInstance().showHint(1);
			}
			else if(level == 11) {
				Hud.getInstance().showHint(2);
			}
			else if(level == 20) {
				Hud.getInstance().showHint(3);
			}
		}
		sole.getKind();
		return true;
	}
	
	private static void steerRandomly(Racer ant) {
		// Walks forward only when no entity blocks the predicted bounds and clamping left the step
		// unchanged; otherwise turns 70 left or right at random.
		float[] vFwd = ant.directionVector(1, 3);
		
		BoundingSphere npc = ant.predictBounds(vFwd);
		float[] vPos = ant.clampPosition(vFwd);
		if(ant.findCollidingEntity(npc) == null
				&& vPos[0] == vFwd[0] && vPos[1] == vFwd[1]
				&& vPos[2] == vFwd[2]) {
				ant.startAnimation(1, vPos);
		}
		else {
			int rotate = RandomUtil.random.nextInt(2);
			if(rotate == 0) {
				ant.yawLeft(70);
			}
			else {
				ant.yawRight(70);
			}
		}
	}
}
