package unnamed;

import com.zendeza.engine.GameScreen;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;

/**
 * A body in a level: the player, a creature or a tutorial actor. It stands at a position with a
 * heading (yaw in degrees, 0 facing -z, turning left adds) and a pitch, has health and maybe an
 * inventory, and shows through the scene's node with its id, which gets it as user object.
 */
public class Entity {
    public final int id;
    public Object3D node;
    private final float[] spawn;
    final float[] position = new float[3];
    /** Where the collision check last left it. */
    final float[] last = new float[3];
    public float yaw;
    public float pitch;
    private final int fullHealth;
    private int health;
    private final Inventory inventory;
    /** Whether it has the player as its target, which it does while the player has it in view. */
    boolean targeting;

    public Entity(int id, float[] spawn, int health, Inventory inventory) {
        this.id = id;
        this.spawn = spawn;
        this.fullHealth = health;
        this.inventory = inventory;
        reset();
    }

    /** Back to its spawn point, facing ahead, with full health and its first inventory, shown. */
    public void reset() {
        System.arraycopy(spawn, 0, position, 0, 3);
        System.arraycopy(spawn, 0, last, 0, 3);
        yaw = 0.0f;
        pitch = 0.0f;
        health = fullHealth;
        targeting = false;
        if (inventory != null) {
            inventory.reset();
        }
        if (node != null) {
            ((Node) node).setRenderingEnable(true);
            ((Node) node).setPickingEnable(true);
            ((Node) node).setAlphaFactor(1.0f);
        }
    }

    /** Puts its node where it stands, turned its way. */
    public void update() {
        if (node != null) {
            ((Transformable) node).setTranslation(position[0], position[1], position[2]);
            ((Transformable) node).setOrientation(yaw, 0.0f, 1.0f, 0.0f);
        }
    }

    public final float[] getPosition() {
        return position;
    }

    public final Inventory getInventory() {
        return inventory;
    }

    public final int getHealth() {
        return health;
    }

    /** Whether other lies within this one's view: the field of view and 10 degrees either side. */
    public final boolean computeTarget(Entity other) {
        float dx = other.position[0] - position[0];
        float dz = other.position[2] - position[2];
        double yawRad = Math.toRadians(yaw);
        double ahead = -dx * Math.sin(yawRad) - dz * Math.cos(yawRad);
        double aside = dx * Math.cos(yawRad) - dz * Math.sin(yawRad);
        double angle = Math.toDegrees(Math.atan2(Math.abs(aside), ahead));
        return angle <= GameScreen.getInstance().getFieldOfView() / 2.0f + 10.0f;
    }

    public final void setTarget(boolean targeting) {
        this.targeting = targeting;
    }

    /** Moves it ahead (negative: back) and to its right (negative: left) of its heading. */
    public final void step(float ahead, float right) {
        double yawRad = Math.toRadians(yaw);
        float sin = (float) Math.sin(yawRad);
        float cos = (float) Math.cos(yawRad);
        position[0] += -ahead * sin + right * cos;
        position[2] += -ahead * cos - right * sin;
    }

    /** The unit vector it faces along. */
    public final float[] forward() {
        double yawRad = Math.toRadians(yaw);
        return new float[] {(float) -Math.sin(yawRad), 0.0f, (float) -Math.cos(yawRad)};
    }

    public final void turn(float degrees) {
        yaw += degrees;
    }

    /** Pitch stays within 75 degrees up or down. */
    public final void look(float degrees) {
        pitch = Math.max(-75.0f, Math.min(75.0f, pitch + degrees));
    }

    /** Loses health; its node flashes half-transparent and, once it has none left, is hidden. */
    public final void damage(int amount) {
        if (health <= 0) {
            return;
        }
        health -= amount;
        if (node != null) {
            ((Node) node).setAlphaFactor(0.5f);
            if (health <= 0) {
                ((Node) node).setRenderingEnable(false);
                ((Node) node).setPickingEnable(false);
            }
        }
    }
}
