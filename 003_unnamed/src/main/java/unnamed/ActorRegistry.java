/*
 * Process-wide registry of actors keyed by their integer id, with the actor whose id is 1 also
 * kept as the player. The first addActor creates the table. Each bulk method walks every key and
 * applies one step to each actor: attach it to a world, sync its pose, show and update or hide it,
 * or dispose it. They all read actors directly, so they need at least one add first, and none may
 * run after clear until another add.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.m3g.World;

public final class ActorRegistry {
	private static ActorRegistry instance;
	private Entity2 player;
	private Hashtable actors;
	
	private ActorRegistry() {
	}

	public static ActorRegistry getInstance() {
		if (instance == null)
			instance = new ActorRegistry();
		
		return instance;
	}
	
	public final Hashtable getActors() {
		return this.actors;
	}
	
	public final Entity2 getPlayer() {
		return this.player;
	}
	
	public final void addActor(Entity2 entity) {
		if (this.actors == null)
			this.actors = new Hashtable();
		// A second actor with the same id replaces the first one in the table.
		this.actors.put(new Integer(entity.getId()), entity);
		
		// The actor with id 1 is the player
		if (entity.getId() == 1) {
			this.player = entity;
		}
	}
	
	public final void addAllToWorld(World world) {
		Enumeration enumeration = this.actors.keys();
		
		while (enumeration.hasMoreElements()) {
			Integer id = (Integer) enumeration.nextElement();
			Entity2 entity = (Entity2) this.actors.get(id);
			
			entity.attach(world);
		}
	}
	
	public final void updateAll() {
		Enumeration enumeration = this.actors.keys();
		
		while (enumeration.hasMoreElements()) {
			Integer id = (Integer) enumeration.nextElement();
			Entity2 entity = (Entity2) this.actors.get(id);
			
			entity.syncPose();
		}
	}
	
	public final void clear() {
		Enumeration enumeration = this.actors.keys();
		
		while (enumeration.hasMoreElements()) {
			Integer id = (Integer) enumeration.nextElement();
			Entity2 entity = (Entity2) this.actors.get(id);
			
			entity.dispose();
		}
		
		// Dropping the table makes the next addActor start an empty one.
		this.actors = null;
	}
	
	public final void refreshVisibility() {
		Enumeration enumeration = this.actors.keys();
		
		while (enumeration.hasMoreElements()) {
			Integer id = (Integer) enumeration.nextElement();
			Entity2 entity = (Entity2) this.actors.get(id);
			
			// Only enabled actors get update(); disabled ones are just hidden.
			if (entity.enabled) {
				entity.getModel().setVisible(true);
				entity.update();
			} else {
				entity.getModel().setVisible(false);
			}
		}
	}
	
	public final Entity2 getSecondActor(int team) {
		return (Entity2) this.actors.get(new Integer(2));
	}
}
