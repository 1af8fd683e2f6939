/*
 * Computer-controlled fighter actor with its own team index, health, loadout and grenade. attach
 * adds an effect sprite to the model's upper body and creates a fresh SlotManager, while the
 * grenade is made only once. syncPose restores health to 100 and re-equips the primary item on
 * every call. getKind fires at the player, and pick2 applies incoming damage. The hit and thrown
 * flags are set here and cleared only through the clear methods.
 */
package unnamed;

import com.zendeza.engine.CameraManager;
import com.zendeza.engine.GameFlow;
import com.zendeza.util.RandomUtil;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class Soldier extends Racer implements Selectable {
	private int team2;
	private int health2;
	private SlotManager loadout;
	private Grenade grenade;
	private AnimatedSprite sprite;
	private boolean hit = false;
	private boolean thrown = false;
	
	public Soldier(int id, String name, int team, int scriptBase) {
		super(id, name, 2);
		this.team2 = team;
	}
	
	public final void attach(World world) {
		Soldier self;
		Camera sceneCamera;
		
		super.attach(world);
		self = this;
		sceneCamera = CameraManager.getInstance().getCamera("MAIN");
		self.sprite = EffectFactory.getInstance().createEffect(sceneCamera, 1);
		((SoldierModel) self.model).getUpperBody().addChild(self.sprite.getMesh());
		((Transformable) self.sprite.getMesh()).translate(-0.03F, 2.0F, -0.2F);
		self.loadout = new SlotManager();
		
		if (self.grenade == null) {
			self.grenade = new Grenade(this);
		}
	}
	
	public final void dispose() {
		super.dispose();
		this.loadout.release();
		this.loadout = null;
		this.grenade.release();
		this.grenade = null;
		this.sprite = null;
	}
	
	public final void syncPose() {
		super.syncPose();
		
		// Health is 0 before the first sync, so that call also resets the loadout.
		if (this.health2 <= 0) {
			this.loadout.reset();
		}
		
		LevelData primary = (LevelData) SlotManager.items.elementAt(SlotManager.primaryIndex);
		this.loadout.equip(primary);
		this.loadout.select(1);
		this.health2 = 100;
	}
	
	public final int getKind() {
		Enemy player;
		int accuracy;
		
		this.sprite.setVisible(true);
		
		player = (Enemy) ActorRegistry.getInstance().getPlayer();
		
		// One shot in four hits the player
		accuracy = RandomUtil.random.nextInt(4);
		if (accuracy == 0) {
			player.pick2(this, this.loadout.current, null, null);
			this.thrown = true;
			return 1;
		} else {
			return 2;
		}
	}
	
	public final int pick2(Entity2 shooter, int kind, RayIntersection hit, World world) {
		int result;
		Soldier self;
		Enemy player;
		
		result = 0;
		self = this;

		// An actor already at 0 takes no further damage and returns 0.
		if (this.health2 <= 0) {
			return 0;
		}
		
		if (kind != 4) {
			EffectManager.getInstance().spawnEffect(1, hit, world, CameraManager.getInstance().getActiveCamera());
		}
		
		// The cast runs for every kind, so shooter must be an Enemy even for blasts.
		player = (Enemy) shooter;
		
		// Damage depends on the kind of attack and the shooter's current item
		if (kind == 1) {
			// Score 11 removes all remaining health; other items roll 0 to speed − 1, which needs
			// speed above 0.
			if (player.getNode().getCurrentItem().score == 11) {
				result = self.health2;
			} else {
				result = RandomUtil.random.nextInt(player.getNode().getCurrentItem().speed);
			}
		}
		else if (kind == 2) {
			result = RandomUtil.random.nextInt(player.getNode().getCurrentItem().speed);
		}
		else if (kind == 3) {
			result = RandomUtil.random.nextInt(player.getNode().getCurrentItem().speed);
		}
		else if (kind == 4) {
			// Blast damage is one of 0, 20, 40, 60, 80 or 100 before the minimum below is applied.
			result = RandomUtil.random.nextInt(6) * 20;
		}
		
		// Every accepted hit costs at least 1.
		if (result == 0) {
			result = 1;
		}
		
		self.health2 = self.health2 - result;
		// Example: health 30 and damage 40 give −10, clamped to 0, which plays animation 0 and
		// reports the death to GameFlow.
		if (self.health2 < 0) {
			self.health2 = 0;
		}
		
		self.hit = true;
		if (self.health2 <= 0) {
			setAnimation(0);
			GameFlow.getInstance().handleEvent(self);
		}
		
		return result;
	}
	
	public final void setSpriteVisible(boolean visible) {
		this.sprite.setVisible(visible);
	}
	
	public final int getLevel() {
		return this.health2;
	}
	
	public final void clearThrown(boolean thrown) {
		this.thrown = false;
	}
	
	public final boolean isThrown() {
		return this.thrown;
	}
	
	public final boolean isHit() {
		return this.hit;
	}

	public final void clearHit(boolean hit) {
		this.hit = false;
	}
	
	public final int getIndex() {
		return this.team2;
	}
	
	public final SlotManager getNode() {
		return this.loadout;
	}
	
	public final Grenade getController() {
		return this.grenade;
	}
}
