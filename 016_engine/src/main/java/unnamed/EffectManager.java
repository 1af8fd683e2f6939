package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Sprite3D;

/**
 * The muzzle flashes: a sprite where a shot is fired, shown for three frames. Shots and sparks
 * show as sprites too, all of one blank image (the game's art is missing).
 */
public final class EffectManager {
    private static final int FRAMES = 3;

    private static Image2D image;
    /** The flashes shown, each keeping the frames it has been shown as user object. */
    private static final Vector flashes = new Vector();

    private EffectManager() {
    }

    public static void flash(float[] at) {
        Sprite3D sprite = show(at);
        sprite.setUserObject(new int[1]);
        flashes.addElement(sprite);
    }

    public static void update() {
        for (int i = flashes.size() - 1; i >= 0; i--) {
            Sprite3D sprite = (Sprite3D) flashes.elementAt(i);
            if (++((int[]) sprite.getUserObject())[0] >= FRAMES) {
                hide(sprite);
                flashes.removeElementAt(i);
            }
        }
    }

    public static void reset() {
        for (int i = 0; i < flashes.size(); i++) {
            hide((Node) flashes.elementAt(i));
        }
        flashes.removeAllElements();
    }

    /** A new sprite in the world at the point, which shots do not hit. */
    static Sprite3D show(float[] at) {
        if (image == null) {
            image = new Image2D(Image2D.RGB, Image.createImage(4, 4));
        }
        Sprite3D sprite = new Sprite3D(true, image, new Appearance());
        sprite.setTranslation(at[0], at[1], at[2]);
        sprite.setPickingEnable(false);
        SceneManager.getInstance().getWorld().addChild(sprite);
        return sprite;
    }

    static void hide(Node node) {
        if (node.getParent() != null) {
            ((Group) node.getParent()).removeChild(node);
        }
    }
}
