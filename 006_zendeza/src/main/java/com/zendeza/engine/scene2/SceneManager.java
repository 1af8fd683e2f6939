/*
 * Keeps the single shared list of levels, the index of the current one and the M3G World built for
 * it. A static block runs the level loader when the class is initialized, and getInstance lazily
 * creates the instance. buildWorld creates a World with the current level's background image and
 * an ambient light; unloadWorld tears it down again, so it expects a prior buildWorld. Most
 * methods reach the current level through getCurrentLevel.
 */
package com.zendeza.engine.scene2;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.scene.EntityPool;
import com.zendeza.engine.actor.Actor;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

public final class SceneManager
{

    /**
     * Levels in the order addLevel received them; levelIndex and getLevel index into this Vector.
     */
    private Vector levels;
    private static SceneManager instance = null;
    private World world;
    private Background background;
    private int levelIndex;
    private float ambientLight[];
    private Vector cellLists[][];

    /**
     * Runs once when the class is initialized, after instance is set to null, since static
     * initializers run in textual order.
     */
    static
    {
        LevelLoader.getInstance();
        LevelLoader.loadLevels();
    }

    private SceneManager()
    {
        levels = new Vector();
    }

    public static SceneManager getInstance()
    {
        if (instance == null)
        {
            instance = new SceneManager();
        }
        return instance;
    }

    /**
     * Exceptions are caught and printed, and the world field is returned as it stands: if the
     * first getCurrentLevel throws, no new World is made and the previous value comes back; a
     * later failure returns a partly built World.
     */
    public final World buildWorld()
    {
        try
        {
            getCurrentLevel();
            world = new World();
            loadBackground();
            world.setBackground(background);
            Light light = new Light();
            light.setMode(Light.AMBIENT);
            light.setIntensity(3F);
            world.addChild(light);
            initFrames();
            initSprites();
            // the remaining build steps only look up the current level
            getCurrentLevel();
            getCurrentLevel();
            getCurrentLevel();
            getCurrentLevel();
            getCurrentLevel();
            getCurrentLevel();
        }
        catch (Exception exception)
        {
            System.out.println("Load map error!");
            exception.printStackTrace();
        }
        return world;
    }

    private void initFrames()
    {
        Frame aframe[] = getCurrentLevel().frames;
        for (int i = 0; i < aframe.length; i++)
        {
            getCurrentLevel();
        }
        getCurrentLevel();
    }

    private void initSprites()
    {
        Frame aframe[] = getCurrentLevel().frames;
        for (int i = 0; i < aframe.length; i++)
        {
            getCurrentLevel();
        }
    }

    public final void update()
    {
        getCurrentLevel();
    }

    public final void render()
    {
        getCurrentLevel();
    }

    public final void pause()
    {
        getCurrentLevel();
    }

    public final void resume()
    {
        getCurrentLevel();
    }

    public final void tick()
    {
        getCurrentLevel();
    }

    /**
     * Dereferences world and the current level's effect without checks. Nodes and effect actors
     * are detached first, then textures are cleared while the graph is still reachable from world,
     * and only then are children removed and fields dropped.
     */
    public final void unloadWorld()
    {
        if (EntityPool.entities != null)
        {
            for (int i = 0; i < EntityPool.entities.length; i++)
            {
                ((Group) world).removeChild(EntityPool.entities[i].getNode());
            }
        }
        Level level;
        (level = getCurrentLevel()).effect.releaseNode();
        if (level.frames != null)
        {
            for (int j = 0; j < level.frames.length; j++)
            {
                Actor aactor[];
                if ((aactor = level.frames[j].effects) != null)
                {
                    for (int l = 0; l < aactor.length; l++)
                    {
                        aactor[l].releaseNode();
                    }
                }
            }
        }
        SlotManager.clearInstance();
        clearTextures(world);
        // Walking from the last child down keeps lower indices valid as each removal shrinks the
        // list; with three children it removes 2, then 1, then 0.
        for (int k = ((Group) world).getChildCount() - 1; k >= 0; k--)
        {
            Node node = ((Group) world).getChild(k);
            ((Group) world).removeChild(node);
        }
        int i1;
        if ((i1 = ((Object3D) world).getReferences(null)) > 0)
        {
            Object3D aobject3d[] = new Object3D[i1];
            ((Object3D) world).getReferences(aobject3d);
            for (int l1 = 0; l1 < i1; l1++)
            {
                aobject3d[l1] =
                        null;
            }
        }
        world = null;
        ambientLight = null;
        if (cellLists != null)
        {
            for (int k1 = 0; k1 < cellLists.length; k1++)
            {
                for (int i2 = 0; i2 < cellLists[k1].length; i2++)
                {
                    cellLists[k1][i2] = null;
                }

            }

            cellLists = null;
        }
    }

    /**
     * Visits every object reachable through getReferences depth first, dropping the texture in
     * unit 0 of appearance 0 of each Mesh before recursing into it; shared objects are visited
     * once per reference.
     */
    private void clearTextures(Object3D object3d)
    {
        int i;
        if ((i = object3d.getReferences(null)) > 0)
        {
            Object3D aobject3d[] = new Object3D[i];
            object3d.getReferences(aobject3d);
            for (int j = 0; j < i; j++)
            {
                if (aobject3d[j] instanceof Mesh)
                {
                    ((Mesh) aobject3d[j]).getAppearance(0).setTexture(0, null);
                }
                clearTextures(aobject3d[j]);
            }

        }
    }

    /**
     * Builds the resource path from levelIndex, so level 3 reads /res/level/bg_3.png; errors are
     * printed and swallowed, leaving background as it was.
     */
    private void loadBackground()
    {
        try
        {
            StringBuffer stringbuffer;
            (stringbuffer = new StringBuffer()).append("/res/level/bg_");
            stringbuffer.append(levelIndex);
            stringbuffer.append(".png");
            Image image = Image.createImage(stringbuffer.toString());
            // RGB drops any alpha in the image.
            Image2D image2d = new Image2D(Image2D.RGB, image);
            (background = new Background()).setImage(image2d);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Centres an i by j crop window on the background image: for a 256 by 256 image, i = 240 and j
     * = 320 start the crop at x = 8, y = -32, and BORDER fills the part outside the image with the
     * background colour. Needs a built world.
     */
    public final void setCrop(int i, int j)
    {
        Background background1;
        if ((background1 = world.getBackground()) != null)
        {
            // BORDER is set for both axes.
            background1.setImageMode(Background.BORDER, Background.BORDER);
            background1.setCrop((background1.getImage().getWidth() - i) / 2, (background1.getImage().getHeight() - j) / 2, i, j);
        }
    }

    public final Vector getLevels()
    {
        return levels;
    }

    public final void addLevel(Level level)
    {
        levels.addElement(level);
    }

    public final World getWorld()
    {
        return world;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException when levelIndex is negative or not
     * below the number of levels.
     */
    public final Level getCurrentLevel()
    {
        return (Level) levels.elementAt(levelIndex);
    }

    public final int getLevelIndex()
    {
        return levelIndex;
    }

    /**
     * No range check here; a bad index only fails at the next getCurrentLevel.
     */
    public final void setLevelIndex(int i)
    {
        levelIndex =
                i;
    }

    public final float[] getAmbientLight()
    {
        return ambientLight;
    }

    public final Vector[][] getCellLists()
    {
        return cellLists;
    }

    public final Level getLevel(int j)
    {
        return (Level) levels.elementAt(j);
    }

}
