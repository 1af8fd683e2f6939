/*
 * Contract for an index, kind, level, SlotManager node, Grenade controller and a pick2 call over a
 * RayIntersection and World.
 */
package unnamed;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public interface Selectable {
  public int getIndex();

  public int getKind();

  public int pick2(Entity2 object, int modelIndex, RayIntersection result, World world);

  public int getLevel();

  public SlotManager getNode();

  public Grenade getController();
}
