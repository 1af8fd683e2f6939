/*
 * Loads muzzle-flash frame images into static arrays and keeps a singleton list of spawned flash
 * billboards, which updateEffects() advances each tick. loadImages() must run before
 * spawnEffect(), because the billboards are built from the rifle frames converted to Image2D.
 * clearEffects() drops the list, and the next spawnEffect() starts a new one.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;

public final class EffectManager {
	private static EffectManager instance;
	private static Image2D[] flashTextures;
	private static Image[] rifleFrames;
	private static Image[] laserFrames;
	private Vector effects = new Vector();

	private EffectManager() {
	}

	public static EffectManager getInstance() {
		if (instance == null) {
			instance = new EffectManager();
		}
		return instance;
	}

	public static void loadImages() {
		rifleFrames = new Image[2];
		EffectManager.flashTextures = new Image2D[2];
		// Rifle frames are kept both as Images and as Image2D textures; laser frames are kept only
		// as Images.
		EffectManager.loadFrames(rifleFrames, flashTextures, 2, "/res/image2d/rifle_mf_");
		laserFrames = new Image[2];
		EffectManager.loadFrames(laserFrames, null, 2, "/res/image2d/laser_mf_");
	}

	private static void loadFrames(Image[] imageArray, Image2D[] image2DArray, int n, String string) {
		// Loads indices 0 and 1 from prefix + index + ".png", e.g. rifle_mf_0.png. A failed load
		// is printed and leaves a null entry.
		for (int i = 0; i < 2; ++i) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(string).append(i).append(".png");
			Image image = null;
			try {
				image = Image.createImage(stringBuffer.toString());
			}
			catch (IOException iOException) {
				iOException.printStackTrace();
			}
			imageArray[i] = image;
			if (image2DArray == null) continue;
			image2DArray[i] = RenderUtil.toImage2D(image);
		}
	}

	public final Billboard spawnEffect(Camera camera, int n) {
		if (this.effects == null) {
			this.effects = new Vector();
		}
		// Every spawned billboard shares the static flash textures. Nothing here removes a
		// billboard from the list, so the list grows until clearEffects().
		Billboard billboard = new Billboard(flashTextures, camera, 3.0f, null);
		((Node)billboard.getMesh()).setPickingEnable(false);
		this.effects.addElement(billboard);
		return billboard;
	}

	public final void updateEffects() {
		if (this.effects == null) {
			return;
		}
		for (int i = 0; i < this.effects.size(); ++i) {
			Object object;
			if ((object = this.effects.elementAt(i)) == null) continue;
			((Billboard)object).update();
		}
	}

	/**
	 * 1 selects the rifle frames, 2 the laser frames, and any other value returns null.
	 */
	public static Image[] getFrames(int n) {
		Image[] images = null;
		if (n == 1) {
			images = rifleFrames;
		} else if (n == 2) {
			images = laserFrames;
		}
		return images;
	}

	public final void clearEffects() {
		this.effects = null;
	}

	public static void releaseTextures() {
		flashTextures = null;
	}
}
