package unnamed;

import com.zendeza.engine.GameState;

import java.io.IOException;

import javax.microedition.m3g.Background;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

/** The level being played and its world, and the steps of a frame that concern the whole scene. */
public final class SceneManager {
    private static SceneManager instance;
    private Level level;
    private World world;

    private SceneManager() {
    }

    public static SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    public final Level getLevel() {
        return level;
    }

    public final void setLevel(Level level) {
        this.level = level;
    }

    public final World getWorld() {
        return world;
    }

    /** Reads the level's scene file and binds the level to the world in it. */
    public final void load() throws IOException {
        Object3D[] roots = Loader.load(level.scene);
        World loaded = null;
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] instanceof World) {
                loaded = (World) roots[i];
            }
        }
        if (loaded == null) {
            throw new IOException(level.scene);
        }
        bind(loaded);
    }

    /** Finds the nodes of the level's bodies, items and props in the world by their ids, and adds the camera. */
    public final void bind(World world) {
        this.world = world;
        bind(level.player);
        if (level.enemies != null) {
            for (int i = 0; i < level.enemies.length; i++) {
                bind(level.enemies[i]);
            }
        }
        for (int i = 0; i < level.actors.length; i++) {
            bind(level.actors[i]);
        }
        if (level.pickups != null) {
            for (int i = 0; i < level.pickups.length; i++) {
                level.pickups[i].node = world.find(level.pickups[i].id);
            }
        }
        if (level.props != null) {
            for (int i = 0; i < level.props.length; i++) {
                level.props[i].node = world.find(level.props[i].id);
            }
        }
        CameraManager.getInstance().create(world);
    }

    private void bind(Entity body) {
        body.node = world.find(body.id);
        if (body.node != null) {
            body.node.setUserObject(body);
        }
    }

    /** Crops the background image to the screen, centred up and down, repeating past its edges. */
    public final void setViewportSize(int width, int height) {
        Background background = world.getBackground();
        if (background != null && background.getImage() != null) {
            background.setImageMode(Background.REPEAT, Background.REPEAT);
            background.setCrop(0, (background.getImage().getHeight() - height) / 2, width, height);
        }
    }

    /** The camera follows the player. */
    public final void applyTransforms() {
        CameraManager.getInstance().follow(level.player);
    }

    /** Play ends lost once the player has no health left, and won once no creature has. */
    public final void updateCounters() {
        if (level.player.getHealth() <= 0) {
            GameState.getInstance().finish(false);
        } else if (level.enemies != null && level.enemies.length > 0) {
            int living = 0;
            for (int i = 0; i < level.enemies.length; i++) {
                if (level.enemies[i].getHealth() > 0) {
                    living++;
                }
            }
            if (living == 0) {
                GameState.getInstance().finish(true);
            }
        }
    }

    /** A body hit flashes half-transparent; it turns opaque again over two frames. */
    public final void resetAppearances() {
        restore(level.player);
        if (level.enemies != null) {
            for (int i = 0; i < level.enemies.length; i++) {
                restore(level.enemies[i]);
            }
        }
    }

    private static void restore(Entity body) {
        if (body.node != null) {
            Node node = (Node) body.node;
            node.setAlphaFactor(Math.min(1.0f, node.getAlphaFactor() + 0.25f));
        }
    }
}
