/*
 * Per-frame player control driven by boolean input flags: index 0 is the action, 1 to 4 are
 * movement and 5 to 8 are rotation. Other code writes the flags through setInput and update reads
 * them, moving the player with pushAway, pitching and yawing it, panning the world background with
 * the yaw, then running action logic that depends on the selected item's mode. Along the way
 * update drives two counters, swayPhase while moving and tiltPhase after actions, plus a timed
 * lapFlash marker, and the getters expose these for drawing.
 */
package unnamed;

import com.zendeza.util.RandomUtil;
import javax.microedition.m3g.Background;

// Applies the input flags to the player actor each frame.
public final class CameraController {
	
	private static CameraController instance = null;
	
	public static CameraController getInstance() {
		if(instance == null) {
			instance = new CameraController();
		}
		return instance;
	}
	
	/**
	 * Set by an action press through setInput; for score 10, update returns early on a frame where
	 * it is false.
	 */
	private boolean started = false;
	/**
	 * Grows by one per action with score 10 and scales the random yaw jitter; each action press
	 * resets it.
	 */
	private int bonusCount = 0;
	// sway counter bouncing between 0 and 3 while moving
	private int swayPhase = 0;
	private int swayStep = 1;
	// tilt counter bouncing between 0 and 3 after the action input
	private int tiltPhase = 0;
	private int direction = 1;
	// flash screen marker
	private boolean lapFlash = false;
	// monitoring lapFlash delay
	private long flashStartTime = 0;
	
	private boolean[] inputs = new boolean[]{
			// action
			false,
			// move
			false, false, false, false,
			// rotate
			false, false,
			false, false
	};
	
	public final void update() {
		ActorRegistry reg = ActorRegistry.getInstance();
		Entity2 player = reg.getPlayer();
		Selectable prayer = (Selectable) player;
		
		float delta = 0f;
		// player.health counts consecutive frames with any rotation held and drops to 0 on
		// release, so turning speeds up: after 4 frames delta is 4 * turnSpeed, capped at
		// maxSpeed.
		if(inputs[5] || inputs[6] || inputs[7] || inputs[8]) {
			player.health++;
		}
		else {
			player.health = 0;
		}
		delta = Entity2.turnSpeed * player.health;
		if(delta >= Entity2.maxSpeed) {
			delta = Entity2.maxSpeed;
		}
		// Flags 1 and 2, and flags 3 and 4, are pairs in which the first wins, so at most two
		// moves apply per frame.
		if(inputs[1]) {
			pushAway((Entity) player, 1);
		}
		else if(inputs[2]) {
			pushAway((Entity) player, 2);
		}
		if(inputs[3]) {
			pushAway((Entity) player, 3);
		}
		else if(inputs[4]) {
			pushAway((Entity) player, 4);
		}
		// The sway steps 0, 1, 2, 3, 2, 1, 0, 1 while moving and winds back down to 0 once
		// movement stops.
		if(inputs[1] || inputs[2] || inputs[3] || inputs[4]) {
			if(swayPhase == 0) {
				swayStep = 1;
			}
			else if(swayPhase==3) {
				swayStep = -1;
			}
			swayPhase += swayStep;
		}
		else if(swayPhase != 0) {
			swayPhase--;
		}
		prayer.getController().update(MapManager.getInstance().getWorld());
		if(inputs[5]) {
			player.pitchUp(delta);
		}
		else if(inputs[6]) {
			player.pitchDown(delta);
		}
		if(inputs[7]) {
			float azim = player.yawLeft(delta);
			Background bg = MapManager.getInstance().getWorld().getBackground();
			if(bg != null) {
				// Pans the background by its crop width per 60 units of yaw: with width 240 and
				// azim 5, the crop x moves 20 pixels.
				int pan_x = (int) (azim * (bg.getCropWidth()/60f));
				bg.setCrop(bg.getCropX() - pan_x, bg.getCropY(), bg.getCropWidth(), bg.getCropHeight());
			}
		}
		else if(inputs[8]) {
			float elev = player.yawRight(delta);
			Background bg = MapManager.getInstance().getWorld().getBackground();
			if(bg != null) {
				int pan_x = (int) (elev * (bg.getCropWidth()/60f));
				bg.setCrop(bg.getCropX() + pan_x, bg.getCropY(), bg.getCropWidth(), bg.getCropHeight());
			}
		}
		int mum = prayer.getNode().current;
		if(mum == 1 || mum == 2) {
			int vCur = 0;
			int vCounted = prayer.getNode().getCount();
			int vApp = prayer.getNode().getCurrentItem().columns;
			// count % columns is 0 when the count is a whole multiple of the column value.
			vCur = vCounted % vApp;
			int vScore = prayer.getNode().getCurrentItem().maxValue;
			// maxValue first rises to match a larger count.
			if(vScore < vCounted) {
				prayer.getNode().getCurrentItem().maxValue = vCounted;
				vScore = prayer.getNode().getCurrentItem().maxValue;
			}
			// evaluate lapFlash logic
			if(vCounted != 0 && vCur==0) {
				// Example: columns 6, maxValue 12 and count 6 give 6 % 6 = 0 and 6 < 12, so
				// maxValue becomes 6 and the flash starts.
				if(vCounted<vScore) {
					prayer.getNode().getCurrentItem().maxValue = vCounted;
					vScore = prayer.getNode().getCurrentItem().maxValue;
					lapFlash = true;
					flashStartTime = System.currentTimeMillis();
				}
			}
			// evaluate delay
			long delay = System.currentTimeMillis() - flashStartTime;
			// The flash lasts 1500 ms from flashStartTime, and while it lasts the action flag is
			// cleared every frame.
			if(delay > 1500) {
				lapFlash = false;
			}
			if(lapFlash) {
				setInput(0, false);
			}
		}
		else {
			lapFlash = false;
		}
		if(inputs[0]) {
			int game = prayer.getNode().getCurrentItem().score;
			// game 10 is a special case
			if(game == 10) {
				if(!started) {
					started = true;
					return;
				}
			}
			// In these modes, or with score 11, the action flag is cleared after one frame, so
			// each press acts once.
			if(mum == 2 || mum == 3
					|| mum == 4 || game == 11) {
				setInput(0, false);
			}
			if(mum == 3) {
				HudRenderer.getInstance().startHandFlash();
				prayer.getKind();
				return;
			}
			if(prayer.getNode().getCount() > 0) {
				if(game == 10) {
					// Random jitter: bonusCount 5 gives 0.5, applied left, right or not at all
					// with equal chance.
					float score = (0.1f * bonusCount);
					int bingo = RandomUtil.random.nextInt(3);
					switch(bingo) {
						case 0:
							player.yawLeft(score);
							break;
						case 1:
							player.yawRight(score);
							break;
						case 2:
							break;
					}
					bonusCount++;
				}
				if(MenuCanvas.getInstance().isSoundSaved()) {
					if(game == 10) {
						Hud.getInstance().showHint(1);
					}
					else if(game == 11) {
						Hud.getInstance().showHint(2);
					}
					else if(game == 20) {
						Hud.getInstance().showHint(3);
					}
				}
				prayer.getKind();
				if(mum == 1 || mum == 2) {
					HudRenderer ef = HudRenderer.getInstance();
					ef.startMuzzleFlash();
					if(prayer.getNode().getCount() == 0) {
						ef.showMessage(4, null);
					}
					// Same bounce as swayPhase, one step per action frame in modes 1 and 2,
					// winding down once the action is off.
					if(tiltPhase == 0) {
						direction = 1;
					}
					else if(tiltPhase==3) {
						direction = -1;
					}
					tiltPhase += direction;
				}
				else if(mum == 4) {
					// In mode 4, once counts[2] drops to 0 or below, the third slot is cleared and
					// index 2 is selected.
					if(prayer.getNode().counts[2] <= 0) {
						prayer.getNode().clearThirdSlot(4);
						prayer.getNode().select(2);
					}
				}
				if(game==10) {
					if(!started) {
						started = false;
						return;
					}
				}
			}
		}
		else if(tiltPhase != 0) {
			tiltPhase--;
		}
		
	}
	
	/**
	 * Moves the actor one unit in the given direction only if the predicted bounds hit no entity
	 * and the clamped move is not zero.
	 */
	private static void pushAway(Entity actor, int angle) {
		float[] dir = actor.directionVector(angle, 1f);
		BoundingSphere p = actor.predictBounds(dir);
		if(actor.findCollidingEntity(p) == null) {
			float[] vPos = actor.clampPosition(dir);
			if(vPos[0] != 0 || vPos[1] != 0 || vPos[2] != 0) {
				actor.applyMove(vPos);
			}
		}
	}
	
	// sets one input flag, or all of them for -1
	public final void setInput(int game, boolean val) {
		// -1 writes val to every flag; any other value writes one flag and must be a valid index.
		if(game == -1) {
			for(int loop = 0; loop < inputs.length; loop++) {
				inputs[loop] = val;
			}
		}
		else {
			inputs[game] = val;
		}
		if(game != -1) {
			// Pressing the action resets bonusCount and sets started.
			if(game == 0 && val) {
				started = true;
				bonusCount = 0;
			}
		}
	}
	
	/**
	 * Returns the live array, so writes by the caller change the flags that update reads.
	 */
	public final boolean[] getInputs() {
		return inputs;
	}
	
	public final int getSwayPhase() {
		return swayPhase;
	}
	
	public final int getTiltPhase() {
		return tiltPhase;
	}
	
	public final boolean isLapFlash() {
		return lapFlash;
	}
}
